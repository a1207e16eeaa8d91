package com.zalrerix.zsj.feige.rb2.bean;

/** Reply of a line call: bindId of the call, mobile to dial, callType 0 dial / 2 SIP / else wait for callback. */
public class GetCallBean {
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
        private String bindId;
        private String mobile;
        private int callType;

        public String getBindId() {
            return bindId;
        }

        public String getMobile() {
            return mobile;
        }

        public int getCallType() {
            return callType;
        }
    }
}
