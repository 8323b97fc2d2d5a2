package com.microblink.blinkid.uisettings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer;

import java.time.LocalDate;

/**
 * Stand-in for BlinkID's scan screen, the scanning device (the ID scanning engine and a camera
 * can't be had here). A run or test puts the document in front of it before the app starts a
 * scan: {@code BlinkIdScanActivity.document = new Document(front, back, portrait, expiry)}. The
 * scan takes that document and returns RESULT_OK with the images the recognizer asked for (the
 * portrait, both full sides) and the expiry date; with no document the user backs out
 * (RESULT_CANCELED).
 */
public class BlinkIdScanActivity extends Activity {

    /**
     * The next document to scan; any part may be null (a side, the portrait or the date the
     * document doesn't show).
     */
    public static Document document;

    public static class Document {
        final Bitmap front, back, portrait;
        final LocalDate dateOfExpiry;

        public Document(Bitmap front, Bitmap back, Bitmap portrait, LocalDate dateOfExpiry) {
            this.front = front;
            this.back = back;
            this.portrait = portrait;
            this.dateOfExpiry = dateOfExpiry;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Document scanned = document;
        document = null;
        if (scanned == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            if (getIntent().getBooleanExtra(BlinkIdMultiSideRecognizer.FACE_IMAGE, false)) {
                result.putExtra(BlinkIdMultiSideRecognizer.FACE_IMAGE, scanned.portrait);
            }
            if (getIntent().getBooleanExtra(BlinkIdMultiSideRecognizer.FRONT_IMAGE, false)) {
                result.putExtra(BlinkIdMultiSideRecognizer.FRONT_IMAGE, scanned.front);
                result.putExtra(BlinkIdMultiSideRecognizer.BACK_IMAGE, scanned.back);
            }
            result.putExtra(BlinkIdMultiSideRecognizer.DATE_OF_EXPIRY, scanned.dateOfExpiry);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
