/*
 * Sends a JSON body by HTTP POST and gathers the status code and response text into an HttpResult.
 * The caller's HttpConnectSet runs after the method and content type are set and before the body
 * is written, so it can add headers or timeouts. Codes of 400 and up are read from the error
 * stream, and other codes from the input stream. A missing stream leaves the text null. The
 * connection is disconnected in every case, including when an IOException escapes.
 */
package com.zalvaza.core.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtil {

    /**
     * POSTs body as JSON; set.connect sees the connection before the request goes out.
     */
    public static HttpResult post(String api, String body, HttpConnectSet set) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(api).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // This has to run before getOutputStream, because request properties can no longer be
            // changed once the connection is open.
            set.connect(connection);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            HttpResult result = new HttpResult();
            result.setCode(connection.getResponseCode());
            // For example, 200 reads getInputStream and 500 reads getErrorStream. The error stream
            // can be null when the server sent no body, and the check on the next line covers that
            // case.
            InputStream in = result.code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            result.result = in == null ? null : read(in);
            return result;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        // Closes the stream it is given. The bytes are always decoded as UTF-8, whatever charset
        // the response declares.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * result has no setter, and post writes the private field directly, which access from the
     * enclosing class allows.
     */
    public static class HttpResult {
        private int code;
        private String result;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getResult() {
            return result;
        }
    }

    public interface HttpConnectSet {
        void connect(HttpURLConnection connection);
    }
}
