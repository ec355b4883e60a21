/*
 * Pairs a lable string with a Long num, and both read null until set.
 */
package by.com.by.po;

public class LabelNum {
    private String lable;
    private Long num;
    public String getLable() {
        return lable;
    }
    public Long getNum() {
        return num;
    }
    public void setLable(String lable) {
        this.lable = lable;
    }
    public void setNum(Long num) {
        this.num = num;
    }
}
