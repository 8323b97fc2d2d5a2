/*
 * Mutable builder for PackedIntMessage that collects int values from lists, from other messages or
 * from a protobuf-encoded stream. Its values list may be shared with a built or merged message;
 * bit 1 of bits records when the builder owns a private mutable copy, and ensureIntListMutable
 * makes that copy before any change in place. buildPartial freezes the current list and hands it
 * to the new message, so later edits to the builder copy the list first and never reach that
 * message.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.AbstractMessageLite;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Internal;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.List;

public final class PackedIntMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    // Bit 1 set: values is a private mutable copy
    public int bits;
    public Internal.IntList values;

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return null;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    public PackedIntMessageBuilder() {
        this.values = PackedIntMessage.defaultValues();
    }

    public PackedIntMessageBuilder(Object builderParent) {
        super(MessageBase.parentOf(builderParent));
        this.values = PackedIntMessage.defaultValues();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final PackedIntMessage build() {
        PackedIntMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw GeneratedMessageV3.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public final PackedIntMessage buildPartial() {
        PackedIntMessage packedIntMessage = new PackedIntMessage(this);
        // When the builder owns its list, the list is frozen and the ownership bit is cleared (-2
        // masks off bit 1). The message and the builder then share one immutable list, and the
        // builder's next change makes a fresh copy.
        if ((this.bits & 1) != 0) {
            this.values.makeImmutable();
            this.bits &= -2;
        }
        packedIntMessage.values = this.values;
        onBuilt();
        return packedIntMessage;
    }

    public final void ensureIntListMutable() {
        // When the bit is clear, the list may belong to the default instance or to another
        // message, so it is copied once and marked as owned. Later calls do nothing until
        // buildPartial, clear or a merge clears the bit again.
        if ((this.bits & 1) == 0) {
            this.values = PackedIntMessage.copyIntList(this.values);
            this.bits |= 1;
        }
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return PackedIntMessage.DEFAULT_INSTANCE;
    }

    public final void addAllValues(List list) {
        ensureIntListMutable();
        AbstractMessageLite.Builder.addAll(list, this.values);
        onChanged();
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        super.clear();
        // Clearing the bit marks the new empty list as not owned, so the first add still copies it
        // before writing.
        this.bits = 0;
        this.values = PackedIntMessage.newEmptyIntList();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (PackedIntMessageBuilder) super.clone();
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (PackedIntMessageBuilder) super.setField(fieldDescriptor, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (PackedIntMessageBuilder) super.clearField(fieldDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (PackedIntMessageBuilder) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
        return (PackedIntMessageBuilder) super.setRepeatedField(fieldDescriptor, i, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (PackedIntMessageBuilder) super.addRepeatedField(fieldDescriptor, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (PackedIntMessageBuilder) super.setUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (PackedIntMessageBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        if (message instanceof PackedIntMessage) {
            return mergeFromPackedMessage((PackedIntMessage) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public final PackedIntMessageBuilder mergeFromPackedMessage(PackedIntMessage packedIntMessage) {
        if (packedIntMessage == PackedIntMessage.DEFAULT_INSTANCE) {
            return this;
        }
        if (!packedIntMessage.values.isEmpty()) {
            // An empty builder takes the other message's list by reference instead of copying it.
            // Clearing the bit keeps that list read-only here, so a later add copies it first.
            // Otherwise the values are appended: [1, 2] merged with [3] gives [1, 2, 3].
            if (this.values.isEmpty()) {
                this.values = packedIntMessage.values;
                this.bits &= -2;
            } else {
                ensureIntListMutable();
                this.values.addAll(packedIntMessage.values);
            }
            onChanged();
        }
        // The other message's unknown fields are merged in as well, even when it has no values.
        PackedIntMessageBuilder mergeUnknownFields = (PackedIntMessageBuilder) super.mergeUnknownFields(packedIntMessage.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final PackedIntMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Throws NullPointerException at once if the registry is null.
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // A tag of 0 means the input has ended, and that ends the loop.
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // Tag 8 is field 1 with the varint wire type, the unpacked form, and
                        // carries one value per tag.
                        if (readTag == 8) {
                            // single unpacked int32 value
                            int readInt32 = codedInputStream.readInt32();
                            ensureIntListMutable();
                            this.values.addInt(readInt32);
                            continue;
                        }
                        if (readTag == 10) {
                            // length-delimited packed int32 values
                            int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            ensureIntListMutable();
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.values.addInt(codedInputStream.readInt32());
                            }
                            codedInputStream.popLimit(pushLimit);
                            continue;
                        }
                        // Any other tag is kept as an unknown field; a false result from
                        // parseUnknownField also ends parsing.
                        if (parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // unwrapIOException returns the underlying IOException when one caused the
                    // failure.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // onChanged runs before the rethrow, so values already read stay in the builder
                // and the parser can attach them to its error.
                onChanged();
                throw th;
            }
        }
        onChanged();
        return this;
    }

}
