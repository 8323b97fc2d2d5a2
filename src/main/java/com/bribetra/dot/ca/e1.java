package com.bribetra.dot.ca;

import java.util.List;

public interface e1 {
	/**
	 * Picks one size from the list; on an empty list m0 returns null and o1 throws.
	 */
	c1 a(List<c1> list);
}
