/*
 * Holds one entry of a picture or video list. isAddButton marks a placeholder entry, source_image
 * holds an image path, and videoSource with duration describes a video. Both flags start false, so
 * an entry is neither a placeholder nor a video until a setter marks it.
 */
package com.app.bean.bbs;

import java.io.Serializable;

public class BBsThemeAddPic implements Serializable{
	/**
	 * Fixed at 1L, so serialized copies stay readable after edits to this class until this value
	 * is changed.
	 */
	private static final long serialVersionUID = 1L;
	
	private boolean isAddButton = false;
	private String source_image;

	private boolean isVideo = false;
	private String videoSource;//视频路径
	private long duration;//视频时长
	public boolean isAddButton() {
		return isAddButton;
	}

	public void setAddButton(boolean isAddButton) {
		this.isAddButton = isAddButton;
	}

	public String getSource_image() {
		return source_image;
	}

	public void setSource_image(String source_image) {
		this.source_image = source_image;
	}


	public String getVideoSource() {
		return videoSource;
	}

	public void setVideoSource(String videoSource) {
		this.videoSource = videoSource;
	}

	public boolean isVideo() {
		return isVideo;
	}

	public void setVideo(boolean video) {
		isVideo = video;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
}
