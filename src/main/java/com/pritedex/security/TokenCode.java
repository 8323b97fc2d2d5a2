/*
 * Computes one code on demand and caches nothing. getCurrentCode MACs the 8-byte counter with the
 * secret, takes four bytes at an offset chosen by the hash itself, reduces them to the digit count
 * and left-pads with zeros.
 */
package com.pritedex.security;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A TOTP code (RFC 6238): the HOTP value (RFC 4226) of the secret for the number of whole
 * periods since the epoch.
 */
public class TokenCode {
    private final byte[] secret;
    private final String algorithm;
    private final int digits;
    private final long counter;

    TokenCode(byte[] secret, String algorithm, int digits, long counter) {
        this.secret = secret;
        this.algorithm = algorithm;
        this.digits = digits;
        this.counter = counter;
    }

    public String getCurrentCode() {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(secret, algorithm));
            byte[] message = new byte[8];
            for (int i = 0; i < 8; i++) {
                // Writes the counter big-endian: counter 3 gives seven zero bytes followed by 3.
                message[i] = (byte) (counter >>> (56 - 8 * i));
            }
            byte[] hash = mac.doFinal(message);
            // The low 4 bits select an offset from 0 to 15, so offset + 3 stays inside even a
            // 20-byte SHA1 hash.
            int offset = hash[hash.length - 1] & 0xf;
            // Masking the top bit keeps the value a non-negative 31-bit number.
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            // With 6 digits, 1234567 becomes 234567, and 42 becomes "42", which the loop pads to
            // "000042".
            StringBuilder code = new StringBuilder(String.valueOf(binary % (int) Math.pow(10, digits)));
            while (code.length() < digits) {
                code.insert(0, '0');
            }
            return code.toString();
        } catch (Exception e) {
            throw new IllegalStateException(algorithm + " is not available", e);
        }
    }
}
