/*
 * Bundles what is to be shared: a type code, a title, a text, a link and an image, given by URL or
 * by local path. It is a plain mutable bean with no checks, so every string may stay null and
 * shareType reads 0 until it is set.
 */
package com.renneza.sharelib;

/**
 * 分享的内容
 */
public class ShareContent {

    /**
     * 分享类型，取 Platform.SHARE_* 的值
     */
    private int shareType;
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private String imagePath;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
