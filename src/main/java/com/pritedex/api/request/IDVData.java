/*
 * Holds face-check measurements as strings, such as matching score, eye-open probabilities and
 * image quality; Gson reads and writes each field only under the exact key string in its
 * annotation.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class IDVData {

        @SerializedName("matchingScore")
        public String matchingScore;

        @SerializedName("leftEye")
        public String leftEye;

        @SerializedName("rightEye")
        public String rightEye;

        @SerializedName("smilingProbability ")
        public String smilingProbability;

        @SerializedName("leftEyeOpenProbability ")
        public String leftEyeOpenProbability;

        @SerializedName("rightEyeOpenProbability")
        public String rightEyeOpenProbability;

        @SerializedName("imageQuality")
        public String imageQuality;

        @SerializedName("score")
        public String score;
}
