package com.bribetra.dot.messages;

import com.bribetra.dot.session.Session;

/**
 * Wraps a header and a session config into an outer envelope and encodes its bytes.
 */
public final class PairRequestEncoder implements PairEncoder {
    public final MessageEncoder client;

    public PairRequestEncoder(MessageEncoder client) {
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
    public final byte[] encode(byte[] header, Session.SessionConfig config) {
        // The header becomes the envelope header and the config the envelope body of a single
        // Envelope2. The outer envelope is serialized in full before it is passed to
        // client.encrypt.
        final OuterEnvelope outerEnvelope = OuterEnvelope.DEFAULT_INSTANCE.toBuilder()
                .setMessage(Envelope2.DEFAULT_INSTANCE.toBuilder()
                        .setEnvelopeHeader(MessageEncoder.toEnvelope(header))
                        .setEnvelopeBody(MessageEncoder.convertResult(config))
                        .build())
                .build();
        return client.encrypt(outerEnvelope.toByteArray());
    }
}
