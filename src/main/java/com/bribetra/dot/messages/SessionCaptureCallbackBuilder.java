/*
 * Gathers a digest and a timestamp from the setters, from a parsed stream through readField, or
 * from another message through mergeCallback, and buildPartial then copies them into a new
 * message. readField returns false for any tag other than the two fields, so the caller can deal
 * with that tag. clear puts both fields back to their empty values, which the message does not
 * write.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.Message;

import java.io.IOException;

/**
 * Builder for SessionCaptureCallback. A merge copies only the non-empty digest and the non-zero
 * timestamp of the other message.
 */
public final class SessionCaptureCallbackBuilder extends BuilderBase<SessionCaptureCallback> {
    /**
     * Same empty start as the message, so a builder that was never set builds a message that
     * writes neither field.
     */
    public ByteString digest = ByteString.EMPTY;
    public long timestamp;

    public SessionCaptureCallbackBuilder() {
    }

    public SessionCaptureCallbackBuilder(Object parent) {
        super(parent);
    }

    public final SessionCaptureCallbackBuilder setDigest(ByteString value) {
        // getClass() throws NullPointerException on a null value before the field is changed.
        value.getClass();
        digest = value;
        onChanged();
        return this;
    }

    public final SessionCaptureCallbackBuilder setTimestamp(long value) {
        timestamp = value;
        onChanged();
        return this;
    }

    public final SessionCaptureCallbackBuilder mergeCallback(SessionCaptureCallback other) {
        // Identity check: the default instance has nothing to copy, so the merge returns without
        // calling onChanged.
        if (other == SessionCaptureCallback.defaultInstance) {
            return this;
        }
        // Empty and zero values in other count as unset and never overwrite a value already here;
        // e.g. merging timestamp 0 into a builder holding 500 keeps 500.
        if (!other.digest.isEmpty()) {
            digest = other.digest;
        }
        if (other.timestamp != 0L) {
            timestamp = other.timestamp;
        }
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        // Any other message type is merged by the base class.
        if (other instanceof SessionCaptureCallback) {
            return mergeCallback((SessionCaptureCallback) other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    final boolean readField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag) throws IOException {
        // 10 is field 1 (length-delimited) and 16 is field 2 (varint).
        if (tag == 10) {
            // If a tag occurs twice, the later value replaces the earlier one, so the last value
            // read wins.
            digest = input.readBytes();
        } else if (tag == 16) {
            timestamp = input.readInt64();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final SessionCaptureCallback buildPartial() {
        SessionCaptureCallback result = new SessionCaptureCallback(this);
        result.digest = digest;
        result.timestamp = timestamp;
        onBuilt();
        return result;
    }

    @Override
    public final SessionCaptureCallbackBuilder clear() {
        super.clear();
        digest = ByteString.EMPTY;
        timestamp = 0L;
        return this;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return SessionCaptureCallback.defaultInstance;
    }
}
