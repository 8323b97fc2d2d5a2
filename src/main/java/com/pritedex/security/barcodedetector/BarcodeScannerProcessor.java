package com.pritedex.security.barcodedetector;

import android.content.Context;
import android.os.Handler;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pritedex.callback.Communicator;
import com.pritedex.security.facedetector.GraphicOverlay;
import com.pritedex.security.facedetector.VisionImageProcessor;
import com.pritedex.utils.Logger;

/**
 * Reads QR codes in camera frames (ZXing) for a scan screen. The first code read is reported once,
 * on the main thread, as communicator.setAction(text, 0), 0 being its place among the codes read
 * in its frame; later frames are ignored. type names the scan ("Barcode", "BioSign", "BarcodeQR").
 */
public class BarcodeScannerProcessor implements VisionImageProcessor {
    private static final String TAG = "BarcodeScannerProcessor";
    private final Handler mainThread;
    private final Communicator communicator;
    private final String type;
    private final QRCodeReader reader = new QRCodeReader();
    private volatile boolean found;

    public BarcodeScannerProcessor(Context context, Communicator communicator, String type) {
        this.mainThread = new Handler(context.getMainLooper());
        this.communicator = communicator;
        this.type = type;
    }

    @Override
    public void processFrame(byte[] nv21, int width, int height, int rotation, GraphicOverlay graphicOverlay) {
        if (found) {
            return;
        }
        try {
            // The frame's first width x height bytes are its luminance, all that a QR code needs.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false))));
            found = true;
            Logger.debug(TAG, type + " scan read a QR code");
            mainThread.post(() -> communicator.setAction(result.getText(), 0));
        } catch (ReaderException e) {
            // No QR code in this frame: the next one is read.
        }
    }
}
