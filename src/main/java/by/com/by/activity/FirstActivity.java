/*
 * Shows a splash screen with a status line while a background task prepares the app, then opens
 * MainActivity. onCreate stores the launch channel and starts an InitTask, and its ProgressHandler
 * turns messages 0 to 6 into status text, with 6 starting MainActivity and closing this screen.
 * The task copies a bundled video database on first run, fetches remote settings and the home page
 * ID lists with up to three retries each, and restores or creates the user. It then writes home
 * plates, hot videos and recommended categories built from the local database into CacheManager.
 * onStop cancels the task and onRestart starts a fresh one on the same handler. Results are shared
 * through static fields of AppGlobals and HomeData.
 */
package by.com.by.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.po.AppC;
import by.com.by.po.Config;
import by.com.by.po.Plate;
import by.com.by.po.Sliderplate;
import by.com.by.po.User;
import by.com.by.po.Video;
import by.com.by.po.Videotype;

import by.com.by.util.AesUtil;
import by.com.by.util.AppGlobals;
import by.com.by.util.AppUtils;
import by.com.by.util.SpUtils;

import video.app.core.home.HomeData;
import video.app.core.util.CacheManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.galvarex.greendao.VideoDao;
import com.zhy.http.okhttp.OkHttpUtils;

import data.local.db.DaoSessionHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.QueryBuilder;

public class FirstActivity extends FragmentActivity {

    /**
     * The running startup task; onStop and onRestart read it to cancel it or to replace it with a
     * new one.
     */
    public InitTask task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so AppGlobals has this activity before any view or task
        // exists.
        AppGlobals.initActivity(this);

        // 执行渠道号相关代码
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String channel = extras.getString("UMENG_CHANNEL");
                // commit writes synchronously; if the extras lack the channel key, getString
                // returns null and that null is what gets stored.
                MyApplication.instance.preferences.edit().putString("UMENG_CHANNEL", channel).commit();
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        TextView tvMsg = findViewById(R.id.loading_msg);

        Glide.with(getApplicationContext()).load(R.drawable.start).into((ImageView) findViewById(R.id.iv_welcome));//启动页图片

        // The handler is built on the main thread, so its Looper is the main one and every status
        // message from the worker thread is handled where views may be touched.
        task = new InitTask(getApplicationContext(), new ProgressHandler(tvMsg));
        synchronized (SpUtils.class) {
            // The pool only ever gets this one task; shutdown lets it run to completion and then
            // lets the six threads end instead of staying idle.
            ExecutorService executor = Executors.newFixedThreadPool(6);
            task.executeOnExecutor(executor);//并行
            executor.shutdown();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onStop cancelled the start; coming back starts it again
        if (task != null && task.isCancelled()) {
            // The old handler is reused so status text still lands on the same label; the new task
            // starts every step again from message 0, with both retry counters back at zero.
            task = new InitTask(getApplicationContext(), task.handler);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (task != null && !task.isCancelled()) {
            // cancel(true) interrupts the worker, but doInBackground only checks isCancelled
            // between steps, so a step already running finishes; after cancellation AsyncTask
            // skips onPostExecute, so message 6 is never sent.
            task.cancel(true);
        }
    }

    /**
     * Runs on the main thread and maps the step numbers sent by InitTask to text on the loading
     * label.
     */
    public class ProgressHandler extends Handler {
        public TextView label;

        public ProgressHandler(TextView label) {
            this.label = label;
        }

        @Override
        public void handleMessage(Message msg) {
            // Values 0 to 5 only change the text; any value outside 0 to 6 is ignored.
            switch (msg.what) {
                case 0:
                    label.setText("Initializing device...");
                    break;
                case 1:
                    label.setText("Loading server information...");
                    break;
                case 2:
                    label.setText("Loading user information...");
                    break;
                case 3:
                    label.setText("loading data...");
                    break;
                case 4:
                    label.setText("Authorizing...");
                    break;
                case 5:
                    label.setText("Authorization is successful, welcome home...");
                    break;
                case 6:
                    // label.getContext() is this activity because the TextView was inflated by it,
                    // so the new screen starts from the splash activity.
                    startActivity(new Intent(label.getContext(), MainActivity.class));
                    FirstActivity.this.finish();
                    break;
            }
        }

    }


    /**
     * Raw AsyncTask that performs every startup step in doInBackground on a worker thread and
     * reports progress through the handler instead of publishProgress.
     */
    public class InitTask extends AsyncTask {
        public Context context;
        public ProgressHandler handler;
        /**
         * Shared by every recursive call of loadConfigWithRetry, so at most three retries (four
         * attempts) happen per task.
         */
        public int configRetries = 0;// 配置请求重试次数
        /**
         * Same limit for loadHomePageWithRetry; each new InitTask starts at zero.
         */
        public int homeRetries = 0;// 首页请求重试次数
        /**
         * Hot video list built by cacheHomeData, starting from the hot ID list and topped up with
         * random free videos.
         */
        public List<Video> videos;
        /**
         * Plates parsed from the fixed home JSON in cacheHomeData, each given up to seven videos.
         */
        public List<Plate> plates;
        /**
         * Recommended categories from the same JSON, each given up to seven videos.
         */
        public List<Videotype> videoTypes;

        public InitTask(Context context, ProgressHandler handler) {
            this.context = context;
            this.handler = handler;
        }

        @Override
        public void onPreExecute() {
            // Replaces the shared OkHttpUtils client with one that has 10 second connect, read and
            // write timeouts, so every later request through OkHttpUtils uses these limits.
            OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS).build());
            // onPreExecute runs on the main thread before doInBackground, so "Initializing
            // device..." shows before any work starts.
            handler.sendEmptyMessage(0);
        }

