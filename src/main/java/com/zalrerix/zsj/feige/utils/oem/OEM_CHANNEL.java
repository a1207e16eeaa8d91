/*
 * Maps each white-label build to its channel key, display name and Android package, and resolves
 * one from another. getByPackage and getByChannel scan the constants in declaration order with a
 * case-insensitive match, and fall back to DEFAULT when the input is null, empty or unmatched;
 * getAppName does the same but returns only the name. generateVersionJson walks every constant to
 * log release tooling text: a Gradle command, a version map and per-channel download lines. The
 * values live in mutable fields on the shared constants, so a setter call changes what every later
 * lookup sees.
 */
package com.zalrerix.zsj.feige.utils.oem;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zalrerix.zsj.feige.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each constant passes channel key, display name and package name to the constructor in that
 * order; the channel key is also capitalised into the Gradle assemble task name.
 */
public enum OEM_CHANNEL {
    DEFAULT("duofang", "飞鸽CRM", "com.zalrerix.zsj.feige"),
    YI_XIAO_SHOU("yixiaoshou", "亿销售SCRM", "uni.UNI40A77B1"),
    XIAO_LING_TONG("xiaolingtong", "小灵通", "com.zalrerix.zsj.feige.xiaolingtong"),
    XUN_DA_DIAN_XIAO("xundadianxiao", "迅达电销", "com.zalrerix.zsj.feige.xundadianxiao"),
    XIAO_GUAN_NENG_SHOU("xiaoguannengshou", "销冠能手", "com.zalrerix.zsj.feige.xiaoguannengshou"),
    ZHI_XUN_NIAO("zhixunniao", "智讯鸟", "com.zalrerix.zsj.feige.zhixunniao"),
    XUN_TONG_SCRM("xuntongscrm", "讯通SCRM", "com.zalrerix.zsj.feige.xuntongscrm"),
    YI_DIAN_TONG("yidiantong", "一点通", "com.zalrerix.zsj.feige.yidiantong"),
    HU_LI("huli", "呼哩", "com.zalrerix.zsj.feige.huli"),
    YUN_DIAN_XIAO("yundianxiao", "超级云电销", "com.zalrerix.zsj.feige.yundianxiao"),
    REN_YI_HU("renyihu", "任意呼", "com.zalrerix.zsj.feige.renyihu"),
    DIAN_XIAO_DASHI("dianxiaodashi", "电销大师", "com.zalrerix.zsj.feige.dianxiaodashi"),
    H_GUAN_JIA("hguanjia", "H管家", "com.zalrerix.zsj.feige.hguanjia"),
    PIN_YUE_YUN("pinyueyun", "品阅云SCRM", "com.zalrerix.zsj.feige.pinyueyun"),
    TONG_XIN_ZHU_SHOU("tongxinzhushou", "通信助手", "com.zalrerix.zsj.feige.tongxinzhushou"),
    JIU_ZHOU_YUN_HU("jiuzhouyunhu", "九州云呼", "com.zalrerix.zsj.feige.jiuzhouyunhu"),
    HE_XIAO_SHOU_THREE("hexiaoshouthree", "合销售3.0", "com.zalrerix.zsj.feige.hexiaoshouthree"),
    JI_YUN("jiyun", "极云", "com.zalrerix.zsj.feige.jiyun"),
    YI_XIAO_SHOU_NI_SHUO("yixiaoshounishuo", "翼销售", "com.zalrerix.zsj.feige.yixiaoshounishuo"),
    QI_TONG_BAO("qitongbao", "企通宝", "com.zalrerix.zsj.feige.qitongbao"),
    YOU_XIAO("youxiao", "有销", "com.zalrerix.zsj.feige.youxiao"),
    DIAN_XIAO_TUO_KE("dianxiaotuoke", "电销拓客", "com.zalrerix.zsj.feige.dianxiaotuoke"),
    QI_XUN("qixun", "企讯", "com.zalrerix.zsj.feige.qixun"),
    DUO_HU("duohu", "多呼", "com.zalrerix.zsj.feige.duohu"),
    XUN_MENG_YUN_CRM("xunmengyuncrm", "循梦云CRM", "com.zalrerix.zsj.feige.xunmengyuncrm"),
    QI_XIAO_WANG("qixiaowang", "企销王", "com.zalrerix.zsj.feige.qixiaowang"),
    HENG_XIN("hengxin", "恒信", "com.zalrerix.zsj.feige.hengxin"),
    E_HUA_TONG("ehuatong", "e话通", "com.zalrerix.zsj.feige.ehuatong"),
    PIN_YUE_YUN_CRM("pinyueyuncrm", "品阅云CRM", "com.zalrerix.zsj.feige.pinyueyuncrm"),
    CHUANG_YOU_YUN_YI_YAN("chuangyouyunyiyan", "创优云", "com.zalrerix.zsj.feige.chuangyouyunyiyan"),
    JU_LIANG_YUN("juliangyun", "聚量云", "com.zalrerix.zsj.feige.juliangyun"),
    HANG_HANG_CRM("hanghangcrm", "航航CRM", "com.zalrerix.zsj.feige.hanghangcrm"),
    YI_XIAN_TONG("yixiantong", "一线通", "com.zalrerix.zsj.feige.yixiantong"),
    BIAO_ZHONG_TONG_XIN("biaozhongtongxin", "标众通信", "com.zalrerix.zsj.feige.biaozhongtongxin"),
    QI_HUI_CRM("qihuicrm", "奇汇CRM", "com.zalrerix.zsj.feige.qihuicrm"),
    BO_DA_WANG_CRM("bodawangcrm", "拨打王CRM", "com.zalrerix.zsj.feige.bodawangcrm"),
    TIAN_TIAN_HU("tiantianhu", "天天呼", "com.zalrerix.zsj.feige.tiantianhu"),
    HAO_KE_HU("haokehu", "好客呼", "com.zalrerix.zsj.feige.haokehu"),
    HE_FANG("hefang", "禾房", "com.zalrerix.zsj.feige.hefang"),
    DIAN_HUA_ZHU_SHOU("dianhuazhushou", "电话助手", "com.zalrerix.zsj.feige.dianhuazhushou"),
    XIAO_GUAN_ZHU_SHOU("xiaoguanzhushou", "销冠助手", "com.zalrerix.zsj.feige.xiaoguanzhushou"),
    CHAO_JI_FEI_GE("chaojifeige", "超级飞鸽", "com.zalrerix.zsj.feige.chaojifeige"),
    YI_QI_TONG("yiqitong", "亿企通", "com.zalrerix.zsj.feige.yiqitong"),
    SHANG_JI_HU_LIAN("shangjihulian", "商机互联", "com.zalrerix.zsj.feige.shangjihulian"),
    HUI_XIAO_ZHU_SHOU("huixiaozhushou", "慧销助手", "com.zalrerix.zsj.feige.huixiaozhushou"),
    XING_DONG_YUN_SHANG("xingdongyunshang", "兴动云上", "com.zalrerix.zsj.feige.xingdongyunshang"),
    QIAO_FAGN("beikedianxiao", "贝壳电销", "com.zalrerix.zsj.feige.beikedianxiao"),
    RUI_JIET_TONG_XUN("ruijietongxun", "睿婕通讯", "com.zalrerix.zsj.feige.ruijietongxun"),
    XI_NIU_DIAN_XIAO_WAI_HU("xiniudianxiaowaihu", "犀牛电销外呼", "com.zalrerix.zsj.feige.xiniudianxiaowaihu"),
    TOP_CALL("topcall", "TOP-CALL", "com.zalrerix.zsj.feige.topcall"),
    DA_QI_YUN_HU("daqiyunhu", "大企云呼", "com.zalrerix.zsj.feige.daqiyunhu"),
    REN_HE_HU_LIAN("renhehulian", "人和互联", "com.zalrerix.zsj.feige.renhehulian"),
    TONG_CHENG_TONG_XIN("tongchengtongxin", "通承通信", "com.zalrerix.zsj.feige.tongchengtongxin"),
    DONG_TU_YUN("dongtuyun", "东途云", "com.zalrerix.zsj.feige.dongtuyun"),
    FANG_KA_WAI_HU("fangkawaihu", "方卡外呼", "com.zalrerix.zsj.feige.fangkawaihu"),
    XIN_KE("xinke", "欣客", "com.zalrerix.zsj.feige.xinke"),
    JI_YU_WU_LIAN("jiyuwulian", "寄语物联", "com.zalrerix.zsj.feige.jiyuwulian"),
    DIAN_XIAO_YI_JIA("dianxiaoyijia", "电销1家", "com.zalrerix.zsj.feige.dianxiaoyijia"),
    CHUANG_KE_ZHU_SHOU("chuangkezhushou", "创客助手", "com.zalrerix.zsj.feige.chuangkezhushou"),
    YI_DIAN_TONG_CRM("yidiantongcrm", "一点通crm", "com.zalrerix.zsj.feige.yidiantongcrm"),
    NIU_NIU_FANG_FENG_DIAN_XIAO("niuniufangfengdianxiao", "牛牛防封电销", "com.zalrerix.zsj.feige.niuniufangfengdianxiao"),
    DI_LU_YUN_HU("diluyunhu", "的卢云呼", "com.zalrerix.zsj.feige.diluyunhu"),
    XI_SHANG_YUN_HU("xishangyunhu", "析商云呼", "com.zalrerix.zsj.feige.xishangyunhu"),
    DIAN_XIAO_KE("dianxiaoke", "电销客", "com.zalrerix.zsj.feige.dianxiaoke"),
    FENG_LING("fengling", "风铃", "com.zalrerix.zsj.feige.fengling"),
    ER_LI_WAI_HU("erliwaihu", "而立外呼", "com.zalrerix.zsj.feige.erliwaihu"),
    ;

