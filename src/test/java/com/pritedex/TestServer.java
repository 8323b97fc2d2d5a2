package com.pritedex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.stubserver.StubServer;
import com.pritedex.utils.EndPoints;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The stub server as the jobs' tests use it: on a free loopback port, with the app pointed at it.
 */
public class TestServer {

    public static StubServer start() throws IOException {
        StubServer server = new StubServer().start(0);
        EndPoints.prod_url = server.url();
        EndPoints.prod_host = server.url();
        RetrofitInstance.getInstance().createRetrofitInstance(EndPoints.prod_url);
        return server;
    }

    /**
     * Runs the main looper, where the replies arrive, until done holds or 10 s have passed.
     */
    public static void awaitReplies(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
