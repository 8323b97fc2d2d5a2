/*
 * Parses an otpauth TOTP URI once, in the constructor, into its label, query parameters and
 * decoded secret, and throws TokenUriInvalidException when the URI fails any check. After
 * construction every field is final. generateCodes turns a time into a period counter and passes
 * it to TokenCode together with the secret bytes, the HMAC name and the digit count. getUri
 * returns the raw URI, which the stored account list keeps.
 */
package com.pritedex.security;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * One TOTP account, read from an otpauth URI such as
 * otpauth://totp/JaneDoe:Acme|jane|Admin|C1|U7|acme?secret=JBSWY3DPEHPK3PXP&amp;digits=6&amp;period=30.
 * The label is the decoded path: for the app's own accounts its '|' fields are name:company,
 * user name, role, company id, user id and host. The secret is Base32; digits (6 to 8), period
 * (seconds), algorithm (SHA1, SHA256 or SHA512) and image are optional.
 */
public class Token {
    private static final String PREFIX = "otpauth://totp/";

    public static class TokenUriInvalidException extends Exception {
        TokenUriInvalidException(String message) {
            super(message);
        }
    }

    private final String uri;
    private final String label;
    private final String secret;
    private final byte[] secretBytes;
    private final int digits;
    private final int period;
    private final String algorithm;
    private final Uri image;

    public Token(String uri) throws TokenUriInvalidException {
        // The prefix is compared ignoring case, and a null URI is rejected here as well.
        if (uri == null || !uri.regionMatches(true, 0, PREFIX, 0, PREFIX.length())) {
            throw new TokenUriInvalidException("Not an otpauth TOTP URI: " + uri);
        }
        this.uri = uri;
        String rest = uri.substring(PREFIX.length());
        int query = rest.indexOf('?');
        // The label is everything before the first '?', percent-decoded. With no '?' the whole
        // remainder is the label and there are no parameters.
        label = Uri.decode(query < 0 ? rest : rest.substring(0, query));
        Map<String, String> params = new HashMap<>();
        if (query >= 0) {
            for (String param : rest.substring(query + 1).split("&")) {
                int equals = param.indexOf('=');
                // A part with no '=' or an empty name is skipped, and a repeated name keeps its
                // last value.
                if (equals > 0) {
                    params.put(param.substring(0, equals), Uri.decode(param.substring(equals + 1)));
                }
            }
        }
        secret = params.get("secret");
        // base32 throws when the secret is missing, so a URI without one fails here, before the
        // later checks run.
        secretBytes = base32(secret);
        // The name is upper-cased, so "sha256" is accepted; the check below allows only three
        // names.
        algorithm = params.containsKey("algorithm") ? params.get("algorithm").toUpperCase() : "SHA1";
        try {
            digits = Integer.parseInt(params.containsKey("digits") ? params.get("digits") : "6");
            period = Integer.parseInt(params.containsKey("period") ? params.get("period") : "30");
        } catch (NumberFormatException e) {
            throw new TokenUriInvalidException("Bad digits or period: " + uri);
        }
        // For example, digits=9, period=0 or algorithm=MD5 each throw here.
        if (label.isEmpty() || digits < 6 || digits > 8 || period <= 0 || !algorithm.matches("SHA1|SHA256|SHA512")) {
            throw new TokenUriInvalidException("Bad label, digits, period or algorithm: " + uri);
        }
        image = params.containsKey("image") ? Uri.parse(params.get("image")) : null;
    }

    /**
     * RFC 4648 Base32, letters in either case, padding and spaces ignored.
     */
    private static byte[] base32(String text) throws TokenUriInvalidException {
        String digits = text == null ? "" : text.replaceAll("[=\\s]", "").toUpperCase();
        if (digits.isEmpty()) {
            throw new TokenUriInvalidException("No secret");
        }
        // Each character gives 5 bits, rounded down to whole bytes: 16 characters make 80 bits,
        // which is 10 bytes. Fewer than 8 leftover bits are dropped.
        byte[] out = new byte[digits.length() * 5 / 8];
        int buffer = 0, bits = 0, index = 0;
        for (char c : digits.toCharArray()) {
            int value = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
            if (value < 0) {
                throw new TokenUriInvalidException("Secret is not Base32");
            }
            // High bits may overflow out of the int after many characters, which does no harm:
            // only the lowest 12 or so bits are ever read.
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                // Emits the oldest 8 pending bits; the cast keeps only those low 8.
                out[index++] = (byte) (buffer >> (bits - 8));
                bits -= 8;
            }
        }
        return out;
    }

    String getUri() {
        return uri;
    }

    public String getLabel() {
        return label;
    }

    public String getsecData() {
        return secret;
    }

    public Uri getImage() {
        return image;
    }

    public TokenCode generateCodes() {
        return generateCodes(System.currentTimeMillis());
    }

    /**
     * The code of the period that holds the given time.
     */
    public TokenCode generateCodes(long timeMillis) {
        // The counter is whole periods since the epoch: 95000 ms with period 30 gives 95 / 30 = 3.
        // The "Hmac" prefix forms names such as HmacSHA256.
        return new TokenCode(secretBytes, "Hmac" + algorithm, digits, timeMillis / 1000 / period);
    }
}
