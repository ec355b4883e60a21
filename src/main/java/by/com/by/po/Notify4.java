/*
 * Holds eight fields as a bean; unlike the other Notify classes here, it types customerid and
 * status as int and total_fee as double, so an unset instance reads 0 and 0.0 for those fields
 * rather than null.
 */
package by.com.by.po;

public class Notify4 {
    private int customerid;
    private String paytype;
    private String remark;
    private String sdorderno; // 订单编号
    private String sdpayno;
    private String sign;
    private int status;
    /**
     * A double cannot hold most decimal fractions exactly, so a fee such as 0.1 is stored as the
     * nearest binary value; sums and equality checks must allow for that rounding.
     */
    private double total_fee;

    public int getCustomerid() {
        return customerid;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getRemark() {
        return remark;
    }

    public String getSdorderno() {
        return sdorderno;
    }

    public String getSdpayno() {
        return sdpayno;
    }

    public String getSign() {
        return sign;
    }

    public int getStatus() {
        return status;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSdorderno(String sdorderno) {
        this.sdorderno = sdorderno;
    }

    public void setSdpayno(String sdpayno) {
        this.sdpayno = sdpayno;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }
}
