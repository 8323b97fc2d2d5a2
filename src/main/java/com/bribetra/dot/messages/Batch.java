/*
 * Batch is a message with a repeated message field 1 (items) and an optional message field 2
 * (detail). It is built by BatchBuilder through the builder constructor, or left empty as the
 * shared defaultInstance. writeTo and getSerializedSize visit the fields in the same order, so the
 * computed size matches the bytes written. Both the size and the hash are cached in inherited
 * fields after first use, and toBuilder turns a message back into a BatchBuilder.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageLite;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Batch extends GeneratedMessageV3 implements MessageOrBuilder {

	public static final Batch defaultInstance = new Batch();
	/**
	 * Parses bytes by way of a BatchBuilder created through the supplied constructor reference.
	 */
	public static final BuilderParser PARSER = new BuilderParser(BatchBuilder::new);

	public List items;
	public Detail detail;
	public byte memoizedIsInitialized;

	public Batch(final BatchBuilder builder) {
		super(builder);
		// -1 means the initialization check has not run yet; on this path items is left for
		// BatchBuilder.buildPartial to assign.
		this.memoizedIsInitialized = -1;
	}

	public Batch() {
		this.memoizedIsInitialized = -1;
		// The default instance gets an empty immutable list, so writeTo, getSerializedSize and
		// equals can iterate without a null check.
		this.items = Collections.emptyList();
	}

	public static boolean usesFieldBuilders() {
		return GeneratedMessageV3.alwaysUseFieldBuilders;
	}

	@Override
	public final boolean isInitialized() {
		final byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) {
			return true;
		}
		if (isInitialized == 0) {
			return false;
		}
		// No field is checked here, so an unset value is recorded as 1 and later calls take the
		// first branch.
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(final CodedOutputStream output) throws IOException {
		// Each item is written as its own occurrence of field 1; detail follows only when present,
		// then the unknown fields.
		for (int i = 0; i < items.size(); i++) {
			output.writeMessage(1, (MessageLite) items.get(i));
		}
		if (detail != null) {
			output.writeMessage(2, detail);
		}
		unknownFields.writeTo(output);
	}

	@Override
	public final int getSerializedSize() {
		// -1 marks the size as not yet computed; the sum below must count exactly what writeTo
		// emits, or framing by callers breaks.
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		for (int i = 0; i < items.size(); i++) {
			size += CodedOutputStream.computeMessageSize(1, (MessageLite) items.get(i));
		}
		if (detail != null) {
			size += CodedOutputStream.computeMessageSize(2, detail);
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
		if (!(obj instanceof Batch)) {
			return super.equals(obj);
		}
		final Batch other = (Batch) obj;
		if (!items.equals(other.items)) {
			return false;
		}
		if ((detail != null) != (other.detail != null)) {
			return false;
		}
		if (detail != null) {
			if (!detail.equals(other.detail)) {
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
		// Computed from the same fields as equals on first use, then memoized.
		if (hash == 0) {
			hash = 41;
			hash = (53 * hash) + items.hashCode();
			if (detail != null) {
				hash = (53 * hash) + detail.hashCode();
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
		}
		return hash;
	}

	@Override
	public final Message.Builder newBuilderForType() {
		// Goes through the default instance, so the result is always a fresh, empty BatchBuilder.
		return defaultInstance.toBuilder();
	}

	@Override
	public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
		return new BatchBuilder(parent);
	}

	@Override
	public final BatchBuilder toBuilder() {
		// The shared default instance has nothing to copy, so it skips mergeBatch.
		return (this == defaultInstance) ? new BatchBuilder() : new BatchBuilder().mergeBatch(this);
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
		return new Batch();
	}

	@Override
	public final Parser getParserForType() {
		return PARSER;
	}

}
