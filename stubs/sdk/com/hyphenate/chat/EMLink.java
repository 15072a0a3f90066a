// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat), internal part: the link to the IM server,
// which is the backend replacement's /im routes at ApiConfig.baseUrl + "/im/...". Calls are plain
// JSON POSTs made synchronously with OkHttp; a call made on the main thread is run on a worker
// thread and waited for, so the network is never used from the main thread. Asynchronous SDK calls
// (login, send, read marks) run one after another on a single background thread.
package com.hyphenate.chat;

import android.os.Looper;

import com.example.common.ApiConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class EMLink {

    /** Error codes of the SDK that this stand-in reports. */
    static final int NETWORK_ERROR = 2;
    static final int SERVER_NOT_REACHABLE = 300;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private final ExecutorService workers = Executors.newCachedThreadPool(daemon("im-call"));
    private final ExecutorService ordered = Executors.newSingleThreadExecutor(daemon("im-async"));
    volatile String token;

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }

    /**
     * POSTs the body to /im/{path} and returns the reply's data; a reply code other than 200
     * becomes a HyphenateException with that code.
     */
    JsonElement call(String path, JsonObject body) throws HyphenateException {
        return call(path, body, token);
    }

    /** The same with the given session token. */
    JsonElement call(final String path, final JsonObject body, final String token) throws HyphenateException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return doCall(path, body, token);
        }
        try {
            return workers.submit(new Callable<JsonElement>() {
                @Override
                public JsonElement call() throws Exception {
                    return doCall(path, body, token);
                }
            }).get();
        } catch (InterruptedException e) {
            throw new HyphenateException(NETWORK_ERROR, e.toString());
        } catch (ExecutionException e) {
            if (e.getCause() instanceof HyphenateException) {
                throw (HyphenateException) e.getCause();
            }
            throw new HyphenateException(NETWORK_ERROR, String.valueOf(e.getCause()));
        }
    }

    private JsonElement doCall(String path, JsonObject body, String t) throws HyphenateException {
        Request.Builder builder = new Request.Builder()
                .url(ApiConfig.baseUrl + "/im/" + path)
                .post(RequestBody.create(JSON, body.toString()));
        if (t != null) {
            builder.header("im-token", t);
        }
        Response response = null;
        try {
            response = http.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                throw new HyphenateException(SERVER_NOT_REACHABLE, "IM server answered HTTP " + response.code());
            }
            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
            int code = reply.get("code").getAsInt();
            if (code != 200) {
                JsonElement msg = reply.get("msg");
                throw new HyphenateException(code, msg == null || msg.isJsonNull() ? "error " + code : msg.getAsString());
            }
            return reply.get("data");
        } catch (IOException e) {
            throw new HyphenateException(SERVER_NOT_REACHABLE, e.toString());
        } catch (RuntimeException e) {
            throw new HyphenateException(SERVER_NOT_REACHABLE, "bad reply from IM server: " + e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    void async(Runnable task) {
        ordered.execute(task);
    }

    static JsonObject body(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }
}
