/*
 * Holds fixed test values: a numeric service id and a terminal name.
 */
package com.brinevan.logistics.activity.test.util;

public class Constants {
    public final static long SERVICE_ID = 275378;

    public static final String TERMINAL_NAME = "test_terminal_name";
}
