/*
 * VipAdapter shows price with the currency sign appended, and intro is the text shown below the
 * list when the plan is selected.
 */
package by.com.by.po;

/**
 * A purchasable plan of the VIP page and the payment methods it allows.
 */
public class Vip {
    private Long vid;
    private String name;
    private String intro;
    private Integer price;
    /**
     * The getters are named getIsWxOpen and getIsZfbOpen, so bean naming rules expose these flags
     * as properties "isWxOpen" and "isZfbOpen".
     */
    private boolean isWxOpen;
    private boolean isZfbOpen;

    public Long getVid() {
        return vid;
    }

    public void setVid(Long vid) {
        this.vid = vid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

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
