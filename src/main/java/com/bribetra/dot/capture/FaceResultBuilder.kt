/*
 * Builds FaceDetector.Face results from a detected face and its attribute normalizer. createFace
 * computes eye distance, confidence, a detection point and quality. It adds passive liveness, a
 * cropped full-frontal image and a template only when the query asks for them. updateFace
 * refreshes an already selected face for a later query, keeping earlier values for the parts that
 * query does not request. Template and passive liveness creation first require the matching check
 * category to be active.
 */
package com.bribetra.dot.capture

import com.bribetra.commons.geom.PointF
import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.geometry.PointFloat
import com.bribetra.dot.face.commons.autocapture.DetectionPosition
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.face.quality.FaceAspects
import com.bribetra.dot.face.quality.FaceAttribute
import com.bribetra.dot.face.quality.FaceQuality
import com.bribetra.dot.face.similarity.Template
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.iface.IFace
import com.bribetra.iface.IFaceException
import com.bribetra.iface.enums.ConditionsId
import com.bribetra.iface.enums.FaceAttributeId

internal class FaceResultBuilder {

    private val basicInfoMapper = CaptureStub()
    private val attributeFactory = FaceFlags()
    private val qualityEvaluator = FaceQualityEvaluator()
    private val livenessChecker = ServiceHolder()

    fun createFace(size: ImageSize, normalizer: FaceAttributeNormalizer, query: FaceDetectionQuery): FaceDetector.Face {
        // A failing eye distance lookup becomes 0, giving a zero size ratio instead of failing the
        // whole face.
        val eyeDist = try {
            normalizer.face.getAttribute(FaceAttributeId.EYE_DISTANCE)
        } catch (e: IFaceException) {
            0f
        }

        // Eye distance relative to the shorter image side, e.g. 120 px on a 480x640 frame gives
        // 0.25.
        val aspects = FaceAspects(eyeDist.toDouble() / size.resolveShorterSide())

        val confidence = normalizer.normalize(FaceAttributeId.FACE_CONFIDENCE)

        // The detection point lies a quarter of the eye distance below the midpoint between the eyes
        val eyeDistanceRatio = aspects.eyeDistanceToImageShorterSideRatio
        val leftEye: PointF = normalizer.face.basicInfo.leftEye
        val rightEye: PointF = normalizer.face.basicInfo.rightEye
        // Converting the ratio back to pixels gives about the original eye distance, or 0 after
        // the fallback. For example, eyes at (200,300) and (320,300) with a distance of 120 place
        // the point at (260,330).
        val eyeDistancePx = eyeDistanceRatio.toFloat() * size.resolveShorterSide()
        val center = PointFloat(
            (rightEye.x + leftEye.x) / 2f,
            (rightEye.y + leftEye.y) / 2f + eyeDistancePx / 4f,
        )
        // The point is divided by width and height, so points inside the image fall in 0..1.
        val info = DetectionPosition(
            PointDouble(center.x.toDouble() / size.width, center.y.toDouble() / size.height),
            eyeDistanceRatio,
        )

        val quality: FaceQuality = qualityEvaluator.evaluate(normalizer, query.faceQuality)

        val passiveLiveness = if (query.evaluatePassiveLiveness) {
            createPassiveLivenessAttribute(normalizer)
        } else {
            null
        }

        val fullFrontalImage: BgrRawImage? = if (query.createFullFrontalImage) {
            BgrRawImageFactory.create(normalizer.face.cropImage)
        } else {
            null
        }

        // The template version is read back from the created bytes, so it describes exactly what
        // was produced.
        val template = if (query.createTemplate) {
            ModuleActivation.requireCategoryActive(FaceCheckType.VERIFICATION)

            val templateBytes = normalizer.face.createTemplate()
            val templateInfo = normalizer.face.defaultFaceHandler.getTemplateInfo(templateBytes)
            Template(templateBytes, Version(templateInfo.version.major, templateInfo.version.minor))
        } else {
            null
        }

        return FaceDetector.Face(confidence, info, aspects, quality, passiveLiveness, fullFrontalImage, template)
    }

    /**
     * The category check runs outside the try, so its failure propagates, while IFaceException
     * from the evaluation yields null instead of failing the face.
     */
    private fun createPassiveLivenessAttribute(normalizer: FaceAttributeNormalizer): FaceAttribute? {
        ModuleActivation.requireCategoryActive(FaceCheckType.PASSIVE_LIVENESS)

        return try {
            val passed = ConditionsChecker.conditionsPass(normalizer, IFace.getConditionsString(ConditionsId.IFACE_CONDITIONS_ID_PASSIVE_LIVENESS_NEARBY))
            FaceAttribute(
                normalizer.normalize(FaceAttributeId.PASSIVE_LIVENESS_NEARBY),
                passed,
            )
        } catch (e: IFaceException) {
            null
        }
    }

    fun updateFace(selectedFace: FaceDetector.Face, normalizer: FaceAttributeNormalizer, query: FaceDetectionQuery): FaceDetector.Face {
        // A query equal to the default one requests nothing extra, so the face is returned
        // untouched.
        if (query == FaceDetectionQuery()) {
            return selectedFace
        }

        // Quality is re-evaluated on every call that gets past the default-query check. Liveness,
        // image and template are recomputed only when requested; otherwise the selected face's
        // values are kept.
        return selectedFace.copy(
            faceQuality = qualityEvaluator.evaluate(normalizer, query.faceQuality),
            passiveLivenessFaceAttribute = if (query.evaluatePassiveLiveness) createPassiveLivenessAttribute(normalizer) else selectedFace.passiveLivenessFaceAttribute,
            fullFrontalBgrRawImage = if (query.createFullFrontalImage) BgrRawImageFactory.create(normalizer.face.cropImage) else selectedFace.fullFrontalBgrRawImage,
            template = if (query.createTemplate) {
                ModuleActivation.requireCategoryActive(FaceCheckType.VERIFICATION)

                val templateBytes = normalizer.face.createTemplate()
                val templateInfo = normalizer.face.defaultFaceHandler.getTemplateInfo(templateBytes)
                Template(templateBytes, Version(templateInfo.version.major, templateInfo.version.minor))
            } else {
                selectedFace.template
            },
        )
    }
}
