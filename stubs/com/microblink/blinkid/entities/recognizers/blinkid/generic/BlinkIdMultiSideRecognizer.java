package com.microblink.blinkid.entities.recognizers.blinkid.generic;

import android.content.Intent;
import android.graphics.Bitmap;

import java.time.LocalDate;
import java.util.Locale;

/**
 * Stand-in for BlinkID's recognizer of both sides of an ID document (the ID scanning engine can't
 * be had here): which images a scan returns, and what the last scan read (see
 * com.microblink.blinkid.uisettings.BlinkIdScanActivity, the scanning device).
 */
public class BlinkIdMultiSideRecognizer {
    public static final String FACE_IMAGE = "faceImage", FRONT_IMAGE = "fullDocumentFrontImage",
            BACK_IMAGE = "fullDocumentBackImage", DATE_OF_EXPIRY = "dateOfExpiry";
    private boolean returnFaceImage, returnFullDocumentImage;
    private Result result = new Result(new Intent());

    public void setReturnFaceImage(boolean returnFaceImage) {
        this.returnFaceImage = returnFaceImage;
    }

    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        this.returnFullDocumentImage = returnFullDocumentImage;
    }

    /**
     * This device hands over no camera frames, whatever is asked.
     */
    public void setSaveCameraFrames(boolean saveCameraFrames) {
    }

    public boolean isReturnFaceImage() {
        return returnFaceImage;
    }

    public boolean isReturnFullDocumentImage() {
        return returnFullDocumentImage;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * What a scan read, from the scan screen's result intent; null where the document or the
     * settings gave nothing.
     */
    public static class Result {
        private final Intent data;

        public Result(Intent data) {
            this.data = data;
        }

        public Image getFaceImage() {
            return image(FACE_IMAGE);
        }

        public Image getFullDocumentFrontImage() {
            return image(FRONT_IMAGE);
        }

        public Image getFullDocumentBackImage() {
            return image(BACK_IMAGE);
        }

        public DateResult getDateOfExpiry() {
            return new DateResult((LocalDate) data.getSerializableExtra(DATE_OF_EXPIRY));
        }

        private Image image(String key) {
            Bitmap bitmap = data.getParcelableExtra(key);
            return bitmap == null ? null : new Image(bitmap);
        }
    }

    public static class Image {
        private final Bitmap bitmap;

        Image(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap convertToBitmap() {
            return bitmap;
        }
    }

    public static class DateResult {
        private final LocalDate date;

        DateResult(LocalDate date) {
            this.date = date;
        }

        /**
         * The date read, or null when the document shows none.
         */
        public Date getDate() {
            return date == null ? null : new Date(date);
        }
    }

    public static class Date {
        private final LocalDate date;

        Date(LocalDate date) {
            this.date = date;
        }

        /**
         * The date as the scanner writes it: MM.dd.yyyy.
         */
        @Override
        public String toString() {
            return String.format(Locale.US, "%02d.%02d.%04d", date.getMonthValue(), date.getDayOfMonth(), date.getYear());
        }
    }
}
