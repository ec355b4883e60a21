/*
 * Holds an id, four numbered video id slots, an intro text and a count; all use wrapper types, so
 * each reads null until set.
 */
package by.com.by.po;

public class Share {
    private Long sid;
    public Long getSid() {
        return sid;
    }
    public void setSid(Long sid) {
        this.sid = sid;
    }
    /**
     * The four slots are separate fields rather than a list, so code that reads them must
     * null-check each one.
     */
    private Long vid1;
    private Long vid2;
    private Long vid3;
    private Long vid4;
    private String intro;
    private Integer num;
    public Long getVid1() {
        return vid1;
    }
    public Long getVid2() {
        return vid2;
    }
    public Long getVid3() {
        return vid3;
    }
    public Long getVid4() {
        return vid4;
    }
    public String getIntro() {
        return intro;
    }
    public Integer getNum() {
        return num;
    }
    public void setVid1(Long vid1) {
        this.vid1 = vid1;
    }
    public void setVid2(Long vid2) {
        this.vid2 = vid2;
    }
    public void setVid3(Long vid3) {
        this.vid3 = vid3;
    }
    public void setVid4(Long vid4) {
        this.vid4 = vid4;
    }
    /**
     * intro is trimmed on set with null passed through, while the Long and Integer setters store
     * values unchanged.
     */
    public void setIntro(String intro) {
        this.intro = intro == null ? null : intro.trim();
    }
    public void setNum(Integer num) {
        this.num = num;
    }

}
