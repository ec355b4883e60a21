/*
 * Plain bean of eight string fields in snake_case, with accessors that keep the underscores, such
 * as getPay_amount; every setter stores its argument unchanged, null or untrimmed, and every
 * getter returns it as stored.
 */
package by.com.by.po;

public class Notify9 {
    private String ext;
    private String mch_id;
    private String order_num;
    /**
     * pay_amount, pay_status and pay_time are text rather than numbers or dates, so the class
     * accepts any format and leaves validation and conversion to its callers.
     */
    private String pay_amount;
    private String pay_status;
    private String pay_time;
    private String sign;
    private String trade_no;

    public String getExt() {
        return ext;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getSign() {
        return sign;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * sign is kept verbatim like the rest of the fields.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
