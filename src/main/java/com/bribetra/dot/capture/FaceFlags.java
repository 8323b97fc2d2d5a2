/*
 * Declares an empty final class with no fields or methods.
 */
package com.bribetra.dot.capture;

public final class FaceFlags {
}
