/*
 * Checks the URL the app's API client builds for one endpoint from each form of server address
 * that createRetrofitInstance accepts. urlFor rebuilds the shared client on the given host, then
 * asks for the GetOSDetails call and reads the URL its request would go to.
 */
package com.pritedex.api;

import static org.junit.Assert.assertEquals;

import com.pritedex.api.request.GetOSDetailsRequest;
import com.pritedex.utils.EndPoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitInstanceTest {

    /**
     * The call's request is only built, never executed, so nothing needs to listen at any of these
     * addresses.
     */
    private static String urlFor(String host) {
        RetrofitInstance.getInstance().createRetrofitInstance(host);
        return RetrofitInstance.getInstance().getApiInterface().getOSDetails(new GetOSDetailsRequest()).request().url().toString();
    }

    @Test
    public void everyFormOfServerAddressReachesItsEndpoint() {
        assertEquals(EndPoints.prod_url + "GetOSDetails", urlFor(EndPoints.prod_url));
        // A null host is expected to give the same base URL as prod_url itself.
        assertEquals(EndPoints.prod_url + "GetOSDetails", urlFor(null));
        // The devices' host names: appended to prod_host by the callers, or given bare.
        assertEquals(EndPoints.prod_host + "acme/GetOSDetails", urlFor(EndPoints.prod_host + "acme"));
        assertEquals(EndPoints.prod_host + "acme/GetOSDetails", urlFor("acme"));
        // A full URL with scheme and port is kept as given, and the endpoint goes after its path.
        assertEquals("http://localhost:9/tenant/GetOSDetails", urlFor("http://localhost:9/tenant"));
    }
}
