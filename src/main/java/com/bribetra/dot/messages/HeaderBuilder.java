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
 * Builder for Header. A merge copies only the non-zero sizes of the other header.
 */
public final class HeaderBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public int width;
    public int height;

    public HeaderBuilder() {
    }

    public HeaderBuilder(Object parent) {
        super(BuilderParents.of(parent));
    }

    public final HeaderBuilder setWidth(int value) {
        width = value;
        onChanged();
        return this;
    }

    public final HeaderBuilder setHeight(int value) {
        height = value;
        onChanged();
        return this;
    }

    public final HeaderBuilder mergeHeader(Header other) {
        if (other == Header.defaultInstance) {
            return this;
        }
        if (other.width != 0) {
            width = other.width;
        }
        if (other.height != 0) {
            height = other.height;
        }
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof Header) {
            return mergeHeader((Header) other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    public final HeaderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        boolean done = false;
        try {
            while (!done) {
                // 8 is field 1 and 16 is field 2, both varints; tag 0 ends the input.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    width = input.readInt32();
                } else if (tag == 16) {
                    height = input.readInt32();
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
    public final Header build() {
        Header result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Header buildPartial() {
        Header result = new Header(this);
        result.width = width;
        result.height = height;
        onBuilt();
        return result;
    }

    @Override
    public final HeaderBuilder clear() {
        super.clear();
        width = 0;
        height = 0;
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
        return Header.defaultInstance;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }
}
