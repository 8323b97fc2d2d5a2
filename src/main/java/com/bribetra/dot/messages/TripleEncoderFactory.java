/*
 * Each create call builds a new TripleRequestEncoder around a MessageEncoder with an encryptor
 * from EncryptorFactory.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.core.security.EncryptorFactory;

public final class TripleEncoderFactory {
    private TripleEncoderFactory() {
    }

    public static TripleEncoder create() {
        return new TripleRequestEncoder(new MessageEncoder(EncryptorFactory.INSTANCE.createEncryptor()));
    }
}
