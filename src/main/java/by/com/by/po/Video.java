/*
 * Serializable bean for one video entry, holding paging ints, timing ints, ids, flags and text,
 * which are filled through the full constructor or the setters. Most getters return stored values.
 * getCoverurl and getVhurl instead compute URLs from videoid using the global MyApplication
 * instance, so their results depend on application state at the moment they are called. In the
 * no-arg constructor, primitive int fields start at 0 and wrapper fields at null.
 */
package by.com.by.po;

import by.com.by.MyApplication;
import by.com.by.util.SpUtils;

import java.io.Serializable;

public class Video implements Serializable {
    /**
     * A fixed value means serialization does not rely on a computed version id; changing it makes
     * streams written with the old value fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 1541894927626951494L;
    private Long id;

    private String author;

    private String coverbase;

    private String coverurl;

    /**
     * starttime and endtime are plain ints; nothing checks that starttime is at most endtime.
     */
    private int endtime;

    private int gold;

    private int head;

    private int vtid;

    /**
     * These Boolean wrappers default to null, so unboxing getIsbuy, getIsdba or getIsemp while
     * unset throws NullPointerException.
     */
    private Boolean isbuy;

    private Boolean isdba;

    private Boolean isemp;

    private String ishd;

    /**
     * The paging ints default to 0 here, unlike Videotype, which starts at 1 and 20.
     */
    private int pageindex;

    private int pagesize;

    private Long plateid;

    private int starttime;

    private String time;

    private String udtime;

    private Long uid;

    private int usergold;

    private String vhkey;

    /**
     * Serialization writes the stored vhurl and coverurl, not the derived values, so a
     * deserialized copy rebuilds its URLs from whatever application state exists when its getters
     * run.
     */
    private String vhurl;

    private Long videoid;

    private String videoname;

    private int videonum;

    private String vokey;

    private String vourl;

    /**
     * Leaves every field at its default, for code that builds an empty object and fills it through
     * setters.
     */
    public Video() {
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverbase() {
        return coverbase;
    }

    /**
     * Built from the application's image URL plus the cover resource path for videoid; only an
     * entry without videoid (an ad) returns the stored coverurl. An id above Integer.MAX_VALUE
     * wraps when narrowed by intValue, so 2147483648 becomes -2147483648.
     */
    public String getCoverurl() {
        // MyApplication.instance must be set before this runs with a non-null videoid; otherwise
        // the call throws NullPointerException.
        return videoid == null ? coverurl : MyApplication.instance.getImageUrl() + MyApplication.instance.getResourceUrl(MyApplication.ResourceKind.COVER, videoid.intValue());
    }

    public int getEndtime() {
        return endtime;
    }

    public int getGold() {
        return gold;
    }

    public int getHead() {
        return head;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsbuy() {
        return isbuy;
    }

    public Boolean getIsdba() {
        return isdba;
    }

    public Boolean getIsemp() {
        return isemp;
    }

    public String getIshd() {
        return ishd;
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public Long getPlateid() {
        return plateid;
    }

    public int getStarttime() {
        return starttime;
    }

    public String getTime() {
        return time;
    }

    public String getUdtime() {
        return udtime;
    }

    public Long getUid() {
        return uid;
    }

    public int getUsergold() {
        return usergold;
    }

    public String getVhkey() {
        return vhkey;
    }

    /**
     * Also derived: it joins the "media_url" entry, read through SpUtils with a built-in fallback,
     * to the media resource path for videoid. The same rules as getCoverurl apply: an entry without
     * videoid returns the stored vhurl.
     */
    public String getVhurl() {
        // The SpUtils result is turned into text with toString, so a stored value of any type is
        // accepted; a null result would throw NullPointerException.
        return videoid == null ? vhurl : SpUtils.get(MyApplication.instance, "media_url", "http://media.example").toString() + MyApplication.instance.getResourceUrl(MyApplication.ResourceKind.MEDIA, videoid.intValue());
    }

    public Long getVideoid() {
        return videoid;
    }

    public String getVideoname() {
        return videoname;
    }

    public int getVideonum() {
        return videonum;
    }

    public String getVokey() {
        return vokey;
    }

    public String getVourl() {
        return vourl;
    }

    public int getVtid() {
        return vtid;
    }

    /**
     * Unlike User's setters, Video's setters store text untrimmed.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCoverbase(String coverbase) {
        this.coverbase = coverbase;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHead(int head) {
        this.head = head;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsbuy(Boolean isbuy) {
        this.isbuy = isbuy;
    }

    public void setIsdba(Boolean isdba) {
        this.isdba = isdba;
    }

    public void setIsemp(Boolean isemp) {
        this.isemp = isemp;
    }

    public void setIshd(String ishd) {
        this.ishd = ishd;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPlateid(Long plateid) {
        this.plateid = plateid;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUdtime(String udtime) {
        this.udtime = udtime;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUsergold(int usergold) {
        this.usergold = usergold;
    }

    public void setVhkey(String vhkey) {
        this.vhkey = vhkey;
    }

    public void setVhurl(String vhurl) {
        this.vhurl = vhurl;
    }

    /**
     * This switches getCoverurl and getVhurl between stored and derived values. A non-null id
     * makes both derive their URLs, and setVideoid(null) makes both return the stored strings
     * again.
     */
    public void setVideoid(Long videoid) {
        this.videoid = videoid;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public void setVideonum(int videonum) {
        this.videonum = videonum;
    }

    public void setVokey(String vokey) {
        this.vokey = vokey;
    }

    public void setVourl(String vourl) {
        this.vourl = vourl;
    }

    public void setVtid(int vtid) {
        this.vtid = vtid;
    }




    /**
     * Copies every argument as given, without trimming. The coverurl and vhurl arguments are
     * stored, but the getters of the same name derive their values from videoid when it is set.
     */
    public Video(Long id, String author, String coverbase, String coverurl, int endtime, int gold, int head, int vtid, Boolean isbuy, Boolean isdba, Boolean isemp, String ishd, int pageindex, int pagesize, Long plateid, int starttime, String time, String udtime, Long uid, int usergold, String vhkey, String vhurl, Long videoid, String videoname, int videonum, String vokey, String vourl) {
        this.id = id;
        this.author = author;
        this.coverbase = coverbase;
        this.coverurl = coverurl;
        this.endtime = endtime;
        this.gold = gold;
        this.head = head;
        this.vtid = vtid;
        this.isbuy = isbuy;
        this.isdba = isdba;
        this.isemp = isemp;
        this.ishd = ishd;
        this.pageindex = pageindex;
        this.pagesize = pagesize;
        this.plateid = plateid;
        this.starttime = starttime;
        this.time = time;
        this.udtime = udtime;
        this.uid = uid;
        this.usergold = usergold;
        this.vhkey = vhkey;
        this.vhurl = vhurl;
        // Nothing is computed here. The derived URLs are rebuilt on every getter call, so later
        // changes to application settings show up in objects that already exist.
        this.videoid = videoid;
        this.videoname = videoname;
        this.videonum = videonum;
        this.vokey = vokey;
        this.vourl = vourl;
    }
}
