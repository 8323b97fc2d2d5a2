/*
 * Checks that BioSignActivity loads the address passed in the "Url" extra into its WebView. The
 * test reads the address back as the last URL the Robolectric WebView shadow recorded.
 */
package com.pritedex.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BioSignActivityTest {

    @Test
    public void theScannedPageIsShown() {
        // As LivePreviewActivity.setAction starts it after a BioSign scan.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BioSignActivity.class)
                .putExtra("Url", "https://sign.acme.test/documents/42");
        // setup() takes the activity through create, start and resume, so any load made in those
        // callbacks has reached the WebView before the assertion runs.
        BioSignActivity activity = Robolectric.buildActivity(BioSignActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The expected address must match the extra character for character, because the shadow
        // returns exactly the string that was passed to the load call.
        assertEquals("https://sign.acme.test/documents/42", shadowOf(webView).getLastLoadedUrl());
    }
}
