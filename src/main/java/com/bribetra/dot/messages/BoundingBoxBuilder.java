/*
 * Gathers the four coordinates of a BoundingBox from setters, from mergeBox, or from decoding wire
 * tags in mergeFrom, and marks each one it receives in presenceBits. buildPartial copies only the
 * marked coordinates into a new BoundingBox. Every change calls onChanged so that an owning
 * builder hears about it. clear zeroes the values and the bits.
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
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class BoundingBoxBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
  public double left;

  public double top;

  public double right;

  public double bottom;

  /**
   * Bit 0x1 marks left, 0x2 top, 0x4 right and 0x8 bottom; a bit stays set until clear runs, even
   * when the stored value is 0.0.
   */
  public int presenceBits;

  public BoundingBoxBuilder() {
  }

  /**
   * Constructor for a builder nested under a parent, reached through
   * BoundingBox.newBuilderForType(parent).
   */
  public BoundingBoxBuilder(Object parent) {
    super(MessageBase.parentOf(parent));
  }

  @Override
  public final BoundingBox build() {
    // Throws only when the built message reports itself uninitialized, which BoundingBox does only
    // when its memoized flag holds 0.
    BoundingBox result = buildPartial();
    if (!result.isInitialized()) {
      throw GeneratedMessageV3.Builder.newUninitializedMessageException(result);
    }
    return result;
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
    return BoundingBox.defaultInstance;
  }

  @Override
  public final AbstractMessage.Builder mergeFrom(Message other) {
    // A BoundingBox is merged coordinate by coordinate through mergeBox; any other message falls
    // back to the generic superclass merge.
    if (other instanceof BoundingBox) {
      return mergeBox((BoundingBox) other);
    }
    super.mergeFrom(other);
    return this;
  }

  @Override
  public final GeneratedMessageV3.Builder clear() {
    // The superclass clear runs first to reset inherited state such as unknown fields; zeroing
    // presenceBits afterwards makes a later buildPartial copy nothing.
    super.clear();
    left = 0.0D;
    top = 0.0D;
    right = 0.0D;
    bottom = 0.0D;
    presenceBits = 0;
    return this;
  }

  @Override
  public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
    return (BoundingBoxBuilder) super.clearField(field);
  }

  @Override
  public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
    return (BoundingBoxBuilder) super.clearOneof(oneof);
  }

  @Override
  public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
    return (BoundingBoxBuilder) super.setUnknownFields(unknownFields);
  }

  @Override
  public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
    return (BoundingBoxBuilder) super.mergeUnknownFields(unknownFields);
  }

  @Override
  public final GeneratedMessageV3.Builder clone() {
    return (BoundingBoxBuilder) super.clone();
  }

  @Override
  public final BoundingBox buildPartial() {
    BoundingBox result = new BoundingBox(this);
    // For example, after setLeft(1.5) and setBottom(2.0) the bits are 0x9, so the result gets left
    // 1.5 and bottom 2.0 and keeps 0.0 for top and right.
    int fieldsPresent = presenceBits;
    if (fieldsPresent != 0) {
      if ((fieldsPresent & 0x00000001) != 0) {
        result.left = left;
      }
      if ((fieldsPresent & 0x00000002) != 0) {
        result.top = top;
      }
      if ((fieldsPresent & 0x00000004) != 0) {
        result.right = right;
      }
      if ((fieldsPresent & 0x00000008) != 0) {
        result.bottom = bottom;
      }
    }
    onBuilt();
    return result;
  }

  @Override
  public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field,
      Object value) {
    return (BoundingBoxBuilder) super.addRepeatedField(field, value);
  }

  @Override
  public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
    return (BoundingBoxBuilder) super.setField(field, value);
  }

  @Override
  public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index,
      Object value) {
    return (BoundingBoxBuilder) super.setRepeatedField(field, index, value);
  }

  @Override
  public final boolean isInitialized() {
    // No field is required, so the builder always counts as complete.
    return true;
  }

  @Override
  public final BoundingBoxBuilder mergeFrom(CodedInputStream code,
      ExtensionRegistryLite extensions) throws IOException {
    // A null registry is rejected before any input is consumed.
    if (extensions == null) {
      throw new NullPointerException();
    }
    boolean done = false;
    while (!done) {
      try {
        try {
          // A tag is the field number shifted left by three, OR'd with the wire type; wire type 1
          // (64-bit) gives 9, 17, 25 and 33 for fields 1 to 4. A read of tag 0 means the input has
          // ended, and a known field number with any other wire type falls through to
          // unknown-field handling.
          int tag = code.readTag();
          if (tag == 0) {
            done = true;
            break;
          }
          else if (tag == 9) {
            left = code.readDouble();
            presenceBits |= 0x00000001;
            continue;
          }
          else if (tag == 17) {
            top = code.readDouble();
            presenceBits |= 0x00000002;
            continue;
          }
          else if (tag == 25) {
            right = code.readDouble();
            presenceBits |= 0x00000004;
            continue;
          }
          else if (tag == 33) {
            bottom = code.readDouble();
            presenceBits |= 0x00000008;
            continue;
          }
          else {
            // parseUnknownField keeps the field among the unknown fields; a false result ends the
            // loop, as a zero tag does.
            done = !parseUnknownField(code, extensions, tag);
            continue;
          }
        }
        catch (InvalidProtocolBufferException e) {
          // Rethrows the underlying IOException when the protocol exception is wrapping one.
          throw e.unwrapIOException();
        }
      }
      catch (Throwable e) {
        // On any failure, coordinates decoded before the error stay in the builder and onChanged
        // still fires before the exception propagates.
        onChanged();
        throw e;
      }
    }
    onChanged();
    return this;
  }

  /**
   * The presence bit is set even for 0.0, so buildPartial copies an explicit zero, although
   * BoundingBox.writeTo still leaves +0.0 out.
   */
  public final void setLeft(double value) {
    left = value;
    presenceBits |= 0x00000001;
    onChanged();
  }

  public final void setTop(double value) {
    top = value;
    presenceBits |= 0x00000002;
    onChanged();
  }

  public final void setRight(double value) {
    right = value;
    presenceBits |= 0x00000004;
    onChanged();
  }

  public final void setBottom(double value) {
    bottom = value;
    presenceBits |= 0x00000008;
    onChanged();
  }

  public final BoundingBoxBuilder mergeBox(BoundingBox other) {
    // The default instance has nothing to contribute, so it is skipped entirely, unknown fields
    // included.
    if (other == BoundingBox.defaultInstance) {
      return this;
    }
    // Only non-zero coordinates overwrite; if this builder holds left 3.0 and other.left is 0.0,
    // left stays 3.0.
    if (other.left != 0.0D) {
      setLeft(other.left);
    }
    if (other.top != 0.0D) {
      setTop(other.top);
    }
    if (other.right != 0.0D) {
      setRight(other.right);
    }
    if (other.bottom != 0.0D) {
      setBottom(other.bottom);
    }
    // Unknown fields are combined with the ones this builder already holds instead of replacing
    // them.
    super.mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }
}
