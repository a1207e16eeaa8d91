/*
 * Holds the base-line page reply: a status code wrapping an object whose list describes lines by
 * name, a using flag, postage, numRent, concurren and mode.
 */
package com.zalrerix.zsj.feige.rb4.bean;

import java.util.List;

/** Reply of the base line page. */
public class PtlxBean {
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
            private String name;
            private boolean using;
            /**
             * Postage is a double while numRent and concurren are strings, so only postage can be
             * used in arithmetic as received.
             */
            private double postage;
            private String numRent;
            private String concurren;
            /**
             * The mode is a bare int with no meaning defined in this class.
             */
            private int mode;

            public String getName() {
                return name;
            }

            public boolean isUsing() {
                return using;
            }

            public double getPostage() {
                return postage;
            }

            public String getNumRent() {
                return numRent;
            }

            public String getConcurren() {
                return concurren;
            }

            public int getMode() {
                return mode;
            }
        }
    }
}
