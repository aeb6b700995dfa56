/*
 * Runs one HTTP call to the config service and hands back a parsed JSON object. send moves the
 * work to the executor from AdPlatforms. There, request opens the connection, posts the body when
 * there is one, and reads the whole reply as UTF-8 text. Any failure becomes a message instead of
 * a response: a bad URL, a timeout, a status other than 200, or text that is not a JSON object.
 * The callback then runs once on the main looper, with exactly one of the two values set.
 */
package net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import ad.AdPlatforms;

/**
 * One request to the config service: a GET, or a POST of a JSON body. It runs on the SDK's pool
 * and answers on the main thread.
 */
public class JsonRequest {

    /**
     * Gets the JSON answer, or a null answer and the reason it failed.
     */
    public interface Callback {
        void onResult(JSONObject response, String message);
    }

    /**
     * The app's meta-data entry that holds the service address.
     */
    public static final String SERVICE_URL_KEY = "sjm_service_url";

    private final String url;
    private final JSONObject body;
    private final Callback callback;

    public JsonRequest(String url, JSONObject body, Callback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    /**
     * The service address the app sets in its manifest, or null when it sets none.
     */
    public static String getServiceUrl(Context context) {
        try {
            // Reads the meta-data of this app's own package; that bundle is null when the manifest
            // declares none.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(SERVICE_URL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void send() {
        AdPlatforms.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Both start null. A successful parse sets only the response, and a throw sets
                // only the message.
                JSONObject response = null;
                String message = null;
                try {
                    // Catching Exception also turns a reply that is not a JSON object, which
                    // throws JSONException, into a message.
                    response = new JSONObject(request());
                } catch (Exception e) {
                    message = e.toString();
                }
                // The values are copied into final locals so the main-thread runnable can capture
                // them.
                final JSONObject result = response;
                final String error = message;
                // Posting to the main looper runs the callback on the main thread instead of the
                // pool thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, error);
                    }
                });
            }
        });
    }

    private String request() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting and reading each give up after five seconds, which surfaces as an
            // IOException.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // A null body keeps the default GET; any body makes the call a POST.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success; a 204, for example, throws "HTTP 204 from" followed by
            // the URL.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies chunks of up to 4096 bytes until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            return text.toString("UTF-8");
        } finally {
            // Runs on success and on every throw, so the connection is always released.
            connection.disconnect();
        }
    }
}
