/*
 * Mutable bean of account values: numeric ids, flags, amounts, labels and text such as password
 * and uname, each held in a nullable wrapper or String field and read or written through a getter
 * and setter pair. Every String setter trims its argument and passes null through, so stored text
 * never has leading or trailing whitespace. Getters return each field as stored, except getGold,
 * which turns an unset gold into zero. No method checks ranges or keeps one field consistent with
 * another.
 */
package by.com.by.po;

/**
 * There is no constructor of its own, so the default constructor leaves every field null. It
 * implements no interface, so unlike Video it is not Serializable.
 */
public class User {
    /**
     * agent, agentid and isagent are three separate fields of different types; none is derived
     * from the others, so setting one leaves the others unchanged.
     */
    private Integer agent;

    private Long agentid;

    private Double exp;

    private Integer gold;

    private String head;

    private String ipaddress;

    /**
     * These Boolean flags default to null, not false, so unboxing a getter result in a condition
     * such as if (user.getIsagent()) throws NullPointerException while the field is unset.
     */
    private Boolean isagent;

    private Boolean ismanuallogin;

    private Boolean isold;

    private Boolean isshare;

    private String labelfour;

    private String labelone;

    private String labelthree;

    private String labeltwo;

    private String lastuname;

    private String link;

    /**
     * The Double amounts use binary floating point, so 0.1 + 0.2 gives 0.30000000000000004;
     * nothing here rounds or checks the values.
     */
    private Double money;

    private Boolean online;

    /**
     * Stored after trimming like every other String here, so a value set as " abc " reads back as
     * "abc".
     */
    private String password;

    private Long pid;

    private Integer playnum;

    private String qrc;

    private Double quantity;

    private String remarksl;

    private Integer state;

    /**
     * Byte wrapper, so it holds -128 to 127 or null.
     */
    private Byte suxin;

    private String system;

    private Boolean type;

    private Long uid;

    private String uname;

    private Double wx;

    private Double zfb;

    public Integer getAgent() {
        return agent;
    }

    public void setAgent(Integer agent) {
        this.agent = agent;
    }

    public Long getAgentid() {
        return agentid;
    }

    public void setAgentid(Long agentid) {
        this.agentid = agentid;
    }

    public Double getExp() {
        return exp;
    }

    public void setExp(Double exp) {
        this.exp = exp;
    }

    /**
     * For a new User, the field is null but getGold() returns 0, so callers can unbox the result
     * without a null check. setGold(null) still stores null, so the raw field and the getter can
     * differ.
     */
    public Integer getGold() {
        return gold==null?0:gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        // Trimming example: " hi.png " is stored as "hi.png", and "   " becomes an empty string,
        // not null.
        this.head = head == null ? null : head.trim();
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress == null ? null : ipaddress.trim();
    }

    public Boolean getIsagent() {
        return isagent;
    }

    public void setIsagent(Boolean isagent) {
        this.isagent = isagent;
    }

    public Boolean getIsmanuallogin() {
        return ismanuallogin;
    }

    public void setIsmanuallogin(Boolean ismanuallogin) {
        this.ismanuallogin = ismanuallogin;
    }

    public Boolean getIsold() {
        return isold;
    }

    public void setIsold(Boolean isold) {
        this.isold = isold;
    }

    public Boolean getIsshare() {
        return isshare;
    }

    public void setIsshare(Boolean isshare) {
        this.isshare = isshare;
    }

    public String getLabelfour() {
        return labelfour;
    }

    public void setLabelfour(String labelfour) {
        this.labelfour = labelfour == null ? null : labelfour.trim();
    }

    public String getLabelone() {
        return labelone;
    }

    public void setLabelone(String labelone) {
        this.labelone = labelone == null ? null : labelone.trim();
    }

    public String getLabelthree() {
        return labelthree;
    }

    public void setLabelthree(String labelthree) {
        this.labelthree = labelthree == null ? null : labelthree.trim();
    }

    public String getLabeltwo() {
        return labeltwo;
    }

    public void setLabeltwo(String labeltwo) {
        this.labeltwo = labeltwo == null ? null : labeltwo.trim();
    }

    public String getLastuname() {
        return lastuname;
    }

    public void setLastuname(String lastuname) {
        this.lastuname = lastuname == null ? null : lastuname.trim();
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link == null ? null : link.trim();
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password == null ? null : password.trim();
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Integer getPlaynum() {
        return playnum;
    }

    public void setPlaynum(Integer playnum) {
        this.playnum = playnum;
    }

    public String getQrc() {
        return qrc;
    }

    public void setQrc(String qrc) {
        this.qrc = qrc == null ? null : qrc.trim();
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getRemarksl() {
        return remarksl;
    }

    public void setRemarksl(String remarksl) {
        this.remarksl = remarksl == null ? null : remarksl.trim();
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Byte getSuxin() {
        return suxin;
    }

    public void setSuxin(Byte suxin) {
        this.suxin = suxin;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system == null ? null : system.trim();
    }

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname == null ? null : uname.trim();
    }

    public Double getWx() {
        return wx;
    }

    public void setWx(Double wx) {
        this.wx = wx;
    }

    public Double getZfb() {
        return zfb;
    }

    public void setZfb(Double zfb) {
        this.zfb = zfb;
    }
}
