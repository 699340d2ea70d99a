/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.brinevan.logistics.track;

public class CloseTrackUploadEvent {

}
