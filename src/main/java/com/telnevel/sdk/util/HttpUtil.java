/*
 * A small blocking HTTP client over HttpURLConnection. GET and form-encoded POST both go through
 * open, which sets a 15-second connect and read timeout. Both then go through read, which returns
 * the body as UTF-8 text or throws for status 400 and above.
 */
package com.telnevel.sdk.util;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP calls; run them off the main thread.
 */
public final class HttpUtil {
    private static final int TIMEOUT_MILLIS = 15000;

    private HttpUtil() {
    }

    public static String doGet(String url) throws Exception {
        return read(open(url, "GET"));
    }

    /**
     * Posts the parameters as form data.
     */
    public static String doPost(String url, Bundle params) throws Exception {
        HttpURLConnection conn = open(url, "POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String body = Utility.buildParameters(params);
        OutputStream out = conn.getOutputStream();
        // buildParameters yields "?a=1&b=2"; the leading '?' is cut so "a=1&b=2" is sent, and no
        // parameters send an empty body.
        out.write((body.isEmpty() ? body : body.substring(1)).getBytes("UTF-8"));
        out.close();
        return read(conn);
    }

    private static HttpURLConnection open(String url, String method) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws Exception {
        int code = conn.getResponseCode();
        // For status 400 and up the body is on the error stream, which can be null; it is read and
        // then dropped for an IOException naming the status and URL.
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (in != null) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
        }
        // Disconnecting before the status check releases the connection on both the success and
        // the error path.
        conn.disconnect();
        if (code >= 400) {
            throw new java.io.IOException("HTTP " + code + " from " + conn.getURL());
        }
        return buffer.toString("UTF-8");
    }
}
