/*
 * Holds an employee list reply: a status code, message text and the employees, each of which can
 * be marked as chosen through its check flag, the only field with a setter.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of an employee list. */
public class YgBean {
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

    /** An employee; check = chosen in the list. */
    public static class DataBean implements Serializable {
        private String userId;
        private String realName;
        private String mobile;
        private String deptId;
        /**
         * Starts false on every new instance, including those built by the one-argument
         * constructor.
         */
        private boolean check;

        /**
         * Sets only the name, leaving userId, mobile and deptId null and check false.
         */
        public DataBean(String realName) {
            this.realName = realName;
        }

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDeptId() {
            return deptId;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
