/*
 * Tracks camera run state with atomic flags and holds start and close callbacks until
 * requestInitialize runs. requestStart only records a callback and a flag. requestInitialize calls
 * the one-time initializer, then flushes pending start, stop and close in that order. A stop runs
 * its callback at once unless release has set stopDeferred, in which case the callback waits for
 * the next requestInitialize.
 */
package com.bribetra.dot.camera2

import java.util.concurrent.atomic.AtomicBoolean

class LifecycleState : CameraController2 {
    private val running: AtomicBoolean = AtomicBoolean()
    private val stopDeferred: AtomicBoolean = AtomicBoolean()
    private val startRequested: AtomicBoolean = AtomicBoolean()
    private val stopFinishedPending: AtomicBoolean = AtomicBoolean()
    private val closePending: AtomicBoolean = AtomicBoolean()
    @Volatile
    private var startingFinishedCallback: (() -> Unit)? = null
    @Volatile
    private var stoppingFinishedCallback: (() -> Unit)? = null
    @Volatile
    private var closingFinishedCallback: (() -> Unit)? = null
    private var initialized: Boolean = false

    @Synchronized
    private fun invokePendingStart() {
        // compareAndSet clears the request, so a repeated requestInitialize does not fire the
        // callback again. running becomes true only after the callback returns.
        if (startRequested.compareAndSet(true, false)) {
            startingFinishedCallback?.run {
                startingFinishedCallback = null
                invoke()
            }
            running.set(true)
        }
    }

    /**
     * The initializer runs only on the first requestInitialize, and later calls skip it.
     */
    private fun invokeOnce(onIsNeeded: () -> Unit) {
        if (!initialized) {
            onIsNeeded()
            initialized = true
        }
    }

    @Synchronized
    private fun invokePendingStop() {
        if (stopFinishedPending.compareAndSet(true, false)) {
            val callback = stoppingFinishedCallback
            if (callback != null) {
                stoppingFinishedCallback = null
                callback.invoke()
            }
        }
    }

    @Synchronized
    private fun invokePendingClose() {
        if (closePending.compareAndSet(true, false)) {
            closingFinishedCallback?.run {
                closingFinishedCallback = null
                invoke()
            }
        }
    }

    override fun isRunning(): Boolean = running.get()

    @Synchronized
    override fun requestStart(onStartingFinished: (() -> Unit)?) {
        startingFinishedCallback = onStartingFinished
        startRequested.set(true)
    }

    @Synchronized
    override fun requestStop(onStoppingFinished: (() -> Unit)?) {
        running.set(false)
        // Cancels any start that has not yet been flushed, so requestStart followed by requestStop
        // never sets running.
        startRequested.set(false)
        if (stopDeferred.get()) {
            stoppingFinishedCallback = onStoppingFinished
            stopFinishedPending.set(true)
        } else {
            if (onStoppingFinished != null) {
                onStoppingFinished()
            }
        }
    }

    @Synchronized
    override fun requestClose(onClosingFinished: () -> Unit) {
        // Stops first with no callback, so a close always clears running. The close callback
        // itself waits for requestInitialize.
        requestStop()
        closingFinishedCallback = onClosingFinished
        closePending.set(true)
    }

    override fun initialize() {
        stopDeferred.set(false)
    }

    override fun release() {
        // After release, stop callbacks are held until requestInitialize, and initialize restores
        // immediate stop callbacks.
        stopDeferred.set(true)
    }

    override fun requestInitialize(onInitializationNeeded: () -> Unit) {
        invokeOnce(onInitializationNeeded)
        invokePendingStart()
        invokePendingStop()
        invokePendingClose()
    }

}
