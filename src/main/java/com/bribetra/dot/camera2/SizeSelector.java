package com.bribetra.dot.camera2;

import java.util.List;

public interface SizeSelector {
	/**
	 * Picks one size from the list; on an empty list ClosestRatioSelector returns null and
	 * LargestSizeSelector throws.
	 */
	PreviewSize select(List<PreviewSize> list);
}
