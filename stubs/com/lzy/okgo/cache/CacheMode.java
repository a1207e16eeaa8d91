// Stand-in for OkGo (not served here), written from this app's calls only: real HTTP over OkHttp 3.
package com.lzy.okgo.cache;

/** Accepted by requests and kept; this stand-in keeps no cache, every request goes to the network. */
public enum CacheMode {
    DEFAULT, NO_CACHE
}
