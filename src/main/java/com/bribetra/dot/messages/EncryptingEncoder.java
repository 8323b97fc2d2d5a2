/*
 * Wraps raw bytes together with session metadata in an outer envelope, serializes it, and hands
 * the bytes to the message encoder for encryption.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.camera2.SessionConfig;

public final class EncryptingEncoder implements Encoder2 {
   public final MessageEncoder messageEncoder;

   public EncryptingEncoder(MessageEncoder messageEncoder) {
      this.messageEncoder = messageEncoder;
   }

   @Override
   public final byte[] encode(byte[] bytes, SessionConfig sessionConfig) {
      OuterEnvelopeBuilder outerEnvelopeBuilder = OuterEnvelope.defaultInstance.toBuilder();
      Pair2Builder pair2Builder = Pair2.defaultInstance.toBuilder();

      pair2Builder.setFirst(MessageEncoder.toEnvelope(bytes));

      // The metadata goes into the same pair as the data, so both are encrypted together in one
      // call.
      Detail detail = MessageEncoder.convertResult(sessionConfig);
      pair2Builder.setSecond(detail);

      Pair2 pair2 = pair2Builder.build();
      outerEnvelopeBuilder.setPair(pair2);

      return messageEncoder.encrypt(outerEnvelopeBuilder.build().toByteArray());
   }
}
