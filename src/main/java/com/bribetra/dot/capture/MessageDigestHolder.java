/*
 * Holds one MessageDigest in a final field set at construction.
 */
package com.bribetra.dot.capture;

import java.security.MessageDigest;

public final class MessageDigestHolder {
    public final MessageDigest digest;

    public MessageDigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
