/*
 * Mutable bean for one entry linking a user id, a video id and name, a cover URL, a time string
 * and a Date, plus an optional nested Video. Text setters trim their input and pass null through.
 * Getters return stored values, so getCoverurl here derives nothing, unlike Video's.
 */
package by.com.by.po;

import java.util.Date;

public class Whistory {
    private String coverurl;

    private String indextime;

    private Long uid;

    /**
     * Nothing keeps this Video's own videoid in step with the videoid field below; each is set
     * separately.
     */
    private Video video;

    private Long videoid;

    private String videoname;

    private Long whid;

    private Date whtime;

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl == null ? null : coverurl.trim();
    }

    public String getIndextime() {
        return indextime;
    }

    public void setIndextime(String indextime) {
        this.indextime = indextime == null ? null : indextime.trim();
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Long getVideoid() {
        return videoid;
    }

    public void setVideoid(Long videoid) {
        this.videoid = videoid;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname == null ? null : videoname.trim();
    }

    public Long getWhid() {
        return whid;
    }

    public void setWhid(Long whid) {
        this.whid = whid;
    }

    public Date getWhtime() {
        return whtime;
    }

    public void setWhtime(Date whtime) {
        this.whtime = whtime;
    }
}
