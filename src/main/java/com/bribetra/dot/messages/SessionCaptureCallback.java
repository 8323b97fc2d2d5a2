package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * One frame digest of a capture session: the digest as field 1 (bytes) and its timestamp in
 * milliseconds as field 2 (int64). Empty and zero values are not written.
 */
public final class SessionCaptureCallback extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final SessionCaptureCallback defaultInstance = new SessionCaptureCallback();
    public static final SessionCaptureCallbackParser PARSER = new SessionCaptureCallbackParser();
    public ByteString digest = ByteString.EMPTY;
    public long timestamp;
    public byte memoizedIsInitialized = -1;

    public SessionCaptureCallback() {
    }

    public SessionCaptureCallback(SessionCaptureCallbackBuilder builder) {
        super(builder);
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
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
        if (!digest.isEmpty()) {
            output.writeBytes(1, digest);
        }
        if (timestamp != 0L) {
            output.writeInt64(2, timestamp);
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
        if (!digest.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, digest);
        }
        if (timestamp != 0L) {
            size += CodedOutputStream.computeInt64Size(2, timestamp);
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
        if (!(obj instanceof SessionCaptureCallback)) {
            return super.equals(obj);
        }
        SessionCaptureCallback other = (SessionCaptureCallback) obj;
        return digest.equals(other.digest) && timestamp == other.timestamp && unknownFields.equals(other.unknownFields);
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
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new SessionCaptureCallbackBuilder(parent);
    }

    @Override
    public final SessionCaptureCallbackBuilder toBuilder() {
        return this == defaultInstance ? new SessionCaptureCallbackBuilder() : new SessionCaptureCallbackBuilder().mergeCallback(this);
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new SessionCaptureCallback();
    }
}
