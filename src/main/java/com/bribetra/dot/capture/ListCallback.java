package com.bribetra.dot.capture;

import java.util.List;

/**
 * Receives a raw List; element types are not checked here.
 */
public interface ListCallback {
    void accept(List list);
}
