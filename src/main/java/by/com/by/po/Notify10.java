/*
 * Carries eight string fields as a plain bean whose getters and setters store and return values
 * unchanged, null included; nothing is parsed or checked here, so any conversion to numbers or
 * dates is left to the code that reads them.
 */
package by.com.by.po;

public class Notify10 {
    private String attach;
    private String msg;
    private String opstate;
    private String orderid;
    private String ovalue;
    /**
     * sign is held as-is alongside the other fields; this class neither computes it nor compares
     * it with anything.
     */
    private String sign;
    private String sysorderid;
    private String systime;

    public String getAttach() {
        return attach;
    }

    public String getMsg() {
        return msg;
    }

    public String getOpstate() {
        return opstate;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOvalue() {
        return ovalue;
    }

    public String getSign() {
        return sign;
    }

    public String getSysorderid() {
        return sysorderid;
    }

    public String getSystime() {
        return systime;
    }

    /**
     * Setters accept any string, including empty or null, without trimming.
     */
    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpstate(String opstate) {
        this.opstate = opstate;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSysorderid(String sysorderid) {
        this.sysorderid = sysorderid;
    }

    public void setSystime(String systime) {
        this.systime = systime;
    }
}
