/*
 * Holds one contact's name and mobile number plus a selection flag; unlike the reply classes
 * beside it, every field has a setter, so callers can build and toggle instances.
 */
package com.zalrerix.zsj.feige.rb3.bean;

/** A phone-book contact offered for import. */
public class ContactsBean {
    private String cusName;
    private String mobile;
    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
