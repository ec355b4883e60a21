/*
 * Holds one error entry with a name, describes text, an eid and an isopen flag. setName trims and
 * keeps null, while the other setters store values as given. Within this package, the simple name
 * Error means this class rather than java.lang.Error.
 */
package by.com.by.po;

public class Error {
    private String describes;
    private Long eid;
    private Boolean isopen;
    private String name;
    public String getDescribes() {
        return describes;
    }
    public Long getEid() {
        return eid;
    }
    public Boolean getIsopen() {
        return isopen;
    }
    public String getName() {
        return name;
    }
    public void setDescribes(String describes) {
        this.describes = describes;
    }
    public void setEid(Long eid) {
        this.eid = eid;
    }
    public void setIsopen(Boolean isopen) {
        this.isopen = isopen;
    }
    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }
}
