/*
 * Assembles a RecordMessage2 whose two submessages are each held either as a plain message field
 * or, once a nested builder is needed, as a SingleFieldBuilderV3. getFirstFieldBuilder and
 * getSecondFieldBuilder move the plain value into the nested builder and null the plain field, so
 * one slot holds the current value at a time. Wire parsing in mergeFrom and field merges in
 * mergeRecord go through these accessors and set presenceBits, which buildPartial reads to decide
 * which submessages the result gets.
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

public final class RecordMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
  /**
   * Holds the header while no nested builder exists; null once firstBuilder takes over.
   */
  public BytesMessage firstMessage;

  /**
   * Created lazily by getFirstFieldBuilder; once present it is the only source of the header
   * value.
   */
  public SingleFieldBuilderV3 firstBuilder;

  public Detail secondMessage;

  public SingleFieldBuilderV3 secondBuilder;

  /**
   * Bit 0x1 marks the header as present and 0x2 the payload.
   */
  public int presenceBits;

  public RecordMessageBuilder() {
  }

  public RecordMessageBuilder(Object parent) {
    // Constructor for a builder nested under a parent, reached through
    // RecordMessage2.newBuilderForType(parent).
    super(MessageBase.parentOf(parent));
  }

  @Override
  public final RecordMessage2 build() {
    RecordMessage2 result = buildPartial();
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
    return RecordMessage2.defaultInstance;
  }

  @Override
  public final AbstractMessage.Builder mergeFrom(Message other) {
    // A RecordMessage2 merges submessage by submessage through mergeRecord; other messages use the
    // generic superclass merge.
    if (other instanceof RecordMessage2) {
      return mergeRecord((RecordMessage2) other);
    }
    super.mergeFrom(other);
    return this;
  }

  @Override
  public final RecordMessageBuilder clear() {
    // Nested builders are disposed and dropped, so the next access creates fresh ones from the
    // default instances.
    super.clear();
    firstMessage = null;
    if (firstBuilder != null) {
      firstBuilder.dispose();
      firstBuilder = null;
    }
    secondMessage = null;
    if (secondBuilder != null) {
      secondBuilder.dispose();
      secondBuilder = null;
    }
    presenceBits = 0;
    return this;
  }

  @Override
  public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
    return (RecordMessageBuilder) super.clearField(field);
  }

  @Override
  public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
    return (RecordMessageBuilder) super.clearOneof(oneof);
  }

  @Override
  public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
    return (RecordMessageBuilder) super.setUnknownFields(unknownFields);
  }

  @Override
  public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
    return (RecordMessageBuilder) super.mergeUnknownFields(unknownFields);
  }

  @Override
  public final GeneratedMessageV3.Builder clone() {
    return (RecordMessageBuilder) super.clone();
  }

  @Override
  public final RecordMessage2 buildPartial() {
    RecordMessage2 result = new RecordMessage2(this);
    // With bit 0x1 set but neither a plain header nor a nested builder, as after
    // setFirstMessage(null), the result's header stays null and so absent.
    int fieldsPresent = presenceBits;
    if (fieldsPresent != 0) {
      if ((fieldsPresent & 0x00000001) != 0) {
        // The nested builder wins when it exists, because creating it nulled firstMessage.
        result.header = (firstBuilder != null) ? (BytesMessage) firstBuilder.build() : firstMessage;
      }
      if ((fieldsPresent & 0x00000002) != 0) {
        result.payload = (secondBuilder != null) ? (Detail) secondBuilder.build() : secondMessage;
      }
    }
    onBuilt();
    return result;
  }

  @Override
  public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field,
      Object value) {
    return (RecordMessageBuilder) super.addRepeatedField(field, value);
  }

  @Override
  public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
    return (RecordMessageBuilder) super.setField(field, value);
  }

  @Override
  public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field,
      int index, Object value) {
    return (RecordMessageBuilder) super.setRepeatedField(field, index, value);
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public final RecordMessageBuilder mergeFrom(CodedInputStream code,
      ExtensionRegistryLite extensions) throws IOException {
    if (extensions == null) {
      throw new NullPointerException();
    }
    boolean done = false;
    while (!done) {
      try {
        try {
          // Tags 10 and 18 are fields 1 and 2 with wire type 2, the length-delimited form.
          int tag = code.readTag();
          if (tag == 0) {
            done = true;
            break;
          }
          else if (tag == 10) {
            // readMessage merges into the nested builder, so a field that appears twice in the
            // input is merged, not replaced.
            code.readMessage(
              getFirstFieldBuilder().getBuilder(),
              extensions);
            presenceBits |= 0x00000001;
            continue;
          }
          else if (tag == 18) {
            code.readMessage(
              getSecondFieldBuilder().getBuilder(),
              extensions);
            presenceBits |= 0x00000002;
            continue;
          }
          else {
            done = !parseUnknownField(code, extensions, tag);
            continue;
          }
        }
        catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        }
      }
      catch (Throwable e) {
        onChanged();
        throw e;
      }
    }
    onChanged();
    return this;
  }

  /**
   * Gives the default instance when nothing is set, and the nested builder's current message once
   * it exists.
   */
  private BytesMessage getFirstMessage() {
    if (firstBuilder == null) {
      return firstMessage == null ? BytesMessage.DEFAULT_INSTANCE : firstMessage;
    }
    else {
      return (BytesMessage) firstBuilder.getMessage();
    }
  }

  /**
   * Goes to whichever slot currently holds the header, so a nested builder, if one exists, keeps
   * being the single source.
   */
  public final RecordMessageBuilder setFirstMessage(BytesMessage value) {
    if (firstBuilder == null) {
      firstMessage = value;
    }
    else {
      firstBuilder.setMessage(value);
    }
    presenceBits |= 0x00000001;
    onChanged();
    return this;
  }

  /**
   * The nested builder starts from the current header and reports its changes to this builder;
   * firstMessage is then nulled so it cannot drift from the builder's copy.
   */
  private SingleFieldBuilderV3 getFirstFieldBuilder() {
    if (firstBuilder == null) {
      firstBuilder = new SingleFieldBuilderV3(
          getFirstMessage(),
          getParentForChildren(),
          isClean());
      firstMessage = null;
    }
    return firstBuilder;
  }

  private Detail getSecondMessage() {
    if (secondBuilder == null) {
      return secondMessage == null ? Detail.DEFAULT_INSTANCE : secondMessage;
    }
    else {
      return (Detail) secondBuilder.getMessage();
    }
  }

  public final RecordMessageBuilder setSecondMessage(Detail value) {
    if (secondBuilder == null) {
      secondMessage = value;
    }
    else {
      secondBuilder.setMessage(value);
    }
    presenceBits |= 0x00000002;
    onChanged();
    return this;
  }

  private SingleFieldBuilderV3 getSecondFieldBuilder() {
    if (secondBuilder == null) {
      secondBuilder = new SingleFieldBuilderV3(
          getSecondMessage(),
          getParentForChildren(),
          isClean());
      secondMessage = null;
    }
    return secondBuilder;
  }

  /**
   * Merges only the submessages that are present in other, then its unknown fields; the default
   * instance is skipped entirely.
   */
  public final RecordMessageBuilder mergeRecord(RecordMessage2 other) {
    if (other == RecordMessage2.defaultInstance) {
      return this;
    }
    if (other.header != null) {
      mergeFirstMessage(other.header);
    }
    if (other.payload != null) {
      mergeSecondMessage(other.payload);
    }
    super.mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  private RecordMessageBuilder mergeFirstMessage(BytesMessage value) {
    if (firstBuilder == null) {
      // A real merge happens only when a non-default header is already present; the value moves
      // into a nested builder and the incoming fields are merged over it. Otherwise the incoming
      // message reference is stored as is.
      if ((presenceBits & 0x00000001) != 0 && firstMessage != null && firstMessage != BytesMessage.DEFAULT_INSTANCE) {
        presenceBits |= 0x00000001;
        onChanged();
        ((BytesMessageBuilder) getFirstFieldBuilder().getBuilder()).mergeMessage(value);
      }
      else {
        firstMessage = value;
      }
    }
    else {
      // With a nested builder already in place, the merge is delegated to it.
      firstBuilder.mergeFrom(value);
    }
    presenceBits |= 0x00000001;
    onChanged();
    return this;
  }

  private RecordMessageBuilder mergeSecondMessage(Detail value) {
    if (secondBuilder == null) {
      // Same rule as for the header: only an existing non-default payload is merged field by
      // field, otherwise the incoming Detail is stored directly.
      if ((presenceBits & 0x00000002) != 0 && secondMessage != null && secondMessage != Detail.DEFAULT_INSTANCE) {
        presenceBits |= 0x00000002;
        onChanged();
        ((ParamsMessageBuilder) getSecondFieldBuilder().getBuilder()).mergeDetail(value);
      }
      else {
        secondMessage = value;
      }
    }
    else {
      secondBuilder.mergeFrom(value);
    }
    presenceBits |= 0x00000002;
    onChanged();
    return this;
  }
}
