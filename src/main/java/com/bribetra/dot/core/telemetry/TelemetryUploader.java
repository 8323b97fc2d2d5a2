/*
 * Sends a batch of telemetry events to a server as one HTTP request. A static initializer builds
 * one shared header from byte-encoded strings. uploadEvents turns the events into JSON with Gson
 * and puts the JSON, the device id and the session id as query parameters on a URI based on
 * config.appVersion. It then hands that URI and the header to the TelemetryHttpClient. It follows
 * the Kotlin suspend calling convention, returning either the suspended marker or Unit, and does
 * not pass back the fetched status code.
 */
package com.bribetra.dot.core.telemetry;

import android.net.Uri;

import com.google.gson.Gson;
import com.bribetra.dot.core.StringDecoder;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;

public final class TelemetryUploader {

    /**
     * Built once in the static initializer and sent with every upload as a set holding one header.
     */
    public static final HttpHeader header;

    static {
        StringDecoder stringDecoder = StringDecoder.INSTANCE;
        // Each byte is the sum of two parsed integer strings narrowed to a byte, and the array is
        // decoded as UTF-8. The same scheme produces the header value and the three query
        // parameter names.
        String headerName = StringsKt.decodeToString(new byte[]{
                (byte) (Integer.parseInt("-61") + Integer.parseInt("158")),
                (byte) (Integer.parseInt("-78") + Integer.parseInt("177")),
                (byte) (Integer.parseInt("-11") + Integer.parseInt("110")),
                (byte) (Integer.parseInt("23") + Integer.parseInt("78")),
                (byte) (Integer.parseInt("-6") + Integer.parseInt("118")),
                (byte) (Integer.parseInt("30") + Integer.parseInt("86"))});
        String headerValue = StringsKt.decodeToString(new byte[]{
                (byte) (Integer.parseInt("-82") + Integer.parseInt("179")),
                (byte) (Integer.parseInt("-86") + Integer.parseInt("198")),
                (byte) (Integer.parseInt("-116") + Integer.parseInt("228")),
                (byte) (Integer.parseInt("73") + Integer.parseInt("35")),
                (byte) (Integer.parseInt("-44") + Integer.parseInt("149")),
                (byte) (Integer.parseInt("-28") + Integer.parseInt("127")),
                (byte) (Integer.parseInt("-26") + Integer.parseInt("123")),
                (byte) (Integer.parseInt("27") + Integer.parseInt("89")),
                (byte) (Integer.parseInt("-74") + Integer.parseInt("179")),
                (byte) (Integer.parseInt("49") + Integer.parseInt("62")),
                (byte) (Integer.parseInt("94") + Integer.parseInt("16")),
                (byte) (Integer.parseInt("17") + Integer.parseInt("30")),
                (byte) (Integer.parseInt("96") + Integer.parseInt("10")),
                (byte) (Integer.parseInt("-116") + Integer.parseInt("231")),
                (byte) (Integer.parseInt("-64") + Integer.parseInt("175")),
                (byte) (Integer.parseInt("78") + Integer.parseInt("32"))});
        header = new HttpHeader(headerName, headerValue);
    }

    /**
     * Supplies the base URI, through appVersion, and the device and session ids that are sent as
     * query values.
     */
    public final DeviceInfo config;
    public final Gson gson;
    public final TelemetryHttpClient transport;


    public TelemetryUploader(DeviceInfo config, Gson gson, TelemetryHttpClient transport) {
        this.config = config;
        this.gson = gson;
        this.transport = transport;
    }

    /**
     * Callers must pass a non-empty list. The continuation is passed straight to the transport
     * call rather than wrapped.
     */
    public Object uploadEvents(List events, Continuation<? super Unit> continuation) {
        if (events.isEmpty()) {
            throw new IllegalArgumentException("events are empty");
        }

        // The whole list becomes one JSON string, so the URL grows with the number and size of the
        // events.
        String eventData = gson.toJson(events);

        // Parses appVersion as the base URI and appends the path segment i. Uri.Builder
        // percent-encodes the query values added next, including the JSON.
        Uri.Builder builder = Uri.parse(config.appVersion).buildUpon().appendPath("i");
        StringDecoder stringDecoder = StringDecoder.INSTANCE;
        Uri uri = builder
                .appendQueryParameter(StringsKt.decodeToString(new byte[]{
                        (byte) (Integer.parseInt("-15") + Integer.parseInt("112")),
                        (byte) (Integer.parseInt("115") + Integer.parseInt("-3")),
                        (byte) (Integer.parseInt("59") + Integer.parseInt("53")),
                        (byte) (Integer.parseInt("49") + Integer.parseInt("46")),
                        (byte) (Integer.parseInt("-9") + Integer.parseInt("116")),
                        (byte) (Integer.parseInt("97") + Integer.parseInt("4")),
                        (byte) (Integer.parseInt("26") + Integer.parseInt("95"))}), config.deviceId)
                .appendQueryParameter(StringsKt.decodeToString(new byte[]{
                        (byte) (Integer.parseInt("9") + Integer.parseInt("91")),
                        (byte) (Integer.parseInt("-22") + Integer.parseInt("123")),
                        (byte) (Integer.parseInt("-44") + Integer.parseInt("162")),
                        (byte) (Integer.parseInt("-47") + Integer.parseInt("152")),
                        (byte) (Integer.parseInt("99") + Integer.parseInt("0")),
                        (byte) (Integer.parseInt("78") + Integer.parseInt("23")),
                        (byte) (Integer.parseInt("-29") + Integer.parseInt("124")),
                        (byte) (Integer.parseInt("5") + Integer.parseInt("100")),
                        (byte) (Integer.parseInt("46") + Integer.parseInt("54"))}), config.sessionId)
                .appendQueryParameter(StringsKt.decodeToString(new byte[]{
                        (byte) (Integer.parseInt("15") + Integer.parseInt("86")),
                        (byte) (Integer.parseInt("90") + Integer.parseInt("28")),
                        (byte) (Integer.parseInt("-117") + Integer.parseInt("218")),
                        (byte) (Integer.parseInt("-63") + Integer.parseInt("173")),
                        (byte) (Integer.parseInt("36") + Integer.parseInt("80")),
                        (byte) (Integer.parseInt("-18") + Integer.parseInt("133"))}), eventData)
                .build();

        // fetchStatusCode may suspend. When it finishes without suspending, its status code is
        // replaced with Unit.
        Object result = transport.fetchStatusCode(uri.toString(), SetsKt.setOf(header), (Continuation) continuation);
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            result = Unit.INSTANCE;
        }
        // Returning the suspended marker tells the caller's coroutine to wait until the transport
        // resumes the continuation.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
