/*
 * Stand-in for zxing-lite 1.x's OnCaptureCallback (not served by any registry): receives the text
 * of each code the CaptureHelper stand-in decodes; true means the result was handled.
 */
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
