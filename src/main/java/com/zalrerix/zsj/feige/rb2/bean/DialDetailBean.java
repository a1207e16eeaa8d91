package com.zalrerix.zsj.feige.rb2.bean;

import java.io.Serializable;

/** One call record (duration in seconds; mode 0 direct, 1 callback, 2 SIP, 3 local). */
public class DialDetailBean implements Serializable {
    private String id;
    private String phone;
    private int callType;
    private String createTime;
    private int duration;
    private int status;
    private String preRecordUrl;
    private String province;
    private String city;
    private int mode;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public int getCallType() {
        return callType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }

    public String getPreRecordUrl() {
        return preRecordUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getMode() {
        return mode;
    }
}
