/*
 * Application interceptor that looks for a sign-out signal in response bodies. For text-like
 * bodies it reads the whole body, scans out the value of the first "code" key, and at 410 signs
 * the user out. Reading consumes the body, so it is rebuilt from the saved string. The caller gets
 * the response with the same status and content whether or not the code matched.
 */
package com.example.tianheng.tianheng.net;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.jpush.JPushHelper;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoginExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The rebuilt response shares the same ResponseBody instance, so reading it below consumes
        // the original stream.
        ResponseBody body = response.newBuilder().build().body();
        if (body == null) {
            return response;
        }

        MediaType mediaType = body.contentType();
        if (mediaType == null) {
            return response;
        }

        if (!isJsonContentType(mediaType)) {
            return response;
        }

        // Loads the whole body into memory and consumes it, so a new body must be created before
        // returning.
        String json = body.string();

        // Without a readable code the result is 0, which never matches the sign-out value.
        int code = parseCode(json, 0);

        ResponseBody newBody = ResponseBody.create(mediaType, json);

        // Sign-out runs for every response carrying this code, so several requests that fail
        // together each trigger it.
        if (code == 410) {
            handleExpiredToken();
            return response.newBuilder().body(newBody).build();
        }

        return response.newBuilder().body(newBody).build();
    }

    /**
     * text/plain matches through the first clause and application/problem+json through the second.
     * application/xml matches through the third clause, but image/svg+xml does not, because its
     * subtype is not exactly "xml".
     */
    private boolean isJsonContentType(MediaType contentType) {
        // An "application" type matches only with a JSON-like subtype. If the type part is null,
        // the second clause throws a NullPointerException.
        return (contentType.type() != null
                && contentType.type().equals("text"))

                || (contentType.type().equals("application")
                && contentType.subtype() != null
                && contentType.subtype().contains("json"))

                || (contentType.subtype() != null
                && (contentType.subtype().equals("json")
                || contentType.subtype().equals("xml")
                || contentType.subtype().equals("html")
                || contentType.subtype().equals("webviewhtml")));
    }

    /**
     * Finds the first "code" key anywhere in the text, even a nested one, then moves past the next
     * colon and collects characters up to a comma or a closing brace, skipping quotes. {"code":
     * 410,"msg":"x"} yields " 410", which trims to 410. {"code":"410"} also gives 410.
     * {"code":"ok"} fails to parse and returns the default. For {"data":{"code":1},"code":410} the
     * result is 1.
     */
    private int parseCode(String json, int defaultCode) {
        if (json == null || json.length() <= 0) {
            return defaultCode;
        }

        int index = json.indexOf("\"code\"");
        if (index < 0) {
            return defaultCode;
        }
        StringBuilder code = new StringBuilder();
        boolean flag = false;

        while (index < json.length()) {
            char ch = json.charAt(index);

            if (flag) {
                if (ch == '"') {
                    index += 1;
                    continue;
                }
                if (ch == ',' || ch == '}') {
                    break;
                }

                code.append(ch);
                index += 1;
                continue;
            }
            if (ch == ':') {
                flag = true;
            }
            index += 1; //加号为移动的步长
        }

        int count = defaultCode;
        try {
            count = Integer.valueOf(code.toString().trim());
        } catch (NumberFormatException e) {
        }

        return count;
    }

    /**
     * Runs on the OkHttp worker thread. Only the toast is posted to the main thread; clearing the
     * stored user info, stopping push and starting login all run on the calling thread.
     */
    private void handleExpiredToken() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SxApp.getInstance(), "请重新登陆", Toast.LENGTH_SHORT).show();
            }
        });

        UserInfoBeanDao userInfoBeanDao =
                SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
        MobclickAgent.onProfileSignOff();
        userInfoBeanDao.deleteAll();
        JPushHelper.getInstance().stopJPush();
        LoginActivity.start(SxApp.getInstance());

    }
}
