/*
 * Envelope is a message with an optional message field 1 (header) and an int32 field 2 (count),
 * built from an EnvelopeBuilder or left empty as defaultInstance. writeTo and getSerializedSize
 * visit the same fields in the same order, leaving out a null header and a zero count. The size is
 * cached in memoizedSize and the hash in memoizedHashCode.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Envelope extends GeneratedMessageV3 implements MessageOrBuilder {

	public static final Envelope defaultInstance = new Envelope();
	public static final BuilderParser PARSER = new BuilderParser(EnvelopeBuilder::new);
	public Header header;
	public int count = 0;
	public byte memoizedIsInitialized = -1;

	public Envelope(final EnvelopeBuilder builder) {
		super(builder);
	}

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) {
			return true;
		}
		if (isInitialized == 0) {
			return false;
		}
		// No field is checked, so an unset value is recorded as 1 and the method returns true.
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(final CodedOutputStream output) throws IOException {
		if (header != null) {
			output.writeMessage(1, header);
		}
		// 0 is the default and is not written, so an Envelope with count 0 serializes the same as
		// one whose count was never set.
		if (count != 0) {
			output.writeInt32(2, count);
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
		if (header != null) {
			size += CodedOutputStream.computeMessageSize(1, header);
		}
		if (count != 0) {
			size += CodedOutputStream.computeInt32Size(2, count);
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Envelope)) {
			return super.equals(obj);
		}
		final Envelope other = (Envelope) obj;
		// Header presence is compared before content, so header.equals is never called with a null
		// header on this side.
		if ((header != null) != (other.header != null)) {
			return false;
		}
		if (header != null) {
			if (!header.equals(other.header)) {
				return false;
			}
		}
		if (count != other.count) {
			return false;
		}
		if (!unknownFields.equals(other.unknownFields)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int hash = memoizedHashCode;
		// 0 means not yet computed; the hash is computed from the fields and then memoized.
		if (hash == 0) {
			hash = 41;
			if (header != null) {
				hash = (37 * hash) + 1;
				hash = (53 * hash) + header.hashCode();
			}
			hash = (37 * hash) + 2;
			hash = (53 * hash) + count;
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
		}
		return hash;
	}

	@Override
	public final Message.Builder newBuilderForType() {
		return defaultInstance.toBuilder();
	}

	@Override
	public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
		return new EnvelopeBuilder(parent);
	}

	@Override
	public final EnvelopeBuilder toBuilder() {
		// The default instance yields a fresh builder; any other instance is copied in through
		// mergeEnvelope.
		return (this == defaultInstance) ? new EnvelopeBuilder() : new EnvelopeBuilder().mergeEnvelope(this);
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return unknownFields;
	}

	@Override
	public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return null;
	}

	@Override
	public final Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
		return new Envelope();
	}

	@Override
	public final Parser getParserForType() {
		return PARSER;
	}

	public Envelope() {}
}
