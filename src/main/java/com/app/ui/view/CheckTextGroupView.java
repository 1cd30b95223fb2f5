/*
 * Single-choice text group built on CvMultiLineChooseLayout. updateTexts makes one CheckText per
 * string, keyed by its position, and passes the same list to the parent for display. CheckText
 * keeps no checked flag of its own; isChecked asks the parent through isItemSelected. onItemClick
 * keeps only the tapped index selected, so getCheckeds returns at most one entry.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.melnefen.civilizaitonaar.libaray.view.CvMultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选文字组：the tags of CvMultiLineChooseLayout, of which tapping one checks it and unchecks
 * the others.
 */
public class CheckTextGroupView extends CvMultiLineChooseLayout {

    /**
     * One text and whether it is checked.
     */
    public class CheckText {
        private final String text;
        /**
         * Position in the list given to updateTexts. It must match the parent's item index, or
         * isChecked reads the wrong tag.
         */
        private final int index;

        CheckText(String text, int index) {
            this.text = text;
            this.index = index;
        }

        public String getText() {
            return text;
        }

        public boolean isChecked() {
            return isItemSelected(index);
        }
    }

    private final List<CheckText> mCheckTexts = new ArrayList<>();

    public CheckTextGroupView(Context context) {
        this(context, null);
    }

    public CheckTextGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置全部文字（清除之前的文字和选择）
     */
    public void updateTexts(List<String> texts) {
        // Cleared first so indexes restart at 0; a null list leaves no texts.
        mCheckTexts.clear();
        if (texts != null) {
            for (int i = 0; i < texts.size(); i++) {
                mCheckTexts.add(new CheckText(texts.get(i), i));
            }
        }
        setList(texts);
    }

    @Override
    protected void onItemClick(int index) {
        // Selects the tapped index and clears every other one; tapping 2 of 4 gives false, false,
        // true, false. The loop is bounded by this list's size.
        for (int i = 0; i < mCheckTexts.size(); i++) {
            setItemSelected(i, i == index);
        }
    }

    /**
     * 全部文字（按显示顺序）
     */
    public List<CheckText> getCheckTexts() {
        return mCheckTexts;
    }

    /**
     * 选中的文字（单选，所以最多一个）
     */
    public List<CheckText> getCheckeds() {
        // A new list is built on each call; it is empty when nothing is checked.
        List<CheckText> checkeds = new ArrayList<>();
        for (CheckText checkText : mCheckTexts) {
            if (checkText.isChecked()) {
                checkeds.add(checkText);
            }
        }
        return checkeds;
    }

    /**
     * 清除选择
     */
    public void cleanRadioChecked() {
        cancelAllSelectedItems();
    }
}
