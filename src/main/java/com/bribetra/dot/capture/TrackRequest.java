package com.bribetra.dot.capture;

import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.iface.Track;
import com.bribetra.iface.TrackHandler;

/**
 * Tracking input for a single track; firstTimestamp starts as null and is assigned later by its
 * users.
 */
public final class TrackRequest {
    public final FaceResultBuilder session;
    public final TrackHandler trackHandler;

    public final FaceDetectionQuery query;
    public final Track[] tracks;

    public Long firstTimestamp;

    public TrackRequest(TrackHandler trackHandler, FaceResultBuilder session, FaceDetectionQuery query, Track track) {
        super();

        this.trackHandler = trackHandler;
        this.session = session;
        this.query = query;
        // The array always holds exactly the one track given here.
        this.tracks = new Track[] { track };
    }
}
