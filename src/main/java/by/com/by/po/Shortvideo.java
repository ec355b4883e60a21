/*
 * Bundles one record's fields with paging fields and optional User, Shortcollect and Code objects;
 * counts and flags use wrapper types that read null until set. Four string setters trim their
 * input and pass null through, and the rest store values unchanged. labels is a single string and
 * label an array, and nothing here keeps them in step, so code that sets one must update the other
 * itself.
 */
package by.com.by.po;

import java.math.BigDecimal;

public class Shortvideo {
    private Long mvid;
    /**
     * BigDecimal keeps decimal amounts exact; compare with compareTo, since 1.0 and 1.00 are
     * compareTo-equal but not equals-equal.
     */
    private BigDecimal money;
    private String cover;
    private String title;
    private String url;
    private Long uid;
    private String labels;
    private Integer count;
    private Integer cnum;
    private Integer stime;
    private Integer type;
    private String adapkurl;
    private String adipaurl;
    private Boolean adapkisdown;
    private Integer pageindex;
    private Integer pagesize;
    private User uu;
    private String[] label;
    private Boolean isopen;
    private Shortcollect shortcollect;
    /**
     * This field is separate from the User held through getUu and setUu; each has its own
     * accessors, and setting one leaves the other untouched.
     */
    private User user;
    private Code code;
    public User getUser() {
        return user;
    }
    public void setUser(User user) {
        this.user = user;
    }
    public Code getCode() {
        return code;
    }
    public void setCode(Code code) {
        this.code = code;
    }
    public Shortcollect getShortcollect() {
        return shortcollect;
    }
    public void setShortcollect(Shortcollect shortcollect) {
        this.shortcollect = shortcollect;
    }
    /**
     * Boolean accessors here use the get prefix and can return null, so unboxing an unset value
     * into a boolean throws NullPointerException.
     */
    public Boolean getIsopen() {
        return isopen;
    }
    public void setIsopen(Boolean isopen) {
        this.isopen = isopen;
    }
    public String[] getLabel() {
        return label;
    }
    /**
     * Stores the array reference itself, so later changes to the caller's array show through
     * getLabel, which returns that same array.
     */
    public void setLabel(String[] label) {
        this.label = label;
    }
    public String getAdapkurl() {
        return adapkurl;
    }

    public String getAdipaurl() {
        return adipaurl;
    }

    public Boolean getAdapkisdown() {
        return adapkisdown;
    }

    public void setAdapkurl(String adapkurl) {
        this.adapkurl = adapkurl;
    }

    public void setAdipaurl(String adipaurl) {
        this.adipaurl = adipaurl;
    }

    public void setAdapkisdown(Boolean adapkisdown) {
        this.adapkisdown = adapkisdown;
    }
    public Long getMvid() {
        return mvid;
    }
    public BigDecimal getMoney() {
        return money;
    }
    public String getCover() {
        return cover;
    }
    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }
    public Long getUid() {
        return uid;
    }
    public String getLabels() {
        return labels;
    }
    public Integer getCount() {
        return count;
    }
    public Integer getCnum() {
        return cnum;
    }
    public Integer getStime() {
        return stime;
    }
    public Integer getType() {
        return type;
    }

    /**
     * Paging fields are Integer, so an unset page index or size reads null rather than 0.
     */
    public Integer getPageindex() {
        return pageindex;
    }
    public Integer getPagesize() {
        return pagesize;
    }
    public void setMvid(Long mvid) {
        this.mvid = mvid;
    }
    public void setMoney(BigDecimal money) {
        this.money = money;
    }
    /**
     * Trims surrounding whitespace, so " a.jpg " becomes "a.jpg", and null stays null; title, url
     * and labels follow the same rule.
     */
    public void setCover(String cover) {
        this.cover = cover == null ? null : cover.trim();
    }
    public void setTitle(String title) {
        this.title = title == null ? null : title.trim();
    }
    public void setUrl(String url) {
        this.url = url == null ? null : url.trim();
    }
    public void setUid(Long uid) {
        this.uid = uid;
    }
    public void setLabels(String labels) {
        this.labels = labels == null ? null : labels.trim();
    }
    public void setCount(Integer count) {
        this.count = count;
    }
    public void setCnum(Integer cnum) {
        this.cnum = cnum;
    }
    public void setStime(Integer stime) {
        this.stime = stime;
    }
    public void setType(Integer type) {
        this.type = type;
    }

    public void setPageindex(Integer pageindex) {
        this.pageindex = pageindex;
    }
    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }
    public User getUu() {
        return uu;
    }
    public void setUu(User uu) {
        this.uu = uu;
    }

}
