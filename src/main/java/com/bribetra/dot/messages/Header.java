package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;

import java.io.IOException;

/**
 * Image size: width as field 1 and height as field 2 (int32). 0 is the default and is never
 * written.
 */
public final class Header extends MessageBase implements MessageOrBuilder {
    public static final Header defaultInstance = new Header();
    public static final BuilderParser PARSER = new BuilderParser(HeaderBuilder::new);
    public int width;
    public int height;

    public Header() {
    }

    public Header(HeaderBuilder builder) {
        super(builder);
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
    final int fieldsSize() {
        int size = 0;
        if (width != 0) {
            size += CodedOutputStream.computeInt32Size(1, width);
        }
        if (height != 0) {
            size += CodedOutputStream.computeInt32Size(2, height);
        }
        return size;
    }

    @Override
    final boolean fieldsEqual(Object obj) {
        Header other = (Header) obj;
        return width == other.width && height == other.height;
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new HeaderBuilder(parent);
    }

    @Override
    public final HeaderBuilder toBuilder() {
        return this == defaultInstance ? new HeaderBuilder() : new HeaderBuilder().mergeHeader(this);
    }
}
