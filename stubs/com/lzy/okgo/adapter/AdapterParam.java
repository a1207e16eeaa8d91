// Stand-in for OkGo (not served here), written from this app's calls only: real HTTP over OkHttp 3.
package com.lzy.okgo.adapter;

/** Options handed to a CallAdapter: isAsync picks enqueue (true) or a blocking execute (false). */
public class AdapterParam {
    public boolean isAsync = false;
}
