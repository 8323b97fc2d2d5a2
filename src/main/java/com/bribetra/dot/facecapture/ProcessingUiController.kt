/*
 * A camera analyzer that exposes the placeholder layout and UI state as state flows, and reacts to
 * capture stage events and stop requests.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.camera2.CameraAnalyzer
import kotlinx.coroutines.flow.StateFlow

interface ProcessingUiController<PROCESSING_UI_STATE> : CameraAnalyzer {

    val status: StateFlow<PlaceholderLayout?>

    val uiState: StateFlow<PROCESSING_UI_STATE>

    fun stop()

    fun handleEvent(event: CaptureState.CaptureStage)

}
