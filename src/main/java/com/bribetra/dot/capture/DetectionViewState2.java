/*
 * Bundles a detection view with the camera facing it is used with. It also holds a mutable crop
 * rectangle that stays null until it is assigned.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera.CameraFacing;
import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.face.commons.ui.DetectionView;

public final class DetectionViewState2 {

    public final DetectionView detectionView;
    public final CameraFacing cameraFacing;

    public RectangleDouble cropRect;

    public DetectionViewState2(DetectionView detectionView, CameraFacing cameraFacing) {
        super();

        this.detectionView = detectionView;
        this.cameraFacing = cameraFacing;
    }
}
