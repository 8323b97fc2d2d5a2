/*
 * Shows the initial eye-gaze liveness instruction for two seconds, then fades the hint out,
 * suspending throughout.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.commons.R
import kotlinx.coroutines.delay

internal class EyeGazeInstructionLambda(private val presenter: EyeGazeHintPresenter) {

    suspend operator fun invoke() {
        presenter.showText(R.string.dot_face_eye_gaze_liveness_instruction_initial_state)

        delay(timeMillis = 2_000)

        EyeGazeHintPresenter.fadeOut(presenter)
    }
}
