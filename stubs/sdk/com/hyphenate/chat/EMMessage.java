// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): one chat message (text or command) with
// its sender, receiver (user, group or chat room id), time and string attributes. Parcelable, so
// it can ride in an Intent. Sent and received through the IM server (the backend replacement).
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds one message's fields and can turn them into JSON or a Parcel and back. Only text and
 * command types exist here, and attributes can only be strings. The Hyphenate SDK's EMMessage also
 * has image, voice, video, location and file messages, and also takes int, long, boolean and JSON
 * attribute values.
 */
public class EMMessage implements Parcelable {

    public enum Type {TXT, CMD}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    private String msgId;
    private String from;
    private String to;
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private long msgTime;
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.msgId = UUID.randomUUID().toString();
        message.from = EMClient.getInstance().getCurrentUser();
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(username);
        return message;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /**
     * Throws when the message carries no such attribute, as the SDK does.
     */
    public String getStringAttribute(String name) throws HyphenateException {
        String value = attributes.get(name);
        if (value == null) {
            throw new HyphenateException(500, "attribute " + name + " not found");
        }
        return value;
    }

    /**
     * The conversation this message belongs to for the current user: the peer of a one-to-one
     * chat, or the group / room id.
     */
    public String conversationId() {
        if (chatType != ChatType.Chat) {
            return to;
        }
        String me = EMClient.getInstance().getCurrentUser();
        return me != null && me.equals(from) ? to : from;
    }

    String text() {
        return body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null;
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("msgId", msgId);
        o.addProperty("from", from);
        o.addProperty("to", to);
        o.addProperty("type", type.name());
        o.addProperty("chatType", chatType.name());
        o.addProperty("text", text());
        o.addProperty("time", msgTime);
        JsonObject attrs = new JsonObject();
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            attrs.addProperty(e.getKey(), e.getValue());
        }
        o.add("attributes", attrs);
        return o;
    }

    static EMMessage fromJson(JsonObject o) {
        EMMessage m = new EMMessage(Type.valueOf(o.get("type").getAsString()));
        m.msgId = o.get("msgId").getAsString();
        m.from = o.get("from").getAsString();
        m.to = o.get("to").getAsString();
        m.chatType = ChatType.valueOf(o.get("chatType").getAsString());
        JsonElement text = o.get("text");
        if (text != null && !text.isJsonNull()) {
            m.body = new EMTextMessageBody(text.getAsString());
        }
        m.msgTime = o.get("time").getAsLong();
        JsonElement attrs = o.get("attributes");
        if (attrs != null && attrs.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : attrs.getAsJsonObject().entrySet()) {
                m.attributes.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return m;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(type.name());
        dest.writeString(chatType.name());
        dest.writeString(text());
        dest.writeLong(msgTime);
        dest.writeInt(attributes.size());
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            String msgId = in.readString();
            String from = in.readString();
            String to = in.readString();
            EMMessage m = new EMMessage(Type.valueOf(in.readString()));
            m.msgId = msgId;
            m.from = from;
            m.to = to;
            m.chatType = ChatType.valueOf(in.readString());
            String text = in.readString();
            if (text != null) {
                m.body = new EMTextMessageBody(text);
            }
            m.msgTime = in.readLong();
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                m.attributes.put(in.readString(), in.readString());
            }
            return m;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", type:" + type + ", chatType:" + chatType + ", body:" + body + "}";
    }
}