        @Override
        public Object doInBackground(Object[] objects) {

            if (!isCancelled()) {
                // The flag is written only after a complete copy, so an IOException leaves it
                // false and the copy is tried again on the next launch.
                boolean isCopy = (boolean) SpUtils.get(context, "isCopy", false);
                if (!isCopy) {
                    try {
                        // 获取assets目录下video.db文件的文件流
                        InputStream sis = context.getAssets().open("video.db");
                        // 目标数据库文件
                        File file = MyApplication.instance.getDatabaseFile();
                        // The database folder may not exist on first run; FileOutputStream would
                        // fail without it.
                        file.getParentFile().mkdirs();// 创建父目录
                        OutputStream fos = new FileOutputStream(file);
                        // new一个长度为1024的byte数据用来存储sis中读取的数据
                        byte[] buffer = new byte[1024];
                        // read returns -1 at end of stream, and the loop condition stops on that
                        // as well as on 0.
                        int length;
                        // ---从输入流读取数据到缓冲区
                        while ((length = sis.read(buffer)) > 0) {
                            // ---将缓冲区数据写入输出流中
                            fos.write(buffer, 0, length);
                        }
                        fos.flush();// 刷新缓冲区
                        fos.close();// 关闭输出流
                        sis.close();// 关闭输入流
                        // Marks the copy as done so later launches keep the existing database
                        // file.
                        SpUtils.put(context, "isCopy", true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Runs even when the task was cancelled, so every start spends at least one second
            // here.
            SystemClock.sleep(1000);//停留1秒
            // Message 1 shows "Loading server information..." while the config request runs.
            handler.sendEmptyMessage(1);//初始化服务器信息

            // 配置请求重试
            loadConfigWithRetry();
            // Startup continues whether the config load succeeded or not.
            handler.sendEmptyMessage(2);//初始化用户信息
            if (!isCancelled()) {
                // A missing value comes back as "1"; a stored empty string is put back to "1".
                String videolist = (String) SpUtils.get(context, "videolist", "1");
                if (videolist.equals("")) {
                    SpUtils.put(context, "videolist", "1");
                }
                User u = null;
                String userStr = AppUtils.getUserData();// 第一次运行时为空
                if (userStr != null && !userStr.equals("")) {
                    // 有缓存的用户
                    String decrypted = null;
                    try {
                        // If decryption fails the exception is only printed and decrypted stays
                        // null before parsing.
                        decrypted = AesUtil.decrypt(userStr, AppUtils.USER_KEY);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Restores the saved user into AppGlobals.user for the rest of the app.
                    u = JSON.parseObject(decrypted, User.class);
                    AppGlobals.user = u;
                } else {
                    // 第一次进来
                    userStr = "{    \"uid\":1196314,    \"head\":\"\",    \"uname\":\"10000000\",    \"online\":true,    \"system\":\"Android\",    \"regtime\":1619695165000,    \"indextime\":1620821941000,    \"lasttime\":1620774549000,    \"isagent\":false,    \"quantity\":\"0.0\",    \"link\":\"\",    \"qrc\":\"\",    \"exp\":\"0.0\",    \"money\":\"0.0\",    \"pid\":1193759,    \"type\":false,    \"agent\":0,    \"isshare\":false,    \"wx\":\"0.0\",    \"zfb\":\"0.0\",    \"suxin\":0,    \"agentid\":0,    \"ipaddress\":\"203.0.113.10\",    \"lastuname\":null,    \"labelone\":\"bXiniLWUmv7/iHkbN5iMUw==\",    \"labeltwo\":\"1193759\",    \"labelthree\":\"0\",    \"labelfour\":null,    \"remarksl\":null,    \"playnum\":null,    \"state\":0,    \"videonum\":15,    \"gold\":10,    \"islogingold\":false,    \"isold\":false,    \"appid\":null,    \"logindays\":1,    \"nick\":\"User_1000000\"}";
                    // A built-in template user; uid and uname are then replaced with the current
                    // time in milliseconds, so a clock reading of 1234567890123 gives uid
                    // 1234567890123 and uname "1234567890123".
                    u = JSON.parseObject(userStr, User.class);
                    u.setUid(System.currentTimeMillis());
                    u.setUname(System.currentTimeMillis() + "");
                    AppGlobals.user = u;
                    // Saving the new user means the next launch finds stored data and takes the
                    // decrypt branch.
                    AppUtils.saveUser();
                }
            }

            // Message 3 shows "loading data..." while the home page request runs.
            handler.sendEmptyMessage(3);//初始化数据
            // 首页请求重试
            loadHomePageWithRetry();
            // Message 4 is sent whether or not the home page request succeeded.
            handler.sendEmptyMessage(4);//开始验证身份

            try {
                if (!isCancelled()) {
                    // Passes whatever loadHomePage left in HomeData; cacheHomeData treats null or
                    // empty lists as having no server IDs, and any exception is swallowed so
                    // startup still reaches the final steps.
                    cacheHomeData(HomeData.hotList, HomeData.typeList, HomeData.childTypeList);
                }
            } catch (Exception ex) {
            }
            AppUtils.init(context);

            // Parses a fixed JSON object, takes its "sliderPlates" array, serializes it again and
            // maps it to Sliderplate objects: six carousel groups, three of them with no sliders.
            AppGlobals.sliderPlates = JSON.parseArray(JSON.toJSONString(((Map) JSON.parse("{    \"cvips\":[    ],    \"sliderPlates\":[        {            \"spid\":1,            \"spname\":\"Homepage carousel\",            \"isloop\":true,            \"sliders\":[                {                    \"sid\":1,                    \"plateid\":3,                    \"imgsrc\":\"http://img.example:8888/zw100/4.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Homepage carousel1\"                },                {                    \"sid\":2,                    \"plateid\":3,                    \"imgsrc\":\"http://img.example:8888/zw100/3.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Homepage carousel2\"                },                {                    \"sid\":3,                    \"plateid\":3,                    \"imgsrc\":\"http://img.example:8888/zw100/2.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Homepage carousel3\"                },                {                    \"sid\":4,                    \"plateid\":3,                    \"imgsrc\":\"http://img.example:8888/zw100/1.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Homepage carousel4\"                }            ]        },        {            \"spid\":2,            \"spname\":\"Personal Center Carousel\",            \"isloop\":true,            \"sliders\":[                {                    \"sid\":6,                    \"plateid\":0,                    \"imgsrc\":\"http://img.example:8888/zw100/4.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Personal Center Carousel\"                }            ]        },        {            \"spid\":3,            \"spname\":\"Play page carousel diagram\",            \"isloop\":true,            \"sliders\":[                {                    \"sid\":5,                    \"plateid\":0,                    \"imgsrc\":\"http://img.example:8888/zw100/4.jpg\",                    \"url\":\"\",                    \"isslider\":false,                    \"isopen\":false,                    \"dba\":null,                    \"isinstall\":false,                    \"apkurl\":null,                    \"ipaurl\":null,                    \"spid\":null,                    \"sname\":\"Play page carousel diagram\"                }            ]        },        {            \"spid\":4,            \"spname\":\"Video interspersed ad\",            \"isloop\":true,            \"sliders\":[            ]        },        {            \"spid\":5,            \"spname\":\"Home section ads\",            \"isloop\":true,            \"sliders\":[            ]        },        {            \"spid\":6,            \"spname\":\"Short video ad\",            \"isloop\":true,            \"sliders\":[            ]        }    ]}")).get("sliderPlates")), Sliderplate.class);

            // The app config always comes from this fixed JSON literal, replacing
            // AppGlobals.config on every run.
            AppGlobals.config = JSON.parseObject("{    \"cid\":null,    \"bdn\":\"DemoTV\",    \"version\":\"1.2.32\",    \"apk\":\"http://download.example/app.apk\",    \"ipa\":\"https://testflight.apple.com/join/XXXXXXXX\",    \"wgt\":\"http://update.example:9000/tuji/upload/tuji1.2.41.wgt\",    \"dbe\":\"DemoTV\",    \"freeduration\":30,    \"authurl\":\"StripchatX\",    \"mchid\":null,    \"secretkey\":null,    \"fxurl\":\"http://share.example:5656/share\",    \"atnum\":3,    \"notice\":\"<p>1.全網1080p，拖拽均是毫秒級播放!讓看片更暢快淋漓！<br>2.不必再擔心花了錢而看不到片而擔憂，非會員任意30秒試看<br>3. 內容豐富，每天更新，不用東奔西走，這裏全都有<br>4. 即時客服系統，有問題聯系我們就對了。 <br>5. 日韓官方同步，最快3分鐘獲取最新番號 </p>\",    \"isopennotice\":true,    \"qq\":\"\",    \"weixin\":\"如果拉起失败后 多拉几次或者换个金额试试\",    \"adsinterval\":5,    \"startimg\":\"http://static.example/zw100/123322.jpg\",    \"starturl\":null,    \"starttime\":3,    \"livenoticeup\":\"\",    \"livenoticedown\":\"\",    \"noticetwo\":null,    \"isopennoticetwo\":false,    \"versionCode\":1232,    \"stvideonum\":20,    \"startisautoclose\":false,    \"phone\":\"支付后重启app  30秒到账 请等待一下   \",    \"videonum\":15,    \"goldnum\":2,    \"isopenbase64\":false,    \"buyoverdueday\":0,    \"appcenterurl\":\"http://appcenter.example/?i=1\",    \"breakalert\":true,    \"israndomplay\":true,    \"viplistselected\":2,    \"goldlistselected\":2,    \"viphalflistselected\":1,    \"homerecommendnumber\":6,    \"isshowhomerecommend\":true,    \"isshowgoldvideo\":true}", Config.class);

            // The task always returns TRUE, so only cancellation keeps onPostExecute from opening
            // the main screen.
            handler.sendEmptyMessage(5);//授权成功欢迎回家
            return Boolean.TRUE;
        }

        /**
         * 缓存首页数据
         */
        public final boolean cacheHomeData(List<Integer> hotIdList, Map plateVideoList,
                                           Map recommendVideoList) {

            // Fixed home layout JSON with three recommended categories and five plates, none
            // carrying videos; the code below fills them from the local database and writes three
            // arrays to CacheManager.
            Map map = (Map) JSON.parse("{    \"recommendVideos\":[        {            \"vtid\":2,            \"vtname\":\"Blu-ray uncoded\",            \"plateid\":3,            \"lid\":null,            \"wt\":113,            \"imgurl\":\"http://img.example:8888/zz22/r002.jpg\",            \"isopen\":true,            \"isimgopen\":true,            \"videos\":null        },        {            \"vtid\":9,            \"vtname\":\"Big breasts\",            \"plateid\":3,            \"lid\":null,            \"wt\":120,            \"imgurl\":\"http://img.example:8888/zz22/r009.jpg\",            \"isopen\":true,            \"isimgopen\":true,            \"videos\":null        },        {            \"vtid\":1,            \"vtname\":\"Uniform role\",            \"plateid\":3,            \"lid\":null,            \"wt\":112,            \"imgurl\":\"http://img.example:8888/zz22/r001.jpg\",            \"isopen\":true,            \"isimgopen\":true,            \"videos\":null        }    ],    \"plateVideos\":[        {            \"plateid\":1,            \"pname\":\"Europe and America\",            \"videos\":null,            \"videotypes\":null        },        {            \"plateid\":3,            \"pname\":\"Japan\",            \"videos\":null,            \"videotypes\":null        },        {            \"plateid\":2,            \"pname\":\"Asia\",            \"videos\":null,            \"videotypes\":null        },        {            \"plateid\":5,            \"pname\":\"Star change face\",            \"videos\":null,            \"videotypes\":null        },        {            \"plateid\":4,            \"pname\":\"Cartoon\",            \"videos\":null,            \"videotypes\":null        }    ],    \"homerecommend\":null}");
            //获得板块视频列表
            plates = JSON.parseArray(JSON.toJSONString(map.get("plateVideos")), Plate.class);
            // For each plate the server IDs come from plateVideoList under the plate ID as a
            // string, so plate 3 reads key "3"; free videos (Gold 0) of that plate with those IDs
            // are queried and handed, with the ID list, to AppGlobals.sortByIds.
            for (int i = 0; i < plates.size(); i++) {
                Plate plate = plates.get(i);
                long plateId = plate.getPlateid();
                List<Video> videoCacheList = new ArrayList<>();
                List<Integer> plateVideoIdList = null;
                if (plateVideoList != null && !plateVideoList.isEmpty()) {
                    plateVideoIdList = JSON.parseArray(
                            JSON.toJSONString(plateVideoList.get(String.valueOf(plateId))),
                            Integer.class);
                    if (plateVideoIdList != null && !plateVideoIdList.isEmpty()) {
                        videoCacheList.addAll(DaoSessionHolder.getInstance()
                                .getDaoSession()
                                .videoDao
                                .queryBuilder()
                                .where(VideoDao.Properties.Plateid.eq(plateId),
                                        VideoDao.Properties.Gold.eq(0),
                                        VideoDao.Properties.Videoid.in(plateVideoIdList))
                                .list());
                        AppGlobals.sortByIds(videoCacheList, plateVideoIdList);
                    }
                }

                //首页板块随机视频
                int needMore = 7 - videoCacheList.size();
                // Each plate is topped up to seven: if the IDs matched 4 videos, needMore is 3 and
                // three random free videos of that plate not in the ID list are added; more than
                // seven matches are kept untrimmed.
                if (needMore > 0) {
                    videoCacheList.addAll(queryVideos(1, plate.getPlateid(), -1, needMore,
                            plateVideoIdList));
                }
                plate.setVideos(videoCacheList);
            }
            // Clears the isdba flag on every video before the plates are cached.
            for (Plate plate : plates) {
                for (int i = 0; i < plate.getVideos().size(); i++) {
                    plate.getVideos().get(i).setIsdba(false);
                }
            }
            Plate[] arrays = plates.toArray(new Plate[0]);
            // Stored under "home_cache_Plate", built from the class's simple name.
            CacheManager.get(context)
                    .put(arrays, String.format("home_cache_%s", Plate.class.getSimpleName()));

            // Hot videos come only from free local videos whose IDs are in the hot list, passed
            // with the list to sortByIds.
            if (hotIdList != null) {
                if (!hotIdList.isEmpty()) { // 先从手机数据库读取热门视频id列表里的视频
                    videos =
                            DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder().where(
                                    VideoDao.Properties.Gold.eq(0),
                                    VideoDao.Properties.Videoid.in(hotIdList)).list();
                    AppGlobals.sortByIds(videos, hotIdList);
                }
            }
            // videos stays null when the hot list is null or empty, so it starts as an empty list.
            if (videos == null) {
                videos = new ArrayList<>();
            }
            int needMore = 6 - videos.size();
            // Tops the hot list up to six from the whole free library: with 2 matches, four random
            // videos not in the hot ID list are added.
            if (needMore > 0) {
                videos.addAll(queryVideos(2, -1, -1, needMore, hotIdList));
            }
            for (int i = 0; i < videos.size(); i++) {
                videos.get(i).setIsdba(false);
            }
            Video[] array = videos.toArray(new Video[0]);
            // Stored under "home_cache_Video".
            CacheManager.get(context)
                    .put(array, String.format("home_cache_%s", Video.class.getSimpleName()));

            videoTypes = JSON.parseArray(JSON.toJSONString(map.get("recommendVideos")),
                    Videotype.class);
            for (int i = 0; i < videoTypes.size(); i++) {
                Videotype videotype = videoTypes.get(i);
                long plateId = videotype.getPlateid();
                long videoTypeId = videotype.getVtid();
                List<Video> videoCacheList = new ArrayList<>();
                List<Integer> typeVideoIdList = null;
                if (recommendVideoList != null && !recommendVideoList.isEmpty()) {
                    // Category IDs are read under "plateId_vtid", so plate 3 with category 9 uses
                    // key "3_9".
                    typeVideoIdList = JSON.parseArray(
                            JSON.toJSONString(recommendVideoList.get(
                                    String.format("%d_%d", plateId, videoTypeId))),
                            Integer.class);
                    if (typeVideoIdList != null && !typeVideoIdList.isEmpty()) {
                        videoCacheList.addAll(DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder()
                                .where(VideoDao.Properties.Plateid.eq(plateId),
                                        VideoDao.Properties.Vtid.eq(videoTypeId),
                                        VideoDao.Properties.Gold.eq(0),
                                        VideoDao.Properties.Videoid.in(typeVideoIdList))
                                .list());
                        AppGlobals.sortByIds(videoCacheList, typeVideoIdList);
                    }
                }
                //video 分类随机视频
                int remain = 7 - videoCacheList.size();
                // Same top-up to seven, limited to this plate and category and excluding the
                // server IDs.
                if (remain > 0) {
                    videoCacheList.addAll(
                            queryVideos(3, plateId, videoTypeId, remain, typeVideoIdList));
                }
                videotype.setVideos(videoCacheList);
            }
            for (Videotype videotype : videoTypes) {
                for (int i = 0; i < videotype.getVideos().size(); i++) {
                    videotype.getVideos().get(i).setIsdba(false);
                }
            }
            Videotype[] videoTypeArray = videoTypes.toArray(new Videotype[0]);
            // Stored under "home_cache_Videotype"; the method then returns true, and any failure
            // before this is an exception instead.
            CacheManager.get(context).put(videoTypeArray,
                    String.format("home_cache_%s", Videotype.class.getSimpleName()));
            return true;
        }

        /**
         * 随机查询视频
         *
         * @param type 1：板块随机视频，2：首页热门推荐，3：分类随机视频
         */
        public final List<Video> queryVideos(int type, long plateId, long videoTypeId, int maxQuantity,
                                             List<Integer> rejectedIdList) {
            // A zero or negative count returns an empty list without touching the database.
            if (maxQuantity <= 0) {
                return Collections.emptyList();
            }
            // An empty list lets notIn run even when no IDs are to be excluded.
            if (rejectedIdList == null) {
                rejectedIdList = Collections.emptyList();
            }
            QueryBuilder<Video> queryBuilder =
                    DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder();
            // Type 1 filters by plate, 2 by nothing but free videos, 3 by plate and category; any
            // other type adds no condition.
            switch (type) {
                case 1: {
                    queryBuilder.where(VideoDao.Properties.Plateid.eq(plateId),
                            VideoDao.Properties.Gold.eq(0),
                            VideoDao.Properties.Videoid.notIn(rejectedIdList));
                    break;
                }
                case 2: {
                    queryBuilder.where(VideoDao.Properties.Gold.eq(0),
                            VideoDao.Properties.Videoid.notIn(rejectedIdList));
                    break;
                }
                case 3: {
                    queryBuilder.where(VideoDao.Properties.Plateid.eq(plateId),
                            VideoDao.Properties.Vtid.eq(videoTypeId),
                            VideoDao.Properties.Gold.eq(0),
                            VideoDao.Properties.Videoid.notIn(rejectedIdList));
                }
            }
            // SQLite's RANDOM() shuffles the matching rows, and limit keeps at most maxQuantity of
            // them.
            return queryBuilder.orderRaw("RANDOM()").limit(maxQuantity).list();
        }

        /**
         * Blocking GET on the worker thread; on code 200 it stores the parsed AppC in AppGlobals
         * and saves its media, image and hapi URLs, otherwise it empties those three and throws,
         * so it never returns false.
         */
        public final boolean loadConfig() throws IOException {

            JSONObject jsonObject =
                    JSON.parseObject(OkHttpUtils.get().url("http://config.example/conwfen/spconf4").build().execute().body().string());

            // getInteger returns an Integer, which is unboxed for the comparison with 200.
            if (jsonObject.getInteger("code") == 200) {
                AppGlobals.appConfig = JSON.parseObject(jsonObject.getJSONObject("data").toString(), AppC.class);
                SpUtils.put(MyApplication.instance, "media_url", AppGlobals.appConfig.getMedia());
                SpUtils.put(MyApplication.instance, "image_url", AppGlobals.appConfig.getImage());
                SpUtils.put(MyApplication.instance, "hapi_url", AppGlobals.appConfig.getHapi());
                return true;
            } else {
                // Empty strings replace any URLs saved by an earlier run before the exception is
                // thrown.
                SpUtils.put(MyApplication.instance, "media_url", "");
                SpUtils.put(MyApplication.instance, "image_url", "");
                SpUtils.put(MyApplication.instance, "hapi_url", "");
                throw new IllegalStateException("Configuration request error");
            }
        }

        @SuppressWarnings("unchecked")
        public final boolean loadHomePage() throws IOException {
            String pageText = OkHttpUtils.get().url(AppGlobals.appConfig.getHomePageUrl()).build().execute().body().string();
            Map pageMap = (Map) JSON.parse(pageText);
            if (pageMap != null && !pageMap.isEmpty()) {
                // Each part is serialized and parsed again so HomeData holds plain fastjson lists
                // and maps keyed by strings, the keys cacheHomeData looks up.
                HomeData.hotList = JSON.parseArray(JSON.toJSONString(pageMap.get("hotList")), Integer.class);
                HomeData.typeList = (Map) JSON.parse(JSON.toJSONString(pageMap.get("typeList")));
                HomeData.childTypeList = (Map) JSON.parse(JSON.toJSONString(pageMap.get("childTypeList")));
                return true;
            }
            // A null or empty response returns false; only exceptions trigger a retry.
            return false;
        }

        /**
         * Recursive retry: after three failures and a success on the fourth attempt, configRetries
         * goes 0 to 3 with three 2 second sleeps and true is returned; a fourth failure finds 3 <
         * 3 false and returns false.
         */
        public final boolean loadConfigWithRetry() {
            boolean retryFlag = false;
            try {
                // Checked on every attempt, so a cancelled task stops retrying at the next call.
                if (isCancelled()) {
                    return false;
                }
                if (loadConfig()) {
                    return true;
                }
            } catch (Exception ex) {
                // Compares before incrementing, which allows exactly three retries.
                if (configRetries++ < 3) {
                    SystemClock.sleep(2000);
                    retryFlag = loadConfigWithRetry();
                }
            }
            return retryFlag;
        }

        /**
         * Same pattern as loadConfigWithRetry with homeRetries, but returns loadHomePage's own
         * result, so a false result is not retried.
         */
        public final boolean loadHomePageWithRetry() {
            boolean retryFlag = false;
            try {
                if (isCancelled()) {
                    return false;
                }
                retryFlag = loadHomePage();
            } catch (Exception ex) {
                if (homeRetries++ < 3) {
                    SystemClock.sleep(2000);
                    retryFlag = loadHomePageWithRetry();
                }
            }
            return retryFlag;
        }

        @Override
        public void onPostExecute(Object o) {
            // Runs on the main thread; a cancelled task never gets here, and the extra isCancelled
            // check keeps message 6 from being sent after a late cancel.
            if ((Boolean) o) {
                if (!isCancelled()) {
                    handler.sendEmptyMessage(6);
                }
            }
        }
    }
}
