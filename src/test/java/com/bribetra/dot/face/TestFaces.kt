package com.bribetra.dot.face

import android.content.Context
import android.graphics.Bitmap
import com.bribetra.dot.capture.DotFaceModuleChecks
import com.bribetra.dot.capture.FaceHandlerFactory
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.modules.DotFaceModule
import com.bribetra.iface.IFace
import java.io.File

/**
 * What the face tests share. No licence passes here (the engine refuses every one), so a test
 * builds through its own calls the state that a passed DotFaceLibrary.initialize leaves; and it
 * paints its faces pixel by pixel, as Robolectric's default graphics draw nothing on a Canvas.
 */
object TestFaces {
    private const val BACKGROUND = 0xFFB0C4DE.toInt()
    private const val SKIN = 0xFFE8B894.toInt()
    private const val DARK = 0xFF202020.toInt()

    /**
     * The modules' models deployed and checked, the modules recorded, the engine initialised over
     * the models' folder and the shared face handler made with the configuration's threshold.
     */
    fun initialize(context: Context, vararg modules: DotFaceModule) {
        val installer = DotFaceModuleChecks.moduleRegistry.modelInstaller
        installer.baseDir = File(context.filesDir, "dot").apply { mkdir() }
        val modelsPath = installer.installing(context.resources, ArrayList(modules.flatMap { it.features }))
        installer.models.addAll(modules)
        IFace::class.java.getDeclaredField("modelsPath").apply { isAccessible = true }.set(IFace.getInstance(), modelsPath)
        FaceHandlerFactory.getFaceHandler(DotFaceLibraryConfiguration(modules.toList()))
    }

    /**
     * What DotFaceLibrary.deinitialize undoes.
     */
    fun deinitialize() {
        if (FaceHandlerFactory.handler != null) {
            DotFaceLibrary(DotFaceLibraryConfiguration(emptyList())).deinitialize()
        }
        DotFaceModuleChecks.moduleRegistry.modelInstaller.models.clear()
    }

    /**
     * A light oval face (eyes 277 px down a 480x640 image) with two dark eyes and a dark mouth,
     * closed, open (taller) or smiling (an arc with its corners up), on a plain background.
     */
    fun face(eyeDistance: Int = 80, eyeHeight: Int = 9, mouthHeight: Int = 5, smile: Boolean = false): FaceImage {
        val pixels = blank()
        pixels.oval(240, 300, 110, 145, SKIN)
        for (x in listOf(240 - eyeDistance / 2, 240 + eyeDistance / 2)) {
            pixels.oval(x, 277, 14, eyeHeight, DARK)
        }
        if (smile) {
            pixels.oval(240, 350, 34, 22, DARK, inner = 0.7, lowerHalf = true)
        } else {
            pixels.oval(240, 370, 30, mouthHeight, DARK)
        }
        return image(pixels)
    }

    fun blank() = IntArray(480 * 640) { BACKGROUND }

    fun image(pixels: IntArray): FaceImage {
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, 480, 0, 0, 480, 640)
        return FaceImage(BgrRawImageFactory.create(bitmap), IntervalDouble(0.05, 0.5))
    }

    private fun IntArray.oval(cx: Int, cy: Int, rx: Int, ry: Int, color: Int, inner: Double = 0.0, lowerHalf: Boolean = false) {
        for (y in cy - ry..cy + ry) {
            for (x in cx - rx..cx + rx) {
                val r = ((x - cx).toDouble() / rx).let { it * it } + ((y - cy).toDouble() / ry).let { it * it }
                if (r <= 1 && r >= inner * inner && (!lowerHalf || y >= cy)) {
                    this[y * 480 + x] = color
                }
            }
        }
    }
}
