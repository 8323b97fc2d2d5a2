package com.microblink.blinkid.uisettings;

import android.app.Activity;
import android.content.Intent;

import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer;

/**
 * Stand-in for BlinkID's scan screen launcher (the ID scanning engine can't be had here): starts
 * BlinkIdScanActivity, telling it which images the recognizer returns.
 */
public class ActivityRunner {

    public static void startActivityForResult(Activity activity, int requestCode, BlinkIdUISettings settings) {
        BlinkIdMultiSideRecognizer recognizer = settings.recognizerBundle.getRecognizer();
        Intent intent = new Intent(activity, BlinkIdScanActivity.class);
        intent.putExtra(BlinkIdMultiSideRecognizer.FACE_IMAGE, recognizer.isReturnFaceImage());
        intent.putExtra(BlinkIdMultiSideRecognizer.FRONT_IMAGE, recognizer.isReturnFullDocumentImage());
        activity.startActivityForResult(intent, requestCode);
    }
}
