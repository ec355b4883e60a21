/*
 * Wraps the zhubo list of ZhuBo entries, storing and returning the same list reference.
 */
package by.com.by.po;

import java.util.List;

public class Lives {
    private List<ZhuBo> zhubo;

    public List<ZhuBo> getZhubo() {
        return zhubo;
    }

    public void setZhubo(List<ZhuBo> zhubo) {
        this.zhubo = zhubo;
    }
}
