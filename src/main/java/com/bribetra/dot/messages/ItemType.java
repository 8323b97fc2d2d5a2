package com.bribetra.dot.messages;

/**
 * What an eye-gaze item shows: the corner the dot stood in. The names are the corners' names; the
 * wire value is the ordinal.
 */
public enum ItemType {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
