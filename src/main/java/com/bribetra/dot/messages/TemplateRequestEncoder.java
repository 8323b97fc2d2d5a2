package com.bribetra.dot.messages;

import com.bribetra.dot.camera2.CaptureSession2;

/**
 * Wraps a header and a session config into an outer envelope and encodes its bytes.
 */
public final class TemplateRequestEncoder implements TemplateEncoder {
    public final MessageEncoder client;

    public TemplateRequestEncoder(MessageEncoder client) {
        this.client = client;
    }

    /**
     * Encode the request.
     *
     * @param header Header bytes.
     * @param config Session config.
     * @return Encoded request bytes.
     */
    @Override
    public final byte[] encode(byte[] header, CaptureSession2.SessionConfig config) {
        // The header becomes the header and the config the payload of a single RecordMessage2
        // inside the outer envelope. The whole envelope is serialized first, and only those
        // finished bytes reach client.encrypt.
        final OuterEnvelope outerEnvelope = OuterEnvelope.DEFAULT_INSTANCE.toBuilder()
                .setMessage(RecordMessage2.defaultInstance.toBuilder()
                        .setFirstMessage(MessageEncoder.toEnvelope(header))
                        .setSecondMessage(MessageEncoder.convertResult(config))
                        .build())
                .build();
        return client.encrypt(outerEnvelope.toByteArray());
    }
}
