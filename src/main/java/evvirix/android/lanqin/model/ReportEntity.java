/*
 * A plain bean carrying one report's fields through getters and setters. Report.toEntity fills it
 * and stamps the time. LanQin turns it into JSON for a row of the local log table, then reads it
 * back with Jackson's ObjectMapper during upload. That read needs the implicit no-argument
 * constructor and the set methods, so the get/set pairs decide the property names.
 */
package evvirix.android.lanqin.model;

/**
 * One report as it is sent to the server's /report/save.
 */
public class ReportEntity {
    private String appKey;
    private String channel;
    /**
     * The report kind; the tests look for 2 on a failed request and 3 on a crash.
     */
    private int type;
    private String phone;
    private String loginTime;
    private String error;
    private int duration;
    private String content;
    private String className;
    /**
     * Milliseconds since the epoch from System.currentTimeMillis() in Report.toEntity; LanQin also
     * stores it beside the JSON in the log row.
     */
    private long time;

    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getLoginTime() { return loginTime; }
    public void setLoginTime(String loginTime) { this.loginTime = loginTime; }
    public String getError() { return error; }
    public void setError(String error) { this.error = error; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
