/*
 * Success callback that receives an int mode and a message string.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

public interface InputCat {
    void success(int mode, String msg);
}
