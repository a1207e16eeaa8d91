/*
 * Builds a fresh config bean for a channel from hard-coded values; OemConfig calls it once and
 * caches the result. Only two constants have their own case, and every other constant, including
 * DEFAULT, takes the first branch.
 */
package com.zalrerix.zsj.feige.utils.oem;

import com.zalrerix.zsj.feige.bean.OemBean;

public class OemConfigBeanFactory {
    public static OemBean.OemConfigBean create(OEM_CHANNEL channel) {
        OemBean.OemConfigBean bean;
        // The channel must be non-null, because switching on a null enum throws
        // NullPointerException; OemConfig.getOemChannel never returns null.
        switch (channel) {
            // default sits above case DEFAULT with no break between them, so any constant without
            // its own case falls through into the DEFAULT values; HU_LI, for example, gets the
            // same host and logos as DEFAULT.
            default:
            case DEFAULT:
                bean = new OemBean.OemConfigBean();
                bean.setHost("fws.vendor.example");
                bean.setHome_logo("http://cdn.vendor.example/upload/dev/20230225/png/1677309337476.png");
                bean.setPlatform_name("服务商平台");
                bean.setUser_guide("http://cdn.vendor.example/upload/dev/20230225/pdf/1677314061107.pdf");
                bean.setUser_guide_menu("1");
                bean.setThird_api("1");
                bean.setQrcode("http://cdn.vendor.example/upload/dev/20230225/png/1677315736131.png");
                bean.setData_audit("1");
                // This list and the app product list below hold the same ids in a different order,
                // each passed on as one comma-separated string.
                bean.setApplication_center("2,3,4,5,6,12,11,10,9,8,13,15,16,17");
                bean.setUrp("");
                bean.setNda("");
                bean.setAbout("");
                bean.setApp_name("飞鸽");
                bean.setApp_host("app-ios.vendor.example");
                bean.setApp_ico("http://cdn.vendor.example/upload/dev/20230225/png/1677315794172.png");
                // Only the login logo reads its host from the crm.oemcdn system property, and it
                // falls back to the built-in CDN host when the property is unset; every other
                // image URL is fixed.
                bean.setApp_login_logo(System.getProperty("crm.oemcdn", "http://cdn.vendor.example") + "/upload/dev/20230225/png/1677315774752.png");
                bean.setApp_home_logo("http://cdn.vendor.example/upload/dev/20230225/png/1677315779052.png");
                bean.setApp_product("2,3,4,5,6,8,9,10,11,12,13,15,16,17");
                break;
            // Unlike DEFAULT, this case leaves the user guide, application center and app product
            // empty.
            case YI_XIAO_SHOU:
                bean = new OemBean.OemConfigBean();
                bean.setHost("www.partner.example");
                bean.setHome_logo("http://cdn.vendor.example/upload/dev/20230228/png/1677566650884.png");
                bean.setPlatform_name("'亿销售服务商平台'");
                bean.setUser_guide("");
                bean.setUser_guide_menu("'0'");
                bean.setThird_api("1");
                bean.setQrcode("http://cdn.vendor.example/upload/dev/20230228/png/1677574088187.png");
                bean.setData_audit("1");
                bean.setApplication_center("");
                bean.setUrp("");
                bean.setNda("");
                bean.setAbout("");
                bean.setApp_name("亿销售");
                bean.setApp_host("app-ios.partner.example");
                bean.setApp_ico("http://cdn.vendor.example/upload/dev/20230228/png/1677572502473.png");
                bean.setApp_login_logo(System.getProperty("crm.oemcdn", "http://cdn.vendor.example") + "/upload/dev/20230228/png/1677570872500.png");
                bean.setApp_home_logo("http://cdn.vendor.example/upload/dev/20230306/jpg/1678079447177.jpg");
                bean.setApp_product("");
                break;
            // Same values as YI_XIAO_SHOU except the app name; each case builds its own bean, so
            // editing one case leaves the other unchanged.
            case XIAO_LING_TONG:
                bean = new OemBean.OemConfigBean();
                bean.setHost("www.partner.example");
                bean.setHome_logo("http://cdn.vendor.example/upload/dev/20230228/png/1677566650884.png");
                bean.setPlatform_name("'亿销售服务商平台'");
                bean.setUser_guide("");
                bean.setUser_guide_menu("'0'");
                bean.setThird_api("1");
                bean.setQrcode("http://cdn.vendor.example/upload/dev/20230228/png/1677574088187.png");
                bean.setData_audit("1");
                bean.setApplication_center("");
                bean.setUrp("");
                bean.setNda("");
                bean.setAbout("");
                bean.setApp_name("小灵通");
                bean.setApp_host("app-ios.partner.example");
                bean.setApp_ico("http://cdn.vendor.example/upload/dev/20230228/png/1677572502473.png");
                bean.setApp_login_logo(System.getProperty("crm.oemcdn", "http://cdn.vendor.example") + "/upload/dev/20230228/png/1677570872500.png");
                bean.setApp_home_logo("http://cdn.vendor.example/upload/dev/20230306/jpg/1678079447177.jpg");
                bean.setApp_product("");
                break;
        }

        // Every branch assigns bean before its break, so a non-null bean is always returned.
        return bean;
    }
}
