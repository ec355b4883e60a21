/*
 * Holds an entry's name, index and paging fields; the eight-argument constructor sets every field
 * at once, while the no-argument constructor leaves them null or 0 for the setters to fill. getUrl
 * does not return the stored url but builds a URL from the shared MyApplication instance, so that
 * instance must exist before it is called.
 */
package by.com.by.po;

import by.com.by.MyApplication;

public class Performer {
    private Long id;

    private String indexName;

    private int indexPx;

    private String name;

    private int pageindex;

    private int pagesize;

    private String url;

    private String videos;

    public Performer(Long id, String indexName, int indexPx, String name, int pageindex, int pagesize, String url, String videos) {
        this.id = id;
        this.indexName = indexName;
        this.indexPx = indexPx;
        this.name = name;
        this.pageindex = pageindex;
        this.pagesize = pagesize;
        this.url = url;
        this.videos = videos;
    }

    public Long getId() {
        return id;
    }

    public String getIndexName() {
        return indexName;
    }

    public int getIndexPx() {
        return indexPx;
    }

    public String getName() {
        return name;
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    /**
     * Concatenates getImageUrl with getResourceUrl for HEADERS and this id. intValue unboxes the
     * Long, so id must be non-null, and an id above Integer.MAX_VALUE keeps only its low 32 bits.
     */
    public String getUrl() {
        return MyApplication.instance.getImageUrl() +
                MyApplication.instance.getResourceUrl(MyApplication.ResourceKind.HEADERS, id.intValue());
    }

    public String getVideos() {
        return videos;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setIndexPx(int indexPx) {
        this.indexPx = indexPx;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }


    public Performer() {

    }
}
