/*
 * Holds one cvip record with its id, a day count, a latetime date, palteid and a user id, all
 * nullable. The Date is stored and returned as the same object, so changing it through either
 * reference changes the record.
 */
package by.com.by.po;

import java.util.Date;

public class Cvip {
    private Long cvipid;
    private Integer days;
    private Date latetime;
    private Long palteid;
    private Long uid;
    public Long getCvipid() {
        return cvipid;
    }
    public Integer getDays() {
        return days;
    }
    public Date getLatetime() {
        return latetime;
    }
    public Long getPalteid() {
        return palteid;
    }
    public Long getUid() {
        return uid;
    }
    public void setCvipid(Long cvipid) {
        this.cvipid = cvipid;
    }
    public void setDays(Integer days) {
        this.days = days;
    }
    public void setLatetime(Date latetime) {
        this.latetime = latetime;
    }
    public void setPalteid(Long palteid) {
        this.palteid = palteid;
    }
    public void setUid(Long uid) {
        this.uid = uid;
    }
}
