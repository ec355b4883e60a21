/*
 * Plain bean of eight string fields with matching getters and setters; values are stored and
 * returned exactly as given, with no trimming, parsing or null checks, so amount and paytime
 * remain text and any numeric or date conversion happens in the code that reads them.
 */
package by.com.by.po;

public class Notify11 {
    private String amount;
    private String attach;
    private String meid;
    private String meorder;
    private String ordernum;
    private String paytime;
    /**
     * sign is stored like any other field; nothing in this class derives it from the other fields
     * or checks it against them.
     */
    private String sign;
    private String tradestate;

    public String getAmount() {
        return amount;
    }

    public String getAttach() {
        return attach;
    }

    public String getMeid() {
        return meid;
    }

    public String getMeorder() {
        return meorder;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getSign() {
        return sign;
    }

    public String getTradestate() {
        return tradestate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public void setMeorder(String meorder) {
        this.meorder = meorder;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTradestate(String tradestate) {
        this.tradestate = tradestate;
    }
}
