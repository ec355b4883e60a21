/*
 * Holds a list of Pay and a list of Vip objects; both stay null until set, and the getters return
 * the stored lists themselves.
 */
package by.com.by.po;

import java.util.List;

public class VipPage {
    private List<Pay> pays;
    private List<Vip> vips;
    public List<Pay> getPays() {
        return pays;
    }
    public List<Vip> getVips() {
        return vips;
    }
    public void setPays(List<Pay> pays) {
        this.pays = pays;
    }
    public void setVips(List<Vip> vips) {
        this.vips = vips;
    }
}
