/*
 * Holds one collect record: its id cid, a user id, a video id, and optionally the whole Video.
 * Every field starts null, and nothing keeps videoid in step with the Video object.
 */
package by.com.by.po;

public class Collect {
    private Long cid;
    private Long uid;
    private Video video;
    private Long videoid;
    public Long getCid() {
        return cid;
    }
    public Long getUid() {
        return uid;
    }
    public Video getVideo() {
        return video;
    }
    public Long getVideoid() {
        return videoid;
    }
    public void setCid(Long cid) {
        this.cid = cid;
    }
    public void setUid(Long uid) {
        this.uid = uid;
    }
    public void setVideo(Video video) {
        this.video = video;
    }
    public void setVideoid(Long videoid) {
        this.videoid = videoid;
    }
}
