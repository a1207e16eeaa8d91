package com.zalrerix.zsj.feige.bean;

import java.util.List;

/** Reply of the role menu lookup: data.webMenuTemp lists the menu codes the role holds. */
public class PermissionBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> webMenuTemp;

        public List<String> getWebMenuTemp() {
            return webMenuTemp;
        }
    }
}
