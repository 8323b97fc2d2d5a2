/*
 * Empty final class with no members; SmileLivenessProcessor creates and holds one instance of it.
 */
package com.bribetra.dot.capture;

public final class CaptureDefaults {
}
