package com.zalrerix.zsj.feige.rb3.bean;

/** Ranking reply (no field read yet). */
public class YbpbdBean {

}
