package com.bribetra.dot.ca;

import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.image.ImageSize;

public abstract class x0 {

	private final ImageSize a;
	private final RectangleDouble b;
	private final RectangleDouble c;

	public x0(ImageSize imageSize, RectangleDouble cropArea, RectangleDouble viewArea) {
		super();
		this.a = imageSize;
		this.b = cropArea;
		this.c = viewArea;
	}

	/**
	 * Getter names don't follow field order: a() returns the view area and c() the crop area.
	 */
	public RectangleDouble a() {
		return c;
	}

	public ImageSize b() {
		return a;
	}

	public RectangleDouble c() {
		return b;
	}
}
