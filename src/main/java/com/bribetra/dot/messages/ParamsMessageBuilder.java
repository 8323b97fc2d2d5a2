package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.Message;

import java.io.IOException;

/**
 * Builder for Detail. The session (token) and the device (record) are each cleared as a whole; a
 * merge keeps the token it is given and merges a record into the one held.
 */
public final class ParamsMessageBuilder extends BuilderBase<Detail> {
    public String sessionToken;
    public RecordMessage response;

    public ParamsMessageBuilder() {
    }

    public ParamsMessageBuilder(Object parent) {
        super(parent);
    }

    public final ParamsMessageBuilder clearSession() {
        sessionToken = null;
        onChanged();
        return this;
    }

    public final ParamsMessageBuilder clearDevice() {
        response = null;
        onChanged();
        return this;
    }

    public final ParamsMessageBuilder setSessionToken(String value) {
        // A null token is rejected with NullPointerException before any state changes.
        value.getClass();
        sessionToken = value;
        onChanged();
        return this;
    }

    public final ParamsMessageBuilder setResponse(RecordMessage value) {
        value.getClass();
        response = value;
        onChanged();
        return this;
    }

    private void mergeResponse(RecordMessage value) {
        response = response == null ? value : response.toBuilder().mergeFromRecordMessage(value).buildPartial();
    }

    public final ParamsMessageBuilder mergeDetail(Detail other) {
        if (other == Detail.DEFAULT_INSTANCE) {
            return this;
        }
        if (other.sessionToken != null) {
            sessionToken = other.sessionToken;
        }
        if (other.response != null) {
            mergeResponse(other.response);
        }
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof Detail) {
            return mergeDetail((Detail) other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    final boolean readField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag) throws IOException {
        // 10 is field 1 and 18 is field 2, both length-delimited.
        if (tag == 10) {
            sessionToken = input.readStringRequireUtf8();
        } else if (tag == 18) {
            mergeResponse((RecordMessage) input.readMessage(RecordMessage.PARSER, extensionRegistry));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final Detail buildPartial() {
        Detail result = new Detail(this);
        result.sessionToken = sessionToken;
        result.response = response;
        onBuilt();
        return result;
    }

    @Override
    public final ParamsMessageBuilder clear() {
        super.clear();
        sessionToken = null;
        response = null;
        return this;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Detail.DEFAULT_INSTANCE;
    }
}
