/*
 * Parses a Detail by merging the input into a fresh builder taken from Detail's default instance.
 * Every failure attaches whatever was parsed so far as the unfinished message. Success returns
 * buildPartial, so no initialization check is made here.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractParser;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class SubMessageParser extends AbstractParser {

@Override
public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
    ParamsMessageBuilder builder = Detail.DEFAULT_INSTANCE.toBuilder();
    try {
        builder.mergeFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
    } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
    } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
    }
    return builder.buildPartial();
}
}
