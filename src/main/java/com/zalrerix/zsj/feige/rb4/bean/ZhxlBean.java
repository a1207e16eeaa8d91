/*
 * Serves only as a holder for the combined line packet type, whose fields mirror a sold packet
 * plus a line id and a list of named lines.
 */
package com.zalrerix.zsj.feige.rb4.bean;

import java.io.Serializable;
import java.util.List;

/** Holder of the combined line packet type. */
public class ZhxlBean {
    /**
     * Implements Serializable so it can go through Java serialization, which needs every field's
     * value to be serializable as well.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int lineId;
        private String name;
        private int packetType;
        /**
         * limitPacket and stock are strings here though ints in TcListBean, so values moved
         * between the two need conversion.
         */
        private String limitPacket;
        private String stock;
        private double price;
        private String remark;
        private List<LineListBean> lineList;

        public int getId() {
            return id;
        }

        public int getLineId() {
            return lineId;
        }

        public String getName() {
            return name;
        }

        public int getPacketType() {
            return packetType;
        }

        public String getLimitPacket() {
            return limitPacket;
        }

        public String getStock() {
            return stock;
        }

        public double getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public List<LineListBean> getLineList() {
            return lineList;
        }

        /**
         * Must also be Serializable, otherwise serializing a DataBean with a non-empty lineList
         * fails with NotSerializableException.
         */
        public static class LineListBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
