/*
 * Describes one LiveType entry with an address, a title, an xinimg string and an Integer Number.
 * Number reads null until setNumber is called, and the string setters store values untrimmed.
 */
package by.com.by.po;

public class LiveType {
    private String address;
    private Integer Number;
    private String title;
    private String xinimg;

    public String getAddress() {
        return address;
    }

    public Integer getNumber() {
        return Number;
    }

    public String getTitle() {
        return title;
    }

    public String getXinimg() {
        return xinimg;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNumber(Integer number) {
        Number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setXinimg(String xinimg) {
        this.xinimg = xinimg;
    }
}
