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
 * Builder for ItemMessage. Bytes read or merged into an envelope already held are merged with it.
 */
public final class ItemMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public int type;
    public BytesMessage envelope;

    public ItemMessageBuilder() {
    }

    public ItemMessageBuilder(Object parent) {
        super(BuilderParents.of(parent));
    }

    public final ItemMessageBuilder setType(ItemType value) {
        type = value.ordinal();
        onChanged();
        return this;
    }

    public final ItemMessageBuilder setEnvelope(BytesMessage value) {
        value.getClass();
        envelope = value;
        onChanged();
        return this;
    }

    private void mergeEnvelope(BytesMessage value) {
        envelope = envelope == null ? value : envelope.toBuilder().mergeMessage(value).buildPartial();
    }

    public final ItemMessageBuilder mergeItem(ItemMessage other) {
        if (other == ItemMessage.DEFAULT_INSTANCE) {
            return this;
        }
        if (other.type != 0) {
            type = other.type;
        }
        if (other.envelope != null) {
            mergeEnvelope(other.envelope);
        }
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof ItemMessage) {
            return mergeItem((ItemMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    public final ItemMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        boolean done = false;
        try {
            while (!done) {
                // 8 is field 1 (varint) and 18 is field 2 (length-delimited); tag 0 ends the input.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    type = input.readEnum();
                } else if (tag == 18) {
                    mergeEnvelope((BytesMessage) input.readMessage(BytesMessage.PARSER, extensionRegistry));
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
    public final ItemMessage build() {
        ItemMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final ItemMessage buildPartial() {
        ItemMessage result = new ItemMessage(this);
        result.type = type;
        result.envelope = envelope;
        onBuilt();
        return result;
    }

    @Override
    public final ItemMessageBuilder clear() {
        super.clear();
        type = 0;
        envelope = null;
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
        return ItemMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }
}
