/*
 * Holds a slider entry's ids, links and flags. getImgsrc computes its value from the shared
 * MyApplication instance and sid instead of the imgsrc field, so that instance must exist and sid
 * must be set before it is called.
 */
package by.com.by.po;

import by.com.by.MyApplication;

public class Slider {
    private Long sid;
    private String imgsrc;
    private String sname;
    private Long plateid;
    private String url;
    /**
     * The flags are primitive boolean, so an unset instance reads false, and their accessors put
     * is in front of the field name, as in isIsopen, isIsslider and isIsinstall.
     */
    private boolean isopen;
    private boolean isslider;
    private String apkurl;
    private String ipaurl;
    private boolean isinstall;
    private String dba;
    public Long getSid() {
        return sid;
    }
    public String getApkurl() {
        return apkurl;
    }
    public String getIpaurl() {
        return ipaurl;
    }
    public boolean isIsinstall() {
        return isinstall;
    }
    public String getDba() {
        return dba;
    }
    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }
    public void setIpaurl(String ipaurl) {
        this.ipaurl = ipaurl;
    }
    public void setIsinstall(boolean isinstall) {
        this.isinstall = isinstall;
    }
    public void setDba(String dba) {
        this.dba = dba;
    }
    /**
     * Joins getImageUrl with getResourceUrl for BANNER and this sid. intValue unboxes sid, so it
     * must be non-null, and an id above Integer.MAX_VALUE is narrowed to its low 32 bits.
     */
    public String getImgsrc() {
        return MyApplication.instance.getImageUrl() +
                MyApplication.instance.getResourceUrl(MyApplication.ResourceKind.BANNER, sid.intValue());
    }
    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc == null ? null : imgsrc.trim();
    }
    public String getSname() {
        return sname;
    }
    public void setSname(String sname) {
        this.sname = sname;
    }
    public void setSid(Long sid) {
        this.sid = sid;
    }
    public Long getPlateid() {
        return plateid;
    }
    public void setPlateid(Long plateid) {
        this.plateid = plateid;
    }
    public String getUrl() {
        return url;
    }
    /**
     * Trims the url and passes null through; the other string setters in this class, apart from
     * setImgsrc, store values unchanged.
     */
    public void setUrl(String url) {
        this.url = url == null ? null : url.trim();
    }
    public boolean isIsopen() {
        return isopen;
    }
    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }
    public boolean isIsslider() {
        return isslider;
    }
    public void setIsslider(boolean isslider) {
        this.isslider = isslider;
    }


}
