/*
 * Singleton HTTP helper around one OkHttpClient. It builds GET, DELETE, PUT, form, JSON and
 * multipart requests, each with the stored auth token header. Each static entry point first calls
 * getInstance, which reloads the token, and then passes the request to a builder method that hands
 * it to execute. execute runs the call asynchronously, posts success or failure to the main thread
 * through Callback, and uploads a report for responses that fail after a reply arrives.
 */
package com.example.tianheng.tianheng.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.init.AppInitializer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// 网络访问客户端,支持简单和文件上传
public class HttpClient {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile HttpClient instance;
    private Gson gson;
    private OkHttpClient client;
    /**
     * Every Callback method is posted through this handler, so callers always receive results on
     * the main thread.
     */
    private Handler mainHandler;
    private final static MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Static and rewritten by every getInstance call; the builder methods read it when they build
     * the request, so calling a public builder method on a held instance uses the token from the
     * last getInstance call.
     */
    private static String authToken;

    private HttpClient() {
        gson = new Gson();
        // LoginExpiredInterceptor is added first, so it is the outer application interceptor and
        // sees each response after RequestInterceptor. The connect, read and write phases each get
        // 50 seconds.
        client = new OkHttpClient.Builder()
                .addInterceptor(new LoginExpiredInterceptor())
                .addInterceptor(new RequestInterceptor())
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {

                    instance = new HttpClient();
                }
            }
        }
        // This runs on every call, not only the first, so a token saved after login reaches the
        // next request. With no token stored the header is sent with an empty value.
        authToken = SxApp.getInstance().getAppContext()
                .getSharedPreferences("token", Context.MODE_PRIVATE).getString("x-auth-token", "");
        return instance;
    }

    public static void getWithParams(String url, Map<String, String> params, Callback callback) {
        getInstance().doGetWithParams(url, params, callback);
    }

    private void doGetWithParams(String url, Map<String, String> params, Callback callback) {
        try {
            if (!params.isEmpty() && !TextUtils.isEmpty(url)) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null)
                        continue;

                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }

                url = builder.build().toString();
            }
        } catch (Exception e) {

        }
        // OkHttp's Request.Builder throws on an invalid URL, here on the caller's thread and
        // before any callback.
        Request request = new Request.Builder()
                .addHeader("x-auth-token", authToken)
                .url(url)
                .build();
        execute(request, callback);

    }


    public static void get(String url, Callback callback) {
        getInstance().doGet(url, callback);
    }

    private void doGet(String url, Callback callback) {

        Request request = new Request.Builder()
                .addHeader("x-auth-token", authToken)
                .url(url)
                .build();


        execute(request, callback);
    }

    public static void uploadImageWithParams(String url, String fileType, File file, String fileName, Map<String, String> params,
                                   Callback callback) {
        getInstance().uploadFile(url, fileType, file, fileName, params, callback);
    }


    /**
     * Each param becomes a text part, and the file is added last as one part named by fileType,
     * carrying fileName and an image/jpg type. A null params map sends only the file.
     */
    public void uploadFile(String url, String fileType, File file, String fileName, Map<String, String> params,
                           Callback callback) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                multipartBuilder.addFormDataPart(key, params.get(key));
            }
        }
        multipartBuilder.addFormDataPart(fileType, fileName, RequestBody.create(MediaType.parse("image/jpg;charset=utf-8"), file));

        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .addHeader("x-auth-token", authToken)
                .url(url)
                .post(multipartBody)
                .build();
        execute(request, callback);
    }

    public static void uploadSingleFile(String url, String fileType, File file, String fileName, Callback callback) {
        getInstance().uploadFile(url, fileType, file, fileName, callback);
    }


    public void uploadFile(String url, String fileType, File file, String fileName, Callback callback) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // The single file is sent as application/octet-stream under the part name given by
        // fileType.
        multipartBuilder.addFormDataPart(fileType, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        MultipartBody multipartBody = multipartBuilder.build();

        Request request = new Request.Builder()
                .addHeader("x-auth-token", authToken)
                .url(url)
                .post(multipartBody)
                .build();

        execute(request, callback);
    }

    public static void uploadFiles(String url, List<File> files, Callback callback) {
        getInstance().uploadFile(url, files, callback);
    }

    /**
     * All files share the part name "files", each carrying its own file name. An empty list leaves
     * the multipart body with no parts, which OkHttp's builder rejects with an
     * IllegalStateException.
     */
    public void uploadFile(String url, List<File> files, Callback callback) {

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            multipartBuilder.addFormDataPart("files", files.get(i).getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"),
                            files.get(i)));
        }
        MultipartBody multipartBody = multipartBuilder.build();

        Request request = new Request.Builder()
                .addHeader("x-auth-token", authToken)
                .url(url)
                .post(multipartBody)
                .build();

        execute(request, callback);
    }


    public static void postJson(final String url, final Map<String, String> params, final Callback callback) {
        getInstance().doPostJson(url, params, callback);
    }

    public void doPostJson(final String url, final Map<String, String> params, final Callback callback) {

        // Gson drops null values by default, so {a:"1", b:null} is sent as {"a":"1"}, and a null
        // map is sent as the literal null.
        String paramsJson = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("x-auth-token", authToken)
                .post(body)
                .build();
        execute(request, callback);
    }

    public static void postJsonList(final String url, final List<?> params, final Callback callback) {
        getInstance().doPostJsonList(url, params, callback);
    }


    public void doPostJsonList(final String url, final List<?> params, final Callback callback) {

        // A list serializes to a JSON array, for example [1,2].
        String paramsJson = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("x-auth-token", authToken)
                .post(body)
                .build();
        execute(request, callback);
    }

    public static void postJsonObject(final String url, final Map<String, Object> params, final Callback callback) {
        getInstance().doPostJsonObject(url, params, callback);
    }

    public void doPostJsonObject(final String url, final Map<String, Object> params, final Callback callback) {

        // Object values let nested maps and lists serialize as nested JSON.
        String paramsJson = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("x-auth-token", authToken)
                .post(body)
                .build();
        execute(request, callback);
    }

    public static void delete(String url, Map<String, String> params, Callback callback) {
        getInstance().doDelete(url, params, callback);
    }


    /**
     * Builds the query string the same way as doGetWithParams, then sends a DELETE with no body.
     */
    private void doDelete(String url, Map<String, String> params, Callback callback) {
        try {
            if (!params.isEmpty() && !TextUtils.isEmpty(url)) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null)
                        continue;

                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }

                url = builder.build().toString();
            }
        } catch (Exception e) {

        }

        Request request = new Request.Builder()
                .addHeader("x-auth-token", authToken)
                .delete()
                .url(url)
                .build();
        execute(request, callback);

    }


    public static void put(final String url, final Map<String, String> params, final Callback callback) {
        getInstance().doPut(url, params, callback);
    }

    private void doPut(final String url, final Map<String, String> params, final Callback callback) {

        // A null map sends an empty form, and null values are sent as empty strings.
        Map<String, String> p = (params == null) ? new HashMap<>() : params;

        FormBody.Builder formBuilder = new FormBody.Builder();

        for (Map.Entry<String, String> entry : p.entrySet()) {
            formBuilder.add(entry.getKey(), (entry.getValue() == null) ? "" : entry.getValue());
        }

        FormBody body = formBuilder.build();
        Request request = new Request.Builder()
                .addHeader("x-auth-token", authToken)
                .put(body)
                .url(url)
                .build();
        execute(request, callback);
    }


    public static void postEmpty(final String url, final Callback callback) {
        getInstance().doPostEmpty(url, callback);
    }

    private void doPostEmpty(final String url, final Callback callback) {
        // An empty form body gives the POST a body of zero length.
        FormBody body = new FormBody.Builder().build();

        Request request = new Request.Builder()
                .addHeader("x-auth-token", authToken)
                .url(url)
                .post(body)
                .build();
        execute(request, callback);

    }

    public static void postForm(final String url, final Map<String, String> params, final Callback callback) {
        getInstance().doPostForm(url, params, callback);
    }

    private void doPostForm(final String url, final Map<String, String> params, final Callback callback) {

        Map<String, String> p = (params == null) ? new HashMap<>() : params;

        FormBody.Builder formBuilder = new FormBody.Builder();

        // Unlike put and submitForm, null values are left out: {a:"1", b:null} posts "a=1".
        for (Map.Entry<String, String> entry : p.entrySet()) {
            if (entry.getValue() == null)
                continue;

            formBuilder.add(entry.getKey(), entry.getValue());
        }

        FormBody body = formBuilder.build();

        Request request = new Request.Builder()
                .addHeader("x-auth-token", authToken)
                .url(url)
                .post(body)
                .build();

        execute(request, callback);

    }

    public static void submitForm(final String url, final Map<String, String> params, final Callback callback) {
        getInstance().doSubmitForm(url, params, callback);
    }

    // 空值以 "" 提交的表单请求
    private void doSubmitForm(final String url, final Map<String, String> params, final Callback callback) {
        Map<String, String> p = (params == null) ? new HashMap<>() : params;
        FormBody.Builder formBuilder = new FormBody.Builder();

        for (Map.Entry<String, String> entry : p.entrySet()) {
            formBuilder.add(entry.getKey(), (entry.getValue() == null) ? "" : entry.getValue());
        }
        FormBody body = formBuilder.build();
        Request request = new Request.Builder()
                .addHeader("x-auth-token", authToken)
                .url(url)
                .delete(body)
                .build();
        execute(request, callback);
    }

    private void execute(final Request request, final Callback callback) {
        // Taken before enqueue, so the reported duration includes time spent queued as well as on
        // the network.
        final long startTime = System.currentTimeMillis();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport failures such as DNS, connection or timeout errors go to the callback
                // without any report upload.
                notifyFailure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays empty when the body read fails, so the report then carries an empty
                // response.
                String body = "";
                Exception exception = null;
                try {
                    // If reading the body fails, the failure callback fires, and the status check
                    // below fires no second callback for the same call.
                    body = response.body().string();
                } catch (IOException e) {
                    exception = e;
                    notifyFailure(request, e, callback);
                }
                try {
                    // isSuccessful means a status from 200 to 299.
                    if (exception == null && response.isSuccessful()) {
                        notifySuccess(body, callback);
                    } else if (exception == null) {
                        // A non-2xx status reaches the caller as a ResponseException with that
                        // code.
                        exception = new ResponseException(response.code());
                        notifyFailure(request, (IOException) exception, callback);
                    }
                } catch (Exception e) {
                    exception = e;

                }

                // Only a failed body read or a non-2xx status gets past here and is reported.
                if (exception == null)
                    return;
                // Whole seconds, truncated: 2750 ms reports as 2.
                int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);

                // 上报失败请求的耗时、请求和响应内容
                evvirix.android.lanqin.model.Report report = AppInitializer.createReport(2);
                report.setError(evvirix.android.lanqin.model.Report.Trace.of(exception));
                report.setDuration(duration);
                JsonObject jsonObject = new JsonObject();
                // The report records the request's toString together with the raw response body.
                jsonObject.addProperty("request", request.toString());
                jsonObject.addProperty("response", body);
                report.setContent(jsonObject.toString());
                report.setClassName(HttpClient.class.getName());
                AppInitializer.uploadReport(report);

            }
        });
    }

    /**
     * A null callback makes this a no-op, but the failure is still reported by execute when it
     * applies.
     */
    private void notifyFailure(final Request request, final IOException e, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.requestFailure(request, e);
                }
            }
        });
    }

    /**
     * A requestSuccess that throws, for example while parsing, is turned into requestFailure with
     * a null request and a DataParseException. BaseFragment shows this as a data parsing error
     * toast, and no report is uploaded.
     */
    private void notifySuccess(final String body, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.requestSuccess(body);
                    } catch (Exception e) {
                        callback.requestFailure(null, new DataParseException());
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Both methods run on the main thread.
     */
    public interface Callback {
        void requestSuccess(String result) throws Exception;

        /**
         * request is null when the failure comes from a requestSuccess that threw.
         */
        void requestFailure(Request request, IOException e);
    }
}
