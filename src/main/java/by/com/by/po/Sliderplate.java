/*
 * Groups a list of Slider entries under an id and name, with a Boolean isloop that reads null
 * until set; setSliders keeps the list reference it is given, and setSpname trims the name and
 * passes null through.
 */
package by.com.by.po;

import java.util.List;

public class Sliderplate {
    private Long spid;
    private String spname;
    private Boolean isloop;
    private List<Slider> sliders;
    public List<Slider> getSliders() {
        return sliders;
    }
    public void setSliders(List<Slider> sliders) {
        this.sliders = sliders;
    }
    public Boolean getIsloop() {
        return isloop;
    }
    public void setIsloop(Boolean isloop) {
        this.isloop = isloop;
    }
    public Long getSpid() {
        return spid;
    }
    public void setSpid(Long spid) {
        this.spid = spid;
    }
    public String getSpname() {
        return spname;
    }
    public void setSpname(String spname) {
        this.spname = spname == null ? null : spname.trim();
    }

}
