/*
 * Pair2 holds two optional message fields, first (field 1, a BytesMessage) and second (field 2, a
 * Detail), each written only when non-null and followed by the unknown fields. getSerializedSize
 * follows writeTo's field order and caches the total in memoizedSize. equals and hashCode cover
 * the same fields plus the unknown fields, and the hash is cached in memoizedHashCode. Instances
 * come from PairBuilder through the builder constructor and toBuilder.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Pair2 extends GeneratedMessageV3 implements MessageOrBuilder {

	public static final Pair2 defaultInstance = new Pair2();
	/**
	 * Parsing goes through a PairParser instance rather than a builder factory as in Batch and
	 * Envelope.
	 */
	public static final PairParser PARSER = new PairParser();
	public BytesMessage first;
	public Detail second;
	public byte memoizedIsInitialized = -1;

	public Pair2(final PairBuilder builder) {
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
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(final CodedOutputStream output) throws IOException {
		if (first != null) {
			output.writeMessage(1, first);
		}
		if (second != null) {
			output.writeMessage(2, second);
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
		if (first != null) {
			size += CodedOutputStream.computeMessageSize(1, first);
		}
		if (second != null) {
			size += CodedOutputStream.computeMessageSize(2, second);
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
		if (!(obj instanceof Pair2)) {
			return super.equals(obj);
		}
		final Pair2 other = (Pair2) obj;
		// Presence of each field is compared first, so a message with only first set never equals
		// one with only second set.
		if ((first != null) != (other.first != null)) {
			return false;
		}
		if (first != null) {
			if (!first.equals(other.first)) {
				return false;
			}
		}
		if ((second != null) != (other.second != null)) {
			return false;
		}
		if (second != null) {
			if (!second.equals(other.second)) {
				return false;
			}
		}
		if (!unknownFields.equals(other.unknownFields)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int hash = memoizedHashCode;
		// A memoized hash is reused; otherwise it is computed from the fields and stored.
		if (hash != 0) {
			return hash;
		}
		hash = 41;
		if (first != null) {
			hash = (37 * hash) + 1;
			hash = (53 * hash) + first.hashCode();
		}
		if (second != null) {
			hash = (37 * hash) + 2;
			hash = (53 * hash) + second.hashCode();
		}
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	@Override
	public final Message.Builder newBuilderForType() {
		return defaultInstance.toBuilder();
	}

	@Override
	public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
		return new PairBuilder(parent);
	}

	@Override
	public final PairBuilder toBuilder() {
		// Only a non-default instance is copied into the new builder, through mergePair.
		return (this == defaultInstance) ? new PairBuilder() : new PairBuilder().mergePair(this);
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
		return new Pair2();
	}

	@Override
	public final Parser getParserForType() {
		return PARSER;
	}

	public Pair2() {}
}
