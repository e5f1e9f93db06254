/*
 * Sends one form-encoded POST and returns the raw response bytes. doPost builds the body from
 * every key/value pair, sets timeouts and headers, and writes the body. It then checks status and
 * content type before reading everything into memory.
 */
package com.dorvevo.module_translate_tools.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Form POST to the translate API. Returns the response body; throws when the server answers with
 * an error status or with another content type than the one expected.
 */
public class HttpUtil {

    public static byte[] doPost(String url, Map<String, String> header, Map<String, String[]> params, String expectContentType) throws IOException {
        StringBuilder form = new StringBuilder();
        // Each array element becomes its own pair, so q=["a","b"] gives "q=a&q=b". A null value is
        // sent as empty, and URLEncoder turns spaces into "+".
        for (Map.Entry<String, String[]> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Timeouts are in milliseconds: 15 s to connect and 60 s to read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (header != null) {
                // Caller headers are set after the default, so a caller "Content-Type" replaces
                // it.
                for (Map.Entry<String, String> h : header.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // Only 200 is accepted; even another 2xx code such as 201 throws.
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " from " + url);
            String contentType = conn.getContentType();
            // The check is a substring match, so an expected "application/json" accepts
            // "application/json; charset=UTF-8".
            if (contentType == null || !contentType.contains(expectContentType)) {
                throw new IOException("unexpected content type " + contentType + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
                return body.toByteArray();
            }
        } finally {
            // Runs on both the return path and every throw path.
            conn.disconnect();
        }
    }
}
