package com.bribetra.dot.face

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.FragmentActivity
import com.bribetra.dot.camera2.BaseCameraFragment
import com.bribetra.dot.capture.DotFaceModuleChecks
import com.bribetra.dot.capture.FaceHandlerFactory
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.modules.DotFaceModule
import com.bribetra.iface.IFace
import java.io.File
import java.util.concurrent.ExecutorService
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the face tests share. No licence passes here (the engine refuses every one), so a test
 * builds through its own calls the state that a passed DotFaceLibrary.initialize leaves; and it
 * paints its faces pixel by pixel, as Robolectric's default graphics draw nothing on a Canvas.
 */
object TestFaces {
    private const val BACKGROUND = 0xFFB0C4DE.toInt()
    private const val SKIN = 0xFFE8B894.toInt()
    private const val DARK = 0xFF202020.toInt()

    /** The time of the last frame fed, in ms; hosting a fragment starts it again at 0. */
    private var time = 0L

    /** The camera faces painted so far: the frames only read them (the camera copies their pixels). */
    private val cameraFaces = HashMap<Triple<Boolean, Double, Double>, Bitmap>()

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

    /**
     * The fragment in an activity whose user granted the camera, its camera bound and its view
     * laid out.
     */
    fun <T : BaseCameraFragment> hosted(fragment: T): T {
        time = 0
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * A front camera frame taken afterMillis after the last one fed to a fragment hosted here
     * (the first one afterMillis after hosting), fed as feedAt does.
     */
    fun feed(fragment: BaseCameraFragment, frame: Bitmap, afterMillis: Long = 100) {
        time += afterMillis
        feedAt(fragment, frame, time)
    }

    /**
     * A front camera frame taken at timeMillis, once the fragment's analyzer has analysed it and
     * the main thread has shown its state.
     */
    fun feedAt(fragment: BaseCameraFragment, frame: Bitmap, timeMillis: Long) {
        assertTrue(ProcessCameraProvider.feed(frame, 270, timeMillis * 1_000_000))
        (fragment.analyzerExecutor as ExecutorService).submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A frame of the background alone. */
    fun noFace(): Bitmap = Bitmap.createBitmap(IntArray(1440 * 1080) { BACKGROUND }, 1440, 1080, Bitmap.Config.ARGB_8888)

    fun image(pixels: IntArray): FaceImage {
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, 480, 0, 0, 480, 640)
        return FaceImage(BgrRawImageFactory.create(bitmap), IntervalDouble(0.05, 0.5))
    }

    /**
     * What a front camera's sensor sees of a lit face (1080 x 1440 upright, eyes 196 px apart):
     * shaded skin, hair and eyes give it the grey levels and contrast that the capture rules ask
     * for; its mouth is closed or smiling, its eyes look where asked, and its jaw is square, so
     * that no edge with the background (whose colours the camera's chroma blends) lies below the mouth. The sensor image is the upright one turned a quarter
     * clockwise, as a front camera mounted at 270 degrees delivers it. Each face is painted once;
     * the same bitmap is returned again, so it must not be changed.
     */
    fun cameraFace(smile: Boolean = false, lookX: Double = 0.5, lookY: Double = 0.5): Bitmap =
        cameraFaces.getOrPut(Triple(smile, lookX, lookY)) {
            val pixels = uprightFacePixels(smile, lookX, lookY)
            val sensor = IntArray(1440 * 1080) { i -> pixels[(1439 - i % 1440) * 1080 + i / 1440] }
            Bitmap.createBitmap(sensor, 1440, 1080, Bitmap.Config.ARGB_8888)
        }

    /**
     * The face of cameraFace upright (1080 x 1440), as the user's portrait shows it.
     */
    fun uprightFace(smile: Boolean = false, lookX: Double = 0.5, lookY: Double = 0.5): Bitmap =
        Bitmap.createBitmap(uprightFacePixels(smile, lookX, lookY), 1080, 1440, Bitmap.Config.ARGB_8888)

    private fun uprightFacePixels(smile: Boolean, lookX: Double, lookY: Double): IntArray {
        val pixels = IntArray(1080 * 1440) { BACKGROUND }
        val skin = { _: Int, y: Int -> Color.rgb(200, 150 + (y - 675) * 60 / 326, 110) }
        pixels.oval(540, 675, 248, 326, width = 1080, color = skin)
        for (y in 675..1001) {
            for (x in 292..788) {
                pixels[y * 1080 + x] = skin(x, y)
            }
        }
        pixels.oval(540, 399, 220, 50, width = 1080) { x, _ -> grey(10 + (x - 320) * 90 / 440) }
        for (eyeX in listOf(442, 638)) {
            // The pupils (the darkest part) turn toward lookX, lookY (0 left or top, 1 right or bottom).
            val pupilX = eyeX + ((lookX - 0.5) * 32).toInt()
            val pupilY = 620 + ((lookY - 0.5) * 20).toInt()
            pixels.oval(eyeX, 620, 32, 20, width = 1080) { x, y -> grey(10 + (60 * Math.hypot((x - pupilX) / 32.0, (y - pupilY) / 20.0)).toInt()) }
        }
        if (smile) {
            pixels.oval(540, 788, 76, 50, DARK, inner = 0.7, lowerHalf = true, width = 1080)
        } else {
            pixels.oval(540, 832, 68, 11, DARK, width = 1080)
        }
        return pixels
    }

    /**
     * The frame as the camera sees it from nearer (scale > 1) or farther away, about its centre;
     * what comes into view from outside it is background.
     */
    fun scaled(frame: Bitmap, scale: Double): Bitmap {
        val (w, h) = frame.width to frame.height
        val pixels = IntArray(w * h).also { frame.getPixels(it, 0, w, 0, 0, w, h) }
        val out = IntArray(w * h) { i ->
            val x = (w / 2 + (i % w - w / 2) / scale).toInt()
            val y = (h / 2 + (i / w - h / 2) / scale).toInt()
            if (x in 0 until w && y in 0 until h) pixels[y * w + x] else BACKGROUND
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
    }

    private fun grey(level: Int) = Color.rgb(level, level, level)

    private fun IntArray.oval(cx: Int, cy: Int, rx: Int, ry: Int, color: Int, inner: Double = 0.0, lowerHalf: Boolean = false, width: Int = 480) =
        oval(cx, cy, rx, ry, inner, lowerHalf, width) { _, _ -> color }

    private fun IntArray.oval(cx: Int, cy: Int, rx: Int, ry: Int, inner: Double = 0.0, lowerHalf: Boolean = false, width: Int, color: (Int, Int) -> Int) {
        for (y in cy - ry..cy + ry) {
            for (x in cx - rx..cx + rx) {
                val r = ((x - cx).toDouble() / rx).let { it * it } + ((y - cy).toDouble() / ry).let { it * it }
                if (r <= 1 && r >= inner * inner && (!lowerHalf || y >= cy)) {
                    this[y * width + x] = color(x, y)
                }
            }
        }
    }
}
