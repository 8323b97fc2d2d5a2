/*
 * An immutable message that holds a repeated list of items (field 1), an optional Detail (field 2)
 * and any unknown fields. Instances come from ItemListBuilder through buildPartial, or from the
 * no-argument constructor, which gives DEFAULT_INSTANCE an empty list and no detail.
 * getSerializedSize and writeTo walk the fields in the same order: items, then detail, then
 * unknown fields. Size, hash and initialization are cached on first use, so changing the public
 * fields after those calls leaves stale results.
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

    public final class ItemList extends GeneratedMessageV3 implements MessageOrBuilder {
    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public final ItemListBuilder toBuilder() {
        // The default instance gets a fresh empty builder, since merging it would copy nothing;
        // any other instance is copied in through mergeFromItemList.
        return this == DEFAULT_INSTANCE
        ? new ItemListBuilder() : new ItemListBuilder().mergeFromItemList(this);
    }
    public ItemList(ItemListBuilder builder) {
        super(builder);
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    public final boolean equals(final Object objA) {
        if (objA == this) {
            return true;
        }
        if (!(objA instanceof ItemList)) {
            return super.equals(objA);
        }
        ItemList other = (ItemList) objA;

        if (!items.equals(other.items)) return false;
        // Detail presence must match before contents are compared, so a null detail never equals a
        // set one, even a default-valued one.
        if ((detail != null) != (other.detail != null)) return false;
        if (detail != null) {
            if (!detail.equals(other.detail == null ? Detail.DEFAULT_INSTANCE : other.detail)) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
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
    public final int getSerializedSize() {
        // -1 means the size is not yet computed; the first call stores the total, and later calls
        // return it unchanged.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each item costs a one-byte tag, a length prefix and its body; for example, a 5-byte
            // item adds 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                .computeMessageSize(1, (MessageLite) items.get(i));
        }
        if (detail != null) {
            size += CodedOutputStream.computeMessageSize(2, detail);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final int hashCode() {
        int hash = memoizedHashCode;
        // 0 marks an uncomputed hash, so a real hash of 0 is recomputed on every call.
        if (hash == 0) {
            hash = 41;
            // Field numbers are mixed in only for a non-empty list or a present detail, so an
            // empty message hashes from seed 41 and its unknown fields alone.
            if (!items.isEmpty()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + items.hashCode();
            }
            if (detail != null) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + detail.hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
        }
        return hash;
    }

    @Override
    public final boolean isInitialized() {
        // The cache holds -1 for unknown, 1 for true and 0 for false; no fields are checked, so an
        // unknown state becomes 1 and returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }
    @Override
    public final Message.Builder newBuilderForType() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Object newInstance(UnusedPrivateParameter unused) {
      return new ItemList();
    }


    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The write order matches getSerializedSize, so the cached size equals the number of bytes
        // written.
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, (MessageLite) items.get(i));
        }
        if (detail != null) {
            output.writeMessage(2, detail);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final Message.Builder newBuilderForType(final BuilderParent parent) {
        return new ItemListBuilder(parent);
    }
    /**
     * items starts as an empty list so size, hash and equals can use it without a null check; a
     * null detail means field 2 is absent.
     */
    public ItemList() {
        this.items = Collections.emptyList();
    }

    public static final ItemList DEFAULT_INSTANCE = new ItemList();

    /**
     * Raw list of item messages; a builder hands over either its own list, wrapped unmodifiable,
     * or a list shared with another message.
     */
    public List items;

    public byte memoizedIsInitialized = -1;

    /**
     * A null value means field 2 is absent and is neither written nor hashed.
     */
    public Detail detail;

    public static final RequestParser PARSER = new RequestParser();
  }
