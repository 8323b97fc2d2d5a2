/*
 * Holds a rectangle as four double coordinates and writes them as protobuf fields 1 to 4 in fixed
 * 64-bit form, leaving out any field whose value is +0.0. toBuilder copies the values into a
 * BoundingBoxBuilder through mergeBox, and BoundingBoxBuilder.buildPartial creates a new instance
 * and fills its fields. Serialized size, hash and the initialized flag are cached on first use and
 * never recomputed, so reassigning the public coordinate fields afterwards leaves those cached
 * values stale.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class BoundingBox extends GeneratedMessageV3 implements MessageOrBuilder {
  public BoundingBox() {
  }

  @Override
  public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return null;
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser getParserForType() {
    return parser;
  }

  @Override
  public final BoundingBoxBuilder toBuilder() {
    // The shared default instance gets a fresh empty builder, while any other instance has its
    // non-zero coordinates and unknown fields copied in by mergeBox.
    return this == defaultInstance ? new BoundingBoxBuilder() : (new BoundingBoxBuilder()).mergeBox(this);
  }

  @Override
  public final Message.Builder newBuilderForType() {
    return defaultInstance.toBuilder();
  }

  @Override
  public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new BoundingBoxBuilder(parent);
  }

  @Override
  public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
    return new BoundingBox();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Testing the raw bits instead of comparing with 0.0 means only +0.0 (all bits zero) is
    // skipped; -0.0 has its sign bit set and is written, and so is NaN.
    if (Double.doubleToRawLongBits(left) != 0L) {
      output.writeDouble(1, left);
    }
    if (Double.doubleToRawLongBits(top) != 0L) {
      output.writeDouble(2, top);
    }
    if (Double.doubleToRawLongBits(right) != 0L) {
      output.writeDouble(3, right);
    }
    if (Double.doubleToRawLongBits(bottom) != 0L) {
      output.writeDouble(4, bottom);
    }
    // Unknown fields kept from parsing are written after the known fields, so data this class
    // cannot decode still passes through a parse and write unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    // -1 marks the size as not yet computed; each non-zero coordinate costs a one-byte tag plus
    // eight bytes, so a box with only left and right set and no unknown fields comes to 18.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (Double.doubleToRawLongBits(left) != 0L) {
      size += CodedOutputStream.computeDoubleSize(1, left);
    }
    if (Double.doubleToRawLongBits(top) != 0L) {
      size += CodedOutputStream.computeDoubleSize(2, top);
    }
    if (Double.doubleToRawLongBits(right) != 0L) {
      size += CodedOutputStream.computeDoubleSize(3, right);
    }
    if (Double.doubleToRawLongBits(bottom) != 0L) {
      size += CodedOutputStream.computeDoubleSize(4, bottom);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof BoundingBox)) {
      // Objects of other types are left to the superclass comparison.
      return super.equals(obj);
    }
    BoundingBox other = (BoundingBox) obj;
    // doubleToLongBits folds every NaN into one bit pattern, so two NaN coordinates compare equal,
    // while 0.0 and -0.0 still differ.
    if (Double.doubleToLongBits(left) != Double.doubleToLongBits(other.left)) {
      return false;
    }
    if (Double.doubleToLongBits(top) != Double.doubleToLongBits(other.top)) {
      return false;
    }
    if (Double.doubleToLongBits(right) != Double.doubleToLongBits(other.right)) {
      return false;
    }
    if (Double.doubleToLongBits(bottom) != Double.doubleToLongBits(other.bottom)) {
      return false;
    }
    return unknownFields.equals(other.unknownFields);
  }

  @Override
  public final int hashCode() {
    int hash = memoizedHashCode;
    // Computed from the same fields as equals on first use, then memoized; Double.hashCode
    // hashes the bits that equals compares.
    if (hash == 0) {
      // A hash that happens to come out as 0 cannot be told apart from "not computed" and is
      // recomputed on every call.
      hash = 41;
      hash = 53 * hash + Double.hashCode(left);
      hash = 53 * hash + Double.hashCode(top);
      hash = 53 * hash + Double.hashCode(right);
      hash = 53 * hash + Double.hashCode(bottom);
      hash = 29 * hash + unknownFields.hashCode();
      memoizedHashCode = hash;
    }
    return hash;
  }

  @Override
  public final boolean isInitialized() {
    // -1 means unknown, 1 initialized, 0 not; with no required fields to check, the first call
    // stores 1, and false comes back only if the field was set to 0 elsewhere.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * A coordinate left at 0.0 is not serialized, so reading the bytes back gives 0.0 again.
   */
  public double left = 0.0;

  public double top = 0.0;

  public double right = 0.0;

  public double bottom = 0.0;

  public byte memoizedIsInitialized = -1;

  /**
   * Used by buildPartial, which copies the coordinates in after the superclass takes over the
   * builder's state.
   */
  public BoundingBox(BoundingBoxBuilder builder) {
    super(builder);
  }

  /**
   * Shared empty instance; toBuilder and mergeBox recognize it by identity and skip copying.
   */
  public static final BoundingBox defaultInstance = new BoundingBox();

  public static final RecordParser parser = new RecordParser();
}
