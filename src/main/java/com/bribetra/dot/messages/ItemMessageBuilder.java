package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.Message;

import java.io.IOException;

/**
 * Builder for ItemMessage. Bytes read or merged into an envelope already held are merged with it.
 */
public final class ItemMessageBuilder extends BuilderBase<ItemMessage> {
    public int type;
    public BytesMessage envelope;

    public ItemMessageBuilder() {
    }

    public ItemMessageBuilder(Object parent) {
        super(parent);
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
    final boolean readField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag) throws IOException {
        // 8 is field 1 (varint) and 18 is field 2 (length-delimited).
        if (tag == 8) {
            type = input.readEnum();
        } else if (tag == 18) {
            mergeEnvelope((BytesMessage) input.readMessage(BytesMessage.PARSER, extensionRegistry));
        } else {
            return false;
        }
        return true;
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
    public final Message getDefaultInstanceForType() {
        return ItemMessage.DEFAULT_INSTANCE;
    }
}
