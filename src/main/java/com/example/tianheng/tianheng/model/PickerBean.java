/*
 * One scroll-picker item as an id and a label, both fixed by the constructor; there are no
 * setters.
 */
package com.example.tianheng.tianheng.model;

/**
 * 滚动选择器的一项
 */
public class PickerBean {

    private String pickerId;
    private String pickerName;

    public PickerBean(String pickerId, String pickerName) {
        this.pickerId = pickerId;
        this.pickerName = pickerName;
    }

    public String getPickerId() {
        return pickerId;
    }

    public String getPickerName() {
        return pickerName;
    }
}
