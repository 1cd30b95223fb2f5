/*
 * Serializable holder for one item with two boolean flags, two path strings and a long duration.
 * The flags start false, duration starts at 0 and the strings start null. No setter checks that
 * the flags agree with the other fields, so an item can be marked as video while videoSource is
 * still null.
 */
package com.melnefen.civilizaitonaar.libaray.bean.pd;

import java.io.Serializable;

public class BBsThemeAddPic implements Serializable {
    /**
     * Fixed at 1 so that serialized instances stay readable after compatible edits to the class;
     * changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID =1L;
    private boolean isAddButton=false;
    private String source_image;
    private String videoSource;
    private long duration;
    private boolean isVideo=false;

    public long getDuration() {
        return duration;
    }

    public String getSource_image() {
        return source_image;
    }

    public String getVideoSource() {
        return videoSource;
    }

    /**
     * The pair isAddButton and setAddButton follows the JavaBeans boolean pattern, which gives a
     * property named addButton rather than isAddButton.
     */
    public boolean isAddButton() {
        return isAddButton;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setAddButton(boolean addButton) {
        this.isAddButton = addButton;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSource_image(String source_image) {
        this.source_image = source_image;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }
}
