/*
 * Protocol buffer message with one repeated int32 field, field number 1, written in packed form:
 * one tag, the payload byte length, then the varint-encoded values. Instances come from
 * PackedIntMessageBuilder.buildPartial, which hands over the value list, or from PARSER, which
 * fills a builder from a stream. getSerializedSize computes and caches both the total size and
 * dataSize, and writeTo relies on that cached dataSize for the length prefix. Size and hash code
 * are memoized in inherited fields, so a message is treated as unchanging once it is built.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Internal;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class PackedIntMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final PackedIntMessage DEFAULT_INSTANCE = new PackedIntMessage();
    public static final PackedIntMessageParser PARSER = new PackedIntMessageParser();
    // Byte size of the packed values, without tag and length prefix
    public int dataSize;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means initialized and 0 means
     * not initialized.
     */
    public byte initMemo;
    public Internal.IntList values;

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    public PackedIntMessage() {
        this.dataSize = -1;
        this.initMemo = -1;
        this.values = GeneratedMessageV3.emptyIntList();
    }

    /**
     * values is not set here; buildPartial assigns it right after this constructor returns.
     */
    public PackedIntMessage(PackedIntMessageBuilder packedIntMessageBuilder) {
        super(packedIntMessageBuilder);
        this.dataSize = -1;
        this.initMemo = -1;
    }

    public static Internal.IntList newEmptyIntList() {
        return GeneratedMessageV3.emptyIntList();
    }

    public static Internal.IntList defaultValues() {
        return GeneratedMessageV3.emptyIntList();
    }

    public static Internal.IntList copyIntList(Internal.IntList list) {
        return GeneratedMessageV3.mutableCopy(list);
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new PackedIntMessage();
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so the first call stores 1 and returns true, and later
        // calls return the cached value.
        byte b = this.initMemo;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.initMemo = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called for its side effect: it sets dataSize, which would otherwise still be -1 when the
        // length prefix is written below.
        getSerializedSize();
        if (this.values.size() > 0) {
            // tag of field 1, length-delimited
            codedOutputStream.writeUInt32NoTag(10);
            codedOutputStream.writeUInt32NoTag(this.dataSize);
        }
        for (int i = 0; i < this.values.size(); i++) {
            codedOutputStream.writeInt32NoTag(this.values.getInt(i));
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public final int getSerializedSize() {
        // A memoizedSize of -1 means the size has not been computed yet; after the first call the
        // cached total is returned as is.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.values.size(); i3++) {
            // Each value counts as a varint; in protobuf a negative int32 takes 10 bytes.
            i2 += CodedOutputStream.computeInt32SizeNoTag(this.values.getInt(i3));
        }
        int fieldSize = i2;
        if (!this.values.isEmpty()) {
            // Adds one byte for tag 10 plus the varint size of the payload length. Example: values
            // [1, 300] take 1 + 2 = 3 payload bytes, so the field takes 3 + 1 + 1 = 5 bytes. An
            // empty list adds nothing, which matches writeTo leaving the field out.
            fieldSize = i2 + 1 + CodedOutputStream.computeInt32SizeNoTag(i2);
        }
        this.dataSize = i2;
        int serializedSize = fieldSize + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PackedIntMessage)) {
            return super.equals(obj);
        }
        PackedIntMessage packedIntMessage = (PackedIntMessage) obj;
        if (!this.values.equals(packedIntMessage.values)) {
            return false;
        }
        return this.unknownFields.equals(packedIntMessage.unknownFields);
    }

    @Override
    public final int hashCode() {
        int i = this.memoizedHashCode;
        // A memoized hash of 0 is read as not yet computed.
        if (i != 0) {
            return i;
        }
        int hash = 779;
        // The field term is mixed in only when values is non-empty, matching the encoding, which
        // leaves an empty field out.
        if (this.values.size() > 0) {
            hash = (((hash * 37) + 1) * 53) + this.values.hashCode();
        }
        hash = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final PackedIntMessageBuilder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is returned instead of
        // merging from it.
        if (this == DEFAULT_INSTANCE) {
            return new PackedIntMessageBuilder();
        }
        return new PackedIntMessageBuilder().mergeFromPackedMessage(this);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new PackedIntMessageBuilder(builderParent);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
