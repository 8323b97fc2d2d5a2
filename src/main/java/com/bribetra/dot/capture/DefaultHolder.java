/*
 * Stateless class whose one shared object is exposed through instance.
 */
package com.bribetra.dot.capture;

public final class DefaultHolder {
    public static final DefaultHolder instance = new DefaultHolder();
}
