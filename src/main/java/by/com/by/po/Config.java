/*
 * Holds the app configuration as a bean of mostly nullable fields, filled through setters and read
 * back through getters. Some String setters trim their input while others store it as given; both
 * keep null as null. getStartimg does not read a stored field; it builds the splash image URL from
 * MyApplication.instance on each call. The static flags and the two SP_ constants are shared by
 * every instance, while alipay, wechat and check belong to each Config object.
 */
package by.com.by.po;

import by.com.by.MyApplication;

public class Config {
    private String apk;
    private String appcenterurl;
    /**
     * atnum, adsinterval and starttime are primitive ints and read 0 until set, whereas the
     * Integer fields read null, and unboxing a null throws NullPointerException.
     */
    private int atnum;
    private String authurl;
    private String bdn;
    private String dbe;
    private String fxurl;
    private String ipa;
    private String livenoticedown;
    private String livenoticeup;
    private String mchid;
    private String notice;
    private String noticetwo;
    private String phone;
    private String qq;
    private String secretkey;
    private String startimg;
    private Integer stvideonum;
    private String version;
    private Integer versionCode;
    private Integer videonum;
    private String weixin;
    private String wgt;
    private Long cid;
    /**
     * Every Boolean here reads null until set except isopennotice, which starts false, so on a
     * fresh object only that getter unboxes without a NullPointerException.
     */
    private Boolean isopenbase64;
    private Boolean isopennotice=false;
    private Boolean isopennoticetwo;
    private Boolean israndomplay;
    private Boolean isshowgoldvideo;
    private Boolean isshowhomerecommend;
    private Boolean startisautoclose;
    private Boolean breakalert;
    private int adsinterval; //广告间隔
    private int starttime;  //开屏广告显示时间
    private String starturl;  //跳转地址
    private Integer goldlistselected;
    private Integer freeduration;  //允许最长免费观看时长
    private Integer viplistselected;
    private Integer buyoverdueday;
    private Integer viphalflistselected;
    private Integer goldnum; //金币观看个数
    private Integer homerecommendnumber; //首页推荐个数

    public int getAdsinterval() {
        return adsinterval;
    }

    public String getApk() {
        return apk;
    }

    public String getAppcenterurl() {
        return appcenterurl;
    }

    public int getAtnum() {
        return atnum;
    }

    public String getAuthurl() {
        return authurl;
    }

    public String getBdn() {
        return bdn;
    }

    public Boolean getBreakalert() {
        return breakalert;
    }

    public Integer getBuyoverdueday() {
        return buyoverdueday;
    }

    public Long getCid() {
        return cid;
    }

    public String getDbe() {
        return dbe;
    }

    public Integer getFreeduration() {
        return freeduration;
    }

    public String getFxurl() {
        return fxurl;
    }

    public Integer getGoldlistselected() {
        return goldlistselected;
    }

    public Integer getGoldnum() {
        return goldnum;
    }

    public Integer getHomerecommendnumber() {
        return homerecommendnumber;
    }

    public String getIpa() {
        return ipa;
    }

    public Boolean getIsopenbase64() {
        return isopenbase64;
    }

    public Boolean getIsopennotice() {
        return isopennotice;
    }

    public Boolean getIsopennoticetwo() {
        return isopennoticetwo;
    }

    public Boolean getIsrandomplay() {
        return israndomplay;
    }

    public Boolean getIsshowgoldvideo() {
        return isshowgoldvideo;
    }

    public Boolean getIsshowhomerecommend() {
        return isshowhomerecommend;
    }

    public String getLivenoticedown() {
        return livenoticedown;
    }

    public String getLivenoticeup() {
        return livenoticeup;
    }

