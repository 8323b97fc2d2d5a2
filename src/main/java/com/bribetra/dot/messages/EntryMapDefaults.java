/*
 * Holds one shared map-entry prototype with string keys (default empty) and PackedIntMessage
 * values, used to size and write string-keyed map fields.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.MapEntry;
import com.bribetra.dot.protobuf.WireFormat;

public abstract class EntryMapDefaults {

        public static final MapEntry entryDefault = MapEntry.newDefaultInstance(null, WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, PackedIntMessage.DEFAULT_INSTANCE);

}
