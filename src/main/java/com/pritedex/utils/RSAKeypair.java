package com.pritedex.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The device's RSA key pair and what the app does with it. Formats, as the server must use them:
 * <ul>
 * <li>Keys: RSA 2048. Pref "publicKey" holds the Base64 (no line breaks) of the X.509
 * SubjectPublicKeyInfo DER; the app sends it as public_key (ActivateUser, UpdatePublicKey, face
 * calls). Pref "privateKey" holds the Base64 of the PKCS#8 DER and never leaves the device.</li>
 * <li>Encrypted text (shared_key, encValue to the device; the hands-free code to the company):
 * RSA/ECB/PKCS1Padding. The UTF-8 plain text is cut into pieces of at most key size - 11 bytes
 * (245 for 2048 bits), each piece is encrypted alone, the cipher blocks are joined in order and
 * the whole is Base64-encoded.</li>
 * <li>Signatures: SHA256withRSA (PKCS#1 v1.5) with the private key over the UTF-8 bytes of the
 * two texts joined with nothing between: device UUID + request id (signData) or device UUID +
 * Build.MODEL (signDataDevice); Base64-encoded.</li>
 * </ul>
 * A public key may also come as PEM text; its armour lines and white space are ignored. Every
 * method returns "" when its key is missing or the data is not in these formats.
 */
public class RSAKeypair {
    private static final String TAG = "RSAKeypair";
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    /**
     * Makes the device's key pair and stores it in prefs "publicKey" and "privateKey".
     */
    public static void createKeys(Context context) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            Utils.saveToPreferences(context, "publicKey", encode(keyPair.getPublic().getEncoded()));
            Utils.saveToPreferences(context, "privateKey", encode(keyPair.getPrivate().getEncoded()));
        } catch (Exception e) {
            Logger.trackError(e, TAG, "createKeys()", e.getMessage());
        }
    }

    public static String signData(String deviceUuid, String requestId, String privateKey) {
        return sign(deviceUuid + requestId, privateKey);
    }

    public static String signDataDevice(String deviceUuid, String model, String privateKey) {
        return sign(deviceUuid + model, privateKey);
    }

    public static String EncryptPublicRSA(Context context, String publicKey, String plain) {
        try {
            return encode(crypt(Cipher.ENCRYPT_MODE, publicKey(publicKey), plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            Logger.trackError(e, TAG, "EncryptPublicRSA()", e.getMessage());
            return "";
        }
    }

    public static String DecryptRSA(String privateKey, String cipherText) {
        try {
            return new String(crypt(Cipher.DECRYPT_MODE, privateKey(privateKey), decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.trackError(e, TAG, "DecryptRSA()", e.getMessage());
            return "";
        }
    }

    private static String sign(String data, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey(privateKey));
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return encode(signature.sign());
        } catch (Exception e) {
            Logger.trackError(e, TAG, "sign()", e.getMessage());
            return "";
        }
    }

    /**
     * Encrypts in pieces of key size - 11 bytes, or decrypts whole blocks of key size.
     */
    private static byte[] crypt(int mode, java.security.Key key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, key);
        int blockSize = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        int pieceSize = mode == Cipher.ENCRYPT_MODE ? blockSize - 11 : blockSize;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += pieceSize) {
            out.write(cipher.doFinal(input, offset, Math.min(pieceSize, input.length - offset)));
        }
        return out.toByteArray();
    }

    private static PublicKey publicKey(String text) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(text.replaceAll("-----[^-]*-----", ""))));
    }

    private static PrivateKey privateKey(String text) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decode(text)));
    }

    private static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
