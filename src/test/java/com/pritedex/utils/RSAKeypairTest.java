/*
 * Reads the app's stored RSA keys and device UUID through Utils after getHMacSecretKey has run. It
 * then confirms four things: the HMAC over the public key, Utils.getDecrypted on multi-block
 * cipher text, RSAKeypair.signData signatures, and an EncryptPublicRSA/DecryptRSA round trip with
 * a PEM-armoured key.
 */
package com.pritedex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The formats the server relies on, checked from the server's side with plain JDK crypto.
 */
@RunWith(RobolectricTestRunner.class)
public class RSAKeypairTest {

    @Test
    public void theServerCanEncryptForTheDeviceAndCheckItsSignaturesAndHash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String hash = Utils.getHMacSecretKey(context);
        String publicKeyText = Utils.fromPrefValue(context, "publicKey", "");
        String uuid = Utils.fromPrefValue(context, "DeviceUUid", "");
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKeyText)));

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(uuid.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // Expected: the Base64 of HMAC-SHA256 over the public key text's UTF-8 bytes, keyed with
        // the UUID's UTF-8 bytes.
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(publicKeyText.getBytes(StandardCharsets.UTF_8))), hash);

        // Longer than one RSA block, so it travels in 245-byte pieces.
        StringBuilder plain = new StringBuilder("{\"requestId\":\"r1\",\"user\":\"Jane\",\"userId\":\"U7:1\",\"TimeStamp\":\"");
        // The prefix is 61 characters, so the ten-character runs stop at 601, and the closing
        // quote and brace make 603 bytes.
        while (plain.length() < 600) {
            plain.append("0123456789");
        }
        plain.append("\"}");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] bytes = plain.toString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        // 245 is the PKCS#1 v1.5 payload of a 256-byte (2048-bit) modulus less 11. So 603 bytes go
        // as 245, 245 and 113, each its own cipher block, and the blocks are concatenated before
        // Base64.
        for (int offset = 0; offset < bytes.length; offset += 245) {
            encrypted.write(cipher.doFinal(bytes, offset, Math.min(245, bytes.length - offset)));
        }
        assertEquals(plain.toString(), Utils.getDecrypted(Base64.getEncoder().encodeToString(encrypted.toByteArray()), context));

        String privateKey = Utils.fromPrefValue(context, "privateKey", "");
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(publicKey);
        // The signed bytes are the UUID followed by the request id, with no separator.
        verifier.update((uuid + "r1").getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(RSAKeypair.signData(uuid, "r1", privateKey))));

        // The hands-free code is encrypted the same way, here for a PEM-armoured company key.
        String pem = "-----BEGIN PUBLIC KEY-----\r\n" + publicKeyText + "\r\n-----END PUBLIC KEY-----";
        // EncryptPublicRSA must accept CRLF line breaks and the BEGIN/END armour around the key.
        assertEquals("{\"otp\":\"123456\"}", RSAKeypair.DecryptRSA(privateKey, RSAKeypair.EncryptPublicRSA(context, pem, "{\"otp\":\"123456\"}")));

        // Text that isn't cipher text gives an empty string, not an exception.
        assertEquals("", Utils.getDecrypted("not a cipher text", context));
    }
}
