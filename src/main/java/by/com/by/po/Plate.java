/*
 * Groups a plate id and name with lists of Video and Videotype; because it implements
 * Serializable, the list and its elements must also be serializable for a populated instance to
 * serialize.
 */
package by.com.by.po;

import java.io.Serializable;
import java.util.List;

public class Plate implements Serializable {
    private Long plateid;
    private String pname;
    private List<Video> videos;
    private List<Videotype> videotypes;
    public Long getPlateid() {
        return plateid;
    }
    public String getPname() {
        return pname;
    }
    public List<Video> getVideos() {
        return videos;
    }
    public List<Videotype> getVideotypes() {
        return videotypes;
    }
    public void setPlateid(Long plateid) {
        this.plateid = plateid;
    }
    public void setPname(String pname) {
        // Trims the name and passes null through; the list setters store the reference they are
        // given, so later changes to that list show through the getters.
        this.pname = pname == null ? null : pname.trim();
    }
    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
    public void setVideotypes(List<Videotype> videotypes) {
        this.videotypes = videotypes;
    }

}
