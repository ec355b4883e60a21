/*
 * Plain bean of nine string fields whose names keep a P_ prefix and mixed case; the accessors
 * follow that spelling, as in getP_OrderId and setP_OrderId, which matters to any code that binds
 * fields by accessor name.
 */
package by.com.by.po;

public class Notify8 {
    private String P_BillId;
    private String P_Description;
    private String P_Notic;
    private String P_OrderId;
    private String P_PayTime;
    private String P_PostKey;
    private String P_Price;
    private String P_Subject;
    private String P_UserId;
    public String getP_BillId() {
        return P_BillId;
    }
    public String getP_Description() {
        return P_Description;
    }
    public String getP_Notic() {
        return P_Notic;
    }
    public String getP_OrderId() {
        return P_OrderId;
    }
    public String getP_PayTime() {
        return P_PayTime;
    }
    public String getP_PostKey() {
        return P_PostKey;
    }
    public String getP_Price() {
        return P_Price;
    }
    public String getP_Subject() {
        return P_Subject;
    }
    public String getP_UserId() {
        return P_UserId;
    }
    /**
     * Each parameter is spelled p_X while the field is P_X, so the assignment needs no this
     * qualifier; renaming a parameter to match the field exactly would make the line assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setP_BillId(String p_BillId) {
        P_BillId = p_BillId;
    }
    public void setP_Description(String p_Description) {
        P_Description = p_Description;
    }
    public void setP_Notic(String p_Notic) {
        P_Notic = p_Notic;
    }
    public void setP_OrderId(String p_OrderId) {
        P_OrderId = p_OrderId;
    }
    public void setP_PayTime(String p_PayTime) {
        P_PayTime = p_PayTime;
    }
    public void setP_PostKey(String p_PostKey) {
        P_PostKey = p_PostKey;
    }
    public void setP_Price(String p_Price) {
        P_Price = p_Price;
    }
    public void setP_Subject(String p_Subject) {
        P_Subject = p_Subject;
    }
    public void setP_UserId(String p_UserId) {
        P_UserId = p_UserId;
    }
}
