/*
 * An empty final class that declares no fields or methods.
 */
package com.bribetra.dot.facecapture;

public final class FaceCaptureResult {

}
