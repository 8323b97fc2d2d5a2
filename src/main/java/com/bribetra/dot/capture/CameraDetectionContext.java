/*
 * Bundles a detection view and a camera facing, both fixed at construction, with a mutable face
 * region.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera.CameraFacing;
import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.face.commons.ui.DetectionView;

public final class CameraDetectionContext {
    public final DetectionView view;

    public final CameraFacing facing;

    /**
     * It stays null until a caller assigns it.
     */
    public RectangleDouble faceRegion;

    public CameraDetectionContext(DetectionView view, CameraFacing facing) {
        this.view = view;
        this.facing = facing;
    }
}
