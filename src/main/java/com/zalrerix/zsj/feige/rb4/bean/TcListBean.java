/*
 * Holds the packets-on-sale reply: a status code and a list of packets with id, name, type, limit,
 * stock, price and remark.
 */
package com.zalrerix.zsj.feige.rb4.bean;

import java.util.List;

/** Reply of the packets on sale. */
public class TcListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int packetType;
        private int limitPacket;
        private int stock;
        /**
         * The price is a double and so carries binary floating-point rounding; for example 0.1 +
         * 0.2 is not exactly 0.3.
         */
        private double price;
        private String remark;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPacketType() {
            return packetType;
        }

        public int getLimitPacket() {
            return limitPacket;
        }

        public int getStock() {
            return stock;
        }

        public double getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }
    }
}
