/*
 * Carries the user-points response, where data holds the points total and the points rule in
 * separate nested beans. Either nested bean can be null when not filled. Reading integralNum
 * therefore needs null checks on both data and userTotalIntegral.
 */
package com.example.tianheng.tianheng.model;

/**
 * 用户积分的返回: code 200 成功.
 */
public class PointBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserTotalIntegralBean userTotalIntegral;
        private UserIntegralRulesBean userIntegralRules;

        public UserTotalIntegralBean getUserTotalIntegral() {
            return userTotalIntegral;
        }

        public UserIntegralRulesBean getUserIntegralRules() {
            return userIntegralRules;
        }

        public static class UserTotalIntegralBean {

            /**
             * A missing total reads 0, which looks the same as a real zero balance.
             */
            private int integralNum;

            public int getIntegralNum() {
                return integralNum;
            }
        }

        public static class UserIntegralRulesBean {

            private int ruleId;
            private String ruleDescription;

            public int getRuleId() {
                return ruleId;
            }

            public String getRuleDescription() {
                return ruleDescription;
            }
        }
    }
}
