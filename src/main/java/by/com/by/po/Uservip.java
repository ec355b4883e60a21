/*
 * Mutable bean for one record that links the ids uid, vid, uvid and pid with two Double amounts,
 * two Dates, order text and a nested Vip object. Getters return fields exactly as stored. Only
 * setOrderno and setPaytype change their input, by trimming it and passing null through.
 */
package by.com.by.po;

import java.util.Date;

public class Uservip {
    /**
     * The Date fields are mutable and the getters return the same object, so changing a returned
     * Date also changes this record.
     */
    private Date buytime;

    /**
     * duemoney and summoney are independent nullable Doubles; no code derives one from the other.
     */
    private Double duemoney;

    private Boolean isquantity;

    private Date latetime;

    private String orderno;

    private String paytype;

    private Long pid;

    /**
     * Integer with no range check; null until set.
     */
    private Integer state;

    private Double summoney;

    private Long uid;

    private Long uvid;

    /**
     * Nothing here ties vid to the nested vip object; setting one leaves the other unchanged.
     */
    private Long vid;

    private Vip vip;

    public Date getBuytime() {
        return buytime;
    }

    public void setBuytime(Date buytime) {
        this.buytime = buytime;
    }

    public Double getDuemoney() {
        return duemoney;
    }

    public void setDuemoney(Double duemoney) {
        this.duemoney = duemoney;
    }

    public Boolean getIsquantity() {
        return isquantity;
    }

    public void setIsquantity(Boolean isquantity) {
        this.isquantity = isquantity;
    }

    public Date getLatetime() {
        return latetime;
    }

    public void setLatetime(Date latetime) {
        this.latetime = latetime;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno == null ? null : orderno.trim();
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype == null ? null : paytype.trim();
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Double getSummoney() {
        return summoney;
    }

    public void setSummoney(Double summoney) {
        this.summoney = summoney;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getUvid() {
        return uvid;
    }

    public void setUvid(Long uvid) {
        this.uvid = uvid;
    }

    public Long getVid() {
        return vid;
    }

    public void setVid(Long vid) {
        this.vid = vid;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }
}
