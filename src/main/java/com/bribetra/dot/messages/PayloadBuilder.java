/*
 * Mutable builder for Payload that keeps the four field values plus a presence bitmask. Setters,
 * mergePayload and the wire-format mergeFrom all set bits as they store values. buildPartial then
 * copies only the flagged fields into a new Payload, and clear resets both values and bits. The
 * descriptor-based overrides defer to the superclass and cast the result back.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class PayloadBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
   // Bit flags marking which fields have been set.
   public int presenceBits;
   /**
    * Bit values are 1 for header, 2 for cipherText, 4 for keyId and 8 for tag. Every field starts
    * empty or 0 with its bit clear.
    */
   public ByteString header;
   public ByteString cipherText;
   public int keyId;
   public ByteString tag;

   public PayloadBuilder() {
      ByteString empty = ByteString.EMPTY;
      this.header = empty;
      this.cipherText = empty;
      this.tag = empty;
   }

   /**
    * Same empty defaults as the no-argument constructor, but the superclass receives the parent
    * resolved through MessageBase.parentOf.
    */
   public PayloadBuilder(Object parent) {
      super(MessageBase.parentOf(parent));
      ByteString empty = ByteString.EMPTY;
      this.header = empty;
      this.cipherText = empty;
      this.tag = empty;
   }

   /**
    * A null value throws before any state changes, so a failed call leaves the builder as it was.
    * Otherwise the value is stored, bit 2 is set and onChanged is notified.
    */
   public final PayloadBuilder setCipherText(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.cipherText = value;
         this.presenceBits |= 2;
         this.onChanged();
         return this;
      }
   }

   @Override
   public final GeneratedMessageV3.Builder clone() {
      return (PayloadBuilder) super.clone();
   }

   @Override
   public final AbstractMessage.Builder mergeFrom(Message message) {
      PayloadBuilder result;
      if (message instanceof Payload) {
         result = this.mergePayload((Payload) message);
      } else {
         super.mergeFrom(message);
         result = this;
      }

      return result;
   }

   @Override
   public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
      return (PayloadBuilder) super.clearOneof(descriptor);
   }

   @Override
   public final Payload build() {
      // buildPartial returns a fresh Payload whose flag starts at -1, so isInitialized returns
      // true and the result is returned. The exception line is reached only when that check
      // reports false.
      Payload result = buildPartial();
      if (result.isInitialized()) {
         return result;
      }
      throw GeneratedMessageV3.Builder.newUninitializedMessageException(result);
   }

   @Override
   public final Payload buildPartial() {
      // With bits at 0, every field keeps the constructor's default. For example, bits 5 (1 | 4)
      // copy header and keyId and leave cipherText and tag empty. onBuilt is called after the
      // copy.
      Payload result = new Payload(this);
      int bits = this.presenceBits;
      if (bits != 0) {
         if ((bits & 1) != 0) {
            result.header = this.header;
         }

         if ((bits & 2) != 0) {
            result.cipherText = this.cipherText;
         }

         if ((bits & 4) != 0) {
            result.keyId = this.keyId;
         }

         if ((bits & 8) != 0) {
            result.tag = this.tag;
         }
      }

      this.onBuilt();
      return result;
   }

   @Override
   public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index, Object value) {
      return (PayloadBuilder) super.setRepeatedField(descriptor, index, value);
   }

   @Override
   public final Descriptors.Descriptor getDescriptorForType() {
      return null;
   }

   @Override
   public final boolean isInitialized() {
      return true;
   }

   /**
    * Same pattern as setCipherText: null is rejected first, then the value is stored and bit 1 is
    * set.
    */
   public final PayloadBuilder setHeader(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.header = value;
         this.presenceBits |= 1;
         this.onChanged();
         return this;
      }
   }

   @Override
   public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object value) {
      return (PayloadBuilder) super.addRepeatedField(descriptor, value);
   }

   @Override
   public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor descriptor) {
      return (PayloadBuilder) super.clearField(descriptor);
   }

   @Override
   public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return null;
   }

   @Override
   public final Message getDefaultInstanceForType() {
      return Payload.defaultInstance;
   }

   @Override
   public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor descriptor, Object value) {
      return (PayloadBuilder) super.setField(descriptor, value);
   }

   /**
    * An int cannot be null, so there is no check. Setting 0 still sets bit 4, but Payload.writeTo
    * omits a keyId of 0.
    */
   public final PayloadBuilder setKeyId(int value) {
      this.keyId = value;
      this.presenceBits |= 4;
      this.onChanged();
      return this;
   }

   @Override
   public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return (PayloadBuilder) super.setUnknownFields(unknownFields);
   }

   @Override
   public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return (PayloadBuilder) super.mergeUnknownFields(unknownFields);
   }

   public final PayloadBuilder setTag(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.tag = value;
         this.presenceBits |= 8;
         this.onChanged();
         return this;
      }
   }

   /**
    * The superclass is cleared first. Then the bits and every field return to their defaults, so
    * the next buildPartial yields an all-default Payload.
    */
   @Override
   public final GeneratedMessageV3.Builder clear() {
      super.clear();
      this.presenceBits = 0;
      ByteString empty = ByteString.EMPTY;
      this.header = empty;
      this.cipherText = empty;
      this.keyId = 0;
      this.tag = empty;
      return this;
   }

   /**
    * Merging the default instance is a no-op. Otherwise each field of the other Payload that is
    * not at its default overwrites this builder's value through its setter, and unset fields leave
    * current values alone. Byte strings are checked by reference against ByteString.EMPTY, not by
    * length, so an empty ByteString held in another instance is copied. Unknown fields are merged
    * last.
    */
   public final PayloadBuilder mergePayload(Payload other) {
      if (other == Payload.defaultInstance) {
         return this;
      } else {
         if (other.header != ByteString.EMPTY) {
            this.setHeader(other.header);
         }

         if (other.cipherText != ByteString.EMPTY) {
            this.setCipherText(other.cipherText);
         }

         if (other.keyId != 0) {
            this.setKeyId(other.keyId);
         }

         if (other.tag != ByteString.EMPTY) {
            this.setTag(other.tag);
         }

         super.mergeUnknownFields(other.getUnknownFields());
         this.onChanged();
         return this;
      }
   }

   /**
    * Each tag equals field number * 8 + wire type, following the protobuf wire format. 10 is field
    * 1 length-delimited, 18 is field 2, 24 is field 3 varint and 34 is field 4. Tag 0 marks the
    * end of input, and other tags go to parseUnknownField, whose false result also stops the loop.
    * Fields are assigned directly rather than through setters, so onChanged runs once after the
    * loop, or once before rethrowing on failure; values read before the failure stay in the
    * builder. A null extension registry throws at once.
    */
   @Override
   public final PayloadBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      if (extensionRegistry == null) {
         throw new NullPointerException();
      }
      boolean done = false;

      while (!done) {
         try {
            try {
               int tag = input.readTag();
               if (tag == 0) {
                  done = true;
               } else if (tag == 10) {
                  this.header = input.readBytes();
                  this.presenceBits |= 1;
               } else if (tag == 18) {
                  this.cipherText = input.readBytes();
                  this.presenceBits |= 2;
               } else if (tag == 24) {
                  this.keyId = input.readInt32();
                  this.presenceBits |= 4;
               } else if (tag == 34) {
                  this.tag = input.readBytes();
                  this.presenceBits |= 8;
               } else if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
               }
            } catch (InvalidProtocolBufferException exception) {
               throw exception.unwrapIOException();
            }
         } catch (Throwable throwable) {
            this.onChanged();
            throw throwable;
         }
      }

      this.onChanged();
      return this;
   }
}
