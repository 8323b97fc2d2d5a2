/*
 * Builds a NestedMessage with three singular message fields: the first two hold BytesMessage and
 * the third a Detail. Each field lives either as a plain reference or, once merging or parsing
 * needs to edit it in place, as a SingleFieldBuilderV3 seeded from that reference, after which the
 * plain reference is nulled and the field builder holds the value. Bits 1, 2 and 4 of bitField0_
 * mark set fields, and buildPartial reads each set field from its field builder if one exists,
 * else from the plain reference. clear disposes all three field builders.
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
import com.bribetra.dot.protobuf.SingleFieldBuilderV3;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class NestedMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Bits 1, 2 and 4 stand for the first, second and third field; for example 5 means first and
     * third are set.
     */
    public int bitField0_;
    /**
     * Holds the first value only while first_Builder_ is null; creating the field builder moves
     * the value into it and nulls this reference.
     */
    public BytesMessage firstMessage_;
    /**
     * Created lazily when a merge or parse must edit the first value; from then on buildPartial
     * and the setter go through it.
     */
    public SingleFieldBuilderV3 first_Builder_;
    public BytesMessage secondMessage_;
    public SingleFieldBuilderV3 second_Builder_;
    /**
     * Same scheme as the first field, for the Detail value.
     */
    public Detail thirdMessage_;
    public SingleFieldBuilderV3 third_Builder_;

    public NestedMessageBuilder() {
    }

    public NestedMessageBuilder(Object parent) {
        // Passing the parent lets changes here be reported to an enclosing builder.
        super(MessageBase.parentOf(parent));
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // Another NestedMessage is merged field by field; any other message type goes to the
        // inherited merge.
        if (message instanceof NestedMessage) {
            return mergeNested((NestedMessage) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public final NestedMessageBuilder mergeNested(NestedMessage nestedMessage) {
        // Merging the shared default adds nothing, so it returns at once.
        if (nestedMessage == NestedMessage.DEFAULT_INSTANCE) {
            return this;
        }
        BytesMessage first = nestedMessage.firstMessage_;
        // A null field in the source means it is unset there, and this builder's first field is
        // left alone.
        if (first != null) {
            if (first == null) {
                first = BytesMessage.DEFAULT_INSTANCE;
            }
            SingleFieldBuilderV3 firstBuilder = this.first_Builder_;
            // Without a field builder, the choice is between merging into the stored value and
            // plain replacement.
            if (firstBuilder == null) {
                int bits = this.bitField0_;
                BytesMessage current = this.firstMessage_;
                // Merge into the existing value only when one is set and not the default
                if ((bits & 1) != 0 && current != null && current != BytesMessage.DEFAULT_INSTANCE) {
                    this.bitField0_ = bits | 1;
                    onChanged();
                    // The stored value is moved into a new field builder so the incoming message
                    // can be merged into it instead of replacing it.
                    if (this.first_Builder_ == null) {
                        SingleFieldBuilderV3 existing = this.first_Builder_;
                        BytesMessage base = BytesMessage.DEFAULT_INSTANCE;
                        if (existing == null) {
                            BytesMessage stored = this.firstMessage_;
                            if (stored != null) {
                                base = stored;
                            }
                        } else {
                            base = (BytesMessage) existing.getMessage();
                        }
                        var parentForChildren = getParentForChildren();
                        boolean clean = isClean();
                        // The field builder starts from the stored value, reports changes through
                        // the parent-for-children link and takes this builder's clean flag.
                        this.first_Builder_ = new SingleFieldBuilderV3<>(base, parentForChildren, clean);
                        // From here the field builder is the only holder of the first value.
                        this.firstMessage_ = null;
                    }
                    ((BytesMessageBuilder) this.first_Builder_.getBuilder()).mergeMessage(first);
                } else {
                    // When the field is unset or holds the default, merging equals taking the
                    // incoming message as is; with bit 1 clear the source's first message is
                    // stored by reference.
                    this.firstMessage_ = first;
                }
            } else {
                // An existing field builder merges the incoming message itself.
                firstBuilder.mergeFrom(first);
            }
            // Whichever path ran, the first field now counts as set.
            this.bitField0_ |= 1;
            onChanged();
        }
        BytesMessage second = nestedMessage.secondMessage_;
        // The second field takes the same three paths as the first, using bit 2 and
        // second_Builder_.
        if (second != null) {
            if (second == null) {
                second = BytesMessage.DEFAULT_INSTANCE;
            }
            SingleFieldBuilderV3 secondBuilder = this.second_Builder_;
            if (secondBuilder == null) {
                int bits = this.bitField0_;
                BytesMessage current = this.secondMessage_;
                // If bitField0_ is 1, bit 2 is clear, so the incoming second message is stored
                // directly in the else branch.
                if ((bits & 2) != 0 && current != null && current != BytesMessage.DEFAULT_INSTANCE) {
                    this.bitField0_ = bits | 2;
                    onChanged();
                    if (this.second_Builder_ == null) {
                        SingleFieldBuilderV3 existing = this.second_Builder_;
                        BytesMessage base = BytesMessage.DEFAULT_INSTANCE;
                        if (existing == null) {
                            BytesMessage stored = this.secondMessage_;
                            if (stored != null) {
                                base = stored;
                            }
                        } else {
                            base = (BytesMessage) existing.getMessage();
                        }
                        var parentForChildren = getParentForChildren();
                        boolean clean = isClean();
                        this.second_Builder_ = new SingleFieldBuilderV3<>(base, parentForChildren, clean);
                        this.secondMessage_ = null;
                    }
                    ((BytesMessageBuilder) this.second_Builder_.getBuilder()).mergeMessage(second);
                } else {
                    this.secondMessage_ = second;
                }
            } else {
                secondBuilder.mergeFrom(second);
            }
            this.bitField0_ |= 2;
            onChanged();
        }
        // Field 3 follows the same steps, but holds a Detail and uses bit 4.
        Detail third = nestedMessage.thirdMessage_;
        if (third != null) {
            if (third == null) {
                third = Detail.DEFAULT_INSTANCE;
            }
            SingleFieldBuilderV3 thirdBuilder = this.third_Builder_;
            if (thirdBuilder == null) {
                int bits = this.bitField0_;
                Detail current = this.thirdMessage_;
                if ((bits & 4) != 0 && current != null && current != Detail.DEFAULT_INSTANCE) {
                    this.bitField0_ = bits | 4;
                    onChanged();
                    if (this.third_Builder_ == null) {
                        SingleFieldBuilderV3 existing = this.third_Builder_;
                        Detail base = Detail.DEFAULT_INSTANCE;
                        if (existing == null) {
                            Detail stored = this.thirdMessage_;
                            if (stored != null) {
                                base = stored;
                            }
                        } else {
                            base = (Detail) existing.getMessage();
                        }
                        var parentForChildren = getParentForChildren();
                        boolean clean = isClean();
                        this.third_Builder_ = new SingleFieldBuilderV3<>(base, parentForChildren, clean);
                        this.thirdMessage_ = null;
                    }
                    ((ParamsMessageBuilder) this.third_Builder_.getBuilder()).mergeDetail(third);
                } else {
                    this.thirdMessage_ = third;
                }
            } else {
                thirdBuilder.mergeFrom(third);
            }
            this.bitField0_ |= 4;
            onChanged();
        }
        // Unknown fields are merged after all three known fields and add to this builder's own.
        super.mergeUnknownFields(nestedMessage.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (NestedMessageBuilder) super.addRepeatedField(fieldDescriptor, obj);
    }

    @Override
    public final NestedMessage build() {
        // build adds only the initialization check to buildPartial and throws when it fails.
        NestedMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw GeneratedMessageV3.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public final NestedMessage buildPartial() {
        NestedMessage nestedMessage = new NestedMessage(this);
        // A zero bitField0_ skips all three fields, so the new message has only what its
        // constructor gives it.
        if (this.bitField0_ != 0) {
            if ((this.bitField0_ & 1) != 0) {
                SingleFieldBuilderV3 firstBuilder = this.first_Builder_;
                // A field builder's build yields the merged value; otherwise the plain reference
                // is copied, which may be the same object a caller passed to a setter.
                nestedMessage.firstMessage_ = firstBuilder == null ? this.firstMessage_ : (BytesMessage) firstBuilder.build();
            }
            if ((this.bitField0_ & 2) != 0) {
                SingleFieldBuilderV3 secondBuilder = this.second_Builder_;
                nestedMessage.secondMessage_ = secondBuilder == null ? this.secondMessage_ : (BytesMessage) secondBuilder.build();
            }
            if ((this.bitField0_ & 4) != 0) {
                SingleFieldBuilderV3 thirdBuilder = this.third_Builder_;
                nestedMessage.thirdMessage_ = thirdBuilder == null ? this.thirdMessage_ : (Detail) thirdBuilder.build();
            }
        }
        // Called after the fields are copied, letting the base builder record that a message was
        // built.
        onBuilt();
        return nestedMessage;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (NestedMessageBuilder) super.clearField(fieldDescriptor);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return null;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return NestedMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public final boolean isInitialized() {
        // No fields are required, so this builder reports itself initialized in every state.
        return true;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (NestedMessageBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (NestedMessageBuilder) super.setField(fieldDescriptor, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
        return (NestedMessageBuilder) super.setRepeatedField(fieldDescriptor, i, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (NestedMessageBuilder) super.setUnknownFields(unknownFieldSet);
    }

    @Override
    public final NestedMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // A null registry throws NullPointerException before any input is read.
        extensionRegistry.getClass();
        boolean done = false;
        try {
            while (!done) {
                int tag = codedInputStream.readTag();
                // Tag 0 means the input ended cleanly.
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    // field 1: first message
                    if (this.first_Builder_ == null) {
                        SingleFieldBuilderV3 existing = this.first_Builder_;
                        BytesMessage first;
                        if (existing == null) {
                            first = this.firstMessage_;
                            if (first == null) {
                                first = BytesMessage.DEFAULT_INSTANCE;
                            }
                        } else {
                            first = (BytesMessage) existing.getMessage();
                        }
                        var parentForChildren = getParentForChildren();
                        boolean clean = isClean();
                        this.first_Builder_ = new SingleFieldBuilderV3<>(first, parentForChildren, clean);
                        this.firstMessage_ = null;
                    }
                    // readMessage reads a length-prefixed body into the child builder; tag 10 is
                    // (1 << 3) | 2.
                    codedInputStream.readMessage(this.first_Builder_.getBuilder(), extensionRegistry);
                    this.bitField0_ |= 1;
                } else if (tag == 18) {
                    // field 2: second message
                    if (this.second_Builder_ == null) {
                        SingleFieldBuilderV3 existing = this.second_Builder_;
                        BytesMessage second;
                        if (existing == null) {
                            second = this.secondMessage_;
                            if (second == null) {
                                second = BytesMessage.DEFAULT_INSTANCE;
                            }
                        } else {
                            second = (BytesMessage) existing.getMessage();
                        }
                        var parentForChildren = getParentForChildren();
                        boolean clean = isClean();
                        this.second_Builder_ = new SingleFieldBuilderV3<>(second, parentForChildren, clean);
                        this.secondMessage_ = null;
                    }
                    codedInputStream.readMessage(this.second_Builder_.getBuilder(), extensionRegistry);
                    this.bitField0_ |= 2;
                } else if (tag == 26) {
                    // field 3: third message
                    if (this.third_Builder_ == null) {
                        SingleFieldBuilderV3 existing = this.third_Builder_;
                        Detail third;
                        if (existing == null) {
                            third = this.thirdMessage_;
                            if (third == null) {
                                third = Detail.DEFAULT_INSTANCE;
                            }
                        } else {
                            third = (Detail) existing.getMessage();
                        }
                        var parentForChildren = getParentForChildren();
                        boolean clean = isClean();
                        this.third_Builder_ = new SingleFieldBuilderV3<>(third, parentForChildren, clean);
                        this.thirdMessage_ = null;
                    }
                    // As with field 1, repeated field-3 entries merge into the same Detail
                    // builder.
                    codedInputStream.readMessage(this.third_Builder_.getBuilder(), extensionRegistry);
                    this.bitField0_ |= 4;
                } else if (!parseUnknownField(codedInputStream, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Surfaces a wrapped IOException directly instead of the parse exception.
            throw e.unwrapIOException();
        } finally {
            // Runs even when parsing fails, so a parent learns of fields already merged.
            onChanged();
        }
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (NestedMessageBuilder) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (NestedMessageBuilder) super.clone();
    }

    @Override
    public final NestedMessageBuilder clear() {
        super.clear();
        // Clearing the bits means buildPartial copies nothing until a field is set again.
        this.bitField0_ = 0;
        this.firstMessage_ = null;
        SingleFieldBuilderV3 firstBuilder = this.first_Builder_;
        if (firstBuilder != null) {
            // dispose disconnects the field builder from this parent, and nulling the reference
            // makes the next merge or parse create a fresh one from the plain field.
            firstBuilder.dispose();
            this.first_Builder_ = null;
        }
        this.secondMessage_ = null;
        SingleFieldBuilderV3 secondBuilder = this.second_Builder_;
        if (secondBuilder != null) {
            secondBuilder.dispose();
            this.second_Builder_ = null;
        }
        this.thirdMessage_ = null;
        SingleFieldBuilderV3 thirdBuilder = this.third_Builder_;
        if (thirdBuilder != null) {
            thirdBuilder.dispose();
            this.third_Builder_ = null;
        }
        return this;
    }

    public final NestedMessageBuilder setFirstMessage(BytesMessage bytesMessage) {
        // If a field builder exists it takes the new value so buildPartial sees it; otherwise the
        // plain reference is replaced. Either way the value replaces rather than merges.
        SingleFieldBuilderV3 firstBuilder = this.first_Builder_;
        if (firstBuilder == null) {
            this.firstMessage_ = bytesMessage;
        } else {
            firstBuilder.setMessage(bytesMessage);
        }
        this.bitField0_ |= 1;
        onChanged();
        return this;
    }

    public final NestedMessageBuilder setSecondMessage(BytesMessage bytesMessage) {
        SingleFieldBuilderV3 secondBuilder = this.second_Builder_;
        if (secondBuilder == null) {
            this.secondMessage_ = bytesMessage;
        } else {
            secondBuilder.setMessage(bytesMessage);
        }
        this.bitField0_ |= 2;
        onChanged();
        return this;
    }

    public final NestedMessageBuilder setThirdMessage(Detail paramsMessage) {
        // Works like setFirstMessage, for the Detail field with bit 4.
        SingleFieldBuilderV3 thirdBuilder = this.third_Builder_;
        if (thirdBuilder == null) {
            this.thirdMessage_ = paramsMessage;
        } else {
            thirdBuilder.setMessage(paramsMessage);
        }
        this.bitField0_ |= 4;
        onChanged();
        return this;
    }
}
