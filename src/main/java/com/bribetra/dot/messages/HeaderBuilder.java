package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.Message;

import java.io.IOException;

/**
 * Builder for Header. A merge copies only the non-zero sizes of the other header.
 */
public final class HeaderBuilder extends BuilderBase<Header> {
    public int width;
    public int height;

    public HeaderBuilder() {
    }

    public HeaderBuilder(Object parent) {
        super(parent);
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
    final boolean readField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag) throws IOException {
        // 8 is field 1 and 16 is field 2, both varints.
        if (tag == 8) {
            width = input.readInt32();
        } else if (tag == 16) {
            height = input.readInt32();
        } else {
            return false;
        }
        return true;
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
    public final Message getDefaultInstanceForType() {
        return Header.defaultInstance;
    }
}
