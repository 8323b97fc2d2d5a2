package com.bribetra.iface;

import com.bribetra.iface.enums.LivenessState;
import com.bribetra.iface.enums.Parameter;
import com.bribetra.iface.enums.TrackDetectionSelection;
import com.bribetra.iface.enums.TrackState;
import com.bribetra.iface.enums.TrackType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's native face engine's track (not served here): the face its tracker
 * last found, and in LIVENESS_DOT mode one gaze sample per dot position. The liveness score is how
 * well the gaze followed the dots: the correlation of the pupils' offsets with the dot positions,
 * on each axis the dots moved along (0 when the eyes never moved).
 */
public final class Track {
    private final TrackHandler trackHandler;
    private final List<float[]> samples = new ArrayList<>();
    private TrackState state = TrackState.CLEAN;
    private Face face;

    public Track(TrackHandler trackHandler) {
        this.trackHandler = trackHandler;
    }

    void update(Face found, float[] dot) {
        if (found == null) {
            state = state == TrackState.TRACKED ? TrackState.LOST : state;
            face = null;
            return;
        }
        state = TrackState.TRACKED;
        face = found;
        if (dot != null && (samples.isEmpty() || samples.get(samples.size() - 1)[0] != dot[0]
                || samples.get(samples.size() - 1)[1] != dot[1])) {
            samples.add(new float[]{dot[0], dot[1], found.gazeX, found.gazeY});
        }
    }

    public TrackState getState() {
        return state;
    }

    public TrackType getType() {
        return TrackType.FACE;
    }

    public Face getFace(TrackDetectionSelection selection) {
        return face;
    }

    public void clean() {
        state = TrackState.CLEAN;
        face = null;
        samples.clear();
    }

    public int getLivenessFramesCount() {
        return samples.size();
    }

    public LivenessState getLivenessState() {
        return samples.size() >= trackHandler.param(Parameter.TRACK_MIN_DOT_POSITION_COUNT, Float.MAX_VALUE)
                ? LivenessState.FINISHED_ENOUGH : LivenessState.INPROGRESS_NOT_ENOUGH;
    }

    public double getLivenessScore() {
        double total = 0;
        int axes = 0;
        for (int axis = 0; axis < 2; axis++) {
            double sumDot = 0;
            double sumGaze = 0;
            for (float[] sample : samples) {
                sumDot += sample[axis];
                sumGaze += sample[axis + 2];
            }
            double meanDot = sumDot / samples.size();
            double meanGaze = sumGaze / samples.size();
            double covariance = 0;
            double dotVariance = 0;
            double gazeVariance = 0;
            for (float[] sample : samples) {
                covariance += (sample[axis] - meanDot) * (sample[axis + 2] - meanGaze);
                dotVariance += (sample[axis] - meanDot) * (sample[axis] - meanDot);
                gazeVariance += (sample[axis + 2] - meanGaze) * (sample[axis + 2] - meanGaze);
            }
            if (dotVariance > 0) {
                axes++;
                total += gazeVariance == 0 ? 0 : covariance / Math.sqrt(dotVariance * gazeVariance);
            }
        }
        return axes == 0 ? 0 : Math.max(0, total / axes);
    }
}
