/*
 * Carries a reply code and a list of roles, each an id and a name string; data is the list itself,
 * not wrapped in a nested object.
 */
package com.zalrerix.zsj.feige.rb5.bean;

import java.util.List;

/** Reply of the role list. */
public class RoleListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
