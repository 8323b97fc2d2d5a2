/*
 * Protobuf message with three byte-string fields (1 header, 2 cipherText, 4 tag) and one int field
 * (3 keyId), each defaulting to empty or 0. writeTo and getSerializedSize both skip any field at
 * its default, so a field explicitly set to empty or 0 serializes the same as an unset one. Size
 * and hash are computed once and cached. Values are assembled in PayloadBuilder, whose
 * buildPartial passes itself to the builder constructor and then copies in the fields it has
 * flagged.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Payload extends GeneratedMessageV3 implements MessageOrBuilder {
   public static final Payload defaultInstance = new Payload();
   public static final BuilderParser parser = new BuilderParser(PayloadBuilder::new);
   public ByteString header;
   public ByteString cipherText;
   public int keyId;
   public ByteString tag;
   public byte memoizedIsInitialized;

   /**
    * Every field starts at its default here. buildPartial then overwrites only the fields whose
    * presence bits are set in the builder.
    */
   public Payload(PayloadBuilder builder) {
      super(builder);
      this.header = ByteString.EMPTY;
      this.cipherText = ByteString.EMPTY;
      this.keyId = 0;
      this.tag = ByteString.EMPTY;
      this.memoizedIsInitialized = -1;
   }

   public Payload() {
      ByteString empty = ByteString.EMPTY;
      this.keyId = 0;
      this.memoizedIsInitialized = -1;
      this.header = empty;
      this.cipherText = empty;
      this.tag = empty;
   }

   @Override
   public final Message getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Fields are compared in number order and the first mismatch returns false. ByteString equality
    * compares contents, so two Payloads with equal bytes are equal even when the bytes live in
    * different instances.
    */
   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof Payload)) {
         return super.equals(other);
      } else {
         Payload otherPayload = (Payload) other;
         boolean result;
         if (!this.header.equals(otherPayload.header)) {
            result = false;
         } else if (!this.cipherText.equals(otherPayload.cipherText)) {
            result = false;
         } else if (this.keyId != otherPayload.keyId) {
            result = false;
         } else if (!this.tag.equals(otherPayload.tag)) {
            result = false;
         } else if (!this.unknownFields.equals(otherPayload.unknownFields)) {
            result = false;
         } else {
            result = true;
         }

         return result;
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
      // Computed from the same fields as equals on first use, then memoized.
      if (hash == 0) {
         hash = 41;
         hash = 53 * hash + this.header.hashCode();
         hash = 53 * hash + this.cipherText.hashCode();
         hash = 53 * hash + this.keyId;
         hash = 53 * hash + this.tag.hashCode();
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
      }

      return hash;
   }

   /**
    * Nothing is required, so a fresh instance with the flag at -1 records 1 and returns true.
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
    * The default instance has nothing to merge, so it gets an empty builder. Any other instance is
    * copied through mergePayload.
    */
   @Override
   public final PayloadBuilder toBuilder() {
      PayloadBuilder builder;
      if (this == defaultInstance) {
         builder = new PayloadBuilder();
      } else {
         builder = new PayloadBuilder().mergePayload(this);
      }

      return builder;
   }

   /**
    * Writes fields in number order, each only when it is non-default. For example, keyId 4 writes
    * tag byte 24 followed by varint 4, which is two bytes in total.
    */
   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      if (!this.header.isEmpty()) {
         output.writeBytes(1, this.header);
      }

      if (!this.cipherText.isEmpty()) {
         output.writeBytes(2, this.cipherText);
      }

      if (this.keyId != 0) {
         output.writeInt32(3, this.keyId);
      }

      if (!this.tag.isEmpty()) {
         output.writeBytes(4, this.tag);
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

   /**
    * Must skip exactly the fields that writeTo skips. For example, a 12-byte header costs 1 tag
    * byte + 1 length byte + 12 = 14, and keyId 4 adds 2 more. A cached value of -1 means not yet
    * computed.
    */
   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         int total = 0;
         if (!this.header.isEmpty()) {
            total = CodedOutputStream.computeBytesSize(1, this.header);
         }

         if (!this.cipherText.isEmpty()) {
            total += CodedOutputStream.computeBytesSize(2, this.cipherText);
         }

         if (this.keyId != 0) {
            total += CodedOutputStream.computeInt32Size(3, this.keyId);
         }

         if (!this.tag.isEmpty()) {
            total += CodedOutputStream.computeBytesSize(4, this.tag);
         }

         size = total + this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
      return new Payload();
   }

   @Override
   public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new PayloadBuilder(parent);
   }
}
