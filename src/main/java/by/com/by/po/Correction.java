/*
 * Holds one correction record linking a user id and a video id with a comment and an eid string.
 * setComment trims the text and keeps null as null, while the other setters store values as given.
 */
package by.com.by.po;

public class Correction {
    private String comment;
    private Long ctid;
    private String eid;
    private Long uid;
    private Long videoid;
    public String getComment() {
        return comment;
    }
    public Long getCtid() {
        return ctid;
    }
    public String getEid() {
        return eid;
    }
    public Long getUid() {
        return uid;
    }
    public Long getVideoid() {
        return videoid;
    }
    public void setComment(String comment) {
        this.comment = comment == null ? null : comment.trim();
    }
    public void setCtid(Long ctid) {
        this.ctid = ctid;
    }
    public void setEid(String eid) {
        this.eid = eid;
    }
    public void setUid(Long uid) {
        this.uid = uid;
    }
    public void setVideoid(Long videoid) {
        this.videoid = videoid;
    }
}
