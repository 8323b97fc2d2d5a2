/*
 * Extracts a face template from a bitmap. The bitmap is converted to a BGR raw image and wrapped
 * in a FaceImage with IntervalDouble(0.1, 0.8). It is then passed to a newly created detector with
 * template creation requested and a third argument of 1. The first detected face's template is
 * returned, or null if any exception occurs.
 */
package com.pritedex.utils

import android.graphics.Bitmap

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.detection.FaceDetectorFactory
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.similarity.Template

class TemplateIDCard {

    companion object {
        fun getTemplate(data: Bitmap): Template? {
            return try {
                // An empty detection list makes first() throw, and a missing template makes !!
                // throw; both are caught below, so the method returns null instead of failing.
                FaceDetectorFactory.create().detect(data.let {
                    FaceImage(
                        BgrRawImageFactory.create(it),
                        IntervalDouble(0.1, 0.8)
                    )
                },
                    FaceDetectionQuery(
                    createTemplate = true
                ), 1).first().template!!
            } catch (e: Exception) {
                Logger.trackError(e, "getTemplate", "getTemplate()", e.message)
                null
            }
        }
    }

}
