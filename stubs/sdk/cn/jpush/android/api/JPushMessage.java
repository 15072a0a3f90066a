/*
 * Stand-in for the JPush SDK's JPushMessage: the result of an alias operation (the alias, the
 * caller's sequence number and an error code, 0 = success), handed to
 * JPushMessageReceiver.onAliasOperatorResult.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int sequence;
    private final String alias;
    private final int errorCode;

    public JPushMessage(int sequence, String alias, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
