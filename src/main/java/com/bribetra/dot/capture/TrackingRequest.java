/*
 * Shared tracking input holding a tracker handle, a face builder, a detection query, options and a
 * one-element track array. firstTimestamp starts null, and FrameProcessor sets it on the first
 * frame, which marks the tracker as configured.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.iface.Track;
import com.bribetra.iface.TrackHandler;

public final class TrackingRequest {
    public final FaceResultBuilder session;

    public final TrackHandler trackHandler;
    public final FaceDetectionQuery query;

    public final IntFlagPair options;

    /**
     * Holds exactly one track, the one given to the constructor.
     */
    public final Track[] tracks;

    public Long firstTimestamp;

    public TrackingRequest(TrackHandler trackHandler, FaceResultBuilder session, FaceDetectionQuery query, IntFlagPair options, Track track) {
        super();

        this.trackHandler = trackHandler;
        this.session = session;
        this.query = query;
        this.options = options;
        this.tracks = new Track[] { track };
    }
}
