package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageLite;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * The request that is encrypted into a Payload. It carries one of: the template record
 * (RecordMessage2, field 1), the triple batch (Batch, field 2), the eye-gaze item list (ItemList,
 * field 3) or the smile pair (NestedMessage, field 4). contentCase is the number of the field set,
 * 0 when none is.
 */
public final class OuterEnvelope extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final OuterEnvelope DEFAULT_INSTANCE = new OuterEnvelope();
    public static final OuterEnvelopeParser PARSER = new OuterEnvelopeParser();
    public int contentCase;
    public Message content;
    public byte memoizedIsInitialized = -1;

    public OuterEnvelope() {
    }

    public OuterEnvelope(RequestMessageBuilder builder) {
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
        if (contentCase != 0) {
            output.writeMessage(contentCase, (MessageLite) content);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = contentCase != 0 ? CodedOutputStream.computeMessageSize(contentCase, (MessageLite) content) : 0;
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OuterEnvelope)) {
            return super.equals(obj);
        }
        OuterEnvelope other = (OuterEnvelope) obj;
        if (contentCase != other.contentCase) {
            return false;
        }
        if (contentCase != 0 && !content.equals(other.content)) {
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
        return new RequestMessageBuilder(parent);
    }

    @Override
    public final RequestMessageBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new RequestMessageBuilder() : new RequestMessageBuilder().mergeOuterEnvelope(this);
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new OuterEnvelope();
    }
}
