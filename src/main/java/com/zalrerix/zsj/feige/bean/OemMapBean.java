package com.zalrerix.zsj.feige.bean;

import java.util.List;

/** Reply of the OEM product config: one key/value entry per option. */
public class OemMapBean {
    private int code;
    private List<OemConfigMapBean> data;

    public int getCode() {
        return code;
    }

    public List<OemConfigMapBean> getData() {
        return data;
    }

    public static class OemConfigMapBean {
        private String optionKey;
        private String optionValue;
        private String optionVal;
        private String optionType;

        public String getOptionKey() {
            return optionKey;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public String getOptionVal() {
            return optionVal;
        }

        public String getOptionType() {
            return optionType;
        }
    }
}
