/*
 * Marker event without any data, so its class alone is the signal.
 */
package com.brinevan.logistics.event;

public class LogoutEvent {
}
