/*
 * An immutable protobuf message holding one bytes field, number 1, which is written only when
 * non-empty and is followed by any unknown fields. Instances come from
 * BytesMessageBuilder.buildPartial, which fills data_ after construction, or from
 * BytesMessageParser, which feeds encoded bytes through that builder; toBuilder goes the other
 * way. Size and hash code are computed once and cached in inherited fields, so data_ is treated as
 * fixed once the message is handed out.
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

public final class BytesMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message; toBuilder and the builder's merge both compare against this exact
     * reference to skip work.
     */
    public static final BytesMessage DEFAULT_INSTANCE = new BytesMessage();
    public static final BytesMessageParser PARSER = new BytesMessageParser();
    /**
     * -1 means not yet checked and 1 means checked and initialized; isInitialized caches its
     * answer here.
     */
    public byte initializedState;
    public ByteString data_;

    public BytesMessage() {
        this.initializedState = (byte) -1;
        this.data_ = ByteString.EMPTY;
    }

    public BytesMessage(BytesMessageBuilder builder) {
        super(builder);
        this.data_ = ByteString.EMPTY;
        this.initializedState = (byte) -1;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSize holds -1 until the first call. Worked size: 3 data bytes and no unknown
        // fields give 1 tag byte + 1 length byte + 3 = 5.
        int serializedSize = this.memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        // Empty data is left off the wire, as in writeTo, so an empty message encodes to only its
        // unknown fields.
        int computeBytesSize = !this.data_.isEmpty() ? CodedOutputStream.computeBytesSize(1, this.data_) : 0;
        int totalSize = this.unknownFields.getSerializedSize() + computeBytesSize;
        this.memoizedSize = totalSize;
        return totalSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final int hashCode() {
        // Zero marks an uncached hash. With a data hash of 0 the inner part is 29 * 41287 =
        // 1197323 before the unknown-field hash is added.
        int hashCode = this.memoizedHashCode;
        if (hashCode == 0) {
            // The hash covers the same data and unknown fields that equals compares, and is cached.
            hashCode = (29 * (53 * 779 + this.data_.hashCode())) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
        }
        return hashCode;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.initializedState;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // A new instance starts at -1, so the first call stores 1 and returns true; later calls
        // return the cached answer.
        this.initializedState = (byte) 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new BytesMessage();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!this.data_.isEmpty()) {
            output.writeBytes(1, this.data_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new BytesMessageBuilder(builderParent);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BytesMessage)) {
            // Objects that are not a BytesMessage fall back to the inherited comparison.
            return super.equals(o);
        }
        BytesMessage other = (BytesMessage) o;
        if (!this.data_.equals(other.data_)) {
            return false;
        }
        return this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final BytesMessageBuilder toBuilder() {
        // The shared default has nothing to copy, so a fresh builder is returned without a merge.
        if (this == DEFAULT_INSTANCE) {
            return new BytesMessageBuilder();
        }
        return new BytesMessageBuilder().mergeMessage(this);
    }
}
