/*
 * Callback receiving any number of string arguments for a selected article.
 */
package com.melnefen.civilizaitonaar.libaray.fragment;

public interface OnArticleSelectedListener {
    void onArticleSelected(String... args);
}
