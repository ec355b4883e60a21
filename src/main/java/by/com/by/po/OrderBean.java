/*
 * id is a Long and may be null, while state is a primitive int that is 0 until it is set.
 */
package by.com.by.po;

/**
 * A local order record, a row of the ORDER_BEAN table. The state is only recorded here; it is no
 * proof of payment.
 */
public class OrderBean {
    private Long id;
    private String orderId;
    /**
     * This class accepts any int; any meaning given to the state numbers lives only in the code
     * that sets and reads them.
     */
    private int state;
    /**
     * date is plain text, and no format is enforced here.
     */
    private String date;

    public OrderBean() {
    }

    public OrderBean(Long id, String orderId, int state, String date) {
        this.id = id;
        this.orderId = orderId;
        this.state = state;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
