package com.zalrerix.zsj.feige.rb2.bean;

/** Reply of the number's CRM type: 0 none, 1 own, 2 public pool, 3 another user's. */
public class CrmTypeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String crmId;

        public int getType() {
            return type;
        }

        public String getCrmId() {
            return crmId;
        }
    }
}
