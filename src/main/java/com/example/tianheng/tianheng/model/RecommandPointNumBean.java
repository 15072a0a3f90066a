/*
 * Carries the referral-points list. Each DataBean holds only a ruleDescription, so the position in
 * the list, not any field, tells which user type an entry belongs to.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 推荐好友可得积分的返回: code 200 成功, data[0] 货主, data[1] 司机.
 */
public class RecommandPointNumBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ruleDescription;

        public String getRuleDescription() {
            return ruleDescription;
        }
    }
}
