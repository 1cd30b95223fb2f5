/*
 * Holds one uploaded image as two strings, its server path and its file extension, matching the
 * sample values beside each field.
 */
package com.app.bean.complaints;

public class ComplaintSeelctImg {
    private String ext;//":".jpg",
    private String image;//":"/uploadfiles/form/201703/05100843004.jpg

    public String getExt() {
        return ext;
    }

    public String getImage() {
        return image;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
