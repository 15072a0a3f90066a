/*
 * Fleet-list reply: a status code, a message and a list of entries. Each entry has a fleet id, a
 * fleet name, a goods name and a checked flag, so a given reply may fill only the fields it needs.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 车队列表 (listallfleet) 与货物名称记录的返回: code 200 成功.
 */
public class FleetListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int fleetId;
        private String fleetname;
        private String goodsName;
        /**
         * Reads false unless the reply sets it.
         */
        private boolean checked;

        public int getFleetId() {
            return fleetId;
        }

        public String getFleetname() {
            return fleetname;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
