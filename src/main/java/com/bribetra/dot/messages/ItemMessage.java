package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * One item of an ItemList: its type as field 1 (the ItemType ordinal, an enum on the wire) and its
 * bytes as field 2. Type 0 is the default and is not written; a null envelope is absent.
 */
public final class ItemMessage extends MessageBase implements MessageOrBuilder {
    public static final ItemMessage DEFAULT_INSTANCE = new ItemMessage();
    public static final BuilderParser PARSER = new BuilderParser(ItemMessageBuilder::new);
    public int type;
    public BytesMessage envelope;

    public ItemMessage() {
    }

    public ItemMessage(ItemMessageBuilder builder) {
        super(builder);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (type != 0) {
            output.writeEnum(1, type);
        }
        if (envelope != null) {
            output.writeMessage(2, envelope);
        }
        unknownFields.writeTo(output);
    }

    @Override
    final int fieldsSize() {
        int size = 0;
        if (type != 0) {
            size += CodedOutputStream.computeEnumSize(1, type);
        }
        if (envelope != null) {
            size += CodedOutputStream.computeMessageSize(2, envelope);
        }
        return size;
    }

    @Override
    final boolean fieldsEqual(Object obj) {
        ItemMessage other = (ItemMessage) obj;
        return type == other.type && Objects.equals(envelope, other.envelope);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new ItemMessageBuilder(parent);
    }

    @Override
    public final ItemMessageBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new ItemMessageBuilder() : new ItemMessageBuilder().mergeItem(this);
    }
}
