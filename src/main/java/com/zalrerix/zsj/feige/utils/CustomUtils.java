/*
 * Static lookup helpers that turn integer codes into Chinese display labels, drawable resource IDs
 * and resolved color values for views. Each method is an independent switch with no shared state,
 * so the helpers can be called in any order. A caller styling one item passes the same code to the
 * label, background and text-color helpers. Every switch has a default branch, so an unknown code
 * yields a placeholder string or a fallback resource instead of an exception. Only the two color
 * helpers need a Context, whose resources resolve a color ID to an ARGB int.
 */
package com.zalrerix.zsj.feige.utils;

import android.content.Context;

import com.zalrerix.zsj.feige.R;

public class CustomUtils {

    /**
     * Only codes 18, 19 and 20 have labels; any other value, including 0 or a negative, returns
     * "--". Codes 18 to 20 share their labels with getLy, so the two switches stay consistent only
     * if both are edited together.
     */
    public static String getYxdj(int yxdj){
        String wu = "--";
        switch (yxdj){
            case 18:
                return "大客户";
            case 19:
                return "中小B";
            case 20:
                return "渠道商";
            default:
                return wu;
        }
    }

    /**
     * Code 20 has no case of its own. It falls to the default and gets shape_wu, the same
     * background as an unknown code, so only 18 and 19 get distinct shapes.
     */
    public static int getYxdjbgdrawable(int yxdj) {
        switch (yxdj){
            case 18:
                return R.drawable.shape_gao;
            case 19:
                return R.drawable.shape_zhong;
            default:
                return R.drawable.shape_wu;
        }
    }

    /**
     * Returns a resolved color int, not a resource ID, so the result can go straight to
     * setTextColor. Code 20 and the default branch both resolve app_color_wu.
     */
    public static int getYxdjTextColor(int yxdj, Context mContext){
        switch (yxdj){
            case 18:
                return mContext.getResources().getColor(R.color.app_color_gao);
            case 19:
                return mContext.getResources().getColor(R.color.app_color_zhong);
            case 20:
                return mContext.getResources().getColor(R.color.app_color_wu);
            default:
                return mContext.getResources().getColor(R.color.app_color_wu);
        }
    }

    /**
     * Codes 1 to 4 map to the letters A to D in order; 0, 5 or any other value returns "无".
     */
    public static String getKhdj(int khdj){
        String wu = "无";
        switch (khdj){
            case 1:
                return "A";
            case 2:
                return "B";
            case 3:
                return "C";
            case 4:
                return "D";
            default:
                return wu;
        }
    }

    /**
     * Unknown codes fall back to app_theme, unlike the background helper below, which falls back
     * to the code-1 shape.
     */
    public static int getKhdjTextColor(int khdj, Context mContext){
        switch (khdj){
            case 1:
                return mContext.getResources().getColor(R.color.app_color_a);
            case 2:
                return mContext.getResources().getColor(R.color.app_color_b);
            case 3:
                return mContext.getResources().getColor(R.color.app_color_c);
            case 4:
                return mContext.getResources().getColor(R.color.app_color_d);
            default:
                return mContext.getResources().getColor(R.color.app_theme);
        }
    }

    /**
     * The default returns shape_bg_a, so an unknown code gets the same background as code 1 while
     * getKhdj labels it "无".
     */
    public static int getKhdjbgdrawable(int khdj){
        switch (khdj){
            case 1:
                return R.drawable.shape_bg_a;
            case 2:
                return R.drawable.shape_bg_b;
            case 3:
                return R.drawable.shape_bg_c;
            case 4:
                return R.drawable.shape_bg_d;
            default:
                return R.drawable.shape_bg_a;
        }
    }

