package com.microblink.blinkid.entities.recognizers;

import android.content.Intent;

import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer;

/**
 * Stand-in for BlinkID's recognizer bundle (the ID scanning engine can't be had here): the
 * recognizer a scan runs. The scan screen's result intent fills the recognizer's result.
 */
public class RecognizerBundle {
    private final BlinkIdMultiSideRecognizer recognizer;

    public RecognizerBundle(BlinkIdMultiSideRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    public BlinkIdMultiSideRecognizer getRecognizer() {
        return recognizer;
    }

    public void loadFromIntent(Intent data) {
        recognizer.setResult(new BlinkIdMultiSideRecognizer.Result(data));
    }
}
