package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.UnknownFieldSet;

/**
 * What the messages written beside the generated ones share: their descriptors are stripped, no
 * field is required, and the hash is memoized once computed.
 */
abstract class MessageBase extends GeneratedMessageV3 {

    MessageBase() {
    }

    MessageBase(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    /**
     * GeneratedMessageV3.BuilderParent is protected, so only a subclass of GeneratedMessageV3 may
     * name it. The builders stand outside their messages, so they take their parent as an Object
     * and hand it to their superclass through this cast.
     */
    static BuilderParent parentOf(Object parent) {
        return (BuilderParent) parent;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return null;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * The serialized size of the known fields; unknown fields are added to it.
     */
    abstract int fieldsSize();

    /**
     * Compares the known fields with those of a message of the same class.
     */
    abstract boolean fieldsEqual(Object other);

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; the message does not change after it is built.
        int size = memoizedSize;
        if (size == -1) {
            size = fieldsSize() + unknownFields.getSerializedSize();
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        return fieldsEqual(obj) && unknownFields.equals(((MessageBase) obj).unknownFields);
    }

    @Override
    public final int hashCode() {
        int hash = memoizedHashCode;
        // Computed once from the class and the unknown fields, which is consistent with equals.
        if (hash == 0) {
            hash = 41 * getClass().hashCode() + unknownFields.hashCode();
            memoizedHashCode = hash;
        }
        return hash;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return getDefaultInstanceForType().toBuilder();
    }
}
