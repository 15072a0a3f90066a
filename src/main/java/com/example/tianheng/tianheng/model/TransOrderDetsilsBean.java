/*
 * Carries order-execution and receipt-confirmation responses: a confirmation flag for the order
 * and a list of execution nodes. Each node holds photos, exception details, an address and a time.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 运单执行情况 (queryorderexecution) 与确认回单的返回: code 200 成功.
 */
public class TransOrderDetsilsBean {

    private int code;
    private String msg;
    /**
     * The flag sits on the outer bean rather than on each node, so it covers the whole order.
     */
    private int isConfirmReceipt; //0 未确认回单
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getIsConfirmReceipt() {
        return isConfirmReceipt;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个执行节点 (最多 4 个)
     */
    public static class DataBean {

        /**
         * Split on commas to get the separate images. "".split(",") returns one empty element, not
         * none, so an empty string needs its own check before images are built.
         */
        private String picUrl; //逗号分隔的图片地址
        private String exceptionPic; //逗号分隔的异常图片地址
        private String exceptionType;
        private String exceptionMark;
        private String nodeAddress;
        private long createTimeMilli;

        public String getPicUrl() {
            return picUrl;
        }

        public String getExceptionPic() {
            return exceptionPic;
        }

        public String getExceptionType() {
            return exceptionType;
        }

        public String getExceptionMark() {
            return exceptionMark;
        }

        public String getNodeAddress() {
            return nodeAddress;
        }

        public long getCreateTimeMilli() {
            return createTimeMilli;
        }
    }
}
