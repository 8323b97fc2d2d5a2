package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;

import java.io.IOException;

/**
 * Builder for Detail. The session (token) and the device (record) are each cleared as a whole; a
 * merge keeps the token it is given and merges a record into the one held.
 */
public final class ParamsMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public String sessionToken;
    public RecordMessage response;

    public ParamsMessageBuilder() {
    }

    public ParamsMessageBuilder(Object parent) {
        super(BuilderParents.of(parent));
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
    public final ParamsMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        boolean done = false;
        try {
            while (!done) {
                // 10 is field 1 and 18 is field 2, both length-delimited; tag 0 ends the input.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    sessionToken = input.readStringRequireUtf8();
                } else if (tag == 18) {
                    mergeResponse((RecordMessage) input.readMessage(RecordMessage.PARSER, extensionRegistry));
                } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.unwrapIOException();
        } finally {
            onChanged();
        }
        return this;
    }

    @Override
    public final Detail build() {
        Detail result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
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
    public final Descriptors.Descriptor getDescriptorForType() {
        return null;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Detail.DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }
}
