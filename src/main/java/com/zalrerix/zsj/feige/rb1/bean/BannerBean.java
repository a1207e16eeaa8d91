package com.zalrerix.zsj.feige.rb1.bean;

/** Holder of the banner item type. */
public class BannerBean {
    /** One banner picture (built locally from the picture addresses). */
    public static class DataBean {
        private int id;
        private String XBannerUrl;
        private String title;

        public DataBean(int id, String XBannerUrl, String title) {
            this.id = id;
            this.XBannerUrl = XBannerUrl;
            this.title = title;
        }

        public String getXBannerUrl() {
            return XBannerUrl;
        }
    }
}
