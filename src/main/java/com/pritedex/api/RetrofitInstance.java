package com.pritedex.api;

import android.os.Handler;
import android.os.Looper;

import com.pritedex.utils.EndPoints;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit client. createRetrofitInstance points it at a server; until then it uses
 * EndPoints.prod_url. Replies are delivered on the main thread.
 */
public class RetrofitInstance {
    private static RetrofitInstance instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private ApiInterface apiInterface;

    public static RetrofitInstance getInstance() {
        if (instance == null) {
            instance = new RetrofitInstance();
            instance.createRetrofitInstance(EndPoints.prod_url);
        }
        return instance;
    }

    public ApiInterface getApiInterface() {
        return apiInterface;
    }

    /**
     * host is a full URL, a host name under EndPoints.prod_host, or empty for EndPoints.prod_url.
     * Scalars come before Gson so that Call&lt;String&gt; bodies arrive as the server's text.
     */
    public void createRetrofitInstance(String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl(host))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
    }

    private static String baseUrl(String host) {
        String url = host == null || host.trim().isEmpty() ? EndPoints.prod_url : host.trim();
        if (!url.contains("://")) {
            url = EndPoints.prod_host + url;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
