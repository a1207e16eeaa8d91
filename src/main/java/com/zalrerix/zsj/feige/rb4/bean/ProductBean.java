/*
 * Holds the product-groups reply: a status code and a list of groups, each carrying only a list of
 * child applications with an id, an application id and name, and photo and icon URL strings.
 */
package com.zalrerix.zsj.feige.rb4.bean;

import java.util.List;

/** Reply of the product groups. */
public class ProductBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            /**
             * The child id is a string while applicationId is an int, so the two cannot be
             * compared without converting one of them.
             */
            private String id;
            private int applicationId;
            private String applicationName;
            private String appPhotoUrl;
            private String appIconUrl;

            public String getId() {
                return id;
            }

            public int getApplicationId() {
                return applicationId;
            }

            public String getApplicationName() {
                return applicationName;
            }

            public String getAppPhotoUrl() {
                return appPhotoUrl;
            }

            public String getAppIconUrl() {
                return appIconUrl;
            }
        }
    }
}
