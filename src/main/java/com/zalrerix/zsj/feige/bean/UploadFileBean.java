package com.zalrerix.zsj.feige.bean;

/** Reply of the recording upload; no field of it is read. */
public class UploadFileBean {

}
