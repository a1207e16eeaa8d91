package com.zalrerix.zsj.feige.rb3.bean;

/** Customer census reply (no field read yet). */
public class KhtjBean {

}
