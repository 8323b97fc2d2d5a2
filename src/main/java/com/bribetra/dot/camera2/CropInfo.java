package com.bribetra.dot.camera2;

import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.image.ImageSize;

public abstract class CropInfo {

	private final ImageSize a;
	private final RectangleDouble b;
	private final RectangleDouble c;

	public CropInfo(ImageSize imageSize, RectangleDouble cropArea, RectangleDouble viewArea) {
		super();
		this.a = imageSize;
		this.b = cropArea;
		this.c = viewArea;
	}

	/**
	 * Getter names don't follow field order: detectionArea() returns the view area and visibleArea()
	 * the crop area.
	 */
	public RectangleDouble detectionArea() {
		return c;
	}

	public ImageSize rotatedImageSize() {
		return a;
	}

	public RectangleDouble visibleArea() {
		return b;
	}
}
