package com.zalrerix.zsj.feige.rb3.bean;

/** An auto-call interval choice: title on the button, desc in the list. */
public class AutoCallInterval {
    private int interval;
    private String title;
    private String desc;

    public AutoCallInterval(int interval, String title, String desc) {
        this.interval = interval;
        this.title = title;
        this.desc = desc;
    }

    public int getInterval() {
        return interval;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
