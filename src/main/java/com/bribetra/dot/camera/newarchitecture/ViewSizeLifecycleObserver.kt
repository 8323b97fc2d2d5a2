/*
 * Attaches the binding's layout listener to its view on lifecycle create and detaches it on
 * destroy, so layout changes reach the listener only between those events.
 */
package com.bribetra.dot.camera.newarchitecture

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bribetra.dot.camera2.ViewSizeListener

class ViewSizeLifecycleObserver(private val binding: ViewSizeListener) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        binding.view.addOnLayoutChangeListener(binding.layoutListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding.view.removeOnLayoutChangeListener(binding.layoutListener)
    }
}
