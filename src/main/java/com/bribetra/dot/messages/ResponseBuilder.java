package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.LazyStringArrayList;
import com.bribetra.dot.protobuf.MapEntry;
import com.bribetra.dot.protobuf.MapField;
import com.bribetra.dot.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for RecordMessage, the device record of a session. bitField0 marks what was set: 0x01
 * the ABIs (tags), 0x02 the device name (title), 0x04 the digests (records), 0x08 the camera
 * (hint), 0x10 the detection rectangle (meta), 0x20 the dynamic properties (attributes) and 0x40
 * the tampering bytes (payload). The lists are copied into each built message.
 */
public final class ResponseBuilder extends BuilderBase<RecordMessage> {
    public int bitField0;
    public LazyStringArrayList tags = new LazyStringArrayList();
    public String title = "";
    public MapField attributes;
    public List records = new ArrayList();
    public Envelope hint;
    public BoundingBox meta;
    public ByteString payload = ByteString.EMPTY;

    public ResponseBuilder() {
    }

    public ResponseBuilder(Object parent) {
        super(parent);
    }

    public final ResponseBuilder setAbis(List<String> values) {
        tags = new LazyStringArrayList(values);
        bitField0 |= 0x01;
        onChanged();
        return this;
    }

    public final ResponseBuilder setDeviceName(String value) {
        value.getClass();
        title = value;
        bitField0 |= 0x02;
        onChanged();
        return this;
    }

    public final ResponseBuilder setDigests(List values) {
        records = new ArrayList(values);
        bitField0 |= 0x04;
        onChanged();
        return this;
    }

    public final ResponseBuilder setEnvelope(Envelope value) {
        value.getClass();
        hint = value;
        bitField0 |= 0x08;
        onChanged();
        return this;
    }

    public final ResponseBuilder setDetectionRectangle(BoundingBox value) {
        value.getClass();
        meta = value;
        bitField0 |= 0x10;
        onChanged();
        return this;
    }

    public final ResponseBuilder setTamperingBytes(ByteString value) {
        value.getClass();
        payload = value;
        bitField0 |= 0x40;
        onChanged();
        return this;
    }

    /**
     * The map as the built message shares it is frozen, so it is copied before it is changed.
     * Filling it does not set bit 0x20; the caller sets it.
     */
    public final MapField internalGetMutableDynamicProperties() {
        if (attributes == null) {
            attributes = MapField.newMapField(EntryMapDefaults.entryDefault);
        }
        if (!attributes.isMutable()) {
            attributes = attributes.copy();
        }
        onChanged();
        return attributes;
    }

    private void mergeHint(Envelope value) {
        hint = (bitField0 & 0x08) != 0 && hint != null ? hint.toBuilder().mergeEnvelope(value).buildPartial() : value;
        bitField0 |= 0x08;
    }

    private void mergeMeta(BoundingBox value) {
        meta = (bitField0 & 0x10) != 0 && meta != null ? meta.toBuilder().mergeBox(value).buildPartial() : value;
        bitField0 |= 0x10;
    }

    public final ResponseBuilder mergeFromRecordMessage(RecordMessage other) {
        if (other == RecordMessage.DEFAULT_INSTANCE) {
            return this;
        }
        if (!other.tags.isEmpty()) {
            tags.addAll(other.tags);
            bitField0 |= 0x01;
        }
        if ((other.bitField & 0x01) != 0) {
            title = other.title;
            bitField0 |= 0x02;
        }
        internalGetMutableDynamicProperties().mergeFrom(other.internalGetAttributes());
        bitField0 |= 0x20;
        if (!other.records.isEmpty()) {
            records.addAll(other.records);
            bitField0 |= 0x04;
        }
        if ((other.bitField & 0x02) != 0) {
            mergeHint(other.hint);
        }
        if ((other.bitField & 0x04) != 0) {
            mergeMeta(other.meta);
        }
        if ((other.bitField & 0x08) != 0) {
            payload = other.payload;
            bitField0 |= 0x40;
        }
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof RecordMessage) {
            return mergeFromRecordMessage((RecordMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    final boolean readField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag) throws IOException {
        // Field number << 3 | wire type: 10, 18, 34, 42, 50, 58 and 66 are fields 1, 2, 4, 5, 6, 7
        // and 8, all length-delimited.
        switch (tag) {
            case 10:
                tags.add(input.readStringRequireUtf8());
                bitField0 |= 0x01;
                return true;
            case 18:
                title = input.readStringRequireUtf8();
                bitField0 |= 0x02;
                return true;
            case 34:
                MapEntry entry = (MapEntry) input.readMessage(EntryMapDefaults.entryDefault.getParserForType(), extensionRegistry);
                internalGetMutableDynamicProperties().getMutableMap().put(entry.getKey(), entry.getValue());
                bitField0 |= 0x20;
                return true;
            case 42:
                records.add(input.readMessage(SessionCaptureCallback.PARSER, extensionRegistry));
                bitField0 |= 0x04;
                return true;
            case 50:
                mergeHint((Envelope) input.readMessage(Envelope.PARSER, extensionRegistry));
                return true;
            case 58:
                mergeMeta((BoundingBox) input.readMessage(BoundingBox.parser, extensionRegistry));
                return true;
            case 66:
                payload = input.readBytes();
                bitField0 |= 0x40;
                return true;
            default:
                return false;
        }
    }

    /**
     * The message keeps its own presence bits: 1 title, 2 hint, 4 meta and 8 payload.
     */
    @Override
    public final RecordMessage buildPartial() {
        RecordMessage result = new RecordMessage(this);
        result.tags = new LazyStringArrayList(tags).getUnmodifiableView();
        result.records = Collections.unmodifiableList(new ArrayList(records));
        int presence = 0;
        if ((bitField0 & 0x02) != 0) {
            result.title = title;
            presence |= 0x01;
        }
        if ((bitField0 & 0x08) != 0) {
            result.hint = hint;
            presence |= 0x02;
        }
        if ((bitField0 & 0x10) != 0) {
            result.meta = meta;
            presence |= 0x04;
        }
        if ((bitField0 & 0x20) != 0 && attributes != null) {
            attributes.makeImmutable();
            result.attributes = attributes;
        }
        if ((bitField0 & 0x40) != 0) {
            result.payload = payload;
            presence |= 0x08;
        }
        result.bitField = presence;
        onBuilt();
        return result;
    }

    @Override
    public final ResponseBuilder clear() {
        super.clear();
        bitField0 = 0;
        tags = new LazyStringArrayList();
        title = "";
        attributes = null;
        records = new ArrayList();
        hint = null;
        meta = null;
        payload = ByteString.EMPTY;
        return this;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return RecordMessage.DEFAULT_INSTANCE;
    }
}
