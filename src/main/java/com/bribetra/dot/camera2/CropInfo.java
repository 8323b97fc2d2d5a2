package com.bribetra.dot.camera2;

import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.image.ImageSize;

public abstract class CropInfo {

	private final ImageSize imageSize;
	private final RectangleDouble cropArea;
	private final RectangleDouble viewArea;

	public CropInfo(ImageSize imageSize, RectangleDouble cropArea, RectangleDouble viewArea) {
		super();
		this.imageSize = imageSize;
		this.cropArea = cropArea;
		this.viewArea = viewArea;
	}

	/**
	 * Getter names don't follow field order: detectionArea() returns the view area and visibleArea()
	 * the crop area.
	 */
	public RectangleDouble detectionArea() {
		return viewArea;
	}

	public ImageSize rotatedImageSize() {
		return imageSize;
	}

	public RectangleDouble visibleArea() {
		return cropArea;
	}
}
