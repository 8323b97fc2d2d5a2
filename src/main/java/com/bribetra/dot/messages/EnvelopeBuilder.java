package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;

import java.io.IOException;

/**
 * Builder for Envelope: the camera image size as the header and its rotation as the count. A
 * header read or merged into one already held is merged with it.
 */
public final class EnvelopeBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public Header header;
    public int count;

    public EnvelopeBuilder() {
    }

    public EnvelopeBuilder(Object parent) {
        super(BuilderParents.of(parent));
    }

    public final EnvelopeBuilder setHeader(Header value) {
        value.getClass();
        header = value;
        onChanged();
        return this;
    }

    public final EnvelopeBuilder setRotation(int value) {
        count = value;
        onChanged();
        return this;
    }

    private void mergeHeader(Header value) {
        header = header == null ? value : header.toBuilder().mergeHeader(value).buildPartial();
    }

    public final EnvelopeBuilder mergeEnvelope(Envelope other) {
        if (other == Envelope.defaultInstance) {
            return this;
        }
        if (other.header != null) {
            mergeHeader(other.header);
        }
        if (other.count != 0) {
            count = other.count;
        }
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof Envelope) {
            return mergeEnvelope((Envelope) other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    public final EnvelopeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
                    mergeHeader((Header) input.readMessage(Header.PARSER, extensionRegistry));
                } else if (tag == 16) {
                    count = input.readInt32();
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
    public final Envelope build() {
        Envelope result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Envelope buildPartial() {
        Envelope result = new Envelope(this);
        result.header = header;
        result.count = count;
        onBuilt();
        return result;
    }

    @Override
    public final EnvelopeBuilder clear() {
        super.clear();
        header = null;
        count = 0;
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
        return Envelope.defaultInstance;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }
}
