/*
 * Holds a label, an optional tag and a check flag; only check can change after construction.
 */
package com.zalrerix.zsj.feige.rb3.bean;

/** A filter chip: name shown, tag sent, check = chosen. */
public class ShaiXuanBean {
    private String name;
    private String tag;
    private boolean check;

    /**
     * Leaves tag null, so getTag returns null for chips built this way.
     */
    public ShaiXuanBean(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public ShaiXuanBean(String name, String tag, boolean check) {
        this.name = name;
        this.tag = tag;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The only setter; name and tag are fixed once built.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
