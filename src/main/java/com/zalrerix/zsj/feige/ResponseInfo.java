package com.zalrerix.zsj.feige;

/**
 * Status value that marks a successful request.
 */
public interface ResponseInfo {

    /**
     * 返回成功
     */
    int REQUEST_OK = 1;
}
