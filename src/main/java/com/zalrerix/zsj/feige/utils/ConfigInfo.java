/*
 * Holds one shared instance, created when the nested Builder class is first loaded by get(). Every
 * caller reads and writes the same isOpen and value, and the setters take no lock.
 */
package com.zalrerix.zsj.feige.utils;

/**
 * 配置项"crm.privacy.white"(隐私保护白名单)：isOpen为1时，value里列出的客户等级不加密手机号
 */
public class ConfigInfo {
    private int isOpen;
    private String value;

    private ConfigInfo() {
    }

    private static class Builder {
        private static ConfigInfo singleton = new ConfigInfo();
    }

    public static ConfigInfo get() {
        return Builder.singleton;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
