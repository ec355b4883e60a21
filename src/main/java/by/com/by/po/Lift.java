/*
 * Holds one lift record: id lid, user id, a Double money value, an Integer state, a wxc string and
 * an ltime date. setWxc trims and keeps null, while the rest are stored as given. money and state
 * are boxed, so they read null until set.
 */
package by.com.by.po;

import java.util.Date;

public class Lift {
    private Long lid;
    private Date ltime;
    private Double money;
    private Integer state;
    private Long uid;
    private String wxc;
    public Long getLid() {
        return lid;
    }
    public Date getLtime() {
        return ltime;
    }
    public Double getMoney() {
        return money;
    }
    public Integer getState() {
        return state;
    }
    public Long getUid() {
        return uid;
    }
    public String getWxc() {
        return wxc;
    }
    public void setLid(Long lid) {
        this.lid = lid;
    }
    public void setLtime(Date ltime) {
        this.ltime = ltime;
    }
    public void setMoney(Double money) {
        this.money = money;
    }
    public void setState(Integer state) {
        this.state = state;
    }
    public void setUid(Long uid) {
        this.uid = uid;
    }
    public void setWxc(String wxc) {
        this.wxc = wxc == null ? null : wxc.trim();
    }
}
