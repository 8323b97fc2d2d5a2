/*
 * Converts a list of (type name, bytes) pairs plus a session config into encrypted bytes. Each
 * pair becomes an ItemMessage, all go into an ItemList together with the converted config, which
 * is wrapped in the outer envelope, serialized and passed through MessageEncoder.encrypt.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.camera2.CaptureSession2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class RequestEncoder implements Encoder {

    public RequestEncoder(MessageEncoder transform) {
        this.transform = transform;
    }

    @Override
    public final byte[] encode(List items, CaptureSession2.SessionConfig sessionConfig) {

        MessageEncoder transform = this.transform;

        RequestMessageBuilder msgBuild = OuterEnvelope.DEFAULT_INSTANCE
            .toBuilder();

        ItemListBuilder itemBuild = ItemList.DEFAULT_INSTANCE
            .toBuilder();

        // Presized to the number of items, or to 10 when the input does not report a size.
        ArrayList itemMessages = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

        // The elements must be kotlin Pairs holding a String and a byte[]; anything else fails the
        // casts with a ClassCastException.
        for (Pair trans : (List<Pair>) items) {
            String type = (String) trans.getFirst();
            byte[] data = (byte[]) trans.getSecond();

            ItemMessageBuilder itemMsg = ItemMessage.DEFAULT_INSTANCE
                .toBuilder()
                .setType(ItemType.valueOf(type))
                .setEnvelope(MessageEncoder.toEnvelope(data));

            itemMessages.add(itemMsg.build());
        }

        itemBuild
            .addAllItems(itemMessages)
            .setDetail(MessageEncoder.convertResult(sessionConfig));

        // Encryption applies to the fully serialized envelope, not to each item separately.
        byte[] ret = transform.encrypt(msgBuild.setItemList(itemBuild.build()).build().toByteArray());

        return ret;

    }

    public final MessageEncoder transform;
}
