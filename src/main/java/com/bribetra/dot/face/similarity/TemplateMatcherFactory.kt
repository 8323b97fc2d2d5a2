package com.bribetra.dot.face.similarity

import com.bribetra.dot.capture.FaceTemplateMatcher

/**
 * The factory class that contains a method for the construction of [TemplateMatcher] instance.
 */
object TemplateMatcherFactory {

    /**
     * Factory method for the construction of [TemplateMatcher] instance.
     *
     * @return The default template matcher implementation.
     */
    @JvmStatic
    fun create(): TemplateMatcher {
        // Returns a new FaceTemplateMatcher on every call; nothing is cached here.
        return FaceTemplateMatcher()
    }
}
