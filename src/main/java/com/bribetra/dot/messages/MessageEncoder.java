/*
 * Turns capture-session data into protobuf messages and encrypts serialized bytes. toEnvelope
 * wraps raw bytes, and convertResult maps a SessionConfig into a Detail holding a nested
 * RecordMessage with camera, detection, digest, frame-property and tampering data. encrypt passes
 * bytes to the Encryptor held by the instance and packs the parts of its result into a serialized
 * Payload. Only encrypt uses instance state; the two static methods depend on their arguments
 * alone.
 */
package com.bribetra.dot.messages;

import com.bribetra.dot.camera2.AnalysisSize;
import com.bribetra.dot.camera2.DigestRecord;
import com.bribetra.dot.camera2.CaptureSession2.SessionConfig;
import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.core.security.EncryptedPayload;
import com.bribetra.dot.core.security.Encryptor;
import com.bribetra.dot.image.ImageSize;
import com.bribetra.dot.protobuf.ByteString;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class MessageEncoder {
   public final Encryptor keyProvider;

   public MessageEncoder(Encryptor keyProvider) {
      this.keyProvider = keyProvider;
   }

   /**
    * The whole array becomes the data field of a single BytesMessage.
    */
   public static BytesMessage toEnvelope(byte[] bytes) {
      BytesMessageBuilder builder = BytesMessage.DEFAULT_INSTANCE.toBuilder();
      ByteString copyFrom = ByteString.copyFrom(bytes);
      return builder.setData(copyFrom).build();
   }

   /**
    * The parts of the encryption result go into Payload fields by position: the key bytes into
    * field 1 (header), the initialization vector into field 2 (cipherText), the constant 4 into
    * field 3 (keyId) and the content into field 4 (tag). The built Payload is then serialized to
    * bytes.
    */
   public final byte[] encrypt(byte[] bytes) {
      EncryptedPayload encryptedPayload = keyProvider.encrypt(bytes);
      return Payload.defaultInstance.toBuilder().
              setHeader(ByteString.copyFrom(encryptedPayload.getKey())).
              setCipherText(ByteString.copyFrom(encryptedPayload.getInitializationVector())).
              setKeyId(4).
              setTag(ByteString.copyFrom(encryptedPayload.getContent())).build().toByteArray();
   }

   /**
    * Token, device name, camera and detection rectangle are copied only when non-null, so missing
    * values stay at their protobuf defaults. Abis, digests, frame properties and tampering
    * indicators are set on every call. The digest iterable and the properties map are read
    * directly, so they must not be null.
    */
   public static Detail convertResult(SessionConfig sessionConfig) {
      ParamsMessageBuilder detailBuilder = Detail.DEFAULT_INSTANCE.toBuilder();
      WebChannel channelValue = WebChannel.WEB;

      detailBuilder.clearSession();
      detailBuilder.clearDevice();

      String sessionTokenValue = sessionConfig.getSessionToken();
      if (sessionTokenValue != null) {
         detailBuilder.setSessionToken(sessionTokenValue);
      }

      ResponseBuilder responseBuilder = RecordMessage.DEFAULT_INSTANCE.toBuilder();
      responseBuilder.setAbis(sessionConfig.getSupportedAbis());
      String deviceName = sessionConfig.getDevice();
      if (deviceName != null) {
         responseBuilder.setDeviceName(deviceName);
      }

      // The camera's image width and height go into a Header, which is wrapped with the rotation
      // in an Envelope on the response.
      AnalysisSize cameraInstance = sessionConfig.getCamera();
      if (cameraInstance != null) {
         EnvelopeBuilder envelopeBuilder = Envelope.defaultInstance.toBuilder();
         ImageSize size = cameraInstance.getSize();
         HeaderBuilder headerInner = Header.defaultInstance.toBuilder();
         headerInner.setWidth(size.getWidth());
         headerInner.setHeight(size.getHeight());
         envelopeBuilder.setHeader(headerInner.build());
         envelopeBuilder.setRotation(cameraInstance.getRotation());
         responseBuilder.setEnvelope(envelopeBuilder.build());
      }

      RectangleDouble detectionRect = sessionConfig.getDetectionNormalizedRectangle();
      if (detectionRect != null) {
         BoundingBoxBuilder boxInner = BoundingBox.defaultInstance.toBuilder();
         boxInner.setLeft(detectionRect.getLeft());
         boxInner.setTop(detectionRect.getTop());
         boxInner.setRight(detectionRect.getRight());
         boxInner.setBottom(detectionRect.getBottom());
         responseBuilder.setDetectionRectangle(boxInner.build());
      }

      Iterable digestList = sessionConfig.getDigestsWithTimestamp();
      // The list is presized to the source size when the source is a Collection and to 10
      // otherwise. Each element must be a DigestRecord, because of the cast below. Each one
      // becomes one message with its digest bytes and millisecond timestamp, kept in iteration
      // order.
      ArrayList digestMessages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(digestList, 10));

      for (Object element : digestList) {
         DigestRecord digestRecord = (DigestRecord) element;
         SessionCaptureCallbackBuilder digestBuilder = SessionCaptureCallback.defaultInstance.toBuilder();
         ByteString digestBytes = ByteString.copyFrom(digestRecord.getDigest());
         digestBuilder.setDigest(digestBytes);
         digestBuilder.setTimestamp(digestRecord.getTimestampMillis());
         digestMessages.add(digestBuilder.build());
      }

      responseBuilder.setDigests(digestMessages);
      Map<String, List<Integer>> properties = sessionConfig.getDynamicCameraFrameProperties();
      // mapCapacity sizes the table to hold all entries without rehashing, and LinkedHashMap keeps
      // the source map's iteration order. Each key maps to one PackedIntMessage holding that key's
      // integer list in order.
      Map propertyMessages = new LinkedHashMap<>(MapsKt.mapCapacity(properties.size()));

      for (Map.Entry<String, List<Integer>> entry : properties.entrySet()) {
         Object key = entry.getKey();
         List<Integer> values = entry.getValue();
         PackedIntMessageBuilder intMessageBuilder = PackedIntMessage.DEFAULT_INSTANCE.toBuilder();
         intMessageBuilder.addAllValues(values);
         PackedIntMessage packedIntMessage = intMessageBuilder.build();
         propertyMessages.put(key, packedIntMessage);
      }

      // Entries are added through the builder's mutable map view. A key already present would be
      // overwritten, but this builder starts empty.
      responseBuilder.internalGetMutableDynamicProperties().getMutableMap().putAll(propertyMessages);
      responseBuilder.bitField0 |= 32;
      ByteString tamperingBytes = ByteString.copyFrom(sessionConfig.getTamperingIndicators());
      responseBuilder.setTamperingBytes(tamperingBytes);
      detailBuilder.setResponse(responseBuilder.build());
      return detailBuilder.build();
   }
}
