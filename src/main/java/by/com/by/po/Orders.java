/*
 * Holds five order fields, with wrapper types for the ids, so each id reads null until set rather
 * than 0.
 */
package by.com.by.po;

public class Orders {
    private Long orderid;
    private String orderno;
    private String paytype;
    private Long uid;
    private Long vid;

    public Long getOrderid() {
        return orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPaytype() {
        return paytype;
    }

    public Long getUid() {
        return uid;
    }

    public Long getVid() {
        return vid;
    }


    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }

    /**
     * The two string setters trim surrounding whitespace and pass null through, so " abc " is
     * stored as "abc"; the Long setters store their values unchanged.
     */
    public void setOrderno(String orderno) {
        this.orderno = orderno == null ? null : orderno.trim();
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype == null ? null : paytype.trim();
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setVid(Long vid) {
        this.vid = vid;
    }

}
