/*
 * Each create call builds a new TemplateRequestEncoder around a MessageEncoder with an encryptor
 * from EncryptorFactory.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.core.security.EncryptorFactory;

public final class TemplateEncoderFactory {
    private TemplateEncoderFactory() {
    }

    public static TemplateEncoder create() {
        return new TemplateRequestEncoder(new MessageEncoder(EncryptorFactory.INSTANCE.createEncryptor()));
    }
}
