/*
 * Carries a reply code and one data object describing the user: identity and contact strings,
 * department and role ids with names, an account balance and enterprise details. Every field is
 * read through a getter only. The numeric fields are primitives, so absent values read as 0 rather
 * than null.
 */
package com.zalrerix.zsj.feige.rb5.bean;

/** Reply of the logged-in user's detail. */
public class UserDetailBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String realName;
        private String mobile;
        private String headUrl;
        private String deptId;
        private String deptName;
        private String roleId;
        /**
         * An int flag whose values are not interpreted here; if absent it reads as 0.
         */
        private int superTenant;
        /**
         * Stored as a double, so arithmetic on it can carry binary rounding; BigDecimalUtils.toFix
         * formats it to a fixed number of decimals.
         */
        private double balance;
        private String inviteCode;
        private String tradeTypeName;
        private String authenticationState;
        private String enterpriseName;

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getRoleId() {
            return roleId;
        }

        public int getSuperTenant() {
            return superTenant;
        }

        public double getBalance() {
            return balance;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getTradeTypeName() {
            return tradeTypeName;
        }

        public String getAuthenticationState() {
            return authenticationState;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }
    }
}
