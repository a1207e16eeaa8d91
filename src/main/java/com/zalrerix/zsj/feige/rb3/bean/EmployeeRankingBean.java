package com.zalrerix.zsj.feige.rb3.bean;

/** Holder of the employee ranking row type. */
public class EmployeeRankingBean {
    public static class DataBean {
        public static class Records {
            private String realName;
            private String bindNum;
            private Double connectionRate;
            private String timeTotal;
            private String totalSecond;
            private Double averageCallDuration;
            private Double avgSecondTime;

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
