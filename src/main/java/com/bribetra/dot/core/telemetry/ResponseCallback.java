/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine: the continuation is resumed once,
 * either with the failure or with the response.
 */
package com.bribetra.dot.core.telemetry;

import java.io.IOException;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class ResponseCallback implements Callback {

    public final CancellableContinuation continuation;

    public ResponseCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Result.Companion companion = Result.Companion;
        // The IOException is thrown at the suspension point of the waiting coroutine.
        this.continuation.resumeWith(ResultKt.createFailure(e));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) {
        // If the coroutine has already been cancelled, the CallCancelListener built on this call
        // is notified instead of the response being delivered.
        this.continuation.resume(response, new CallCancelListener(call));
    }
}
