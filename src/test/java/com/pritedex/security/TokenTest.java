/*
 * Tests Token's parsing of otpauth URIs and its code generation. The RFC 6238 vectors are checked
 * for all three hash algorithms at 8 digits. A URI built the way activation builds it is checked
 * for its pipe-separated label fields and for the 30-second period boundary. A list of malformed
 * URIs must each make the constructor throw TokenUriInvalidException.
 */
package com.pritedex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {
    /**
     * Each algorithm gets its own base32 key, as the RFC vectors require; the padded keys end in
     * '=' so that their length is a multiple of eight characters.
     */
    private static final String SHA1_KEY = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";
    private static final String SHA256_KEY = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZA====";
    private static final String SHA512_KEY = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"
            + "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNA=";

    /** RFC 6238 appendix B: seconds, then the SHA1, SHA256 and SHA512 codes. */
    private static final String[][] VECTORS = {
            {"59", "94287082", "46119246", "90693936"},
            {"1111111109", "07081804", "68084774", "25091201"},
            {"1111111111", "14050471", "67062674", "99943326"},
            {"1234567890", "89005924", "91819424", "93441116"},
            {"2000000000", "69279037", "90698825", "38618901"},
            {"20000000000", "65353130", "77737706", "47863826"},
    };

    @Test
    public void codesMatchTheRfc6238Vectors() throws Exception {
        // No algorithm or period is given, so matching the SHA1 column at the RFC's 30-second step
        // depends on Token's defaults.
        Token sha1 = new Token("otpauth://totp/rfc?secret=" + SHA1_KEY + "&digits=8");
        Token sha256 = new Token("otpauth://totp/rfc?secret=" + SHA256_KEY + "&digits=8&algorithm=SHA256");
        Token sha512 = new Token("otpauth://totp/rfc?secret=" + SHA512_KEY + "&digits=8&algorithm=SHA512");
        for (String[] vector : VECTORS) {
            // The vectors are in seconds and generateCodes takes milliseconds; 20000000000 s
            // becomes 2e13 ms, well inside a long.
            long millis = Long.parseLong(vector[0]) * 1000;
            // Codes are compared as strings, so leading zeros such as in "07081804" must be kept.
            assertEquals(vector[1], sha1.generateCodes(millis).getCurrentCode());
            assertEquals(vector[2], sha256.generateCodes(millis).getCurrentCode());
            assertEquals(vector[3], sha512.generateCodes(millis).getCurrentCode());
        }
    }

    @Test
    public void anActivatedAccountGivesSixDigitsAndItsLabelFields() throws Exception {
        // Built as QRUrlScanController builds it.
        String uri = String.format("otpauth://totp/%s:%s|%s|%s|%s|%s|%s?secret=%s&digits=6&period=30",
                "Jane" + "Van Doe".replace(" ", "%20"), "Acme Corp".replace(" ", "%20"), "jane@acme.test",
                "Site Admin".replace(" ", "%20"), "C1", "U7", "http://localhost:8080/acme", SHA1_KEY);
        Token token = new Token(uri);
        // split takes a regex, so the pipe is escaped.
        String[] fields = token.getLabel().split("\\|");
        // Field 0 keeps the colon between the name part and the company part.
        assertEquals("JaneVan Doe:Acme Corp", fields[0]);
        assertEquals("U7", fields[4]);
        assertEquals("http://localhost:8080/acme", fields[5]);
        // Six digits of the 59-second SHA1 vector: 94287082 mod 10^6 gives 287082.
        assertEquals("287082", token.generateCodes(59000).getCurrentCode());
        // The period's last millisecond still gives its code; the next period gives another.
        assertEquals("287082", token.generateCodes(59999).getCurrentCode());
        // Only the length is checked for step 2, since no vector covers it.
        assertEquals(6, token.generateCodes(60000).getCurrentCode().length());
    }

    @Test
    public void invalidUrisAreRefused() {
        // Each entry breaks a single rule: null, wrong scheme, hotp type, no secret, non-base32
        // secret, 5 digits, zero period, MD5, empty label.
        String[] invalid = {
                null,
                "https://example.test/?secret=" + SHA1_KEY,
                "otpauth://hotp/label?secret=" + SHA1_KEY,
                "otpauth://totp/label?digits=6",
                "otpauth://totp/label?secret=NOT-BASE32!",
                "otpauth://totp/label?secret=" + SHA1_KEY + "&digits=5",
                "otpauth://totp/label?secret=" + SHA1_KEY + "&period=0",
                "otpauth://totp/label?secret=" + SHA1_KEY + "&algorithm=MD5",
                "otpauth://totp/?secret=" + SHA1_KEY,
        };
        for (String uri : invalid) {
            try {
                new Token(uri);
                // fail throws AssertionError, which the catch below does not take, so an accepted
                // URI fails the test.
                fail("accepted " + uri);
            } catch (Token.TokenUriInvalidException expected) {
                // refused, as FaceScanVerifiedActivity.addTokenAndFinish expects
            }
        }
    }
}
