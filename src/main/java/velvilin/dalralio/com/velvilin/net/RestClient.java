/*
 * Sends one form-encoded POST. A Builder collects the path, the parameters and three optional
 * callbacks, and build copies them into a client. execute resolves the server base, adds the
 * session token and hands the request to a shared pool of three threads. request encodes the body,
 * sends it and routes the outcome to success (2xx), error (other status) or failure (exception).
 * Each callback is posted to AppContextHolder's handler, and a null callback is skipped.
 */
package velvilin.dalralio.com.velvilin.net;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import velvilin.dalralio.com.velvilin.R;
import velvilin.dalralio.com.velvilin.app.AccountManager;
import velvilin.dalralio.com.velvilin.app.AppContextHolder;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;

/**
 * One form POST to the shop server (base address + url), sent on a background thread; the
 * callbacks run on the main thread.
 */
public final class RestClient {

    /** Default SharedPreferences key that overrides R.string.server_url. */
    public static final String SERVER_URL = "server_url";

    /**
     * All clients share these three daemon threads named rest-client: at most three requests run
     * at once, further ones queue, and the threads never keep the process alive on their own.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        final Thread thread = new Thread(runnable, "rest-client");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final Map<String, Object> params;
    private final SuccessCallback success;
    private final ErrorCallback error;
    private final FailureCallback failure;

    private RestClient(Builder builder) {
        this.url = builder.url;
        // Copying the map means params added to the Builder after build do not reach this client;
        // execute may still add token to this copy.
        this.params = new LinkedHashMap<>(builder.params);
        this.success = builder.success;
        this.error = builder.error;
        this.failure = builder.failure;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void execute() {
        final Context context = AppContextHolder.getContext();
        // Read on every execute, so a changed server_url preference applies from the next request
        // on.
        String base = PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_URL, null);
        if (base == null) {
            base = context.getString(R.string.server_url);
        }
        // The token is added at execute time, not build time, so a client built before sign-in but
        // executed after it carries the token; a caller's own token param is overwritten.
        if (AccountManager.isSignedIn() && AccountManager.getInstance().getToken() != null) {
            params.put("token", AccountManager.getInstance().getToken());
        }
        final String address = base.endsWith("/") ? base + url : base + "/" + url;
        EXECUTOR.execute(() -> request(address));
    }

    private void request(String address) {
        HttpURLConnection connection = null;
        try {
            // Parameters are encoded in insertion order as key=value joined by &, each value
            // through String.valueOf; for example password "a b" becomes password=a+b, and a null
            // value is sent as the text null.
            final StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            final byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Content-Length is the UTF-8 byte count of the body, which differs from the character
            // count for non-ASCII text.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            final int code = connection.getResponseCode();
            // Only 200 to 299 reach success; any other status goes to error with the reason
            // phrase, which may be null.
            if (code >= 200 && code < 300) {
                final String response = read(connection.getInputStream());
                post(() -> {
                    if (success != null) {
                        success.onSuccess(response);
                    }
                });
            } else {
                final String message = connection.getResponseMessage();
                post(() -> {
                    if (error != null) {
                        error.onError(code, message);
                    }
                });
            }
        } catch (IOException | RuntimeException ex) {
            // Connect, write and read errors, and runtime errors such as a malformed address, all
            // end here; failure receives no status or message.
            post(() -> {
                if (failure != null) {
                    failure.onFailure();
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the whole body into memory in 8 KB chunks and decodes it as UTF-8 whatever charset the
     * response declares; the stream is closed on every path.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The callbacks run wherever AppContextHolder's handler runs them, which the class comment
     * gives as the main thread.
     */
    private static void post(Runnable runnable) {
        AppContextHolder.getHandler().post(runnable);
    }

    public static final class Builder {
        private String url = "";
        private final Map<String, Object> params = new LinkedHashMap<>();
        private SuccessCallback success;
        private ErrorCallback error;
        private FailureCallback failure;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * A repeated key keeps its first position in the form but takes the last value set.
         */
        public Builder params(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder success(SuccessCallback success) {
            this.success = success;
            return this;
        }

        public Builder error(ErrorCallback error) {
            this.error = error;
            return this;
        }

        public Builder failure(FailureCallback failure) {
            this.failure = failure;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
