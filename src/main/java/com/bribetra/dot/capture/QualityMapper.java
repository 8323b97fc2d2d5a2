package com.bribetra.dot.capture;

/**
 * Has no fields or methods, so instances carry no state.
 */
public final class QualityMapper {
}
