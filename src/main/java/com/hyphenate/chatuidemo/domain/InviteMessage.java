package com.hyphenate.chatuidemo.domain;

/**
 * One friend invitation or its answer, as kept in the chat database: who, when, why and where it
 * stands. A group invitation also carries the group.
 */
public class InviteMessage {

    private int id;
    private String from;
    private long time;
    private String reason;
    private InviteMessageStatus status;
    private String groupId;
    private String groupName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public enum InviteMessageStatus {
        /** The other user invited me. */
        BEINVITEED,
        /** The other user refused my invitation. */
        BEREFUSED,
        /** The other user accepted my invitation. */
        BEAGREED,
        /** I accepted the invitation. */
        AGREED,
        /** I refused the invitation. */
        REFUSED
    }
}
