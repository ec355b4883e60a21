/*
 * Holds one menu entry with an id mid, a name, an icon string and an isopen flag. setIcon and
 * setName trim and keep null, so values that differ only by surrounding spaces are stored the
 * same. isopen is a Boolean that reads null until set.
 */
package by.com.by.po;

public class Menus {
    private String icon;
    private Boolean isopen;
    private Long mid;
    private String name;
    public String getIcon() {
        return icon;
    }
    public Boolean getIsopen() {
        return isopen;
    }
    public Long getMid() {
        return mid;
    }
    public String getName() {
        return name;
    }
    public void setIcon(String icon) {
        this.icon = icon == null ? null : icon.trim();
    }
    public void setIsopen(Boolean isopen) {
        this.isopen = isopen;
    }
    public void setMid(Long mid) {
        this.mid = mid;
    }
    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }
}
