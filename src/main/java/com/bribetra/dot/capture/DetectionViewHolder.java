/*
 * Pairs a detection view with its camera facing; region is mutable and stays null until assigned.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera.CameraFacing;
import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.face.commons.ui.DetectionView;

public final class DetectionViewHolder {
    public final DetectionView view;
    public final CameraFacing cameraFacing;
    public RectangleDouble region;

    public DetectionViewHolder(DetectionView view, CameraFacing cameraFacing) {
        this.view = view;
        this.cameraFacing = cameraFacing;
    }
}
