package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.Parser;

import java.io.IOException;

/**
 * Builder for OuterEnvelope. Setting one content replaces any other; content of the kind already
 * held is merged into it.
 */
public final class RequestMessageBuilder extends BuilderBase<OuterEnvelope> {
    public int contentCase;
    public Message content;

    public RequestMessageBuilder() {
    }

    public RequestMessageBuilder(Object parent) {
        super(parent);
    }

    private RequestMessageBuilder setContent(int field, Message value) {
        value.getClass();
        contentCase = field;
        content = value;
        onChanged();
        return this;
    }

    public final RequestMessageBuilder setMessage(RecordMessage2 value) {
        return setContent(1, value);
    }

    public final RequestMessageBuilder setMessage(Batch value) {
        return setContent(2, value);
    }

    public final RequestMessageBuilder setItemList(ItemList value) {
        return setContent(3, value);
    }

    public final RequestMessageBuilder setMessage(NestedMessage value) {
        return setContent(4, value);
    }

    private void mergeContent(int field, Message value) {
        content = contentCase == field ? content.toBuilder().mergeFrom(value).buildPartial() : value;
        contentCase = field;
    }

    public final RequestMessageBuilder mergeOuterEnvelope(OuterEnvelope other) {
        if (other == OuterEnvelope.DEFAULT_INSTANCE) {
            return this;
        }
        if (other.contentCase != 0) {
            mergeContent(other.contentCase, other.content);
        }
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof OuterEnvelope) {
            return mergeOuterEnvelope((OuterEnvelope) other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    final boolean readField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag) throws IOException {
        // Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited.
        Parser parser = tag == 10 ? RecordMessage2.parser : tag == 18 ? Batch.PARSER
                : tag == 26 ? ItemList.PARSER : tag == 34 ? NestedMessage.PARSER : null;
        if (parser == null) {
            return false;
        }
        mergeContent(tag >>> 3, (Message) input.readMessage(parser, extensionRegistry));
        return true;
    }

    @Override
    public final OuterEnvelope buildPartial() {
        OuterEnvelope result = new OuterEnvelope(this);
        result.contentCase = contentCase;
        result.content = content;
        onBuilt();
        return result;
    }

    @Override
    public final RequestMessageBuilder clear() {
        super.clear();
        contentCase = 0;
        content = null;
        return this;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return OuterEnvelope.DEFAULT_INSTANCE;
    }
}
