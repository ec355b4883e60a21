/*
 * Holds one live room's stream address as a plain bean with a getter and a setter.
 */
package by.com.by.po;

/**
 * A live room; address is its stream.
 */
public class ZhuBo {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
