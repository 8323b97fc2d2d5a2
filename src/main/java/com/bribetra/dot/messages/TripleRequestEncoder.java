package com.bribetra.dot.messages;

import com.bribetra.dot.camera2.CaptureSession2;

/**
 * Wraps three byte inputs and a session config into an outer envelope and encodes its bytes.
 */
public final class TripleRequestEncoder implements TripleEncoder {
    public final MessageEncoder client;

    public TripleRequestEncoder(MessageEncoder client) {
        this.client = client;
    }

    /**
     * Encode the request.
     *
     * @param iBeta  First byte input.
     * @param header Header bytes.
     * @param detail Detail bytes.
     * @param config Session config.
     * @return Encoded request bytes.
     */
    @Override
    public final byte[] encode(byte[] iBeta, byte[] header, byte[] detail, CaptureSession2.SessionConfig config) {
        // Repeated items keep insertion order on the wire, so the batch holds iBeta, header and
        // detail in that order, and the config as its detail. Reordering these addItem calls
        // changes which position each input occupies in the encoded bytes.
        final OuterEnvelope outerEnvelope = OuterEnvelope.DEFAULT_INSTANCE.toBuilder()
                .setMessage(Batch.defaultInstance.toBuilder()
                        .addItem(MessageEncoder.toEnvelope(iBeta))
                        .addItem(MessageEncoder.toEnvelope(header))
                        .addItem(MessageEncoder.toEnvelope(detail))
                        .setDetail(MessageEncoder.convertResult(config))
                        .build())
                .build();
        return client.encrypt(outerEnvelope.toByteArray());
    }
}
