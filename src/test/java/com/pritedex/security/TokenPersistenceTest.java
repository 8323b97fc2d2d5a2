/*
 * Stores three tokens and reads them back through new TokenPersistence instances, so every check
 * goes through what was persisted rather than an object in memory. The third token has the same
 * label as the first but a new secret, and the test expects it to replace the first in its place.
 * After that, deleting index 0 must also persist, and the remaining token must still give the same
 * codes as the one saved.
 */
package com.pritedex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenPersistenceTest {
    /**
     * The first %s fills the user id field of the label and the second the secret, so U1 and U2
     * give two labels.
     */
    private static final String URI = "otpauth://totp/Jane:Acme|jane|Admin|C1|%s|acme?secret=%s&digits=6&period=30";

    @Test
    public void tokensAreStoredInOrderReplacedByLabelAndDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Token first = new Token(String.format(URI, "U1", "JBSWY3DPEHPK3PXP"));
        Token second = new Token(String.format(URI, "U2", "GEZDGNBVGY3TQOJQ"));
        TokenPersistence.saveAsync(context, first);
        TokenPersistence.saveAsync(context, second);
        // The same account again, with a new secret, takes the old one's place.
        TokenPersistence.saveAsync(context, new Token(String.format(URI, "U1", "MFRGGZDFMZTWQ2LK")));

        // A fresh instance reads only what the saves persisted.
        TokenPersistence stored = new TokenPersistence(context);
        assertEquals(2, stored.length());
        // The replacement keeps the first one's index 0 and is not added at the end.
        assertEquals("MFRGGZDFMZTWQ2LK", stored.get(0).getsecData());
        assertEquals(second.getLabel(), stored.get(1).getLabel());
        // Still true although the secret changed, because the replacement kept the label.
        assertTrue(stored.tokenExists(first));

        stored.delete(0);
        TokenPersistence reread = new TokenPersistence(context);
        assertEquals(1, reread.length());
        assertFalse(reread.tokenExists(first));
        // At 59000 ms both tokens are in the same 30-second step, so equal codes show the secret
        // survived storage intact.
        assertEquals(second.generateCodes(59000).getCurrentCode(), reread.get(0).generateCodes(59000).getCurrentCode());
    }
}
