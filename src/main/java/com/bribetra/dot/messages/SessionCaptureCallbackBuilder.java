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

import java.io.IOException;

/**
 * Builder for SessionCaptureCallback. A merge copies only the non-empty digest and the non-zero
 * timestamp of the other message.
 */
public final class SessionCaptureCallbackBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public ByteString digest = ByteString.EMPTY;
    public long timestamp;

    public SessionCaptureCallbackBuilder() {
    }

    public SessionCaptureCallbackBuilder(Object parent) {
        super(BuilderParents.of(parent));
    }

    public final SessionCaptureCallbackBuilder setDigest(ByteString value) {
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
        if (other == SessionCaptureCallback.defaultInstance) {
            return this;
        }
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
        if (other instanceof SessionCaptureCallback) {
            return mergeCallback((SessionCaptureCallback) other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    public final SessionCaptureCallbackBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        boolean done = false;
        try {
            while (!done) {
                // 10 is field 1 (length-delimited) and 16 is field 2 (varint); tag 0 ends the
                // input.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    digest = input.readBytes();
                } else if (tag == 16) {
                    timestamp = input.readInt64();
                } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.unwrapIOException();
        } finally {
            onChanged();
        }
        return this;
    }

    @Override
    public final SessionCaptureCallback build() {
        SessionCaptureCallback result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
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
    public final Descriptors.Descriptor getDescriptorForType() {
        return null;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return SessionCaptureCallback.defaultInstance;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }
}
