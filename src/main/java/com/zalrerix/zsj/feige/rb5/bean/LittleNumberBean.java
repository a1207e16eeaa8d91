/*
 * Carries a reply code and a data object with two lists of the same row type, ownerNums and
 * numList. Each row gives an id, a num string and a useCount integer.
 */
package com.zalrerix.zsj.feige.rb5.bean;

import java.util.List;

/** Reply of the line's small numbers: the user's own and the selectable ones. */
public class LittleNumberBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NumListBean> ownerNums;
        private List<NumListBean> numList;

        public List<NumListBean> getOwnerNums() {
            return ownerNums;
        }

        public List<NumListBean> getNumList() {
            return numList;
        }

        public static class NumListBean {
            private String id;
            private String num;
            /**
             * A primitive int, so a row without this value reads as 0 rather than null.
             */
            private int useCount;

            public String getId() {
                return id;
            }

            public String getNum() {
                return num;
            }

            public int getUseCount() {
                return useCount;
            }
        }
    }
}
