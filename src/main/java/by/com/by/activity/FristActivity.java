/*
 * Launch screen that fetches the server config, restores or creates the local user, loads the
 * home-page lists and then opens MainActivity. onCreate copies the bundled database once, shows
 * the layout only when this activity is the task root, and calls fetchServerConfig. On success,
 * that method picks the user and calls loadHomePageData. loadHomePageData fetches on a worker
 * thread and, after a splash of at least three seconds counted from startTime, calls
 * enterMainWithConfig, which fills AppGlobals from built-in JSON and finishes the activity. Failed
 * config requests are retried every two seconds, drawing on the shared configRetries counter.
 */
package by.com.by.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.po.AppC;
import by.com.by.po.Config;
import by.com.by.po.Sliderplate;
import by.com.by.po.User;
import by.com.by.util.AesUtil;
import by.com.by.util.AppGlobals;
import by.com.by.util.AppUtils;
import by.com.by.util.SpUtils;

import com.app.main.launch.LoadFailedTextTask;
import com.app.main.launch.ErrorScreenTask;
import com.app.main.launch.ReminderTask;
import com.app.main.launch.RetryTask;
import com.app.main.launch.TimeoutTask;
import com.app.main.launch.UpgradeDialogListener;
import com.app.main.util.RequestCallback;
import com.app.main.util.RequestListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.ResponseBody;

