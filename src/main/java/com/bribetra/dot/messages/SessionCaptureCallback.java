/*
 * Holds one record of a digest and a timestamp, written in the same wire form that the builder
 * reads back. writeTo and fieldsSize skip the same empty values, so the size reported for the two
 * fields matches the bytes written for them; writeTo then adds the unknown fields, which
 * fieldsSize leaves out. Messages are made through the builder, and toBuilder returns to one for
 * changes.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;

import java.io.IOException;

/**
 * One frame digest of a capture session: the digest as field 1 (bytes) and its timestamp in
 * milliseconds as field 2 (int64). Empty and zero values are not written.
 */
public final class SessionCaptureCallback extends MessageBase implements MessageOrBuilder {
    /**
     * Shared empty instance that toBuilder and the builder's merge compare by identity, so it must
     * never be modified.
     */
    public static final SessionCaptureCallback defaultInstance = new SessionCaptureCallback();
    public static final BuilderParser PARSER = new BuilderParser(SessionCaptureCallbackBuilder::new);
    /**
     * Starts as ByteString.EMPTY rather than null, because writeTo, fieldsSize and fieldsEqual
     * call methods on it.
     */
    public ByteString digest = ByteString.EMPTY;
    public long timestamp;

    public SessionCaptureCallback() {
    }

    public SessionCaptureCallback(SessionCaptureCallbackBuilder builder) {
        super(builder);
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
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Example: a message with an empty digest and timestamp 0 writes no fields of its own,
        // only the unknown fields.
        if (!digest.isEmpty()) {
            output.writeBytes(1, digest);
        }
        if (timestamp != 0L) {
            output.writeInt64(2, timestamp);
        }
        unknownFields.writeTo(output);
    }

    @Override
    final int fieldsSize() {
        int size = 0;
        if (!digest.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, digest);
        }
        if (timestamp != 0L) {
            size += CodedOutputStream.computeInt64Size(2, timestamp);
        }
        return size;
    }

    @Override
    final boolean fieldsEqual(Object obj) {
        SessionCaptureCallback other = (SessionCaptureCallback) obj;
        // The digest is compared by content through ByteString.equals, and the cast throws if obj
        // is of another class.
        return digest.equals(other.digest) && timestamp == other.timestamp;
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new SessionCaptureCallbackBuilder(parent);
    }

    @Override
    public final SessionCaptureCallbackBuilder toBuilder() {
        // The default instance gives a fresh builder without a merge, since merging it would copy
        // nothing.
        return this == defaultInstance ? new SessionCaptureCallbackBuilder() : new SessionCaptureCallbackBuilder().mergeCallback(this);
    }
}
