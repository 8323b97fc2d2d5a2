/*
 * Parses a RecordMessage2 from a coded stream through its builder. Invalid-protocol,
 * uninitialized-message and plain I/O failures are each turned into an
 * InvalidProtocolBufferException carrying the partly read message.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.AbstractParser;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class ResultRecordParser extends AbstractParser {
   @Override
   public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      RecordMessageBuilder builder = RecordMessage2.defaultInstance.toBuilder();
      try {
         builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException exception) {
         throw exception.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException exception) {
         throw exception.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException exception) {
         throw new InvalidProtocolBufferException(exception).setUnfinishedMessage(builder.buildPartial());
      }
      // On success the result comes from buildPartial, so no initialization check is applied.
      return builder.buildPartial();
   }
}
