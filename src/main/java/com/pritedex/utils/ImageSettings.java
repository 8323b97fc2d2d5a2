package com.pritedex.utils;

import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer;

/**
 * What an ID scan returns besides the data read: the portrait and both full sides of the document.
 */
public class ImageSettings {

    public static void enableAllImages(BlinkIdMultiSideRecognizer recognizer) {
        recognizer.setReturnFaceImage(true);
        recognizer.setReturnFullDocumentImage(true);
    }
}
