package evvirix.android.lanqin.a_2;

/**
 * Start-up settings of the report SDK: app key, channel, report server, and two options kept as given.
 */
public class a_3 {
    final String appKey;
    final String channel;
    final String server;
    final int option;
    final boolean debug;

    public a_3(String appKey, String channel, String server, int option, boolean debug) {
        this.appKey = appKey;
        this.channel = channel;
        this.server = server;
        this.option = option;
        this.debug = debug;
    }
}
