/*
 * Wraps a reply whose data is the list of root nodes of a ChildrenBean tree; each root holds its
 * own children.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of the department tree. */
public class GsBean {
    private int code;
    private List<ChildrenBean> data;

    public int getCode() {
        return code;
    }

    public List<ChildrenBean> getData() {
        return data;
    }
}
