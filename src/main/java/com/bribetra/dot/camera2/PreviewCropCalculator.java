package com.bribetra.dot.camera2;

import androidx.camera.view.PreviewView;

import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.image.ImageRotation;
import com.bribetra.dot.image.ImageSize;

public abstract class PreviewCropCalculator {

	// Decides whether the visible part of the image is limited vertically rather than horizontally.
	private boolean b(ImageSize imageSize, ImageSize viewSize, PreviewView.ScaleType scaleType) {
		// Only FILL_CENTER and FIT_CENTER are checked, so every other scale type takes the
		// horizontal branch.
		double imageRatio = imageSize.calculateWidthToHeightRatio();
		double viewRatio = viewSize.calculateWidthToHeightRatio();
		boolean viewIsWider = viewRatio > imageRatio;
		return viewIsWider && (scaleType == PreviewView.ScaleType.FILL_CENTER) ||
				!viewIsWider && (scaleType == PreviewView.ScaleType.FIT_CENTER);
	}

	public ImageSize rotateSize(ImageSize imageSize, ImageRotation inputFormatRotation) {
		// Quarter turns swap width and height so the ratios describe the image as displayed.
		switch (inputFormatRotation) {
			case CLOCKWISE_90:
			case CLOCKWISE_270:
				return new ImageSize(imageSize.getHeight(), imageSize.getWidth());
			default:
				return imageSize;
		}
	}

	private RectangleDouble b(ImageSize imageSize, double viewRatio) {
		// Visible width fraction. For a 1920x1080 image in a square FILL view it is 0.5625, giving
		// x from 0.21875 to 0.78125.
		double visibleImageRatio = imageSize.getHeight() * viewRatio / imageSize.getWidth();
		double offset = (1 - visibleImageRatio) / 2;
		return new RectangleDouble(offset, 0, offset + visibleImageRatio, 1);
	}

	// Returns the visible area of the image as a normalized rectangle centered in the image.
	public RectangleDouble computeCropArea(ImageSize imageSize, ImageSize viewSize, PreviewView.ScaleType scaleType) {
		double viewRatio = viewSize.calculateWidthToHeightRatio();
		if (b(imageSize, viewSize, scaleType)) {
			return a(imageSize, viewRatio);
		} else {
			return b(imageSize, viewRatio);
		}
	}

	private RectangleDouble a(ImageSize imageSize, double viewRatio) {
		// Visible height fraction. For a 1440x1080 image in a 1920x1080 FILL view it is 0.75,
		// giving y from 0.125 to 0.875. Under FIT the fraction exceeds 1 and the offset goes
		// negative; a 1920x1080 image in a 1440x1080 view gives y from about -0.167 to 1.167.
		double visibleImageRatio = imageSize.getWidth() / viewRatio / imageSize.getHeight();
		double offset = (1 - visibleImageRatio) / 2;
		return new RectangleDouble(0, offset, 1, offset + visibleImageRatio);
	}
}
