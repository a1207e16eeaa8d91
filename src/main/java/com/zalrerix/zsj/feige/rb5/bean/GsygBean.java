/*
 * Holds a department's staff reply: a code and a list of people with id, name, position, mobile,
 * department name and avatar URL. Only the check flag has a setter, so it is the one value that
 * can change after the reply is read.
 */
package com.zalrerix.zsj.feige.rb5.bean;

import java.util.List;

/** Reply of a department's employees. */
public class GsygBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * ZzjgActivity passes this id to YgxqActivity as the "userId" extra.
         */
        private String id;
        private String realName;
        private String positionName;
        private String mobile;
        private String deptName;
        private String headUrl;
        private boolean check;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
