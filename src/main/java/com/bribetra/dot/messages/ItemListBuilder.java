/*
 * A mutable builder that assembles ItemList messages from setters, from another ItemList, or from
 * wire-format input. Items live either in the plain items list or, when itemsBuilder is set, in a
 * RepeatedFieldBuilderV3. Likewise, detail lives in either detail or detailBuilder, and only one
 * of each pair is in use. In bitField, bit 1 means items is a private mutable copy the builder may
 * append to, and bit 2 means a detail was set. buildPartial hands its list to the result and
 * clears bit 1, so later edits copy the list before changing it.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.AbstractMessageLite;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.RepeatedFieldBuilderV3;
import com.bribetra.dot.protobuf.SingleFieldBuilderV3;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

    public final class ItemListBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public ItemListBuilder() {}

    public ItemListBuilder(Object parent) {
        super(MessageBase.parentOf(parent));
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
    public final ItemList build() {
        // Throws an uninitialized-message exception only when the partial result reports itself
        // uninitialized; otherwise the partial result is returned as is.
        ItemList itemList = buildPartial();
        if (itemList.isInitialized()) return itemList;
        throw GeneratedMessageV3.Builder.newUninitializedMessageException(itemList);
    }

    @Override public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field,
        Object value) {
      return (ItemListBuilder) super.addRepeatedField(field, value);
    }

    @Override public final ItemList buildPartial() {
      ItemList result = new ItemList(this);
      // Without a repeated builder, a privately owned list is wrapped unmodifiable and bit 1 is
      // cleared, so the built message and this builder can share it safely until the next edit
      // copies it.
      if (itemsBuilder == null) {
        if (((bitField & 1) != 0)) {
          items = Collections.unmodifiableList(items);
          bitField = (bitField & ~1);
        }
        result.items = items;
      } else {
        result.items = itemsBuilder.build();
      }
      // Detail is copied only when bit 2 is set, so a builder that never set or merged a detail
      // yields a message whose detail is null.
      int from_bitField = bitField;
      if (from_bitField != 0) {
        if ((from_bitField & 2) != 0) {
          result.detail = detailBuilder == null ? detail : (Detail) detailBuilder.build();
        }
      }
      onBuilt();
      return result;
    }

    @Override public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
      return (ItemListBuilder) super.clearField(field);
    }

    @Override public final Message getDefaultInstanceForType() {
      return ItemList.DEFAULT_INSTANCE;
    }

    @Override public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return (ItemListBuilder) super.setField(field, value);
    }
    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (ItemListBuilder) super.setRepeatedField(field, index, value);
    }
    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return (ItemListBuilder) super.setUnknownFields(unknownFields);
    }
    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return (ItemListBuilder) super.clearOneof(oneof);
    }
    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return (ItemListBuilder) super.mergeUnknownFields(unknownFields);
    }
    @Override public final GeneratedMessageV3.Builder clone() {
      return (ItemListBuilder) super.clone();
    }

    public final ItemListBuilder addAllItems(ArrayList values) {
        // If bit 1 is clear, the list may be shared with a built or merged message, so it is
        // copied into a new ArrayList before appending; after that, bit 1 lets later additions
        // reuse the copy.
        if (itemsBuilder == null) {
            if (!((bitField & 1) != 0)) {
                items = new ArrayList<ItemMessage>(items);
                bitField |= 1;
            }
            AbstractMessageLite.Builder.addAll(values, items);
            onChanged();
        } else {
            itemsBuilder.addAllMessages(values);
        }
        return this;
    }

    @Override
    public final ItemListBuilder clear() {
        super.clear();
        // Resets to the empty state: no bits set, an empty list or cleared repeated builder, and
        // no detail; the detail builder is disposed and dropped.
        bitField = 0;
        if (itemsBuilder == null) {
            items = Collections.emptyList();
        } else {
            items = null;
            itemsBuilder.clear();
        }
        bitField = (bitField & ~1);
        detail = null;
        if (detailBuilder != null) {
            detailBuilder.dispose();
            detailBuilder = null;
        }
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        // A same-type message is merged field by field; any other message goes through the base
        // class's generic merge.
        if (other instanceof ItemList) {
            return mergeFromItemList((ItemList)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public final ItemListBuilder setDetail(Detail value) {
        // When a detail builder exists, the value goes through it so nested builders stay in sync;
        // bit 2 is set either way so buildPartial copies the detail.
        if (detailBuilder == null) {
            detail = value;
        } else {
            detailBuilder.setMessage(value);
        }
        bitField |= 2;
        onChanged();
        return this;
    }
    @Override
    public final ItemListBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        // A null registry fails at once, before any input is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits plus the wire type: 0 ends the
                // input, 10 is field 1 (1<<3 | 2, length-delimited) and 18 is field 2 (2<<3 | 2).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        ItemMessage m =
                            (ItemMessage) input.readMessage(
                                ItemMessage.PARSER,
                                extensionRegistry);
                        // Each parsed item is appended, with the list first copied if this builder
                        // does not yet own it.
                        if (itemsBuilder == null) {
                            if (!((bitField & 1) != 0)) {
                                items = new ArrayList<ItemMessage>(items);
                                bitField |= 1;
                            }
                            items.add(m);
                        } else {
                            itemsBuilder.addMessage(m);
                        }
                        break;
                    } // case 10
                    case 18: {
                        // The first time field 2 is seen, the current detail (or the default) is
                        // moved into a field builder and detail is nulled; later occurrences of
                        // field 2 then merge into the same builder instead of replacing it.
                        if (detailBuilder == null) {
                            detailBuilder = new SingleFieldBuilderV3<>(
                                detail == null ? Detail.DEFAULT_INSTANCE : detail,
                                getParentForChildren(),
                                isClean());
                            detail = null;
                        }
                        input.readMessage(
                            detailBuilder.getBuilder(),
                            extensionRegistry);
                            bitField |= 2;
                            break;
                    } // case 18
                    default: {
                        // parseUnknownField keeps unrecognized fields and returns false on an
                        // end-group tag, which also stops the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true; // was an endgroup tag
                        }
                        break;
                    } // default:
                } // switch (tag)
            } // while (!done)
        } catch (InvalidProtocolBufferException e) {
            // If the protobuf exception wraps an underlying I/O error, that error is rethrown
            // instead.
            throw e.unwrapIOException();
        } finally {
            // Runs even when parsing fails, so content merged before the error still notifies the
            // parent.
            onChanged();
        } // finally
        return this;
    }


    public final ItemListBuilder mergeFromItemList(ItemList other) {
      // Merging the default instance changes nothing.
      if (other == ItemList.DEFAULT_INSTANCE) return this;
      if (itemsBuilder == null) {
        if (!other.items.isEmpty()) {
          // An empty own list simply adopts the other's list without copying, and bit 1 is cleared
          // so any later write copies it first; otherwise the list is made private and the other's
          // items are appended.
          if (items.isEmpty()) {
            items = other.items;
            bitField = (bitField & ~1);
          } else {
              if (!((bitField & 1) != 0)) {
                  items = new ArrayList<ItemMessage>(items);
                  bitField |= 1;
              }
            items.addAll(other.items);
          }
          onChanged();
        }
      } else {
        if (!other.items.isEmpty()) {
          // An empty repeated builder is discarded and the other's list adopted; a new builder
          // wrapping that list is created only when usesFieldBuilders is true, otherwise
          // itemsBuilder stays null and the plain list is used.
          if (itemsBuilder.isEmpty()) {
            itemsBuilder.dispose();
            itemsBuilder = null;
            items = other.items;
            bitField = (bitField & ~1);
            RepeatedFieldBuilderV3 newItemsBuilder = null;
            if (ItemList.usesFieldBuilders()) {
              if (itemsBuilder == null) {
                itemsBuilder = new RepeatedFieldBuilderV3<>(
                    items,
                    (bitField & 1) != 0,
                    getParentForChildren(),
                    isClean());
                items = null;
              }
              newItemsBuilder = itemsBuilder;
            }
            itemsBuilder = newItemsBuilder;
          } else {
            itemsBuilder.addAllMessages(other.items);
          }
        }
      }
      // A non-default detail already set without a builder is wrapped in a field builder, and the
      // other's detail is merged into it through ParamsMessageBuilder.mergeDetail. Otherwise the
      // other's detail replaces the current one. For example, a builder with no detail just takes
      // other.detail as is.
      if (other.detail != null) {
        if (detailBuilder == null) {
          if (((bitField & 2) != 0) &&
              detail != null &&
              detail != Detail.DEFAULT_INSTANCE) {
            bitField |= 2;
            onChanged();
            if (detailBuilder == null) {
              detailBuilder = new SingleFieldBuilderV3<>(
                  detail,
                  getParentForChildren(),
                  isClean());
              detail = null;
            }
            ((ParamsMessageBuilder) detailBuilder.getBuilder()).mergeDetail(other.detail);
          } else {
            detail = other.detail;
          }
        } else {
          // With an existing detail builder, the other's detail is merged field by field into it.
          detailBuilder.mergeFrom(other.detail);
        }
        bitField |= 2;
        onChanged();
      }
      // The other message's unknown fields are added to this builder's own.
      super.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No fields are required, so every builder counts as initialized.
      return true;
    }
    /**
     * Starts as an empty list that bit 1 marks as not owned, so the first addition copies it.
     */
    public List items = Collections.emptyList();

    /**
     * Bit 1 means items is a private mutable copy; bit 2 means detail is set.
     */
    public int bitField;
  /**
   * Null unless created while merging; while it is in use, items is null.
   */
  public RepeatedFieldBuilderV3 itemsBuilder;



    /**
     * Used only while detailBuilder is null; after the parser moves the value into detailBuilder,
     * this field is nulled.
     */
    public Detail detail;
    public SingleFieldBuilderV3 detailBuilder;






  }
