package com.bribetra.dot.core

/**
 * Referenced as an object only; the hidden strings are decoded where they stand.
 */
object StringDecoder
