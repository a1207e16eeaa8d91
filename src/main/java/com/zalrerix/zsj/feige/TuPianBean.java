package com.zalrerix.zsj.feige;

/** Reply of the picture upload: data.src is the stored picture's address. */
public class TuPianBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
