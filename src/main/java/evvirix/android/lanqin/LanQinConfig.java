package evvirix.android.lanqin;

/**
 * Start-up settings of the report SDK: app key, channel, report server, and two options kept as given.
 */
public class LanQinConfig {
    final String appKey;
    final String channel;
    final String server;
    final int option;
    final boolean debug;

    public LanQinConfig(String appKey, String channel, String server, int option, boolean debug) {
        this.appKey = appKey;
        this.channel = channel;
        this.server = server;
        this.option = option;
        this.debug = debug;
    }
}
