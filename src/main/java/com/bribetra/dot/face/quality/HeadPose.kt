/*
 * Holds roll, yaw and pitch attributes, each null unless supplied.
 */
package com.bribetra.dot.face.quality

data class HeadPose(

    val roll: HeadPoseAttribute? = null,

    val yaw: HeadPoseAttribute? = null,

    val pitch: HeadPoseAttribute? = null,

    )
