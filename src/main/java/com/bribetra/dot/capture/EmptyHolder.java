/*
 * Stateless class with only a no-argument constructor; its instances carry no data.
 */
package com.bribetra.dot.capture;

public final class EmptyHolder {
    public EmptyHolder() {
        super();
    }
}
