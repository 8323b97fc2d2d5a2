package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageLite;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * The request that is encrypted into a Payload. It carries one of: the template record
 * (RecordMessage2, field 1), the triple batch (Batch, field 2), the eye-gaze item list (ItemList,
 * field 3) or the smile pair (NestedMessage, field 4). contentCase is the number of the field set,
 * 0 when none is.
 */
public final class OuterEnvelope extends MessageBase implements MessageOrBuilder {
    public static final OuterEnvelope DEFAULT_INSTANCE = new OuterEnvelope();
    public static final BuilderParser PARSER = new BuilderParser(RequestMessageBuilder::new);
    public int contentCase;
    public Message content;

    public OuterEnvelope() {
    }

    public OuterEnvelope(RequestMessageBuilder builder) {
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
        if (contentCase != 0) {
            output.writeMessage(contentCase, (MessageLite) content);
        }
        unknownFields.writeTo(output);
    }

    @Override
    final int fieldsSize() {
        return contentCase != 0 ? CodedOutputStream.computeMessageSize(contentCase, (MessageLite) content) : 0;
    }

    @Override
    final boolean fieldsEqual(Object obj) {
        OuterEnvelope other = (OuterEnvelope) obj;
        return contentCase == other.contentCase && Objects.equals(content, other.content);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new RequestMessageBuilder(parent);
    }

    @Override
    public final RequestMessageBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new RequestMessageBuilder() : new RequestMessageBuilder().mergeOuterEnvelope(this);
    }
}
