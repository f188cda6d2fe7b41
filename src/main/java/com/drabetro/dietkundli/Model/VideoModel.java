/*
 * Holds one video entry as four public strings (videoId, videoName, videoDesc and url), each read
 * and written by one accessor without checks.
 */
package com.drabetro.dietkundli.Model;

public class VideoModel {
    public String videoId,videoName,videoDesc,url;

    /**
     * getURL and setURL are in upper case while the field is url.
     */
    public String getURL() {
        return url;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setURL(String URL) {
        this.url = URL;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
