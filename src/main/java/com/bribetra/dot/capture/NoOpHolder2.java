/*
 * Stateless class with no fields and only a no-argument constructor.
 */
package com.bribetra.dot.capture;

public final class NoOpHolder2 {
    public NoOpHolder2() {
        super();
    }
}
