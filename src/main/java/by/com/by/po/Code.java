/*
 * Both fields may be null; code is an Integer, so a reply without it leaves null, and unboxing it
 * or comparing it with == needs a null check first.
 */
package by.com.by.po;

/**
 * The server's reply envelope: a status code and its message.
 */
public class Code {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
