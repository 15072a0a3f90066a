/*
 * Describes the shape of a response that Gson fills: a status code, text messages, and four
 * numbered lists of chat-room entries. Gson fills the outer fields by field name, then descends
 * into DataBean for the data object, where each JSON key from "1" to "4" is routed into its own
 * typed list. The four entry classes share field names and differ only in the type of other:
 * Object in the first three, boolean in the fourth. Nothing is computed here; every value comes
 * from deserialization or a setter, and keys absent from the JSON leave nulls, zeros and false.
 */
package com.hyphenate.chatuidemo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatRoomBase {

    /**
     * A primitive int that stays 0 when the JSON has no code key, so 0 alone cannot tell an
     * explicit zero from a missing value.
     */
    private int code;
    /**
     * Null when the JSON omits data or sends null, so callers must check it before reaching any of
     * the four lists.
     */
    private DataBean data;
    private String msg;
    /**
     * Held as a String, unlike the int code, so whatever text the response puts here is kept as
     * is.
     */
    private String subCode;
    private String subMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same DataBean instance that was stored, not a copy, so changes made through it
     * are seen by every later caller.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    /**
     * Holds the data object, whose keys are the digits "1" to "4". Each key gets its own list
     * field because a Java field name cannot start with a digit.
     */
    public static class DataBean {
        @SerializedName("1")
        private List<RoomGroupOneBean> roomGroupOne;
        @SerializedName("2")
        private List<RoomGroupTwoBean> roomGroupTwo;
        @SerializedName("3")
        private List<RoomGroupThreeBean> roomGroupThree;
        /**
         * Key "4" is the only list whose entries read other as a boolean instead of an Object.
         */
        @SerializedName("4")
        private List<RoomGroupFourBean> roomGroupFour;

        /**
         * Returns null, not an empty list, when key "1" was absent, so loops over the result need
         * a null check first.
         */
        public List<RoomGroupOneBean> getRoomGroupOne() {
            return roomGroupOne;
        }

        /**
         * Replaces the list reference outright; the previous list is neither cleared nor merged.
         */
        public void setRoomGroupOne(List<RoomGroupOneBean> roomGroupOne) {
            this.roomGroupOne = roomGroupOne;
        }

        public List<RoomGroupTwoBean> getRoomGroupTwo() {
            return roomGroupTwo;
        }

        public void setRoomGroupTwo(List<RoomGroupTwoBean> roomGroupTwo) {
            this.roomGroupTwo = roomGroupTwo;
        }

        public List<RoomGroupThreeBean> getRoomGroupThree() {
            return roomGroupThree;
        }

        public void setRoomGroupThree(List<RoomGroupThreeBean> roomGroupThree) {
            this.roomGroupThree = roomGroupThree;
        }

        public List<RoomGroupFourBean> getRoomGroupFour() {
            return roomGroupFour;
        }

        public void setRoomGroupFour(List<RoomGroupFourBean> roomGroupFour) {
            this.roomGroupFour = roomGroupFour;
        }

        public static class RoomGroupOneBean {

            private String chatRoomId;
            /**
             * Filled from the JSON key "isAllcountry" with the is prefix intact, although the
             * getter is named isIsAllcountry. Renaming the field would change which JSON key fills
             * it.
             */
            private boolean isAllcountry;
            private boolean isCommon;
            private boolean isOngoing;
            /**
             * Typed Object, so Gson picks the Java type from the JSON value. A number such as 3
             * arrives as Double 3.0, a JSON object as a map, and a string as String.
             */
            private Object other;
            private String roomComments;
            private String roomName;
            /**
             * Defaults to 0 when the key is absent from the entry.
             */
            private int userNum;

            public String getChatRoomId() {
                return chatRoomId;
            }

            public void setChatRoomId(String chatRoomId) {
                this.chatRoomId = chatRoomId;
            }

            /**
             * A missing isAllcountry key yields false here, the same result as an explicit false.
             */
            public boolean isIsAllcountry() {
                return isAllcountry;
            }

            public void setIsAllcountry(boolean isAllcountry) {
                this.isAllcountry = isAllcountry;
            }

            public boolean isIsCommon() {
                return isCommon;
            }

            public void setIsCommon(boolean isCommon) {
                this.isCommon = isCommon;
            }

            public boolean isIsOngoing() {
                return isOngoing;
            }

            public void setIsOngoing(boolean isOngoing) {
                this.isOngoing = isOngoing;
            }

            /**
             * Callers must cast the result, and should check its runtime type first, because that
             * type depends on what the JSON held.
             */
            public Object getOther() {
                return other;
            }

            public void setOther(Object other) {
                this.other = other;
            }

            public String getRoomComments() {
                return roomComments;
            }

            public void setRoomComments(String roomComments) {
                this.roomComments = roomComments;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }
        }

        /**
         * Mirrors RoomGroupOneBean field for field and is filled from the "2" list. A field added
         * to one entry class is not seen in the others.
         */
        public static class RoomGroupTwoBean {

            private String chatRoomId;
            private boolean isAllcountry;
            private boolean isCommon;
            private boolean isOngoing;
            /**
             * Object, as in the first entry class, so whatever JSON type arrives is kept.
             */
            private Object other;
            private String roomComments;
            private String roomName;
            private int userNum;

            public String getChatRoomId() {
                return chatRoomId;
            }

            public void setChatRoomId(String chatRoomId) {
                this.chatRoomId = chatRoomId;
            }

            public boolean isIsAllcountry() {
                return isAllcountry;
            }

            public void setIsAllcountry(boolean isAllcountry) {
                this.isAllcountry = isAllcountry;
            }

            public boolean isIsCommon() {
                return isCommon;
            }

            public void setIsCommon(boolean isCommon) {
                this.isCommon = isCommon;
            }

            public boolean isIsOngoing() {
                return isOngoing;
            }

            public void setIsOngoing(boolean isOngoing) {
                this.isOngoing = isOngoing;
            }

            public Object getOther() {
                return other;
            }

            public void setOther(Object other) {
                this.other = other;
            }

            public String getRoomComments() {
                return roomComments;
            }

            public void setRoomComments(String roomComments) {
                this.roomComments = roomComments;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }
        }

        /**
         * Filled from the "3" list, with the same layout as the first two entry classes.
         */
        public static class RoomGroupThreeBean {

            private String chatRoomId;
            private boolean isAllcountry;
            private boolean isCommon;
            private boolean isOngoing;
            /**
             * Object again, so a number here comes back as a Double, just as in the "1" and "2"
             * entries.
             */
            private Object other;
            private String roomComments;
            private String roomName;
            private int userNum;

            public String getChatRoomId() {
                return chatRoomId;
            }

            public void setChatRoomId(String chatRoomId) {
                this.chatRoomId = chatRoomId;
            }

            public boolean isIsAllcountry() {
                return isAllcountry;
            }

            public void setIsAllcountry(boolean isAllcountry) {
                this.isAllcountry = isAllcountry;
            }

            public boolean isIsCommon() {
                return isCommon;
            }

            public void setIsCommon(boolean isCommon) {
                this.isCommon = isCommon;
            }

            public boolean isIsOngoing() {
                return isOngoing;
            }

            public void setIsOngoing(boolean isOngoing) {
                this.isOngoing = isOngoing;
            }

            public Object getOther() {
                return other;
            }

            public void setOther(Object other) {
                this.other = other;
            }

            public String getRoomComments() {
                return roomComments;
            }

            public void setRoomComments(String roomComments) {
                this.roomComments = roomComments;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }
        }

        /**
         * Filled from the "4" list. It matches the other entry classes except that other is a
         * primitive boolean.
         */
        public static class RoomGroupFourBean {

            private String chatRoomId;
            private boolean isAllcountry;
            private boolean isCommon;
            private boolean isOngoing;
            /**
             * A primitive boolean, so a missing or null other key leaves false, and Gson expects a
             * JSON true or false here rather than the free-form value the other classes accept.
             */
            private boolean other;
            private String roomComments;
            private String roomName;
            private int userNum;

            public String getChatRoomId() {
                return chatRoomId;
            }

            public void setChatRoomId(String chatRoomId) {
                this.chatRoomId = chatRoomId;
            }

            public boolean isIsAllcountry() {
                return isAllcountry;
            }

            public void setIsAllcountry(boolean isAllcountry) {
                this.isAllcountry = isAllcountry;
            }

            public boolean isIsCommon() {
                return isCommon;
            }

            public void setIsCommon(boolean isCommon) {
                this.isCommon = isCommon;
            }

            public boolean isIsOngoing() {
                return isOngoing;
            }

            public void setIsOngoing(boolean isOngoing) {
                this.isOngoing = isOngoing;
            }

            /**
             * Named isOther rather than getOther because the field is boolean. Code written
             * against getOther in the first three classes will not compile against this one.
             */
            public boolean isOther() {
                return other;
            }

            public void setOther(boolean other) {
                this.other = other;
            }

            public String getRoomComments() {
                return roomComments;
            }

            public void setRoomComments(String roomComments) {
                this.roomComments = roomComments;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            /**
             * Returns 0 when the "4" entry had no userNum key, as in the other entry classes.
             */
            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }
        }
    }
}
