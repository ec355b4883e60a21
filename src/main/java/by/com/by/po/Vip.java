package by.com.by.po;

/**
 * A purchasable plan of the VIP page and the payment methods it allows.
 */
public class Vip {
    private Integer price;
    private boolean isWxOpen;
    private boolean isZfbOpen;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public boolean getIsWxOpen() {
        return isWxOpen;
    }

    public void setIsWxOpen(boolean isWxOpen) {
        this.isWxOpen = isWxOpen;
    }

    public boolean getIsZfbOpen() {
        return isZfbOpen;
    }

    public void setIsZfbOpen(boolean isZfbOpen) {
        this.isZfbOpen = isZfbOpen;
    }
}
