/*
 * Protobuf message with two optional submessages: field 1 holds a BytesMessage and field 2 a
 * Detail. A null field means absent, and equals, hashCode, getSerializedSize and writeTo all skip
 * it. Serialized size and hash are computed on first request and cached in inherited fields, so
 * both assume the fields no longer change once read. Instances come from EnvelopeBuilder2, which
 * toBuilder seeds through mergeEnvelope, or from the EnvelopeParser2 in the static parser.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Envelope2 extends GeneratedMessageV3 implements MessageOrBuilder {
   /**
    * Both fields are null here, and toBuilder compares against this object by identity to skip
    * merging.
    */
   public static final Envelope2 defaultInstance = new Envelope2();
   public static final EnvelopeParser2 parser = new EnvelopeParser2();
   public BytesMessage envelopeHeader;
   public Detail envelopeBody;
   /**
    * -1 means not yet checked, 1 means initialized and 0 means not initialized.
    */
   public byte memoizedIsInitialized = -1;

   public Envelope2(EnvelopeBuilder2 builder) {
      super(builder);
   }

   public Envelope2() {
   }

   @Override
   public final Message getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Presence of each field must match before values are compared: header absent on one side and
    * present on the other gives false, both absent passes on to the body. After both fields match,
    * unknown fields decide. Non-Envelope2 objects fall back to the superclass comparison.
    */
   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof Envelope2)) {
         return super.equals(other);
      } else {
         Envelope2 otherEnvelope = (Envelope2) other;
         if (this.envelopeHeader != null != (otherEnvelope.envelopeHeader != null)) {
            return false;
         }

         if (this.envelopeHeader != null) {
            BytesMessage header = this.envelopeHeader == null ? BytesMessage.DEFAULT_INSTANCE : this.envelopeHeader;
            BytesMessage otherHeader = otherEnvelope.envelopeHeader == null ? BytesMessage.DEFAULT_INSTANCE : otherEnvelope.envelopeHeader;
            if (!header.equals(otherHeader)) {
               return false;
            }
         }

         if (this.envelopeBody != null != (otherEnvelope.envelopeBody != null)) {
            return false;
         }

         if (this.envelopeBody != null) {
            Detail body = this.envelopeBody == null ? Detail.DEFAULT_INSTANCE : this.envelopeBody;
            Detail otherBody = otherEnvelope.envelopeBody == null ? Detail.DEFAULT_INSTANCE : otherEnvelope.envelopeBody;
            if (!body.equals(otherBody)) {
               return false;
            }
         }

         return this.unknownFields.equals(otherEnvelope.unknownFields);
      }
   }

   /**
    * A cached value of -1 means not yet computed. Each present field costs its tag, a length
    * prefix and the submessage size, following the protobuf wire format. For example, a header
    * whose own size is 5 adds 1 + 1 + 5 = 7 bytes. This method must agree field by field with
    * writeTo.
    */
   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         int total = 0;
         if (this.envelopeHeader != null) {
            BytesMessage header = this.envelopeHeader == null ? BytesMessage.DEFAULT_INSTANCE : this.envelopeHeader;
            total = CodedOutputStream.computeMessageSize(1, header);
         }

         if (this.envelopeBody != null) {
            Detail body = this.envelopeBody == null ? Detail.DEFAULT_INSTANCE : this.envelopeBody;
            total += CodedOutputStream.computeMessageSize(2, body);
         }

         size = total + this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public final Parser getParserForType() {
      return parser;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public final int hashCode() {
      int hash = this.memoizedHashCode;
      // The hash is computed from the same fields as equals on first use, then memoized.
      if (hash == 0) {
         hash = 41;
         if (this.envelopeHeader != null) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.envelopeHeader.hashCode();
         }

         if (this.envelopeBody != null) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.envelopeBody.hashCode();
         }

         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
      }

      return hash;
   }

   /**
    * No required fields are checked. The first call with the flag at -1 records 1 and returns
    * true, and later calls return the cached answer.
    */
   @Override
   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) {
         return true;
      } else if (initialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * The default instance has nothing to copy, so it gets a fresh empty builder. Any other
    * instance is merged into a new builder so that edits do not touch this message.
    */
   @Override
   public final EnvelopeBuilder2 toBuilder() {
      EnvelopeBuilder2 builder;
      if (this == defaultInstance) {
         builder = new EnvelopeBuilder2();
      } else {
         builder = new EnvelopeBuilder2().mergeEnvelope(this);
      }

      return builder;
   }

   /**
    * Writes field 1, then field 2, then the unknown fields. An absent field writes nothing,
    * matching the size that getSerializedSize computes.
    */
   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      if (this.envelopeHeader != null) {
         BytesMessage header = this.envelopeHeader == null ? BytesMessage.DEFAULT_INSTANCE : this.envelopeHeader;
         output.writeMessage(1, header);
      }

      if (this.envelopeBody != null) {
         Detail body = this.envelopeBody == null ? Detail.DEFAULT_INSTANCE : this.envelopeBody;
         output.writeMessage(2, body);
      }

      this.unknownFields.writeTo(output);
   }

   @Override
   public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return null;
   }

   @Override
   public final Message.Builder newBuilderForType() {
      return defaultInstance.toBuilder();
   }

   @Override
   public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
      return new Envelope2();
   }

   /**
    * Builders made through this overload are created with the given parent, unlike the no-argument
    * overload, which goes through the default instance.
    */
   @Override
   public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new EnvelopeBuilder2(parent);
   }
}
