/*
 * Holds a flat set of configuration strings, each with a plain getter and setter pair and no
 * validation, trimming or defaults, so every field reads back exactly what was last set and stays
 * null until set.
 */
package by.com.by.po;

public class MyConfig {
    private String baseurl;
    private String cid;
    private String mail;
    /**
     * The four numbered shareid fields are independent slots; nothing here ties their count or
     * order to any other field, so adding a fifth means adding a new field with its own accessor
     * pair.
     */
    private String shareid1;
    private String shareid2;
    private String shareid3;
    private String shareid4;
    private String shareurl;
    private String smskey;
    private String stmp;
    private String tplid;
    private String uploadurl;

    public String getBaseurl() {
        return baseurl;
    }

    public String getCid() {
        return cid;
    }

    public String getMail() {
        return mail;
    }

    public String getShareid1() {
        return shareid1;
    }

    public String getShareid2() {
        return shareid2;
    }

    public String getShareid3() {
        return shareid3;
    }

    public String getShareid4() {
        return shareid4;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getSmskey() {
        return smskey;
    }

    public String getStmp() {
        return stmp;
    }

    public String getTplid() {
        return tplid;
    }

    public String getUploadurl() {
        return uploadurl;
    }

    /**
     * Setters store the argument unchanged, unlike the trimming setters in Orders or Plate, so any
     * surrounding whitespace in a configured value is kept.
     */
    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setShareid1(String shareid1) {
        this.shareid1 = shareid1;
    }

    public void setShareid2(String shareid2) {
        this.shareid2 = shareid2;
    }

    public void setShareid3(String shareid3) {
        this.shareid3 = shareid3;
    }

    public void setShareid4(String shareid4) {
        this.shareid4 = shareid4;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setSmskey(String smskey) {
        this.smskey = smskey;
    }

    public void setStmp(String stmp) {
        this.stmp = stmp;
    }

    public void setTplid(String tplid) {
        this.tplid = tplid;
    }

    public void setUploadurl(String uploadurl) {
        this.uploadurl = uploadurl;
    }
}
