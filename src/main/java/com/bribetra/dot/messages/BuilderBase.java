package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;

import java.io.IOException;

/**
 * What the builders of the messages written beside the generated ones share: the parsing loop
 * over the tags, which hands each tag to readField and keeps what it does not know as unknown
 * fields, and a build that checks nothing, as no field is required.
 */
abstract class BuilderBase<M extends Message> extends GeneratedMessageV3.Builder implements MessageOrBuilder {

    BuilderBase() {
    }

    BuilderBase(Object parent) {
        super(MessageBase.parentOf(parent));
    }

    /**
     * Reads the field of the given tag, a field number shifted left by 3 and ORed with the wire
     * type, into this builder; false when the tag is not one of its fields.
     */
    abstract boolean readField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag) throws IOException;

    @Override
    public abstract M buildPartial();

    @Override
    public final M build() {
        M result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final BuilderBase<M> mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        boolean done = false;
        try {
            while (!done) {
                // Tag 0 ends the input; parseUnknownField returns false on an end-group tag.
                int tag = input.readTag();
                done = tag == 0 || !readField(input, extensionRegistry, tag) && !parseUnknownField(input, extensionRegistry, tag);
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.unwrapIOException();
        } finally {
            // Fields read before a failure stay, and the parent is still told of them.
            onChanged();
        }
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
    public final boolean isInitialized() {
        return true;
    }
}
