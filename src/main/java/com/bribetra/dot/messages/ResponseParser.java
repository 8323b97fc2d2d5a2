/*
 * Parses a RecordMessage in the same way: input is merged into a ResponseBuilder from
 * RecordMessage.DEFAULT_INSTANCE and the partial build is returned without an initialization
 * check.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractParser;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Parses {@link RecordMessage} instances.
 */
public final class ResponseParser extends AbstractParser {

	@Override
	public final Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		final ResponseBuilder builder = RecordMessage.DEFAULT_INSTANCE.toBuilder();
		try {
			builder.mergeFrom(input, extensionRegistry);
		} catch (final InvalidProtocolBufferException e) {
			// Whatever was merged before the error is built and attached to the
			// InvalidProtocolBufferException that is thrown, whichever of the three exception
			// kinds occurred.
			throw e.setUnfinishedMessage(builder.buildPartial());
		} catch (final UninitializedMessageException e) {
			throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
		} catch (final IOException e) {
			throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
		}
		return builder.buildPartial();
	}
}
