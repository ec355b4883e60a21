/*
 * Wraps the pingtai list of LiveType entries, storing and returning the same list reference.
 */
package by.com.by.po;

import java.util.List;

public class LiveApp {
    private List<LiveType> pingtai;



    public List<LiveType> getPingtai() {
        return pingtai;
    }

    public void setPingtai(List<LiveType> pingtai) {
        this.pingtai = pingtai;
    }
}
