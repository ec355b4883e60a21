/*
 * Pairs an int image value with a title, and both can be replaced after construction.
 */
package by.com.by.po;

public class CenterItem {
    private int Img;
    private String title;
    public CenterItem(int img, String title) {
        Img = img;
        this.title = title;
    }
    public int getImg() {
        return Img;
    }
    public String getTitle() {
        return title;
    }
    public void setImg(int img) {
        Img = img;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
