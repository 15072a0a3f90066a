/*
 * Holds one chat room as a mutable bean. It stores an id, name, comments, type id and user count,
 * plus two places, load and unload, each given as province, city and district with both a name and
 * an id. Every accessor reads or writes one field with no checks, so any value, null included, is
 * stored as given.
 */
package com.hyphenate.chatuidemo.model;

public class ChatRoom {
    /**
     * Stays null until setId is called; nothing in this class generates or validates it.
     */
    private String id;
    /**
     * The load-side place names sit beside their matching id fields, and the class never checks
     * that a name agrees with its id.
     */
    private String loadCity;
    private String loadCityId;
    private String loadDistrict;
    private String loadDistrictId;
    private String loadProvince;
    private String loadProvinceId;
    /**
     * Free text with no length or content limit applied here.
     */
    private String roomComments;
    private String roomName;
    /**
     * A primitive int, so a room whose type was never set reads as 0.
     */
    private int roomTypeId;
    /**
     * The unload-side fields mirror the load-side ones, with one name and one id per level of
     * province, city and district.
     */
    private String unloadCity;
    private String unloadCityId;
    private String unloadDistrict;
    private String unloadDistrictId;
    private String unloadProvince;
    private String unloadProvinceId;
    /**
     * A primitive int, so it reads 0 until set; setUserNum also accepts negative values unchanged.
     */
    private int userNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoadCity() {
        return loadCity;
    }

    public void setLoadCity(String loadCity) {
        this.loadCity = loadCity;
    }

    public String getLoadCityId() {
        return loadCityId;
    }

    public void setLoadCityId(String loadCityId) {
        this.loadCityId = loadCityId;
    }

    public String getLoadDistrict() {
        return loadDistrict;
    }

    public void setLoadDistrict(String loadDistrict) {
        this.loadDistrict = loadDistrict;
    }

    public String getLoadDistrictId() {
        return loadDistrictId;
    }

    public void setLoadDistrictId(String loadDistrictId) {
        this.loadDistrictId = loadDistrictId;
    }

    public String getLoadProvince() {
        return loadProvince;
    }

    public void setLoadProvince(String loadProvince) {
        this.loadProvince = loadProvince;
    }

    public String getLoadProvinceId() {
        return loadProvinceId;
    }

    public void setLoadProvinceId(String loadProvinceId) {
        this.loadProvinceId = loadProvinceId;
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
     * Returns the stored int directly; 0 means either an explicit 0 or that setRoomTypeId was
     * never called.
     */
    public int getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getUnloadCity() {
        return unloadCity;
    }

    public void setUnloadCity(String unloadCity) {
        this.unloadCity = unloadCity;
    }

    public String getUnloadCityId() {
        return unloadCityId;
    }

    public void setUnloadCityId(String unloadCityId) {
        this.unloadCityId = unloadCityId;
    }

    public String getUnloadDistrict() {
        return unloadDistrict;
    }

    public void setUnloadDistrict(String unloadDistrict) {
        this.unloadDistrict = unloadDistrict;
    }

    public String getUnloadDistrictId() {
        return unloadDistrictId;
    }

    public void setUnloadDistrictId(String unloadDistrictId) {
        this.unloadDistrictId = unloadDistrictId;
    }

    public String getUnloadProvince() {
        return unloadProvince;
    }

    public void setUnloadProvince(String unloadProvince) {
        this.unloadProvince = unloadProvince;
    }

    public String getUnloadProvinceId() {
        return unloadProvinceId;
    }

    public void setUnloadProvinceId(String unloadProvinceId) {
        this.unloadProvinceId = unloadProvinceId;
    }

    public int getUserNum() {
        return userNum;
    }

    /**
     * Overwrites the count outright rather than adding to it.
     */
    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }
}
