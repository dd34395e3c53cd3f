/*
 * Posts a list of name-value pairs as a UTF-8 form body and parses the reply as one JSON object,
 * reusing HttpHandler's URL rewrite and body reader.
 */
package com.alrarix.anuragamatrimony.HelperClass;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends params as a form (application/x-www-form-urlencoded) and parses the reply as a JSON
 * object; null when the request or the parse fails.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair param : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Name and value are both percent-encoded and a null value is sent as empty; for
                // example the name q with the value a b gives q=a+b.
                form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            // serverUrl may replace the scheme, host and port when server.url is set, so form
            // posts reach the same server as HttpHandler's GET calls.
            HttpURLConnection conn = (HttpURLConnection) new URL(HttpHandler.serverUrl(url)).openConnection();
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws for an error status, so such replies also end in the catch.
            return new JSONObject(HttpHandler.readBody(conn));
        } catch (Exception e) {
            Log.e("JSON Parser", "Error " + e.toString());
        }
        // Callers must handle null, since any connection, status or parse failure ends here.
        return null;
    }
}
