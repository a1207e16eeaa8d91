/*
 * Callback with no data that reports either cancel or success.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

public interface LesectInterface {
    void onCancel();

    void onSuccess();
}
