package com.microblink.blinkid.uisettings;

import com.microblink.blinkid.entities.recognizers.RecognizerBundle;

/**
 * Stand-in for BlinkID's scan screen settings (the ID scanning engine can't be had here): the
 * recognizers the screen runs.
 */
public class BlinkIdUISettings {
    final RecognizerBundle recognizerBundle;

    public BlinkIdUISettings(RecognizerBundle recognizerBundle) {
        this.recognizerBundle = recognizerBundle;
    }
}
