package com.bribetra.dot.face.similarity

import com.bribetra.dot.capture.TemplateFaceMatcher
import com.bribetra.dot.face.detection.FaceDetectorFactory

/**
 * The factory class that contains a method for the construction of [FaceMatcher] instance.
 */
object FaceMatcherFactory {

    /**
     * Factory method for the construction of [FaceMatcher] instance.
     *
     * @return The default face matcher implementation.
     */
    @JvmStatic
    fun create(): FaceMatcher {
        // Each call constructs a new TemplateFaceMatcher, pairing a face detector with a template
        // matcher, both taken from their own factories.
        return TemplateFaceMatcher(FaceDetectorFactory.create(), TemplateMatcherFactory.create())
    }
}
