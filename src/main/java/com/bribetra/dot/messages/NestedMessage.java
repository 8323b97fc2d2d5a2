package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Message with two byte messages (fields 1 and 2) and a session detail (field 3). A null field is
 * absent and is neither written nor sized.
 */
public final class NestedMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final NestedMessage DEFAULT_INSTANCE = new NestedMessage();
    public static final NestedMessageParser PARSER = new NestedMessageParser();
    public BytesMessage firstMessage_;
    public BytesMessage secondMessage_;
    public Detail thirdMessage_;
    public byte memoizedIsInitialized = -1;

    public NestedMessage() {
    }

    public NestedMessage(NestedMessageBuilder builder) {
        super(builder);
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
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        if (memoizedIsInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (firstMessage_ != null) {
            output.writeMessage(1, firstMessage_);
        }
        if (secondMessage_ != null) {
            output.writeMessage(2, secondMessage_);
        }
        if (thirdMessage_ != null) {
            output.writeMessage(3, thirdMessage_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (firstMessage_ != null) {
            size += CodedOutputStream.computeMessageSize(1, firstMessage_);
        }
        if (secondMessage_ != null) {
            size += CodedOutputStream.computeMessageSize(2, secondMessage_);
        }
        if (thirdMessage_ != null) {
            size += CodedOutputStream.computeMessageSize(3, thirdMessage_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NestedMessage)) {
            return super.equals(obj);
        }
        NestedMessage other = (NestedMessage) obj;
        if (firstMessage_ == null ? other.firstMessage_ != null : !firstMessage_.equals(other.firstMessage_)) {
            return false;
        }
        if (secondMessage_ == null ? other.secondMessage_ != null : !secondMessage_.equals(other.secondMessage_)) {
            return false;
        }
        if (thirdMessage_ == null ? other.thirdMessage_ != null : !thirdMessage_.equals(other.thirdMessage_)) {
            return false;
        }
        return unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int hashCode() {
        int hash = memoizedHashCode;
        // Only a memoized hash is available.
        if (hash == 0) {
            throw new NullPointerException();
        }
        return hash;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new NestedMessageBuilder(parent);
    }

    @Override
    public final NestedMessageBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new NestedMessageBuilder() : new NestedMessageBuilder().mergeNested(this);
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new NestedMessage();
    }
}
