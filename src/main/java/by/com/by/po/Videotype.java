/*
 * Serializable bean for one category entry: ids, a name, flags, wt, paging defaults of page 1 and
 * size 20, and the list of Video objects it holds. getImgurl ignores the stored imgurl and builds
 * an image URL from vtid through the global MyApplication instance, so both must be set. The
 * videos list starts empty and is shared by reference with callers.
 */
package by.com.by.po;

import by.com.by.MyApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* 视频类型信息
 **/
public class Videotype implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape, and any field
     * change breaks reading older serialized data.
     */
    private String imgurl;

    private Boolean isimgopen;

    private Boolean isopen;

    private Long lid;

    private Long plateid;

    private Long vtid;

    private String vtname;

    private Integer wt;

    /**
     * These defaults apply only to new instances; setPageindex and setPagesize accept any int,
     * including 0 or negatives.
     */
    private int pageindex=1;

    private int pagesize=20;

    /**
     * Starts as an empty ArrayList, so getVideos is non-null until setVideos(null) is called.
     * Video is Serializable, so the list serializes with this object.
     */
    private List<Video> videos=new ArrayList<>();
    public String getImgurl() {
        // On a new Videotype this throws NullPointerException at vtid.intValue(), and it also
        // needs MyApplication.instance to exist.
        return MyApplication.instance.getImageUrl()+MyApplication.instance.getResourceUrl(MyApplication.ResourceKind.CATEGORY, vtid.intValue());
    }


    public Boolean getIsimgopen() {
        return isimgopen;
    }

    public Boolean getIsopen() {
        return isopen;
    }

    public Long getLid() {
        return lid;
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

    /**
     * Returns the live list, so adding to it changes this object.
     */
    public List<Video> getVideos() {
        return videos;
    }

    public Long getVtid() {
        return vtid;
    }

    public String getVtname() {
        return vtname;
    }

    public Integer getWt() {
        return wt;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIsimgopen(Boolean isimgopen) {
        this.isimgopen = isimgopen;
    }

    public void setIsopen(Boolean isopen) {
        this.isopen = isopen;
    }

    public void setLid(Long lid) {
        this.lid = lid;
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

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public void setVtid(Long vtid) {
        this.vtid = vtid;
    }

    public void setVtname(String vtname) {
        this.vtname = vtname == null ? null : vtname.trim();
    }

    public void setWt(Integer wt) {
        this.wt = wt;
    }
}
