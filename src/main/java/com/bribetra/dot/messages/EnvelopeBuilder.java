/*
 * Collects an Envelope's fields from its setters, from another Envelope or from encoded input, and
 * buildPartial copies them into a new Envelope. BuilderBase's mergeFrom loop calls readField for
 * each tag. The setters, the Envelope merge and that loop call onChanged after a change, so a
 * parent builder is notified.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.Message;

import java.io.IOException;

/**
 * Builder for Envelope: the camera image size as the header and its rotation as the count. A
 * header read or merged into one already held is merged with it.
 */
public final class EnvelopeBuilder extends BuilderBase<Envelope> {
    public Header header;
    public int count;

    public EnvelopeBuilder() {
    }

    public EnvelopeBuilder(Object parent) {
        super(parent);
    }

    public final EnvelopeBuilder setHeader(Header value) {
        // A null header throws NullPointerException here, before any field changes.
        value.getClass();
        header = value;
        onChanged();
        return this;
    }

    public final EnvelopeBuilder setRotation(int value) {
        count = value;
        onChanged();
        return this;
    }

    private void mergeHeader(Header value) {
        // With no header held, the value is taken as it is. Otherwise the value's fields are
        // merged over a copy of the held header, built without an initialization check.
        header = header == null ? value : header.toBuilder().mergeHeader(value).buildPartial();
    }

    public final EnvelopeBuilder mergeEnvelope(Envelope other) {
        // The default instance has nothing to merge, so the method returns early without calling
        // onChanged.
        if (other == Envelope.defaultInstance) {
            return this;
        }
        if (other.header != null) {
            mergeHeader(other.header);
        }
        // Zero counts as unset, so merging an Envelope with count 0 into a builder holding 90
        // keeps 90.
        if (other.count != 0) {
            count = other.count;
        }
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof Envelope) {
            return mergeEnvelope((Envelope) other);
        }
        // Messages of any other type go to the generic merge.
        super.mergeFrom(other);
        return this;
    }

    @Override
    final boolean readField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag) throws IOException {
        // 10 is field 1 (length-delimited) and 16 is field 2 (varint).
        if (tag == 10) {
            // A second field 1 in the input is merged with the header already read instead of
            // replacing it.
            mergeHeader((Header) input.readMessage(Header.PARSER, extensionRegistry));
        } else if (tag == 16) {
            count = input.readInt32();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final Envelope buildPartial() {
        // The Envelope gets a reference to the same header object this builder holds.
        Envelope result = new Envelope(this);
        result.header = header;
        result.count = count;
        onBuilt();
        return result;
    }

    @Override
    public final EnvelopeBuilder clear() {
        // super.clear also drops the unknown fields, and the lines below reset this builder's own
        // fields to their defaults.
        super.clear();
        header = null;
        count = 0;
        return this;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Envelope.defaultInstance;
    }
}