    /**
     * Not final: the setters below replace them on the single shared constant, and the lookups
     * compare against the current values.
     */
    private String channel;
    private String appName;
    private String packageName;

    OEM_CHANNEL(String channel, String appName, String packageName) {
        this.channel = channel;
        this.appName = appName;
        this.packageName = packageName;
    }

    /**
     * First match in declaration order wins. Null, empty or unknown package names all yield
     * DEFAULT, so a caller cannot tell an unknown package from the default build.
     */
    public static OEM_CHANNEL getByPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            OEM_CHANNEL[] oemChannels = OEM_CHANNEL.values();
            for (OEM_CHANNEL oemChannel : oemChannels) {
                if (oemChannel.getPackageName().equalsIgnoreCase(packageName)) {
                    return oemChannel;
                }
            }
        }
        return DEFAULT;
    }

    /**
     * Matching ignores case, so "HuLi" resolves to HU_LI, while "unknown" or null resolves to
     * DEFAULT.
     */
    public static OEM_CHANNEL getByChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            OEM_CHANNEL[] oemChannels = OEM_CHANNEL.values();
            for (OEM_CHANNEL oemChannel : oemChannels) {
                if (oemChannel.getChannel().equalsIgnoreCase(channel)) {
                    return oemChannel;
                }
            }
        }
        return DEFAULT;
    }
    /**
     * Gives the same result as getByChannel(channel).getAppName(), including DEFAULT's name for
     * empty or unknown keys.
     */
    public static String getAppName(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            OEM_CHANNEL[] oemChannels = OEM_CHANNEL.values();
            for (OEM_CHANNEL oemChannel : oemChannels) {
                if (oemChannel.getChannel().equalsIgnoreCase(channel)) {
                    return oemChannel.getAppName();
                }
            }
        }
        return DEFAULT.getAppName();
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Changes the key for every user of this constant; getByChannel and getAppName then match the
     * new key and no longer match the old one.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Logs the gradle assemble command, the per-channel version JSON and the
     * download links for all channels.
     */
    public static void generateVersionJson(Context context, String versionName, int versionCode) {
        // The caller's version values are used only when versionName is non-empty; otherwise both
        // name and code come from the installed package, and the versionCode argument is
        // discarded.
        if (EmptyUtil.isEmpty(versionName)) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is rethrown unchecked, so the method never logs partial output
                // for it.
                throw new RuntimeException(e);
            }
        }
        // Keyed by channel key; it is a HashMap, so the logged JSON keys do not follow declaration
        // order.
        Map<String, Map<String, Object>> versionJson = new HashMap<>();
        List<String> oems = new ArrayList<>();
        Gson gson = new Gson();
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder downloadSB = new StringBuilder();
        OEM_CHANNEL[] values = values();
        for (OEM_CHANNEL value : values) {
            oems.add(value.getChannel());
        }
        // The command starts with the wrapper and then gets one assemble task per channel.
        stringBuilder.append("./gradlew").append(" ");
        for (int i = 0; i < oems.size(); i++) {
            String oem = oems.get(i);
            Map<String, Object> item = new HashMap<>();
            item.put("version", versionName);
            item.put("versionCode", versionCode);
            versionJson.put(oem, item);
            // Upper-cases only the first character, e.g. "duofang" becomes "Duofang", giving the
            // task assembleDuofangRelease.
            String oemF = oem.substring(0, 1).toUpperCase() + oem.substring(1);
            stringBuilder.append("assemble").append(oemF).append("Release");
            // Each line is the display name, " : ", then a release APK link built from the channel
            // key, ending in CRLF.
            downloadSB.append(getAppName(oem)).append(" : ").append("http://203.0.113.10:65123/android/apk/app-").append(oem).append("-release.apk").append("\r\n");
            // A space is placed only between tasks, so two channels give "./gradlew
            // assembleARelease assembleBRelease" with no trailing space.
            if (i < oems.size() - 1) {
                stringBuilder.append(" ");
            }
        }
        // Output goes only to the debug log; nothing is returned or written to a file.
        Log.d("generateVersionJson", "oem size:" + oems.size());
        Log.d("generateVersionJson", "assembleString:" + stringBuilder);
        Log.d("generateVersionJson", "versionJson:" + gson.toJson(versionJson));
        Log.d("generateVersionJson", "downloadString:" + downloadSB);
    }

    /**
     * Renders all three fields, e.g. OEM_CHANNEL{channel='x', appName='y', packageName='z'}.
     */
    @Override
    public String toString() {
        return "OEM_CHANNEL{" +
                "channel='" + channel + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
