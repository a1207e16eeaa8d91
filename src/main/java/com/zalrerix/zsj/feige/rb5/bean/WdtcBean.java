/*
 * Carries a reply code, a message and a data object holding a list of packet rows. Each row nests
 * a list of line entries that carry only a mode. Rows mix primitive and boxed numbers, so a
 * missing value reads as 0 for some fields and as null for others.
 */
package com.zalrerix.zsj.feige.rb5.bean;

import java.util.List;

/** Reply of the user's packets (also used for plain replies). */
public class WdtcBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String packetName;
            private int packetMode;
            private int packetStatus;
            private int packetType;
            private String lineName;
            /**
             * A field separate from packetMode and from the mode on each LineBean; the three are
             * stored and read independently.
             */
            private int mode;
            private int stock;
            /**
             * A boxed Integer, unlike stock, so it can be null, and unboxing a null into an int
             * throws NullPointerException.
             */
            private Integer leftStock;
            /**
             * A boxed Double, so a missing price is null rather than 0; check it before unboxing
             * or formatting.
             */
            private Double price;
            private String createTime;
            private String expireDate;
            private List<LineBean> lineList;

            public String getPacketName() {
                return packetName;
            }

            public int getPacketMode() {
                return packetMode;
            }

            public int getPacketStatus() {
                return packetStatus;
            }

            public int getPacketType() {
                return packetType;
            }

            public String getLineName() {
                return lineName;
            }

            public int getMode() {
                return mode;
            }

            public int getStock() {
                return stock;
            }

            public Integer getLeftStock() {
                return leftStock;
            }

            public Double getPrice() {
                return price;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public List<LineBean> getLineList() {
                return lineList;
            }

            public static class LineBean {
                private int mode;

                public int getMode() {
                    return mode;
                }
            }
        }
    }
}