    /**
     * Indexes 0 through 13 map to field captions in a fixed order, and anything outside that range
     * returns "不详". Reordering the cases changes the caption that every existing index shows.
     */
    public static String getProperty(int property){
        switch (property){
            case 0:
                return "客户类型";
            case 1:
                return "客户姓名";
            case 2:
                return "手机号";
            case 3:
                return "客户来源";
            case 4:
                return "客户等级";
            case 5:
                return "企业名称";
            case 6:
                return "所属行业";
            case 7:
                return "企业规模";
            case 8:
                return "企业地址";
            case 9:
                return "详细地址";
            case 10:
                return "企业网址";
            case 11:
                return "客户分类";
            case 12:
                return "号码状态";
            case 13:
                return "用户状态";
            default:
                return "不详";
        }
    }

    /**
     * Defined for 0 through 4; every other value, including negatives, returns "--".
     */
    public static String getIsDeal(int isDeal) {
        switch (isDeal){
            case 0:
                return "无效客户";
            case 1:
                return "已加微信";
            case 2:
                return "样品客户";
            case 3:
                return "成品客户";
            case 4:
                return "复购客户";
            default:
                return "--";
        }
    }

    /**
     * One switch spans several code groups. Codes 1 to 6 carry letter grades with a note, and 7 to
     * 12, 18 to 20, 24 to 29, 30 to 48 and 55 carry separate label sets. Codes 12 and 48 both
     * return "其他". Gaps such as 13 to 17, 21 to 23 and 49 to 54 fall to the default "请选择", the
     * same text an unset selector shows.
     */
    public static String getLy(int ly) {
        switch (ly){
            case 1: //A
                return "A(意向较强)";
            case 2: //B
                return "B(意向一般)";
            case 3: //C
                return "C(待筛选)";
            case 4: //D
                return "D(意向较弱)";
            case 5: //E
                return "E(需要跟进)";
            case 6://F
                return "F(无需跟进)";
            case 7:
                return "搜索引擎";
            case 8:
                return "网站";
            case 9:
                return "广告";
            case 10:
                return "客户介绍";
            case 11:
                return "陌拜";
            case 12:
                return "其他";
            case 18:
                return "大客户";
            case 19:
                return "中小B";
            case 20:
                return "渠道商";
            case 24:
                return "自主创建";
            case 25:
                return "分配获取";
            case 26:
                return "公海领取";
            case 27:
                return "移入";
            case 28:
                return "创建";
            case 29:
                return "导入";
            case 30:
                return "互联网";
            case 31:
                return "金融业";
            case 32:
                return "房地产业";
            case 33:
                return "教育";
            case 34:
                return "商务服务";
            case 35:
                return "批发零售";
            case 36:
                return "住宿餐饮";
            case 37:
                return "制造业";
            case 38:
                return "建筑业";
            case 39:
                return "交通运输";
            case 40:
                return "居家服务";
            case 41:
                return "采矿业";
            case 42:
                return "水利公共";
            case 43:
                return "水电燃气";
            case 44:
                return "农林牧渔";
            case 45:
                return "科技服务";
            case 46:
                return "文体娱乐";
            case 47:
                return "公共机构";
            case 48:
                return "其他";
            case 55://呼叫任务移入
                return "呼叫任务移入";
            default:
                return "请选择";
        }
    }

    /**
     * Codes 1 to 5 map to headcount bands in ascending order; 0 or any other value returns "请选择".
     */
    public static String getQygm(int qygm) {
        switch (qygm){
            case 1:
                return "0-15人";
            case 2:
                return "15-50人";
            case 3:
                return "50-150人";
            case 4:
                return "150-500人";
            case 5:
                return "500人以上";
            default:
                return "请选择";
        }
    }

    /**
     * Status 0 to 3 map to labels, so 0 is a real status here rather than the unset value. Any
     * other value returns "请选择".
     */
    public static String phLab(int status) {
        switch (status) {
            case 0:
                return "正常";
            case 1:
                return "空号";
            case 2:
                return "停机";
            case 3:
                return "关机";
            default:
                return "请选择";
        }
    }
}
