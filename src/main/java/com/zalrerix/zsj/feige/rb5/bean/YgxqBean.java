/*
 * Carries a reply code, a message and a data object describing one person: contact strings,
 * department, position and role. Department and role each come as an id plus a name, and all of
 * them are read through getters only.
 */
package com.zalrerix.zsj.feige.rb5.bean;

/** Reply of an employee's detail. */
public class YgxqBean {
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
        private String userId;
        private String realName;
        private String mobile;
        private String email;
        /**
         * Paired with deptName below; the two are separate fields, and nothing in this class keeps
         * them consistent.
         */
        private String deptId;
        private String deptName;
        private String positionName;
        /**
         * Paired with roleName in the same way as the department fields.
         */
        private String roleId;
        private String roleName;

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
