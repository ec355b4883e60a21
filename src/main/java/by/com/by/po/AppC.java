/*
 * A plain holder filled from JSON; the endpoint getters build each address from hapi on every
 * call, so setting hapi changes all of them at once.
 */
package by.com.by.po;

/**
 * Remote app configuration, the "data" object of the spconf4 reply: the media, image and API hosts
 * and the address of the home-page id lists.
 */
public class AppC {
    private String media;
    private String image;
    /**
     * The base to which every endpoint getter below appends "/" and a name; a trailing slash here
     * gives a doubled slash, so "api/" gives "api//pay".
     */
    private String hapi;
    /**
     * Used as given; unlike the endpoints below, nothing is appended to it.
     */
    private String homePageUrl;

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHapi() {
        return hapi;
    }

    public void setHapi(String hapi) {
        this.hapi = hapi;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    // the API endpoints: <hapi>/<name>

    public String getUserinfo() {
        // With hapi "api" this gives "api/userinfo"; if hapi is null the result is
        // "null/userinfo", because Java string concatenation writes null as text.
        return hapi + "/userinfo";
    }

    public String getExpire() {
        return hapi + "/expire";
    }

    public String getResetByNick() {
        return hapi + "/resetByNick";
    }

    public String getSharecount() {
        return hapi + "/sharecount";
    }

    public String getVippage() {
        // VipLoadTask appends a further "/gold" or "/vip" to this address.
        return hapi + "/vippage";
    }

    public String getPay() {
        return hapi + "/pay";
    }

    public String getOrderquery() {
        return hapi + "/orderquery";
    }

    public String getUpdategold() {
        return hapi + "/updategold";
    }

    public String getUpdatevm() {
        return hapi + "/updatevm";
    }

    public String getAddwh() {
        return hapi + "/addwh";
    }

    public String getCollects() {
        return hapi + "/collects";
    }

    public String getAddcollect() {
        return hapi + "/addcollect";
    }

    public String getErrors() {
        return hapi + "/errors";
    }

    public String getAddcorrection() {
        return hapi + "/addcorrection";
    }

    public String getShortvideos() {
        return hapi + "/shortvideos";
    }

    public String getShortvideosforlabel() {
        return hapi + "/shortvideosforlabel";
    }

    public String getMyshortcollects() {
        return hapi + "/myshortcollects";
    }

    public String getShortcollect() {
        return hapi + "/shortcollect";
    }

    public String getLiveapp() {
        return hapi + "/liveapp";
    }
}
