package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractParser;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.util.function.Supplier;

/**
 * Parses a message through a new builder of it. On any failure the message read so far is
 * attached to the exception, so callers can still inspect partial data.
 */
public final class BuilderParser extends AbstractParser {
    private final Supplier<Message.Builder> newBuilder;

    public BuilderParser(Supplier<Message.Builder> newBuilder) {
        this.newBuilder = newBuilder;
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Message.Builder builder = newBuilder.get();
        try {
            builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            // Plain I/O errors are wrapped, so only InvalidProtocolBufferException leaves here.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
        }
        // No initialization check is made here.
        return builder.buildPartial();
    }
}
