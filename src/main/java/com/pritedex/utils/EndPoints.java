package com.pritedex.utils;

/**
 * Where the server is. The address comes from the system property "security.server" (a base URL,
 * such as http://localhost:8080/), with this machine as the default; tests and the start runner
 * set it, before this class loads, to the port their server listens on.
 * prod_url is that base URL; prod_host is its scheme and authority, to which the callers append a
 * host name that the server gives (prod_host + hostName).
 */
public class EndPoints {
    public static String prod_url = withSlash(System.getProperty("security.server", "http://localhost:8080/"));
    public static String prod_host = prod_url.substring(0, prod_url.indexOf('/', prod_url.indexOf("://") + 3) + 1);

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
