/*
 * An immutable message with repeated string tags (field 1), an optional title (2), a string-keyed
 * attributes map of PackedIntMessage values (4), repeated records (5), optional hint (6) and meta
 * (7) messages, and optional bytes payload (8). bitField tracks the presence of title, hint, meta
 * and payload with bits 1, 2, 4 and 8. equals, hashCode, getSerializedSize and writeTo all test
 * those bits, so an optional field counts only when its bit is set. Size and hash are cached on
 * first use. Builders are ResponseBuilder, and parsing goes through ResponseParser.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.LazyStringArrayList;
import com.bribetra.dot.protobuf.LazyStringList;
import com.bribetra.dot.protobuf.MapField;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageLite;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecordMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public final ResponseBuilder toBuilder() {
        // The default instance gets an empty builder; any other instance is copied in through
        // mergeFromRecordMessage.
        return this == DEFAULT_INSTANCE
          ? new ResponseBuilder() : new ResponseBuilder().mergeFromRecordMessage(this);
    }
    /**
     * Presence bits: 1 for title, 2 for hint, 4 for meta and 8 for payload.
     */
    public int bitField;

    public RecordMessage(ResponseBuilder builder) {
        super(builder);
        // payload starts empty and the initialization cache starts unknown; title keeps its field
        // initializer of an empty string.
        this.payload = ByteString.EMPTY;
        this.memoizedIsInitialized = -1;
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean usesNestedFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    public final boolean equals(final Object objA) {
        if (objA == this) {
            return true;
        }
        if (!(objA instanceof RecordMessage)) {
            return super.equals(objA);
        }
        RecordMessage other = (RecordMessage) objA;

        if (!tags
            .equals(other.tags))
        {
            return false;
        }
        // For each optional field, presence bits must match first, and values are compared only
        // when both are present.
        if (((bitField & 0x00000001) != 0) != ((other.bitField & 0x00000001) != 0)) return false;
        if ((bitField & 0x00000001) != 0) {
            String ownTitle = this.title;
            if (!(ownTitle instanceof String)) {
                ownTitle = ((ByteString) (Object) ownTitle).toStringUtf8();
                this.title = ownTitle;
            }
            String otherTitle = other.title;
            if (!(otherTitle instanceof String)) {
                otherTitle = ((ByteString) (Object) otherTitle).toStringUtf8();
                other.title = otherTitle;
            }
            if (!ownTitle
                .equals(otherTitle)) return false;
        }
        if (((bitField & 0x00000002) != 0) != ((other.bitField & 0x00000002) != 0)) return false;
        if ((bitField & 0x00000002) != 0) {
            // A null hint stands for the default Envelope on both sides, so null and default
            // compare equal when bit 2 is set.
            Envelope ownHint = hint == null ? Envelope.defaultInstance : hint;
            if (!ownHint.equals(other.hint == null ? Envelope.defaultInstance : other.hint)) return false;
        }
        if (((bitField & 0x00000004) != 0) != ((other.bitField & 0x00000004) != 0)) return false;
        if ((bitField & 0x00000004) != 0) {
            BoundingBox ownMeta = meta == null ? BoundingBox.defaultInstance : meta;
            if (!ownMeta.equals(other.meta == null ? BoundingBox.defaultInstance : other.meta)) return false;
        }
        if (!records
            .equals(other.records))
        {
            return false;
        }
        // The map is read through internalGetAttributes, so a null map compares like an empty one.
        if (!internalGetAttributes().equals(
            other.internalGetAttributes())) return false;
        if (((bitField & 0x00000008) != 0) != ((other.bitField & 0x00000008) != 0)) return false;
        if ((bitField & 0x00000008) != 0) {
            if (!payload
                .equals(other.payload)) return false;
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
        // -1 means the size is uncomputed; the result is stored after the first pass.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        {
            // Each tag costs its length prefix plus UTF-8 bytes, plus one tag byte because field
            // 1's tag fits in a byte; for tags "ab" and "c", that is (1 + 2) + (1 + 1) + 2 = 7
            // bytes.
            int dataSize = 0;
            for (int i = 0; i < tags.size(); i++) {
                dataSize += computeStringSizeNoTag(tags.getRaw(i));
            }
            size += dataSize;
            size += 1 * tags.size();
        }
        if (((bitField & 0x00000001) != 0)) {
            // Counted only when bit 1 is set; an empty title with the bit set still costs 2 bytes,
            // one for the tag and one for the zero length.
            size += GeneratedMessageV3.computeStringSize(2, title);
        }
        for (Map.Entry entry
             : (Set<Map.Entry>) internalGetAttributes().getMap().entrySet()) {
            // Each map entry is sized as a nested entry message built from the shared prototype
            // with its key and value; memoization keeps this rebuilding to one pass.
            size += CodedOutputStream.computeMessageSize(4,
                EntryMapDefaults.entryDefault.newBuilderForType()
                .setKey((String) entry.getKey())
                .setValue((PackedIntMessage) entry.getValue())
                .build());
        }
        for (int i = 0; i < records.size(); i++) {
            size += CodedOutputStream
                .computeMessageSize(5, (MessageLite) records.get(i));
        }
        if ((bitField & 0x00000002) != 0) {
            // A set bit with a null hint sizes the default instance, so an empty submessage is
            // still counted and written.
            size += CodedOutputStream.computeMessageSize(6, hint == null ? Envelope.defaultInstance : hint);
        }
        if ((bitField & 0x00000004) != 0) {
            size += CodedOutputStream.computeMessageSize(7, meta == null ? BoundingBox.defaultInstance : meta);
        }
        if ((bitField & 0x00000008) != 0) {
            size += CodedOutputStream.computeBytesSize(8, payload);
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
        if (hash == 0) {
            hash = 41;
            // Unlike ItemList, no field numbers are mixed in, and tags, records and attributes
            // always contribute even when empty.
            hash = (53 * hash) + tags.hashCode();
            if ((bitField & 0x00000001) != 0) {
                hash = (53 * hash) + title.hashCode();
            }
            if ((bitField & 0x00000002) != 0) {
                hash = (53 * hash) + (hint == null ? Envelope.defaultInstance : hint).hashCode();
            }
            if ((bitField & 0x00000004) != 0) {
                hash = (53 * hash) + (meta == null ? BoundingBox.defaultInstance : meta).hashCode();
            }
            hash = (53 * hash) + records.hashCode();
            hash = (53 * hash) + internalGetAttributes().hashCode();
            if ((bitField & 0x00000008) != 0) {
                hash = (53 * hash) + payload.hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
        }
        return hash;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final MapField internalGetMapField(int number) {
        switch (number) {
        // Only field 4 is a map; any other number throws with that number in the message.
        case 4:
            return internalGetAttributes();
        default:
            throw new RuntimeException("Invalid map field number: " + number);
        }
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // Same cache as ItemList: -1 unknown, 1 true, 0 false; no checks run, so unknown becomes
        // true.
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
      return new RecordMessage();
    }


    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in the same order that getSerializedSize sums them, so the cached
        // size matches the bytes written.
        for (int i = 0; i < tags.size(); i++) {
            GeneratedMessageV3.writeString(output, 1, tags.getRaw(i));
        }
        if (((bitField & 0x00000001) != 0)) {
            GeneratedMessageV3.writeString(output, 2, title);
        }
        // Each attribute is written as one entry message under field 4, using the shared prototype
        // for its key and value types.
        GeneratedMessageV3
            .serializeStringMapTo(output, internalGetAttributes(),
                EntryMapDefaults.entryDefault, 4);
        for (int i = 0; i < records.size(); i++) {
            output.writeMessage(5, (MessageLite) records.get(i));
        }
        if ((bitField & 0x00000002) != 0) {
            output.writeMessage(6, hint == null ? Envelope.defaultInstance : hint);
        }
        if ((bitField & 0x00000004) != 0) {
            output.writeMessage(7, meta == null ? BoundingBox.defaultInstance : meta);
        }
        if ((bitField & 0x00000008) != 0) {
            output.writeBytes(8, payload);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final Message.Builder newBuilderForType(final BuilderParent parent) {
        return new ResponseBuilder(parent);
    }
    public RecordMessage() {
        // Every non-map field starts empty; attributes stays null and reads as empty through
        // internalGetAttributes.
        this.payload = ByteString.EMPTY;
        this.memoizedIsInitialized = -1;
        this.tags = LazyStringArrayList.EMPTY;
        this.title = "";
        this.records = Collections.emptyList();
    }

    /**
     * toBuilder compares against this exact instance by identity.
     */
    public static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();

    public static final ResponseParser PARSER = new ResponseParser();

    public LazyStringList tags;

    public volatile String title = "";

    public MapField attributes;
        /**
         * Returns an empty map field when attributes is null, so callers never need a null check.
         */
        public final MapField internalGetAttributes() {
    return attributes == null
        ? MapField.emptyMapField(EntryMapDefaults.entryDefault)
        : attributes;
  }

    /**
     * Raw list of submessages, each written as a length-delimited field 5.
     */
    public List records;



    /**
     * Null is read as Envelope.defaultInstance wherever bit 2 is set.
     */
    public Envelope hint;

    /**
     * Null is read as BoundingBox.defaultInstance wherever bit 4 is set.
     */
    public BoundingBox meta;

    public ByteString payload;

    public byte memoizedIsInitialized;
  }
