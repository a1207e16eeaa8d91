/*
 * Holds a server reply made of a status code, a message and a list of configuration records, along
 * with the record type itself, whose settings are all strings. A record is built in one of two
 * ways. getDefault fills it with fixed values. from copies entries out of a list of key/value
 * options into the private field whose name matches each key, ignoring case, using reflection.
 * Because from matches on field names, the names of the nested class's fields act as the option
 * keys, and renaming a field changes which option fills it.
 */
package com.zalrerix.zsj.feige.bean;

import android.text.TextUtils;

import com.zalrerix.zsj.feige.utils.EmptyUtil;
import com.zalrerix.zsj.feige.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class OemBean {

    private int code;
    private String message;
    /**
     * Returned and replaced as the same list reference, and stays null until setData is called.
     */
    private List<OemConfigBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<OemConfigBean> getData() {
        return data;
    }

    public void setData(List<OemConfigBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OemBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Every field is a String, including flag-like values such as "1" and comma-separated id
     * lists, so callers parse them. The reflective copy in from relies on this.
     */
    public static class OemConfigBean {

        private String host;
        private String home_logo;
        private String platform_name;
        private String user_guide;
        private String user_guide_menu;
        private String third_api;
        private String qrcode;
        private String data_audit;
        private String urp;
        private String nda;
        private String application_center;
        /**
         * This is the only field that is non-null right after construction. Both getDefault and
         * from leave it at "0" unless an option with the key account_balance supplies another
         * value.
         */
        private String account_balance = "0";//默认值需要

        private String app_name;
        private String app_host;
        private String app_ico;
        private String app_login_logo;
        private String app_home_logo;
        private String app_product;

        private String about;
        private String inviteCode;

        /**
         * Returns a new instance on each call and sets every field except account_balance, which
         * keeps "0" from its initializer. urp, nda, about, inviteCode and the four active fields
         * become empty strings rather than staying null.
         */
        public static OemConfigBean getDefault() {
            OemConfigBean oemConfigBean = new OemConfigBean();
            oemConfigBean.host = "fws.provider.example";
            oemConfigBean.home_logo = "http://assets.provider.example/upload/dev/20230225/png/1677309337476.png";
            oemConfigBean.platform_name = "服务商平台";
            oemConfigBean.user_guide = "http://assets.provider.example/upload/dev/20230225/pdf/1677314061107.pdf";
            oemConfigBean.user_guide_menu = "1";
            oemConfigBean.third_api = "1";
            oemConfigBean.qrcode = "http://assets.provider.example/upload/dev/20230225/png/1677315736131.png";
            oemConfigBean.data_audit = "1";
            // Stored as plain comma-separated text, not as a list. Its order differs from
            // app_product, so code that compares the two must split and compare them as sets.
            oemConfigBean.application_center = "2,3,4,5,6,12,11,10,9,8,13,15,16,17";
            oemConfigBean.urp = "";
            oemConfigBean.nda = "";
            oemConfigBean.about = "";
            oemConfigBean.inviteCode = "";
            oemConfigBean.app_name = "飞鸽";
            oemConfigBean.app_host = "app.provider.example";
            oemConfigBean.app_ico = "http://assets.provider.example/upload/dev/20230225/png/1677315794172.png";
            oemConfigBean.app_login_logo = "http://assets.provider.example/upload/dev/20230225/png/1677315774752.png";
            oemConfigBean.app_home_logo = "http://assets.provider.example/upload/dev/20230225/png/1677315779052.png";
            oemConfigBean.app_product = "2,3,4,5,6,8,9,10,11,12,13,15,16,17";
            oemConfigBean.activeValue1="";
            oemConfigBean.activeValue2="";
            oemConfigBean.app_home_active1="";
            oemConfigBean.app_home_active2="";
            return oemConfigBean;
        }


        /**
         * Returns null when mapBeans is null or empty, otherwise a new instance. For each declared
         * field the method scans every entry. An entry applies when its key equals the field name
         * ignoring case, at least one of OptionValue and OptionVal is non-empty, and optionType is
         * empty or equals the entry's type ignoring case. Since the scan covers all entries, a
         * later match overwrites an earlier one. For example, {key "APP_NAME", value "A"} followed
         * by {key "app_name", val "B"} leaves app_name as "B".
         */
        public static OemConfigBean from(List<OemMapBean.OemConfigMapBean> mapBeans, String optionType) {
            OemConfigBean oemConfigBean = null;
            if (mapBeans != null && mapBeans.size() > 0) {
                oemConfigBean = new OemConfigBean();
                // Includes the private active fields declared further down, so those are filled
                // from options too. Every field is a String, so setting a String value fits; a
                // non-String field whose name matched a key would make set throw
                // IllegalArgumentException, which the catch below does not handle.
                Field[] declaredFields = oemConfigBean.getClass().getDeclaredFields();
                for (int i = 0; i < declaredFields.length; i++) {
                    // The fields are private, so get and set would throw IllegalAccessException
                    // without this call.
                    declaredFields[i].setAccessible(true);
                    try {
                        for (int j = 0; j < mapBeans.size(); j++) {
                            // The match ignores case, so the keys "Host", "host" and "HOST" all
                            // fill host.
                            if (declaredFields[i].getName().equalsIgnoreCase(mapBeans.get(j).getOptionKey())) {
                                //OptionValue或OptionVal有值，且类型匹配
                                if ((!TextUtils.isEmpty(mapBeans.get(j).getOptionValue()) || !TextUtils.isEmpty(mapBeans.get(j).getOptionVal())) && (EmptyUtil.isEmpty(optionType) || optionType.equalsIgnoreCase(mapBeans.get(j).getOptionType()))) {
                                    //优先设置OptionValue
                                    if (!EmptyUtil.isEmpty(mapBeans.get(j).getOptionValue()) && !"null".equalsIgnoreCase(mapBeans.get(j).getOptionValue())) {
                                        // OptionValue wins, and the literal text "null" in any
                                        // case is skipped. For example, value "null" with val "x"
                                        // passes the outer check, fails this branch and falls
                                        // through to set "x". If both are "null", nothing is
                                        // written and the field keeps its earlier value: null, or
                                        // "0" for account_balance.
                                        declaredFields[i].set(oemConfigBean, mapBeans.get(j).getOptionValue());
                                    } else if (!EmptyUtil.isEmpty(mapBeans.get(j).getOptionVal()) && !"null".equalsIgnoreCase(mapBeans.get(j).getOptionVal())) {
                                        declaredFields[i].set(oemConfigBean, mapBeans.get(j).getOptionVal());
                                    }
                                }
                            }
                        }
                        // Logs each field's final value once all entries have been scanned,
                        // including null for fields no option matched.
                        LogUtils.d("OemConfigBean", "属性名:" + declaredFields[i].getName() + "-----属性值:" + declaredFields[i].get(oemConfigBean));

                    } catch (IllegalAccessException e) {
                        // A failure skips the remaining entries for this field only. The outer
                        // loop moves on to the next field, and a partly filled object is still
                        // returned.
                        e.printStackTrace();
                    }
                }
            }
            return oemConfigBean;
        }


        /**
         * Declared after the methods, but this position does not matter to reflection: from treats
         * these fields like any other, so option keys named after them fill them.
         */
        private String activeValue1;
        private String activeValue2;
        private String app_home_active1;
        private String app_home_active2;

        public String getActiveValue1() {
            return activeValue1;
        }

        public void setActiveValue1(String activeValue1) {
            this.activeValue1 = activeValue1;
        }

        public String getActiveValue2() {
            return activeValue2;
        }

        public void setActiveValue2(String activeValue2) {
            this.activeValue2 = activeValue2;
        }

        public String getApp_home_active1() {
            return app_home_active1;
        }

        public void setApp_home_active1(String app_home_active1) {
            this.app_home_active1 = app_home_active1;
        }

        public String getApp_home_active2() {
            return app_home_active2;
        }

        public void setApp_home_active2(String app_home_active2) {
            this.app_home_active2 = app_home_active2;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getHome_logo() {
            return home_logo;
        }

        public void setHome_logo(String home_logo) {
            this.home_logo = home_logo;
        }

        public String getPlatform_name() {
            return platform_name;
        }

        public void setPlatform_name(String platform_name) {
            this.platform_name = platform_name;
        }

        public String getUser_guide() {
            return user_guide;
        }

        public void setUser_guide(String user_guide) {
            this.user_guide = user_guide;
        }

        public String getUser_guide_menu() {
            return user_guide_menu;
        }

        public void setUser_guide_menu(String user_guide_menu) {
            this.user_guide_menu = user_guide_menu;
        }

        public String getThird_api() {
            return third_api;
        }

        public void setThird_api(String third_api) {
            this.third_api = third_api;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getData_audit() {
            return data_audit;
        }

        public void setData_audit(String data_audit) {
            this.data_audit = data_audit;
        }

        public String getUrp() {
            return urp;
        }

        public void setUrp(String urp) {
            this.urp = urp;
        }

        public String getNda() {
            return nda;
        }

        public void setNda(String nda) {
            this.nda = nda;
        }

        public String getApplication_center() {
            return application_center;
        }

        public void setApplication_center(String application_center) {
            this.application_center = application_center;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_host() {
            return app_host;
        }

        public void setApp_host(String app_host) {
            this.app_host = app_host;
        }

        public String getApp_ico() {
            return app_ico;
        }

        public void setApp_ico(String app_ico) {
            this.app_ico = app_ico;
        }

        public String getApp_login_logo() {
            return app_login_logo;
        }

        public void setApp_login_logo(String app_login_logo) {
            this.app_login_logo = app_login_logo;
        }

        public String getApp_home_logo() {
            return app_home_logo;
        }

        public void setApp_home_logo(String app_home_logo) {
            this.app_home_logo = app_home_logo;
        }

        public String getApp_product() {
            return app_product;
        }

        public void setApp_product(String app_product) {
            this.app_product = app_product;
        }

        public String getAccount_balance() {
            return account_balance;
        }

        public void setAccount_balance(String account_balance) {
            this.account_balance = account_balance;
        }

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        @Override
        public String toString() {
            return "OemConfigBean{" +
                    "host='" + host + '\'' +
                    ", home_logo='" + home_logo + '\'' +
                    ", platform_name='" + platform_name + '\'' +
                    ", user_guide='" + user_guide + '\'' +
                    ", user_guide_menu='" + user_guide_menu + '\'' +
                    ", third_api='" + third_api + '\'' +
                    ", qrcode='" + qrcode + '\'' +
                    ", data_audit='" + data_audit + '\'' +
                    ", urp='" + urp + '\'' +
                    ", nda='" + nda + '\'' +
                    ", application_center='" + application_center + '\'' +
                    ", app_name='" + app_name + '\'' +
                    ", app_host='" + app_host + '\'' +
                    ", app_ico='" + app_ico + '\'' +
                    ", app_login_logo='" + app_login_logo + '\'' +
                    ", app_home_logo='" + app_home_logo + '\'' +
                    ", app_product='" + app_product + '\'' +
                    ", account_balance='" + account_balance + '\'' +
                    ", about='" + about + '\'' +
                    ", inviteCode='" + inviteCode + '\'' +
                    ", activeValue1='" + activeValue1 + '\'' +
                    ", activeValue2='" + activeValue2 + '\'' +
                    ", app_home_active1='" + app_home_active1 + '\'' +
                    ", app_home_active2='" + app_home_active2 + '\'' +
                    '}';
        }
    }
}
