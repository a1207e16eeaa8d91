/*
 * Wraps a reply whose data holds a list of per-user rows; each row pairs a user's id and name with
 * totals and averages. Unlike most replies here it has no message field.
 */
package com.zalrerix.zsj.feige.rb3.bean;

import java.util.List;

/** Reply of the employee ranking: one page of rows. */
public class EmployeeRankingBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the reply lacked the list; an empty list means no rows.
         */
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        public static class Records {
            private String userId;
            private String realName;
            private String bindNum;
            /**
             * Rates and averages use boxed Double, so a missing value stays null rather than 0,
             * and unboxing it to double throws a NullPointerException.
             */
            private Double connectionRate;
            /**
             * Both totals are strings, not numbers, so sums or sorting need parsing first.
             */
            private String timeTotal;
            private String totalSecond;
            private Double averageCallDuration;
            private Double avgSecondTime;

            public String getUserId() {
                return userId;
            }

            public String getRealName() {
                return realName;
            }

            public String getBindNum() {
                return bindNum;
            }

            public Double getConnectionRate() {
                return connectionRate;
            }

            public String getTimeTotal() {
                return timeTotal;
            }

            public String getTotalSecond() {
                return totalSecond;
            }

            public Double getAverageCallDuration() {
                return averageCallDuration;
            }

            public Double getAvgSecondTime() {
                return avgSecondTime;
            }
        }
    }
}
