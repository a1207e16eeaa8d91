/*
 * Carries a reply code, a message and a data object whose privacy list pairs an integer
 * interfaceId with an amountName string. Every member is read through a getter, and there are no
 * setters or constructors beyond the default.
 */
package com.zalrerix.zsj.feige.rb5.bean;

import java.util.List;

/** Reply of the call line list. */
public class LineListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reference fields stay null unless populated, so check privacy for null before iterating
         * it.
         */
        private List<PrivacyBean> privacy;

        public List<PrivacyBean> getPrivacy() {
            return privacy;
        }

        public static class PrivacyBean {
            private int interfaceId;
            private String amountName;

            public int getInterfaceId() {
                return interfaceId;
            }

            public String getAmountName() {
                return amountName;
            }
        }
    }
}
