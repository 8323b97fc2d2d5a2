/*
 * Reads single attributes from a wrapped face and turns an IFaceException into a null result
 * instead of an error. General attributes go through the normalizer, while head pose angles are
 * read raw from the underlying face.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.quality.FaceAttribute;
import com.bribetra.dot.face.quality.HeadPoseAttribute;
import com.bribetra.iface.Face;
import com.bribetra.iface.IFaceException;
import com.bribetra.iface.enums.FaceAttributeId;

public final class FaceAttributeReader {
    public final FaceAttributeNormalizer source;

    public FaceAttributeReader(FaceAttributeNormalizer sourceFace) {
        this.source = sourceFace;
    }

    public final FaceAttribute getFaceAttribute(FaceAttributeId faceAttributeId) {
        // Any IFaceException raised while normalizing yields null, so callers must treat null as
        // "attribute not available".
        try {
            return new FaceAttribute(
                    this.source.normalize(faceAttributeId),
                    true
            );
        } catch (IFaceException exception) {
            return null;
        }
    }

    public final HeadPoseAttribute getHeadPoseAttribute(FaceAttributeId faceAttributeId) {
        try {
            // Reads the angle directly from the face, bypassing normalize, so pose values keep
            // their raw scale.
            Face sourceFace = this.source.face;
            float angle = sourceFace.getAttribute(faceAttributeId);
            return new HeadPoseAttribute(
                    angle,
                    true
            );
        } catch (IFaceException exception) {
            return null;
        }
    }
}
