/*
 * Mutable builder for BytesMessage. Data arrives through setData, through mergeMessage from
 * another message, or through mergeFrom reading encoded bytes, and buildPartial copies it into a
 * new message. Bit 1 of bitField0_ records whether data_ was assigned, and buildPartial copies
 * data_ only when that bit is set. Every mutation calls onChanged so that a parent builder holding
 * this one as a child sees the change.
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

public final class BytesMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Bit 1 is set once data_ has been assigned by setData or by reading field 1; clear resets it
     * to 0.
     */
    public int bitField0_;
    public ByteString data_ = ByteString.EMPTY;

    public BytesMessageBuilder() {
    }

    public BytesMessageBuilder(Object parent) {
        // The parent lets this builder report changes up to an enclosing message builder.
        super(MessageBase.parentOf(parent));
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        if (message instanceof BytesMessage) {
            return mergeMessage((BytesMessage) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public final BytesMessageBuilder mergeMessage(BytesMessage bytesMessage) {
        if (bytesMessage == BytesMessage.DEFAULT_INSTANCE) {
            return this;
        }
        ByteString data = bytesMessage.data_;
        // Only the shared EMPTY reference is skipped, so a source whose data is the default leaves
        // the current value here.
        if (data != ByteString.EMPTY) {
            setData(data);
        }
        // Unknown fields from the other message are merged in rather than replacing this builder's
        // own.
        super.mergeUnknownFields(bytesMessage.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final BytesMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // A null registry throws NullPointerException before any input is read.
        extensionRegistry.getClass();
        boolean done = false;
        try {
            while (!done) {
                int tag = codedInputStream.readTag();
                // Tag 0 means the input is exhausted.
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    // field 1, length-delimited
                    this.data_ = codedInputStream.readBytes();
                    // Each field-1 entry overwrites data_, so when the input holds it twice the
                    // last value wins; 10 is (1 << 3) | 2.
                    this.bitField0_ |= 1;
                } else if (!parseUnknownField(codedInputStream, extensionRegistry, tag)) {
                    // parseUnknownField keeps other fields as unknown; a false return, as at an
                    // end-group tag, stops the loop.
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Passes the underlying IOException through when the parse error wraps one.
            throw e.unwrapIOException();
        } finally {
            // Runs on success and on failure, so a parent builder is notified even after a partial
            // read.
            onChanged();
        }
        return this;
    }

    public final BytesMessageBuilder setData(final ByteString byteString) {
        // Null input throws NullPointerException before any state changes.
        byteString.getClass();
        this.data_ = byteString;
        this.bitField0_ |= 1;
        onChanged();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (BytesMessageBuilder) super.addRepeatedField(fieldDescriptor, obj);
    }

    @Override
    public final BytesMessage build() {
        // A message fresh from buildPartial has initializedState -1, so isInitialized returns true
        // and the message is returned.
        BytesMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw GeneratedMessageV3.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public final BytesMessage buildPartial() {
        BytesMessage bytesMessage = new BytesMessage(this);
        int bits = this.bitField0_;
        // With bit 1 clear the new message keeps the EMPTY data its constructor set.
        if (bits != 0 && (bits & 1) != 0) {
            bytesMessage.data_ = this.data_;
        }
        onBuilt();
        return bytesMessage;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (BytesMessageBuilder) super.clearField(fieldDescriptor);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return null;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return BytesMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (BytesMessageBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (BytesMessageBuilder) super.setField(fieldDescriptor, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
        return (BytesMessageBuilder) super.setRepeatedField(fieldDescriptor, i, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (BytesMessageBuilder) super.setUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (BytesMessageBuilder) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (BytesMessageBuilder) super.clone();
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        super.clear();
        // Resetting the bit as well as data_ keeps buildPartial from copying a stale value.
        this.bitField0_ = 0;
        this.data_ = ByteString.EMPTY;
        return this;
    }
}
