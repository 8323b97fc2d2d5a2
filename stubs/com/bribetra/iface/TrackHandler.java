package com.bribetra.iface;

import com.bribetra.commons.img.RawBGRImage;
import com.bribetra.iface.enums.Parameter;
import com.bribetra.iface.enums.TrackTrackingMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's native face engine's tracker (not served here): on each frame it
 * detects the faces (eye distance within TRACK_MIN_OBJECT_SIZE..TRACK_MAX_OBJECT_SIZE) with its
 * face handler and hands them to the tracks in order. In LIVENESS_DOT mode each track also
 * records, for every dot position shown, where the eyes looked on the first frame after it.
 */
public final class TrackHandler {
    private final FaceHandler faceHandler;
    private final Map<String, String> params = new HashMap<>();
    private float[] dot;

    public TrackHandler(FaceHandler faceHandler) {
        this.faceHandler = faceHandler;
    }

    public void setParam(Parameter parameter, String value) {
        params.put(parameter.name(), value);
    }

    public void setParam(String name, String value) {
        params.put(name, value);
    }

    public void track(RawBGRImage image, long elapsedMillis, Track[] tracks) {
        Face[] faces = faceHandler.detect(image, param(Parameter.TRACK_MIN_OBJECT_SIZE, 0),
                param(Parameter.TRACK_MAX_OBJECT_SIZE, Float.MAX_VALUE), tracks.length);
        boolean livenessDot = TrackTrackingMode.LIVENESS_DOT.toString().equals(params.get(Parameter.TRACK_TRACKING_MODE.name()));
        for (int i = 0; i < tracks.length; i++) {
            tracks[i].update(i < faces.length ? faces[i] : null, livenessDot ? dot : null);
        }
    }

    /**
     * Shows the dot at x, y (percent of the screen).
     */
    public void setLivenessDotPosition(float x, float y, long elapsedMillis) {
        dot = new float[]{x, y};
    }

    public void close() {
        // Nothing native to release.
    }

    float param(Parameter parameter, float fallback) {
        String value = params.get(parameter.name());
        return value == null ? fallback : Float.parseFloat(value);
    }
}
