/*
 * Links three Long ids in a plain bean; each reads null until set and is stored unchanged.
 */
package by.com.by.po;

public class Shortcollect {
    private Long mcid;
    private Long mvid;
    private Long uid;
    public Long getMcid() {
        return mcid;
    }
    public Long getMvid() {
        return mvid;
    }
    public Long getUid() {
        return uid;
    }
    public void setMcid(Long mcid) {
        this.mcid = mcid;
    }
    public void setMvid(Long mvid) {
        this.mvid = mvid;
    }
    public void setUid(Long uid) {
        this.uid = uid;
    }
}
