/*
 * A process-wide singleton holding the report server address in a volatile string, empty until
 * use(String) sets it; LanQin.init calls use with its config's server, and readers get it through
 * instance().baseUrl().
 */
package evvirix.android.lanqin;

/**
 * Holds the report server that LanQin.init(Application, LanQinConfig) was started with.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private volatile String baseUrl = "";

    public static AppConfig instance() {
        return INSTANCE;
    }

    public String baseUrl() {
        return baseUrl;
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static void use(String baseUrl) {
        INSTANCE.setBaseUrl(baseUrl);
    }
}
