/*
 * Marker event with no fields or methods beyond its type.
 */
package com.brinevan.logistics.event;

public class RefreshCarEvent {
}
