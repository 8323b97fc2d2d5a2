/*
 * Pairs two optional submessages, a BytesMessage header as field 1 and a Detail payload as field
 * 2, and treats null as absent. Each present one is written length-delimited and counted in the
 * cached size. equals and hashCode look at presence as well as content. RecordMessageBuilder
 * builds instances through buildPartial and copies them back through mergeRecord.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class RecordMessage2 extends GeneratedMessageV3 implements MessageOrBuilder {
  public RecordMessage2() {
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
  public final RecordMessageBuilder toBuilder() {
    // The default instance maps to an empty builder; any other instance is merged into a fresh one
    // through mergeRecord.
    return this == defaultInstance ? new RecordMessageBuilder() : (new RecordMessageBuilder()).mergeRecord(this);
  }

  @Override
  public final Message.Builder newBuilderForType() {
    return defaultInstance.toBuilder();
  }

  @Override
  public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new RecordMessageBuilder(parent);
  }

  @Override
  public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
    return new RecordMessage2();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Falls back to the shared default instance, so a caller of this accessor never gets null.
   */
  private BytesMessage getFirstMessage() {
    return (header == null) ? BytesMessage.DEFAULT_INSTANCE : header;
  }

  private boolean hasFirstMessage() {
    return header != null;
  }

  private Detail getSecondMessage() {
    return (payload == null) ? Detail.DEFAULT_INSTANCE : payload;
  }

  private boolean hasSecondMessage() {
    return payload != null;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // writeMessage puts out the tag, the length and then the body; an absent submessage is left
    // out, but a present one that is empty still costs a tag and a zero length.
    if (header != null) {
      output.writeMessage(1, getFirstMessage());
    }
    if (payload != null) {
      output.writeMessage(2, getSecondMessage());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    // -1 means not yet computed; computeMessageSize counts the tag and length prefix too, so a
    // header whose own size is 5 adds 1 + 1 + 5 = 7.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (header != null) {
      size += CodedOutputStream.computeMessageSize(1, getFirstMessage());
    }
    if (payload != null) {
      size += CodedOutputStream.computeMessageSize(2, getSecondMessage());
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
    if (!(obj instanceof RecordMessage2)) {
      return super.equals(obj);
    }
    RecordMessage2 other = (RecordMessage2) obj;
    // Presence is compared before content, so an absent header is not equal to a header set to the
    // default instance.
    if (hasFirstMessage() != other.hasFirstMessage()) {
      return false;
    }
    if (hasFirstMessage() && !getFirstMessage().equals(other.getFirstMessage())) {
      return false;
    }
    if (hasSecondMessage() != other.hasSecondMessage()) {
      return false;
    }
    if (hasSecondMessage() && !getSecondMessage().equals(other.getSecondMessage())) {
      return false;
    }
    return unknownFields.equals(other.unknownFields);
  }

  @Override
  public final int hashCode() {
    int hash = memoizedHashCode;
    // Computed from the same fields as equals on first use, then memoized.
    if (hash == 0) {
      hash = 41;
      if (hasFirstMessage()) {
        // The field number is mixed in before each present submessage's hash, so one submessage
        // hash in slot 1 or slot 2 gives different totals.
        hash = 37 * hash + 1;
        hash = 53 * hash + getFirstMessage().hashCode();
      }
      if (hasSecondMessage()) {
        hash = 37 * hash + 2;
        hash = 53 * hash + getSecondMessage().hashCode();
      }
      hash = 29 * hash + unknownFields.hashCode();
      memoizedHashCode = hash;
    }
    return hash;
  }

  @Override
  public final boolean isInitialized() {
    // Caches 1 on the first call without looking at the submessages; false is returned only if the
    // flag was set to 0 elsewhere.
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
   * Null means absent; buildPartial assigns these fields when the builder's presence bits say so.
   */
  public BytesMessage header;

  public Detail payload;

  public byte memoizedIsInitialized = -1;

  public RecordMessage2(RecordMessageBuilder builder) {
    super(builder);
  }

  /**
   * Shared empty instance, recognized by identity in toBuilder and mergeRecord.
   */
  public static final RecordMessage2 defaultInstance = new RecordMessage2();

  public static final ResultRecordParser parser = new ResultRecordParser();
}
