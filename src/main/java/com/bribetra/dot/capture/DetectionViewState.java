/*
 * Pairs a DetectionView with the camera facing it shows, both fixed at construction. It also holds
 * a mutable face rectangle that starts as null and that any holder can set or clear later.
 */
package com.bribetra.dot.capture;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bribetra.dot.camera.CameraFacing;
import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.face.commons.ui.DetectionView;

public final class DetectionViewState {

    @NonNull
    public final DetectionView view;

    @NonNull
    public final CameraFacing cameraFacing;

    @Nullable
    public RectangleDouble faceRectangle;

    public DetectionViewState(@NonNull DetectionView view, @NonNull CameraFacing cameraFacing) {

        this.view = view;
        this.cameraFacing = cameraFacing;
    }


}
