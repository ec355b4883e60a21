/*
 * Holds one gold detail line: id gdid, user id, an Integer gold amount, an isadd flag, content
 * text and a ctime date. setContent trims and keeps null, while the other setters store values as
 * given, with ctime keeping the caller's Date object. gold and isadd read null until set, so
 * unboxing them unset throws NullPointerException.
 */
package by.com.by.po;

import java.util.Date;

public class Golddetail {
    private String content;
    private Date ctime;
    private Long gdid;
    private Integer gold;
    private Boolean isadd;
    private Long uid;
    public String getContent() {
        return content;
    }
    public Date getCtime() {
        return ctime;
    }
    public Long getGdid() {
        return gdid;
    }
    public Integer getGold() {
        return gold;
    }
    public Boolean getIsadd() {
        return isadd;
    }
    public Long getUid() {
        return uid;
    }
    public void setContent(String content) {
        this.content = content == null ? null : content.trim();
    }
    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }
    public void setGdid(Long gdid) {
        this.gdid = gdid;
    }
    public void setGold(Integer gold) {
        this.gold = gold;
    }
    public void setIsadd(Boolean isadd) {
        this.isadd = isadd;
    }
    public void setUid(Long uid) {
        this.uid = uid;
    }
}
