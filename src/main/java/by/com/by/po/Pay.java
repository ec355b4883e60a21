/*
 * PayClickListener matches payname by substring, so any name containing a method's text counts as
 * that method; show stays false unless it is set.
 */
package by.com.by.po;

/**
 * A payment method of the VIP page; show marks it as offered for the selected plan.
 */
public class Pay {
    private String payname;
    private boolean show;

    public String getPayname() {
        return payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
