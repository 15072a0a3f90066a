package evvirix.android.lanqin.model;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One report: its type (2 failed request, 3 crash), the user's phone and login time, the error,
 * the duration in seconds, the request/response text and the class that reported it.
 */
public class Report {
    private int type;
    private String phone = "";
    private String loginTime = "";
    private String error = "";
    private int duration;
    private String content = "";
    private String className = "";

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public ReportEntity toEntity(String appKey, String channel) {
        ReportEntity e = new ReportEntity();
        e.setAppKey(appKey);
        e.setChannel(channel);
        e.setType(type);
        e.setPhone(phone);
        e.setLoginTime(loginTime);
        e.setError(error);
        e.setDuration(duration);
        e.setContent(content);
        e.setClassName(className);
        e.setTime(System.currentTimeMillis());
        return e;
    }

    public static class Trace {
        /** The exception's stack trace as text. */
        public static String of(Exception exception) {
            StringWriter writer = new StringWriter();
            exception.printStackTrace(new PrintWriter(writer));
            return writer.toString();
        }
    }
}
