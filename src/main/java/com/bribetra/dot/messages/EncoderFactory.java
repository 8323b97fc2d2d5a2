package com.bribetra.dot.messages;

import com.bribetra.dot.camera2.CaptureSession2;

/**
 * The SmileAnalyzer of the smile liveness session: wraps both images and the session config into
 * a NestedMessage inside the outer envelope and encodes its bytes.
 */
public final class EncoderFactory implements SmileAnalyzer {
    public final MessageEncoder client;

    public EncoderFactory(MessageEncoder client) {
        this.client = client;
    }

    @Override
    public final byte[] analyze(byte[] first, byte[] second, CaptureSession2.SessionConfig sessionConfig) {
        final OuterEnvelope outerEnvelope = OuterEnvelope.DEFAULT_INSTANCE.toBuilder()
                .setMessage(NestedMessage.DEFAULT_INSTANCE.toBuilder()
                        .setFirstMessage(MessageEncoder.toEnvelope(first))
                        .setSecondMessage(MessageEncoder.toEnvelope(second))
                        .setThirdMessage(MessageEncoder.convertResult(sessionConfig))
                        .build())
                .build();
        return client.encrypt(outerEnvelope.toByteArray());
    }
}
