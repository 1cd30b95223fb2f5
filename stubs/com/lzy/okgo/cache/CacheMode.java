/*
 * Stand-in for OkGo's cache mode (com.lzy.okgo.cache.CacheMode; not served by any registry).
 * The code only asks for NO_CACHE, which is what every request of this stand-in does.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
