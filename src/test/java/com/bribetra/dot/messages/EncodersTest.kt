/*
 * Encodes sample images with a fixed session config through each encoder, then opens the result by
 * hand. The outer Payload is parsed, its AES-GCM body is decrypted with the key and IV it carries,
 * and the OuterEnvelope is read back so that each field can be compared with what went in. The
 * tests cover the single, triple, smile and eye-gaze encoders, equality and hashing of decoded
 * messages, and the parse failure of a truncated payload.
 */
package com.bribetra.dot.messages

import com.bribetra.dot.camera2.AnalysisSize
import com.bribetra.dot.camera2.CaptureSession2
import com.bribetra.dot.camera2.DigestRecord
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.security.EncryptorFactory
import com.bribetra.dot.core.tampering.TamperEvidenceFactory
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.protobuf.InvalidProtocolBufferException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each encoder the capture code calls, from the session config to the encrypted bytes, read back
 * with the parsers. It runs in Robolectric's class loader, as the capture tests do: the native
 * tamper probe loads into one class loader only.
 */
@RunWith(RobolectricTestRunner::class)
class EncodersTest {
    /**
     * Every field holds a distinct value so that each one can be found again in the decoded
     * record. The tamper evidence comes from the real probe.
     */
    private val config = CaptureSession2.SessionConfig(
        "token",
        listOf("arm64-v8a", "x86_64"),
        "Pixel",
        AnalysisSize(ImageSize(640, 480), 270),
        RectangleDouble(0.1, 0.2, 0.9, 0.8),
        listOf(DigestRecord(byteArrayOf(9, 8), 1234L)),
        mapOf("iso" to listOf(100, 200)),
        TamperEvidenceFactory.createTamperEvidence().evidence
    )

    /** The payload carries the key as its header, the IV as its cipherText and the ciphertext as its tag. */
    private fun open(result: ByteArray): OuterEnvelope {
        val payload = Payload.parser.parseFrom(result) as Payload
        assertEquals(4, payload.keyId)
        // GCM checks the 128-bit tag in doFinal, so a wrong key, a wrong IV or a changed
        // ciphertext throws there instead of yielding bytes to parse.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(payload.header.toByteArray(), "AES"), GCMParameterSpec(128, payload.cipherText.toByteArray()))
        return OuterEnvelope.PARSER.parseFrom(cipher.doFinal(payload.tag.toByteArray())) as OuterEnvelope
    }

    /**
     * Throws a ClassCastException if the message is not a BytesMessage.
     */
    private fun bytes(message: Any?) = (message as BytesMessage).data_.toByteArray()

    @Test
    fun templateEncoderEncryptsTheImageWithItsSession() {
        val result = TemplateEncoderFactory.create().encode(byteArrayOf(1, 2, 3), config)

        val envelope = open(result)
        assertEquals(1, envelope.contentCase)
        val template = envelope.content as RecordMessage2
        assertArrayEquals(byteArrayOf(1, 2, 3), bytes(template.header))
        assertEquals("token", template.payload.sessionToken)
        val record = template.payload.response
        assertEquals(listOf("arm64-v8a", "x86_64"), record.tags.toList())
        assertEquals("Pixel", record.title)
        // The width and height of the analysis size land in the hint header, and its rotation,
        // 270, lands in the hint count.
        assertEquals(listOf(640, 480, 270), listOf(record.hint.header.width, record.hint.header.height, record.hint.count))
        assertEquals(listOf(0.1, 0.2, 0.9, 0.8), listOf(record.meta.left, record.meta.top, record.meta.right, record.meta.bottom))
        val digest = record.records.single() as SessionCaptureCallback
        assertArrayEquals(byteArrayOf(9, 8), digest.digest.toByteArray())
        assertEquals(1234L, digest.timestamp)
        // Each attribute list is stored as packed ints under its key.
        assertEquals(listOf(100, 200), (record.internalGetAttributes().map["iso"] as PackedIntMessage).values)
        // The tamper probe answers with no evidence.
        assertTrue(record.payload.isEmpty)
        // Dropping the last byte leaves a Payload that no longer parses.
        assertThrows(InvalidProtocolBufferException::class.java) { Payload.parser.parseFrom(result.copyOf(result.size - 1)) }
    }

    @Test
    fun decodedMessagesThatAreEqualHashAlike() {
        val encoder = RequestEncoder(MessageEncoder(EncryptorFactory.createEncryptor()))
        // Two rounds, each built from scratch, give two lists of the three kinds of content,
        // destructured into first and second.
        val (first, second) = List(2) {
            listOf(
                open(TemplateEncoderFactory.create().encode(byteArrayOf(1, 2, 3), config)).content,
                open(TripleEncoderFactory.create().encode(byteArrayOf(1), byteArrayOf(2), byteArrayOf(3), config)).content,
                open(encoder.encode(listOf("BOTTOM_LEFT" to byteArrayOf(7)), config)).content
            )
        }

        // The lists must match element by element and give the same hash codes.
        assertEquals(first, second)
        assertEquals(first.map { it.hashCode() }, second.map { it.hashCode() })
    }

    @Test
    fun tripleEncoderBatchesThreeImagesAndTheSession() {
        val batch = open(TripleEncoderFactory.create().encode(byteArrayOf(1), byteArrayOf(2), byteArrayOf(3), config)).content as Batch

        // Each single-byte image is read back by its first byte, so the list 1, 2, 3 shows that
        // the order is kept.
        assertEquals(listOf(1, 2, 3), batch.items.map { bytes(it)[0].toInt() })
        assertEquals("token", batch.detail.sessionToken)
    }

    @Test
    fun smileEncoderCarriesBothImagesAndTheSession() {
        val nested = open(ContextProvider.create().analyze(byteArrayOf(1), byteArrayOf(2), config)).content as NestedMessage

        assertArrayEquals(byteArrayOf(1), bytes(nested.firstMessage_))
        assertArrayEquals(byteArrayOf(2), bytes(nested.secondMessage_))
        assertEquals("token", nested.thirdMessage_.sessionToken)
    }

    @Test
    fun eyeGazeEncoderNamesEachImageByItsCorner() {
        val encoder = RequestEncoder(MessageEncoder(EncryptorFactory.createEncryptor()))

        val list = open(encoder.encode(listOf("BOTTOM_LEFT" to byteArrayOf(7)), config)).content as ItemList

        val item = list.items.single() as ItemMessage
        // The item's type is stored as the ordinal of the ItemType constant whose name was passed
        // in, BOTTOM_LEFT here.
        assertEquals(ItemType.BOTTOM_LEFT.ordinal, item.type)
        assertArrayEquals(byteArrayOf(7), bytes(item.envelope))
        assertEquals("token", list.detail.sessionToken)
    }
}
