/*
 * A protobuf message with two optional fields, written and sized field by field.
 * ParamsMessageBuilder builds it and merges into it, and toBuilder goes back to a builder. PARSER
 * and DEFAULT_INSTANCE answer the runtime's type lookups.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * Session detail: the session token as field 1 (string) and the device record as field 2. A null
 * field is absent and is neither written nor sized.
 */
public final class Detail extends MessageBase implements MessageOrBuilder {
    /**
     * This is the shared empty instance; toBuilder gives it a fresh builder and merges nothing.
     */
    public static final Detail DEFAULT_INSTANCE = new Detail();
    public static final SubMessageParser PARSER = new SubMessageParser();
    public String sessionToken;
    public RecordMessage response;

    public Detail() {
    }

    public Detail(ParamsMessageBuilder builder) {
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
        if (sessionToken != null) {
            GeneratedMessageV3.writeString(output, 1, sessionToken);
        }
        if (response != null) {
            output.writeMessage(2, response);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Sums the encoded sizes of the fields that are present. A token "abc" alone takes 1 tag byte,
     * 1 length byte and 3 data bytes, which gives 5.
     */
    @Override
    final int fieldsSize() {
        int size = 0;
        if (sessionToken != null) {
            size += GeneratedMessageV3.computeStringSize(1, sessionToken);
        }
        if (response != null) {
            size += CodedOutputStream.computeMessageSize(2, response);
        }
        return size;
    }

    @Override
    final boolean fieldsEqual(Object obj) {
        Detail other = (Detail) obj;
        // Presence is compared with the values, so an absent token differs from an empty one.
        return Objects.equals(sessionToken, other.sessionToken) && Objects.equals(response, other.response);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new ParamsMessageBuilder(parent);
    }

    @Override
    public final ParamsMessageBuilder toBuilder() {
        // The default instance gets an empty builder. Any other instance copies its fields into a
        // new builder through mergeDetail.
        return this == DEFAULT_INSTANCE ? new ParamsMessageBuilder() : new ParamsMessageBuilder().mergeDetail(this);
    }
}
