/*
 * Callback for an image request: a loaded Drawable, a loading state, or an error.
 */
package com.zalrerix.zsj.feige.utils.httputils.net;

import android.graphics.drawable.Drawable;

public interface ImgRequestCallBack {
    void requestSuccess(Drawable drawable);

    void requestLoading();

    void requestError();
}
