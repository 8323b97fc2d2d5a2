package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * Message with two byte messages (fields 1 and 2) and a session detail (field 3). A null field is
 * absent and is neither written nor sized.
 */
public final class NestedMessage extends MessageBase implements MessageOrBuilder {
    public static final NestedMessage DEFAULT_INSTANCE = new NestedMessage();
    public static final NestedMessageParser PARSER = new NestedMessageParser();
    public BytesMessage firstMessage_;
    public BytesMessage secondMessage_;
    public Detail thirdMessage_;

    public NestedMessage() {
    }

    public NestedMessage(NestedMessageBuilder builder) {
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
        if (firstMessage_ != null) {
            output.writeMessage(1, firstMessage_);
        }
        if (secondMessage_ != null) {
            output.writeMessage(2, secondMessage_);
        }
        if (thirdMessage_ != null) {
            output.writeMessage(3, thirdMessage_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    final int fieldsSize() {
        int size = 0;
        if (firstMessage_ != null) {
            size += CodedOutputStream.computeMessageSize(1, firstMessage_);
        }
        if (secondMessage_ != null) {
            size += CodedOutputStream.computeMessageSize(2, secondMessage_);
        }
        if (thirdMessage_ != null) {
            size += CodedOutputStream.computeMessageSize(3, thirdMessage_);
        }
        return size;
    }

    @Override
    final boolean fieldsEqual(Object obj) {
        NestedMessage other = (NestedMessage) obj;
        return Objects.equals(firstMessage_, other.firstMessage_) && Objects.equals(secondMessage_, other.secondMessage_)
                && Objects.equals(thirdMessage_, other.thirdMessage_);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new NestedMessageBuilder(parent);
    }

    @Override
    public final NestedMessageBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new NestedMessageBuilder() : new NestedMessageBuilder().mergeNested(this);
    }
}
