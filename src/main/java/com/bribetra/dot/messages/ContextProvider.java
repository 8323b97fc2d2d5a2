package com.bribetra.dot.messages;

import com.bribetra.dot.core.security.EncryptorFactory;

/**
 * Creates the encoder of the smile liveness session.
 */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static EncoderFactory create() {
        return new EncoderFactory(new MessageEncoder(EncryptorFactory.INSTANCE.createEncryptor()));
    }
}
