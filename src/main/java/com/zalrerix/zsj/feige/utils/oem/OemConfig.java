/*
 * Holds app-wide OEM state: a static channel resolved from the package name, and a singleton that
 * caches one config bean. setPackageName must run before the first getConfigBean, because the
 * cached bean is not rebuilt when the channel changes.
 */
package com.zalrerix.zsj.feige.utils.oem;

import com.zalrerix.zsj.feige.bean.OemBean;

public class OemConfig {
    private static OEM_CHANNEL channel;
    private OemBean.OemConfigBean configBean;

    private OemConfig() {

    }

    /**
     * Holder class: INSTANCE is created when get() first loads it.
     */
    private static class Builder {
        private static OemConfig INSTANCE = new OemConfig();
    }

    public static OemConfig get() {
        return Builder.INSTANCE;
    }

    public static void setPackageName(String packageName) {
        OemConfig.channel = OEM_CHANNEL.getByPackage(packageName);
    }

    public static OEM_CHANNEL getOemChannel() {
        if (OemConfig.channel == null) {
            channel = OEM_CHANNEL.DEFAULT;
        }
        return OemConfig.channel;
    }

    public void setConfigBean(OemBean.OemConfigBean bean) {
        this.configBean = bean;
    }

    public OemBean.OemConfigBean getConfigBean() {
        if (this.configBean == null) {
            configBean = OemConfigBeanFactory.create(getOemChannel());
        }
        return this.configBean;
    }
}
