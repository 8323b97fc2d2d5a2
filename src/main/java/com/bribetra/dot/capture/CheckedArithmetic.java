package com.bribetra.dot.capture;

/**
 * Integer helper that refuses to step below zero from zero.
 */
public abstract class CheckedArithmetic {
    public static int decrement(int sessionKey) {
        // Zero is rejected with a NullPointerException
        if (sessionKey == 0) {
            // Throwing null raises NullPointerException. Callers get no IllegalArgumentException
            // here.
            throw null;
        } else {
            return sessionKey - 1;
        }
    }
}
