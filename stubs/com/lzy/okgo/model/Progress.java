/*
 * Stand-in for OkGo's transfer progress (com.lzy.okgo.model.Progress; not served by any registry).
 */
package com.lzy.okgo.model;

public class Progress {
    /** Bytes transferred so far. */
    public long currentSize;
    /** Bytes in all, -1 when the server does not say. */
    public long totalSize = -1;
    /** currentSize / totalSize, from 0 to 1. */
    public float fraction;
}
