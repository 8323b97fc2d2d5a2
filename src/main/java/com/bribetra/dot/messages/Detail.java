package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Session detail: the session token as field 1 (string) and the device record as field 2. A null
 * field is absent and is neither written nor sized.
 */
public final class Detail extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final Detail DEFAULT_INSTANCE = new Detail();
    public static final SubMessageParser PARSER = new SubMessageParser();
    public String sessionToken;
    public RecordMessage response;
    public byte memoizedIsInitialized = -1;

    public Detail() {
    }

    public Detail(ParamsMessageBuilder builder) {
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
        // No field is required: the first call caches 1.
        if (memoizedIsInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (sessionToken != null) {
            GeneratedMessageV3.writeString(output, 1, sessionToken);
        }
        if (response != null) {
            output.writeMessage(2, response);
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
        if (sessionToken != null) {
            size += GeneratedMessageV3.computeStringSize(1, sessionToken);
        }
        if (response != null) {
            size += CodedOutputStream.computeMessageSize(2, response);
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
        if (!(obj instanceof Detail)) {
            return super.equals(obj);
        }
        Detail other = (Detail) obj;
        // Presence is compared with the values, so an absent token differs from an empty one.
        if (sessionToken == null ? other.sessionToken != null : !sessionToken.equals(other.sessionToken)) {
            return false;
        }
        if (response == null ? other.response != null : !response.equals(other.response)) {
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
        return new ParamsMessageBuilder(parent);
    }

    @Override
    public final ParamsMessageBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new ParamsMessageBuilder() : new ParamsMessageBuilder().mergeDetail(this);
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Detail();
    }
}
