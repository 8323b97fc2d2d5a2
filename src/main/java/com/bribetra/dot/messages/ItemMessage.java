package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * One item of an ItemList: its type as field 1 (the ItemType ordinal, an enum on the wire) and its
 * bytes as field 2. Type 0 is the default and is not written; a null envelope is absent.
 */
public final class ItemMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final ItemMessage DEFAULT_INSTANCE = new ItemMessage();
    public static final ItemMessageParser PARSER = new ItemMessageParser();
    public int type;
    public BytesMessage envelope;
    public byte memoizedIsInitialized = -1;

    public ItemMessage() {
    }

    public ItemMessage(ItemMessageBuilder builder) {
        super(builder);
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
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
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        if (memoizedIsInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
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
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (type != 0) {
            size += CodedOutputStream.computeEnumSize(1, type);
        }
        if (envelope != null) {
            size += CodedOutputStream.computeMessageSize(2, envelope);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ItemMessage)) {
            return super.equals(obj);
        }
        ItemMessage other = (ItemMessage) obj;
        if (type != other.type) {
            return false;
        }
        if (envelope == null ? other.envelope != null : !envelope.equals(other.envelope)) {
            return false;
        }
        return unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int hashCode() {
        int hash = memoizedHashCode;
        // Only a memoized hash is available.
        if (hash == 0) {
            throw new NullPointerException();
        }
        return hash;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new ItemMessageBuilder(parent);
    }

    @Override
    public final ItemMessageBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new ItemMessageBuilder() : new ItemMessageBuilder().mergeItem(this);
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ItemMessage();
    }
}
