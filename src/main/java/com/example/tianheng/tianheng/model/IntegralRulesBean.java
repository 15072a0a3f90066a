/*
 * Points-rules reply nested two levels deep. Each rule group has a name and a list of entries, and
 * each entry holds only a description string. Either list is null when the reply omits it.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 积分规则的返回: code 200 成功.
 */
public class IntegralRulesBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ruleName;
        private List<UserIntegralRulesBean> userIntegralRules;

        public String getRuleName() {
            return ruleName;
        }

        public List<UserIntegralRulesBean> getUserIntegralRules() {
            return userIntegralRules;
        }

        public static class UserIntegralRulesBean {

            private String ruleDescription;

            public String getRuleDescription() {
                return ruleDescription;
            }
        }
    }
}
