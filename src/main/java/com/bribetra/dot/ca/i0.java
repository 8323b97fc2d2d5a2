package com.bribetra.dot.ca;

/**
 * Has no members, so its instances carry no state at all.
 */
public final class i0 {
}
