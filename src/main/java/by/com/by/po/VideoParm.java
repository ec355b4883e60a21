/*
 * Mutable bean combining paging ints, ids (uid, userid, plateid, vtid, videoid), video text fields
 * and vhurl plus eight suffixed URL variants. Every getter returns exactly what was stored, so
 * unlike Video it derives no URLs and needs no application state. setAuthor, setCoverurl, setTime,
 * setVhkey, setVhurl, setVideoname, setVokey and setVourl trim their input and pass null through.
 * setCoverbase, setIshd and the eight variant setters store text unchanged.
 */
package by.com.by.po;

/**
*请求视频参数
 **/
public class VideoParm {
    private String author;

    private String coverbase;

    private String coverurl;

    /**
     * Integer here, where Video uses int, so an unset head is null rather than 0, and unboxing it
     * throws NullPointerException.
     */
    private Integer head;

    /**
     * Boolean wrapper that stays null until set.
     */
    private Boolean isemp;

    private String ishd;

    /**
     * Nothing sets or checks these ints, so a new instance has page 0 and size 0, unlike
     * Videotype's 1 and 20.
     */
    private int pageindex;

    private int pagesize;

    private Long plateid;

    private String time;

    private Long type;

    /**
     * uid and userid are separate fields; neither setter touches the other.
     */
    private Long uid;

    private Long userid;

    private String vhkey;

    private String vhurl;

    /**
     * The suffixed URL fields are set without trimming, so " abc " stays " abc " here but becomes
     * "abc" through setVhurl.
     */
    private String vhurlbr;

    private String vhurlfour;

    private String vhurlhd;

    private String vhurlhdv;

    private String vhurlmd;

    private String vhurlsd;

    private String vhurlthree;

    private String vhurltwo;

    private Long videoid;

    private String videoname;

    private Integer videonum;

    private String vokey;

    private String vourl;

    /**
     * Long here but int in Video, so moving a value between the two needs a conversion, and values
     * above Integer.MAX_VALUE do not fit Video's field.
     */
    private Long vtid;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author == null ? null : author.trim();
    }

    public String getCoverbase() {
        return coverbase;
    }

    public void setCoverbase(String coverbase) {
        this.coverbase = coverbase;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl == null ? null : coverurl.trim();
    }

    public Integer getHead() {
        return head;
    }

    public void setHead(Integer head) {
        this.head = head;
    }

    public Boolean getIsemp() {
        return isemp;
    }

    public void setIsemp(Boolean isemp) {
        this.isemp = isemp;
    }

    public String getIshd() {
        return ishd;
    }

    public void setIshd(String ishd) {
        this.ishd = ishd;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public Long getPlateid() {
        return plateid;
    }

    public void setPlateid(Long plateid) {
        this.plateid = plateid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time == null ? null : time.trim();
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getVhkey() {
        return vhkey;
    }

    public void setVhkey(String vhkey) {
        this.vhkey = vhkey == null ? null : vhkey.trim();
    }

    public String getVhurl() {
        return vhurl;
    }

    public void setVhurl(String vhurl) {
        this.vhurl = vhurl == null ? null : vhurl.trim();
    }

    public String getVhurlbr() {
        return vhurlbr;
    }

    public void setVhurlbr(String vhurlbr) {
        this.vhurlbr = vhurlbr;
    }

    public String getVhurlfour() {
        return vhurlfour;
    }

    public void setVhurlfour(String vhurlfour) {
        this.vhurlfour = vhurlfour;
    }

    public String getVhurlhd() {
        return vhurlhd;
    }

    public void setVhurlhd(String vhurlhd) {
        this.vhurlhd = vhurlhd;
    }

    public String getVhurlhdv() {
        return vhurlhdv;
    }

    public void setVhurlhdv(String vhurlhdv) {
        this.vhurlhdv = vhurlhdv;
    }

    public String getVhurlmd() {
        return vhurlmd;
    }

    public void setVhurlmd(String vhurlmd) {
        this.vhurlmd = vhurlmd;
    }

    public String getVhurlsd() {
        return vhurlsd;
    }

    public void setVhurlsd(String vhurlsd) {
        this.vhurlsd = vhurlsd;
    }

    public String getVhurlthree() {
        return vhurlthree;
    }

    public void setVhurlthree(String vhurlthree) {
        this.vhurlthree = vhurlthree;
    }

    public String getVhurltwo() {
        return vhurltwo;
    }

    public void setVhurltwo(String vhurltwo) {
        this.vhurltwo = vhurltwo;
    }

    public Long getVideoid() {
        return videoid;
    }

    /**
     * Setting videoid here changes no other getter, whereas in Video it switches the cover and
     * media URLs to derived values.
     */
    public void setVideoid(Long videoid) {
        this.videoid = videoid;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname == null ? null : videoname.trim();
    }

    public Integer getVideonum() {
        return videonum;
    }

    /**
     * Integer, so null is allowed and stays null until set.
     */
    public void setVideonum(Integer videonum) {
        this.videonum = videonum;
    }

    public String getVokey() {
        return vokey;
    }

    public void setVokey(String vokey) {
        this.vokey = vokey == null ? null : vokey.trim();
    }

    public String getVourl() {
        return vourl;
    }

    public void setVourl(String vourl) {
        this.vourl = vourl == null ? null : vourl.trim();
    }

    public Long getVtid() {
        return vtid;
    }

    public void setVtid(Long vtid) {
        this.vtid = vtid;
    }


}
