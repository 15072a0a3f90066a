/*
 * Carries the points-detail list; each DataBean is one entry with its rule, creation time and
 * points.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 积分明细列表的返回: code 200 成功.
 */
public class PointRuleBean {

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

        /**
         * The rule name sits one level down in RuleBean, so displaying it means checking rule for
         * null first. integralNum reads 0 when absent.
         */
        private RuleBean rule;
        private String createTime;
        private int integralNum;

        public RuleBean getRule() {
            return rule;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIntegralNum() {
            return integralNum;
        }

        public static class RuleBean {

            private String ruleName;

            public String getRuleName() {
                return ruleName;
            }
        }
    }
}
