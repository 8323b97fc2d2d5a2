/*
 * Maps ImageRotation ordinals to case numbers: CLOCKWISE_90 becomes 1, CLOCKWISE_270 becomes 2,
 * and other rotations stay 0.
 */
package com.bribetra.dot.ca;

import com.bribetra.dot.image.ImageRotation;

public abstract class y0 {
	/**
	 * The array is allocated in the field initializer, so it exists before the static block fills
	 * it.
	 */
	public static final int[] $SwitchMap$com$bribetra$dot$image$ImageRotation = new int[ImageRotation.values().length];

	static {
		try {
			$SwitchMap$com$bribetra$dot$image$ImageRotation[ImageRotation.CLOCKWISE_90.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$bribetra$dot$image$ImageRotation[ImageRotation.CLOCKWISE_270.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
