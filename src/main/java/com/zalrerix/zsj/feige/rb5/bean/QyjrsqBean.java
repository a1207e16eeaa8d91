/*
 * Carries a reply code and a data object holding a list of person rows with identity, contact and
 * avatar fields plus an integer state. Only getters are declared, so callers can read but not
 * change any value.
 */
package com.zalrerix.zsj.feige.rb5.bean;

import java.util.List;

/** Reply of the join-enterprise requests. */
public class QyjrsqBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String userId;
            private String realName;
            private String mobile;
            private String headUrl;
            /**
             * A primitive int, so an absent state reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int state;

            public String getUserId() {
                return userId;
            }

            public String getRealName() {
                return realName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public int getState() {
                return state;
            }
        }
    }
}
