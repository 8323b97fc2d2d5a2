/*
 * An empty final class, with no fields or methods declared.
 */
package com.bribetra.dot.facecapture;

public final class FaceCaptureListener {

}
