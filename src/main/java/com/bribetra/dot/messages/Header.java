package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Image size: width as field 1 and height as field 2 (int32). 0 is the default and is never
 * written.
 */
public final class Header extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final Header defaultInstance = new Header();
    public static final HeaderParser PARSER = new HeaderParser();
    public int width;
    public int height;
    public byte memoizedIsInitialized = -1;

    public Header() {
    }

    public Header(HeaderBuilder builder) {
        super(builder);
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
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
        if (width != 0) {
            output.writeInt32(1, width);
        }
        if (height != 0) {
            output.writeInt32(2, height);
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
        if (width != 0) {
            size += CodedOutputStream.computeInt32Size(1, width);
        }
        if (height != 0) {
            size += CodedOutputStream.computeInt32Size(2, height);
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
        if (!(obj instanceof Header)) {
            return super.equals(obj);
        }
        Header other = (Header) obj;
        return width == other.width && height == other.height && unknownFields.equals(other.unknownFields);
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
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new HeaderBuilder(parent);
    }

    @Override
    public final HeaderBuilder toBuilder() {
        return this == defaultInstance ? new HeaderBuilder() : new HeaderBuilder().mergeHeader(this);
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Header();
    }
}
