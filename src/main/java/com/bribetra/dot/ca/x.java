/*
 * Adapts a camera2 capture callback to a single Kotlin function: the TotalCaptureResult of each
 * completed capture is passed to the function given at construction.
 */
package com.bribetra.dot.ca;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import kotlin.jvm.functions.Function1;

public final class x extends CameraCaptureSession.CaptureCallback {

	public final Function1 a;

	public x(Function1 callback) {
		this.a = callback;
	}

	@Override
	public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
		a.invoke(result);
	}

}