import video.app.core.home.HomeData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class FristActivity extends Activity{

    /**
     * Base for the message codes: messageHandler treats initialCode+1 as a status-text refresh and
     * initialCode+2 as an upgrade prompt.
     */
    public static final int initialCode = 0;

    public TextView loadInfoView;

    /**
     * Created during field initialisation, so it is bound to the Looper of the thread that builds
     * the activity, the main thread; other code sets statusText first and then sends code 1 here
     * to have the text shown.
     */
    public Handler messageHandler = new Handler((msg)->{
        if(msg.what == initialCode+1){
            loadInfoView.setText(this.statusText);
        }else if(msg.what == initialCode+2){//操作提醒
            // The dialog listener is given this activity, so the upgrade or cancel choice is
            // handled by UpgradeDialogListener rather than here.
            AppGlobals.showDialog(FristActivity.this, "Upgrade reminder", "A new version has been detected, do you want to upgrade?", new String[]{ "Upgrade", "Cancel"},  new UpgradeDialogListener(this));
        }
        return true;
    });
    /**
     * Read only when code 1 is processed, so the last value written before the handler runs is the
     * one that appears.
     */
    public String statusText;
    public TextView serviceButton;
    /**
     * Set to true only in enterMainWithConfig, just before MainActivity is started.
     */
    public boolean navigated = false;

    /**
     * Requests the remote config and drives the rest of startup from its callbacks; every call,
     * including each retry, resets startTime and schedules the three delayed tasks again.
     */
    public final void fetchServerConfig(){

        // The minimum splash time in loadHomePageData is measured from here, so a retry restarts
        // that three-second window.
        startTime = System.currentTimeMillis();
        AppGlobals appGlobals = AppGlobals.getInstance();
        RequestListener listener = new RequestListener() {
            @Override
            public void onSuccess(String data) {

                // Posted to the view so the text change runs on the UI thread whichever thread
                // delivers the callback.
                loadInfoView.post(()->{
                    loadInfoView.setText("Obtaining user information");
                });
                JSONObject json = JSON.parseObject(data);
                // Only code 200 counts as success; any other code takes the clear-and-retry branch
                // below.
                if(json.getInteger("code")==200)
                {
                    // The data object is serialised back to a string and parsed into AppC; the
                    // media, image and hapi addresses are then persisted so other screens and
                    // later launches can read them from preferences.
                    AppGlobals.appConfig = JSON.parseObject(json.getJSONObject("data")
                            .toString(), AppC.class);
                    SpUtils.put(MyApplication.instance, "media_url", AppGlobals.appConfig.getMedia());
                    SpUtils.put(MyApplication.instance, "image_url", AppGlobals.appConfig.getImage());
                    SpUtils.put(MyApplication.instance, "hapi_url", AppGlobals.appConfig.getHapi());

                    HashMap<Integer, Integer> videoList = null;
                    try {
                        // A parse failure of the stored map is only logged and startup continues.
                        videoList = JSON.parseObject(AppUtils.getStoredMapJson(), HashMap.class);
                    }catch (Exception  e){
                        e.printStackTrace();
                    }
                    // The default "1" covers a missing key, and a stored empty string is also
                    // replaced by "1".
                    String videolist = (String) SpUtils.get(FristActivity.this, "videolist", "1");
                    if (videolist.equals("")){
                        SpUtils.put(FristActivity.this, "videolist", "1");
                    }
                    // An absent or empty stored user means first launch; otherwise the stored
                    // value is decrypted with USER_KEY and parsed.
                    String userData = AppUtils.getUserData();
                    if(userData == null || userData.equals("")){
                        //首次进入
                        User tuser = JSON.parseObject("{    \"uid\":1196314,    \"head\":\"\",    \"uname\":\"10000001\",    \"online\":true,    \"system\":\"Android\",    \"regtime\":1619695165000,    \"indextime\":1620821941000,    \"lasttime\":1620774549000,    \"isagent\":false,    \"quantity\":\"0.0\",    \"link\":\"\",    \"qrc\":\"\",    \"exp\":\"0.0\",    \"money\":\"0.0\",    \"pid\":1193759,    \"type\":false,    \"agent\":0,    \"isshare\":false,    \"wx\":\"0.0\",    \"zfb\":\"0.0\",    \"suxin\":0,    \"agentid\":0,    \"ipaddress\":\"203.0.113.75\",    \"lastuname\":null,    \"labelone\":\"bXiniLWUmv7/iHkbN5iMUw==\",    \"labeltwo\":\"1193759\",    \"labelthree\":\"0\",    \"labelfour\":null,    \"remarksl\":null,    \"playnum\":null,    \"state\":0,    \"videonum\":15,    \"gold\":10,    \"islogingold\":false,    \"isold\":false,    \"appid\":null,    \"logindays\":1,    \"nick\":\"DemoUser\"}", User.class);
                        tuser.setUid(System.currentTimeMillis());
                        tuser.setUname(System.currentTimeMillis()+"");
                        AppGlobals.user=tuser;
                        AppUtils.saveUser();
                        // Shown through messageHandler code 1 rather than by setting the view
                        // directly, which keeps the view update on the main thread.
                        statusText = "Authorizing";
                        messageHandler.sendEmptyMessage(initialCode+1);

                        loadHomePageData(); //载入首页数据 并进入首页
                    }else{
                        String decrypted = null;
                        // If decryption throws, decrypted stays null and the exception is only
                        // logged.
                        try {
                            decrypted = AesUtil.decrypt(userData, AppUtils.USER_KEY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        User user = JSON.parseObject(decrypted, User.class);
                        // Home loading, and so navigation, starts only when a user object was
                        // produced; otherwise this path starts nothing further.
                        if(user !=  null){
                            AppGlobals.user = user;
                            loadHomePageData(); //载入首页数据 并进入首页
                        }
                    }
                    // A launch intent whose key extra equals vip_half also opens VodVipActivity,
                    // independently of the home-page load started above.
                    if("vip_half".equals(getIntent().getStringExtra("key"))){
                        startActivity(new Intent(FristActivity.this, VodVipActivity.class));
                    }
                }else{
                    // Cleared on a non-200 response so addresses saved by an earlier launch are
                    // not kept.
                    SpUtils.put(MyApplication.instance, "media_url", "");
                    SpUtils.put(MyApplication.instance, "image_url", "");
                    SpUtils.put(MyApplication.instance, "hapi_url", "");
                    // Post-increment: the checks pass while the counter reads 0, 1 and 2, so at
                    // most three retries; onFailure uses the same counter, so both paths share one
                    // budget.
                    if (configRetries++ < 3) {
                        loadInfoView.postDelayed(()-> {
                           fetchServerConfig(); //重试获取
                        }, 2000);
                    }
                }
            }

            @Override
            public void onFailure() {//获取配置失败操作
                if (configRetries++ < 3) {
                    loadInfoView.postDelayed(() -> fetchServerConfig(), 2000); //重试获取
                }
            }
        };
        // The request is asynchronous; its result reaches the listener above through
        // RequestCallback, while the lines below run immediately.
        OkHttpUtils.get().url("http://api.example/conwfen/spconf4").build().execute(new RequestCallback(appGlobals, listener));

        // These are posted to the UI thread at 1, 2 and 5 seconds after this call, whether or not
        // the request has finished.
        loadInfoView.postDelayed(new ReminderTask(this),1000);
        loadInfoView.postDelayed(new RetryTask(FristActivity.this),2000);
        loadInfoView.postDelayed(new TimeoutTask(this),5000);
    }

    public int retries = 0;
    /**
     * Retry budget shared by onSuccess and onFailure; nothing here resets it between attempts.
     */
    public int configRetries = 0;// 配置请求重试次数
    public long startTime = 0L;

    /**
     * Downloads the home-page JSON on a new thread because execute() blocks; it depends on
     * AppGlobals.appConfig having been set by a successful config response.
     */
    public final void loadHomePageData(){
        new Thread() {
            @Override
            public void run() {
                try{
                    ResponseBody response = OkHttpUtils.get().url(AppGlobals.appConfig.getHomePageUrl()).build().execute().body();
                    if (response != null) {
                        // A null body or a null or empty map ends the thread without navigating or
                        // reporting, leaving the splash screen shown.
                        Map dataMap = (Map) JSON.parse(response.string());
                        if(dataMap!=null && dataMap.size() > 0) {
                            // Each section is serialised back to a JSON string and reparsed to
                            // turn the generic parsed value into the list or map type HomeData
                            // holds.
                            HomeData.hotList = JSON.parseArray(
                                    JSON.toJSONString(dataMap.get("hotList")), Integer.class);
                            HomeData.typeList = (Map) JSON.parse(
                                    JSON.toJSONString(dataMap.get("typeList")));
                            HomeData.childTypeList = (Map) JSON.parse(
                                    JSON.toJSONString(dataMap.get("childTypeList")));
                            long endTime = System.currentTimeMillis();
                            // Keeps the splash visible at least 3000 ms from startTime: data
                            // arriving after 1200 ms posts navigation with a delay of 1800 ms,
                            // while data at 3000 ms or later navigates at once.
                            if (endTime - startTime < 3000) {
                                loadInfoView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        enterMainWithConfig(FristActivity.this);
                                    }
                                }, 3000 - (endTime - startTime));
                            } else {
                                enterMainWithConfig(FristActivity.this);
                            }
                        }
                    }
                }catch (Exception e){
                    // Any exception, such as a network error or a missing appConfig, posts the two
                    // failure tasks to the UI thread instead of navigating.
                    loadInfoView.post(new LoadFailedTextTask(FristActivity.this));
                    loadInfoView.post(new ErrorScreenTask(FristActivity.this));
                }
            }
        }.start();
    }


    /**
     * Static and given the activity explicitly; it initialises AppUtils, fills
     * AppGlobals.sliderPlates and AppGlobals.config from the fixed JSON below rather than from the
     * server response, then leaves the launch screen.
     */
    public static void enterMainWithConfig(FristActivity activity){
        // Only the sliderPlates entry of this map is read; it is serialised back and parsed into
        // Sliderplate objects, one per carousel plate, several of which have empty slider lists.
        Map rc = (Map)JSON.parse("{    \"cvips\":[    ],    \"sliderPlates\":[        {            \"spid\":1,            \"spname\":\"Homepage carousel\",            \"isloop\":true,            \"sliders\":[                {                    \"sid\":1,                    \"plateid\":3,                    \"imgsrc\":\"http://img.example:8888/zw100/4.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Homepage carousel1\"                },                {                    \"sid\":2,                    \"plateid\":3,                    \"imgsrc\":\"http://img.example:8888/zw100/3.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Homepage carousel2\"                },                {                    \"sid\":3,                    \"plateid\":3,                    \"imgsrc\":\"http://img.example:8888/zw100/2.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Homepage carousel3\"                },                {                    \"sid\":4,                    \"plateid\":3,                    \"imgsrc\":\"http://img.example:8888/zw100/1.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Homepage carousel4\"                }            ]        },        {            \"spid\":2,            \"spname\":\"Personal Center Carousel\",            \"isloop\":true,            \"sliders\":[                {                    \"sid\":6,                    \"plateid\":0,                    \"imgsrc\":\"http://img.example:8888/zw100/4.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Personal Center Carousel\"                }            ]        },        {            \"spid\":3,            \"spname\":\"Play page carousel diagram\",            \"isloop\":true,            \"sliders\":[                {                    \"sid\":5,                    \"plateid\":0,                    \"imgsrc\":\"http://img.example:8888/zw100/4.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Play page carousel diagram\"                }            ]        },        {            \"spid\":4,            \"spname\":\"Video interspersed ad\",            \"isloop\":true,            \"sliders\":[            ]        },        {            \"spid\":5,            \"spname\":\"Home section ads\",            \"isloop\":true,            \"sliders\":[            ]        },        {            \"spid\":6,            \"spname\":\"Short video ad\",            \"isloop\":true,            \"sliders\":[            ]        }    ]}");
        AppUtils.init(activity);
        //存储滑动窗口信息
        AppGlobals.sliderPlates =  JSON.parseArray(JSON.toJSONString(rc.get("sliderPlates"))
                , Sliderplate.class);
        //存储配置信息
        Config temp3 = JSON.parseObject("{    \"cid\":null,    \"bdn\":\"VideoApp\",    \"version\":\"1.2.32\",    \"apk\":\"http://download.example/wyhdbh8.apk\",    \"ipa\":\"https://testflight.apple.com/join/TESTFLIGHT_CODE\",    \"wgt\":\"http://update.example:9000/tuji/upload/tuji1.2.41.wgt\",    \"dbe\":\"VideoApp\",    \"freeduration\":30,    \"authurl\":\"StripchatX\",    \"mchid\":null,    \"secretkey\":null,    \"fxurl\":\"http://share.example:5656/wyhd\",    \"atnum\":3,    \"notice\":\"<p>1.全網1080p，拖拽均是毫秒級播放!讓看片更暢快淋漓！<br>2.不必再擔心花了錢而看不到片而擔憂，非會員任意30秒試看<br>3. 內容豐富，每天更新，不用東奔西走，這裏全都有<br>4. 即時客服系統，有問題聯系我們就對了。 <br>5. 日韓官方同步，最快3分鐘獲取最新番號 </p>\",    \"isopennotice\":true,    \"qq\":\"\",    \"weixin\":\"如果拉起失败后 多拉几次或者换个金额试试\",    \"adsinterval\":5,    \"startimg\":\"http://start.example/zw100/123322.jpg\",    \"starturl\":null,    \"starttime\":3,    \"livenoticeup\":\"\",    \"livenoticedown\":\"\",    \"noticetwo\":null,    \"isopennoticetwo\":false,    \"versionCode\":1232,    \"stvideonum\":20,    \"startisautoclose\":false,    \"phone\":\"支付后重启app  30秒到账 请等待一下   \",    \"videonum\":15,    \"goldnum\":2,    \"isopenbase64\":false,    \"buyoverdueday\":0,    \"appcenterurl\":\"http://appcenter.example/?i=1\",    \"breakalert\":true,    \"israndomplay\":true,    \"viplistselected\":2,    \"goldlistselected\":2,    \"viphalflistselected\":1,    \"homerecommendnumber\":6,    \"isshowhomerecommend\":true,    \"isshowgoldvideo\":true}", Config.class);
        // This fixed Config replaces whatever AppGlobals.config held before.
        AppGlobals.config = temp3;
        activity.navigated = true;
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after startActivity removes the launch screen from the back stack, so Back
        // from MainActivity does not return here.
        activity.finish();//退出启动页
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AppGlobals.initActivity runs before super.onCreate; then the channel extra is stored,
        // the database is copied once, and startup begins only for a task-root instance.
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                String channel = data.getString("UMENG_CHANNEL");
                // commit() writes synchronously; when the extras lack the key, null is stored.
                MyApplication.instance.preferences.edit().putString("UMENG_CHANNEL", channel).commit();
            }
        }

        //仅首次复制内置数据库
        Boolean isCopy = (Boolean) SpUtils.get(this, "isCopy", false);
        // The flag is set only after the whole copy completes, so an IOException leaves it false
        // and the copy is tried again on the next launch.
        if (!isCopy) {

            try {
                InputStream input = getAssets().open("video.db");
                File file = MyApplication.instance.getDatabaseFile();
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length = 0;
                // read returns -1 at end of stream, ending the loop, and only the bytes actually
                // read into the 1024-byte buffer are written.
                while ((length = input.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                out.flush();
                out.close();
                input.close();
                SpUtils.put(this, "isCopy", true);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // When other activities lie below this one in its task, it finishes at once without a
        // layout or a config request.
        if(isTaskRoot())
        {
            setContentView(R.layout.activity_frist_layout);

            loadInfoView = findViewById(R.id.loadInfo);
            serviceButton = findViewById(R.id.serviceBtn);
            serviceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // ACTION_VIEW hands the support page URL to whichever installed app handles
                    // it.
                    String url="https://tb.53kf.com/code/client/CLIENT_ID/2";
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    startActivity(intent);
                }
            });


            // started is set after the fetch begins, so a later pass through this block on the
            // same instance does not issue a second request.
            if(!started){
                this.retries = 0;
                this.fetchServerConfig();
                started = true;
            }
        } else {
            finish();
        }
    }

    public boolean started = false;
}
