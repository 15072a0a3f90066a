/*
 * Holds a response decoded by Gson: a status code, three loosely typed message fields and a data
 * block of four date-keyed money series, each with an optional maximum. The four list element
 * classes have the same two fields, dateDay and totalMoney, but are distinct types. Code that
 * handles the series alike therefore has to read each list through its own getters rather than
 * treat them as one type.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

public class TrendMapBean {

    private int code;
    /**
     * msg, subCode and subMsg are Object, so Gson gives a String for text, a Double for numbers, a
     * Map for objects and null when absent; check the type before casting.
     */
    private Object msg;
    private Object subCode;
    private Object subMsg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public Object getSubCode() {
        return subCode;
    }

    public void setSubCode(Object subCode) {
        this.subCode = subCode;
    }

    public Object getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(Object subMsg) {
        this.subMsg = subMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Boxed Integer rather than int, so an absent key leaves null, and unboxing it, as in int
         * m = getBalnceInMax(), throws NullPointerException; a JSON value such as 12.5 cannot fill
         * an Integer and makes Gson fail.
         */
        private Integer balnceInMax;
        /**
         * Keys are matched exactly, so these two fields need the spellings "balnceInMax" and
         * "balnceOutMax", while the lists below use "balanceInList" and "balanceOutList".
         */
        private Integer balnceOutMax;
        private Integer keepOutMax;
        private Integer keepInMax;

        /**
         * Each list stays null when its key is absent and keeps the order the JSON array had;
         * nothing here sorts by dateDay or checks for repeated days.
         */
        private List<KeepOutListBean> keepOutList;
        private List<KeepInListBean> keepInList;
        private List<BalanceInListBean> balanceInList;
        private List<BalanceOutListBean> balanceOutList;

        public Integer getBalnceInMax() {
            return balnceInMax;
        }

        public void setBalnceInMax(Integer balnceInMax) {
            this.balnceInMax = balnceInMax;
        }

        public Integer getBalnceOutMax() {
            return balnceOutMax;
        }

        public void setBalnceOutMax(Integer balnceOutMax) {
            this.balnceOutMax = balnceOutMax;
        }

        public Integer getKeepOutMax() {
            return keepOutMax;
        }

        public void setKeepOutMax(Integer keepOutMax) {
            this.keepOutMax = keepOutMax;
        }

        public Integer getKeepInMax() {
            return keepInMax;
        }

        public void setKeepInMax(Integer keepInMax) {
            this.keepInMax = keepInMax;
        }

        public List<KeepOutListBean> getKeepOutList() {
            return keepOutList;
        }

        public void setKeepOutList(List<KeepOutListBean> keepOutList) {
            this.keepOutList = keepOutList;
        }

        public List<KeepInListBean> getKeepInList() {
            return keepInList;
        }

        public void setKeepInList(List<KeepInListBean> keepInList) {
            this.keepInList = keepInList;
        }

        public List<BalanceInListBean> getBalanceInList() {
            return balanceInList;
        }

        public void setBalanceInList(List<BalanceInListBean> balanceInList) {
            this.balanceInList = balanceInList;
        }

        public List<BalanceOutListBean> getBalanceOutList() {
            return balanceOutList;
        }

        public void setBalanceOutList(List<BalanceOutListBean> balanceOutList) {
            this.balanceOutList = balanceOutList;
        }

        /**
         * dateDay is kept as the raw text from the JSON, so sorting it as a string orders dates
         * correctly only when every value shares one zero-padded format.
         */
        public static class KeepInListBean {
            private String dateDay;
            /**
             * totalMoney is a binary double, so sums such as 0.1 plus 0.2 give
             * 0.30000000000000004; formatting to two decimal places hides this when showing money.
             */
            private double totalMoney;

            public String getDateDay() {
                return dateDay;
            }

            public void setDateDay(String dateDay) {
                this.dateDay = dateDay;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }
        }

        public static class KeepOutListBean {
            private String dateDay;
            private double totalMoney;

            public String getDateDay() {
                return dateDay;
            }

            public void setDateDay(String dateDay) {
                this.dateDay = dateDay;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }
        }

        public static class BalanceInListBean {
            private String dateDay;
            private double totalMoney;

            public String getDateDay() {
                return dateDay;
            }

            public void setDateDay(String dateDay) {
                this.dateDay = dateDay;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }
        }

        public static class BalanceOutListBean {
            private String dateDay;
            private double totalMoney;

            public String getDateDay() {
                return dateDay;
            }

            public void setDateDay(String dateDay) {
                this.dateDay = dateDay;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }
        }
    }
}