    public String getMchid() {
        return mchid;
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticetwo() {
        return noticetwo;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public String getStartimg() {
        // Joins the image base URL to the resource URL for the SPLASH kind at index 0. Both parts
        // come from MyApplication.instance, so this throws NullPointerException if that instance
        // is not yet set, and a null part is appended as the text "null".
        return MyApplication.instance.getImageUrl()+MyApplication.instance.getResourceUrl(MyApplication.ResourceKind.SPLASH, 0);
    }

    public Boolean getStartisautoclose() {
        return startisautoclose;
    }

    public int getStarttime() {
        return starttime;
    }

    public String getStarturl() {
        return starturl;
    }

    public Integer getStvideonum() {
        return stvideonum;
    }

    public String getVersion() {
        return version;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public Integer getVideonum() {
        return videonum;
    }

    public Integer getViphalflistselected() {
        return viphalflistselected;
    }

    public Integer getViplistselected() {
        return viplistselected;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWgt() {
        return wgt;
    }

    public void setAdsinterval(int adsinterval) {
        // Like setStarttime and setAtnum, this applies no range check, so zero or negative values
        // are stored as given.
        this.adsinterval = adsinterval;
    }

    public void setApk(String apk) {
        // Trims leading and trailing whitespace, so " a " is stored as "a", and null is kept
        // rather than trimmed. authurl, bdn, dbe, ipa, mchid, secretkey, version and wgt follow
        // the same rule.
        this.apk = apk == null ? null : apk.trim();
    }

    public void setAppcenterurl(String appcenterurl) {
        // Stored untrimmed, unlike setApk; the URL, notice, contact and starturl setters also keep
        // any surrounding spaces.
        this.appcenterurl = appcenterurl;
    }

    public void setAtnum(int atnum) {
        this.atnum = atnum;
    }

    public void setAuthurl(String authurl) {
        this.authurl = authurl == null ? null : authurl.trim();
    }

    public void setBdn(String bdn) {
        this.bdn = bdn == null ? null : bdn.trim();
    }

    public void setBreakalert(Boolean breakalert) {
        this.breakalert = breakalert;
    }

    public void setBuyoverdueday(Integer buyoverdueday) {
        this.buyoverdueday = buyoverdueday;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setDbe(String dbe) {
        this.dbe = dbe == null ? null : dbe.trim();
    }

    public void setFreeduration(Integer freeduration) {
        this.freeduration = freeduration;
    }

    public void setFxurl(String fxurl) {
        this.fxurl = fxurl;
    }

    public void setGoldlistselected(Integer goldlistselected) {
        this.goldlistselected = goldlistselected;
    }

    public void setGoldnum(Integer goldnum) {
        this.goldnum = goldnum;
    }

    public void setHomerecommendnumber(Integer homerecommendnumber) {
        this.homerecommendnumber = homerecommendnumber;
    }

    public void setIpa(String ipa) {
        this.ipa = ipa == null ? null : ipa.trim();
    }

    public void setIsopenbase64(Boolean isopenbase64) {
        this.isopenbase64 = isopenbase64;
    }

    public void setIsopennotice(Boolean isopennotice) {
        // Passing null here replaces the false default with null.
        this.isopennotice = isopennotice;
    }

    public void setIsopennoticetwo(Boolean isopennoticetwo) {
        this.isopennoticetwo = isopennoticetwo;
    }

    public void setIsrandomplay(Boolean israndomplay) {
        this.israndomplay = israndomplay;
    }

    public void setIsshowgoldvideo(Boolean isshowgoldvideo) {
        this.isshowgoldvideo = isshowgoldvideo;
    }

    public void setIsshowhomerecommend(Boolean isshowhomerecommend) {
        this.isshowhomerecommend = isshowhomerecommend;
    }

    public void setLivenoticedown(String livenoticedown) {
        this.livenoticedown = livenoticedown;
    }

    public void setLivenoticeup(String livenoticeup) {
        this.livenoticeup = livenoticeup;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid == null ? null : mchid.trim();
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNoticetwo(String noticetwo) {
        this.noticetwo = noticetwo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey == null ? null : secretkey.trim();
    }

    public void setStartimg(String startimg) {
        this.startimg = startimg;
    }

    public void setStartisautoclose(Boolean startisautoclose) {
        this.startisautoclose = startisautoclose;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public void setStarturl(String starturl) {
        this.starturl = starturl;
    }

    public void setStvideonum(Integer stvideonum) {
        this.stvideonum = stvideonum;
    }

    public void setVersion(String version) {
        // Trimmed like the other identifiers, so "2.0 " becomes "2.0"; nothing in this class
        // compares it with versionCode.
        this.version = version == null ? null : version.trim();
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVideonum(Integer videonum) {
        this.videonum = videonum;
    }

    public void setViphalflistselected(Integer viphalflistselected) {
        this.viphalflistselected = viphalflistselected;
    }

    public void setViplistselected(Integer viplistselected) {
        this.viplistselected = viplistselected;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWgt(String wgt) {
        this.wgt = wgt == null ? null : wgt.trim();
    }

    /**
     * Static, so one value is shared by every Config object and remains when a new Config replaces
     * the old one; both start false.
     */
    public static boolean isPayShow;
    public static boolean isAD;
    /**
     * These are compile-time constants, which Java inlines into every class that reads them, so
     * changing the text requires rebuilding those classes.
     */
    public static final String SP_ADmine="admin";
    public static final String SP_ADZB="adzb";

    /**
     * Payment switches: which methods are open, and the one selected first ("wx" or another). The
     * launch configuration has none, so both are open and WeChat first until refreshConfig reads
     * the server's.
     */
    public boolean alipay = true;
    public boolean wechat = true;
    public String check = "wx";

    /**
     * Returns the String itself rather than a boolean, so callers compare its value.
     */
    public String isCheck() {
        return check;
    }
}
