/*
 * Marker event with no fields, so its type alone is the signal.
 */
package com.brinevan.logistics.event;

public class LogoutBeforeEvent {
}
