package com.bribetra.dot.messages;

/**
 * The channel a session comes through.
 */
public enum WebChannel {
    WEB
}
