/*
 * BatchBuilder collects the fields of a Batch through addItem, setDetail, mergeBatch or reading
 * tagged fields from a CodedInputStream, and buildPartial hands that state to a new Batch. Each
 * field lives either in a plain value (items, detail) or, once created, in a field builder
 * (itemsBuilder, detailBuilder), and every method checks which one is active. bitField records
 * whether the items list is privately owned and whether detail was set, and buildPartial uses both
 * bits to decide what to share. Mutating methods call onChanged.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.RepeatedFieldBuilderV3;
import com.bribetra.dot.protobuf.SingleFieldBuilderV3;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {

	// Bit 0: items is a private mutable copy; bit 1: detail has been set.
	public int bitField;

	public List items = Collections.emptyList();
	public Detail detail;
	public SingleFieldBuilderV3 detailBuilder;

	public RepeatedFieldBuilderV3 itemsBuilder;

	public BatchBuilder(final Object parent) {
		super(MessageBase.parentOf(parent));
	}

	@Override
	public final Descriptors.Descriptor getDescriptorForType() {
		return null;
	}

	@Override
	public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return null;
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public BatchBuilder() {}

	@Override
	public final BatchBuilder clear() {
		super.clear();
		bitField = 0;
		// Without a field builder the list goes back to the shared empty list; with one, the
		// builder owns the items and is cleared in place.
		if (itemsBuilder == null) {
			items = Collections.emptyList();
		} else {
			items = null;
			itemsBuilder.clear();
		}
		bitField = (bitField & ~0x00000001);
		detail = null;
		// The detail field builder is discarded rather than cleared, so later writes go to the
		// plain detail value again.
		if (detailBuilder != null) {
			detailBuilder.dispose();
			detailBuilder = null;
		}
		return this;
	}

	@Override
	public final GeneratedMessageV3.Builder clone() {
		return (BatchBuilder) super.clone();
	}

	public final BatchBuilder addItem(final BytesMessage value) {
		if (itemsBuilder == null) {
			// items may be the shared empty list or a list adopted from another message, so it is
			// copied into a private ArrayList before the first add; adding to the empty list would
			// throw UnsupportedOperationException, and adding to an adopted list would change that
			// message.
			if ((bitField & 0x00000001) == 0) {
				items = new ArrayList(items);
				bitField |= 0x00000001;
			}
			items.add(value);
			onChanged();
		} else {
			itemsBuilder.addMessage(value);
		}
		return this;
	}

	public final BatchBuilder setDetail(final Detail value) {
		if (detailBuilder == null) {
			detail = value;
		} else {
			detailBuilder.setMessage(value);
		}
		// Bit 1 is set even for a null value, and buildPartial then copies whatever value is
		// stored.
		bitField |= 0x00000002;
		onChanged();
		return this;
	}

	@Override
	public final AbstractMessage.Builder mergeFrom(final Message other) {
		if (other instanceof Batch) {
			return mergeBatch((Batch) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return Batch.defaultInstance;
	}

	@Override
	public final GeneratedMessageV3.Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
		return (BatchBuilder) super.setField(field, value);
	}

	@Override
	public final GeneratedMessageV3.Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
		return (BatchBuilder) super.setRepeatedField(field, index, value);
	}

	@Override
	public final GeneratedMessageV3.Builder clearField(final Descriptors.FieldDescriptor field) {
		return (BatchBuilder) super.clearField(field);
	}

	@Override
	public final GeneratedMessageV3.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
		return (BatchBuilder) super.clearOneof(oneof);
	}

	@Override
	public final GeneratedMessageV3.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
		return (BatchBuilder) super.setUnknownFields(unknownFields);
	}

	@Override
	public final GeneratedMessageV3.Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
		return (BatchBuilder) super.addRepeatedField(field, value);
	}

	@Override
	public final GeneratedMessageV3.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
		return (BatchBuilder) super.mergeUnknownFields(unknownFields);
	}

	@Override
	public final BatchBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
		if (extensionRegistry == null) {
			throw new NullPointerException();
		}
		boolean done = false;
		try {
			// Reads until tag 0 (end of input) or until parseUnknownField returns false; tags
			// other than 10 and 18 go to that call.
			while (!done) {
				final int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				default:
					if (!parseUnknownField(input, extensionRegistry, tag)) {
						done = true;
					}
					break;
				// Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2; each
				// occurrence appends one parsed BytesMessage, copying items first when bit 0 is
				// clear.
				case 10:
					final BytesMessage m = (BytesMessage) input.readMessage(BytesMessage.PARSER, extensionRegistry);
					if (itemsBuilder == null) {
						if ((bitField & 0x00000001) == 0) {
							items = new ArrayList(items);
							bitField |= 0x00000001;
						}
						items.add(m);
					} else {
						itemsBuilder.addMessage(m);
					}
					break;
				case 18:
					// Tag 18 is field 2, (2 << 3) | 2. detail moves into a field builder seeded
					// with its current value or Detail.DEFAULT_INSTANCE, so repeated occurrences
					// merge into one message instead of replacing it.
					if (detailBuilder == null) {
						detailBuilder = new SingleFieldBuilderV3(detail == null ? Detail.DEFAULT_INSTANCE : detail, getParentForChildren(), isClean());
						detail = null;
					}
					input.readMessage(detailBuilder.getBuilder(), extensionRegistry);
					bitField |= 0x00000002;
					break;

				}
			}
		} catch (final InvalidProtocolBufferException e) {
			// Protocol errors pass through unwrapIOException before being rethrown, and the
			// finally block still calls onChanged, since fields read before the failure remain
			// merged.
			throw e.unwrapIOException();
		} finally {
			onChanged();
		}
		return this;
	}

	@Override
	public final Batch build() {
		final Batch result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	public final BatchBuilder mergeBatch(final Batch other) {
		if (other == Batch.defaultInstance) {
			return this;
		}
		if (itemsBuilder == null) {
			if (!other.items.isEmpty()) {
				// An empty builder adopts other's list without copying and clears bit 0, so its
				// next add copies first; otherwise the items are appended to a private copy.
				if (items.isEmpty()) {
					items = other.items;
					bitField = (bitField & ~0x00000001);
				} else {
					if ((bitField & 0x00000001) == 0) {
						items = new ArrayList(items);
						bitField |= 0x00000001;
					}
					items.addAll(other.items);
				}
				onChanged();
			}
		} else {
			if (!other.items.isEmpty()) {
				// An empty field builder is dropped and other's list is adopted; the list is
				// rewrapped in a new field builder only when Batch.usesFieldBuilders is true.
				if (itemsBuilder.isEmpty()) {
					itemsBuilder.dispose();
					itemsBuilder = null;
					items = other.items;
					bitField = (bitField & ~0x00000001);
					if (Batch.usesFieldBuilders()) {
						itemsBuilder = new RepeatedFieldBuilderV3(items, (bitField & 0x00000001) != 0, getParentForChildren(), isClean());
						items = null;
					} else {
						itemsBuilder = null;
					}
				} else {
					itemsBuilder.addAllMessages(other.items);
				}
			}
		}
		final Detail otherDetail = other.detail;
		if (otherDetail != null) {
			if (detailBuilder == null) {
				// A non-default detail that was already set is merged with otherDetail through a
				// field builder created for it; in every other case otherDetail replaces the
				// current value.
				if (((bitField & 0x00000002) != 0) && (detail != null) && (detail != Detail.DEFAULT_INSTANCE)) {
					bitField |= 0x00000002;
					onChanged();
					detailBuilder = new SingleFieldBuilderV3(detail, getParentForChildren(), isClean());
					detail = null;
					((ParamsMessageBuilder) detailBuilder.getBuilder()).mergeDetail(otherDetail);
				} else {
					detail = otherDetail;
				}
			} else {
				detailBuilder.mergeFrom(otherDetail);
			}
			bitField |= 0x00000002;
			onChanged();
		}
		super.mergeUnknownFields(other.getUnknownFields());
		onChanged();
		return this;
	}

	@Override
	public final Batch buildPartial() {
		final Batch result = new Batch(this);
		if (itemsBuilder == null) {
			if ((bitField & 0x00000001) != 0) {
				// The list is frozen and shared with the result, and bit 0 is cleared so the
				// builder copies before its next add. Example: two addItem calls leave a private
				// two-item ArrayList; after buildPartial a third addItem copies it, so the built
				// Batch still holds two items.
				items = Collections.unmodifiableList(items);
				bitField = (bitField & ~0x00000001);
			}
			result.items = items;
		} else {
			result.items = itemsBuilder.build();
		}
		// detail is copied only when bit 1 shows it was set; otherwise result.detail stays null.
		if (bitField != 0 && (bitField & 0x00000002) != 0) {
			if (detailBuilder == null) {
				result.detail = detail;
			} else {
				result.detail = (Detail) detailBuilder.build();
			}
		}
		onBuilt();
		return result;
	}
}
