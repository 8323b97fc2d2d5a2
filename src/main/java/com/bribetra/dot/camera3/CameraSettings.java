/*
 * An empty final class that declares no fields or methods.
 */
package com.bribetra.dot.camera3;

public final class CameraSettings {

}
