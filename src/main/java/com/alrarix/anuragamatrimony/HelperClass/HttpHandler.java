package com.alrarix.anuragamatrimony.HelperClass;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests: makeServiceCall returns the response body, or null when the request fails.
 */
public class HttpHandler {

    private static final String TAG = HttpHandler.class.getSimpleName();

    public String makeServiceCall(String reqUrl) {
        try {
            // The URL passes through serverUrl first, so the override and the encoding apply to
            // every GET.
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(reqUrl)).openConnection();
            conn.setRequestMethod("GET");
            return readBody(conn);
        } catch (Exception e) {
            // Any failure, including an error status that makes getInputStream throw, ends up here
            // and returns null.
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * When the system property server.url is set (e.g. http://127.0.0.1:8080/), its scheme, host
     * and port take the place of the given URL's; path and query stay.
     */
    static String serverUrl(String reqUrl) throws Exception {
        String server = System.getProperty("server.url");
        if (server != null && !server.isEmpty()) {
            URL url = new URL(reqUrl);
            URL base = new URL(server);
            // getFile keeps the path and query but drops any fragment. A server value without a
            // port gives -1, which keeps the scheme's default port.
            reqUrl = new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile()).toString();
        }
        // Callers put some values in the query unencoded; as the platform's client does,
        // characters that may not stand in a URL are percent-encoded.
        StringBuilder encoded = new StringBuilder();
        // Works on UTF-8 bytes, so "é" (C3 A9) becomes "%C3%A9" and a space becomes "%20". '%'
        // itself is left alone, so text that is already encoded passes through unchanged.
        for (byte b : reqUrl.getBytes("UTF-8")) {
            int c = b & 0xff;
            if (c <= ' ' || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                encoded.append(String.format("%%%02X", c));
            } else {
                encoded.append((char) c);
            }
        }
        return encoded.toString();
    }

    static String readBody(HttpURLConnection conn) throws Exception {
        // Throws on an error status, so callers only ever see bodies of successful replies.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
