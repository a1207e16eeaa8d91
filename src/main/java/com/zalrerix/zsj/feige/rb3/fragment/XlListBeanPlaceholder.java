package com.zalrerix.zsj.feige.rb3.fragment;

/** Row type of the statistics tab's unused line list. */
public class XlListBeanPlaceholder {

}
