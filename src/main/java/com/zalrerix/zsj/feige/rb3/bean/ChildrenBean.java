/*
 * Models one node of a tree in which each node keeps its own id, its parent's id and a list of
 * child nodes of the same type.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** A department node with its sub-departments. */
public class ChildrenBean {
    private String id;
    private String name;
    private String pid;
    /**
     * Each child is itself a ChildrenBean, so the tree can nest to any depth; an unset list stays
     * null.
     */
    private List<ChildrenBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }
}
