/*
 * Base for camera listeners that start a capture by asking the shared lifecycle to close.
 * startCapture wraps this controller in a ClosingFinishedReference for that close request, and
 * subclasses supply onCapture.
 */
package com.bribetra.dot.capture;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.bribetra.dot.camera2.CameraListener;
import com.bribetra.dot.camera2.LifecycleState;

import java.util.concurrent.ExecutorService;

public abstract class AbstractCaptureController extends CameraListener {
    public AbstractCaptureController(LifecycleState lifecycle, LifecycleCoroutineScope coroutineScope,
            ExecutorService analysisExecutor) {
        super(lifecycle, coroutineScope, analysisExecutor);
    }

    /**
     * Final, so subclasses cannot change how a capture starts.
     */
    public final void startCapture() {
        getLifecycle().requestClose(new ClosingFinishedReference(this));
    }

    public abstract void onCapture();
}
