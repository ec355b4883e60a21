/*
 * Plays one video and decides whether the viewer may watch it: gold-priced videos must be bought,
 * free ones count against a daily trial number, and playback past a time limit is stopped unless
 * the stored "code" preference equals "0012". onCreate registers a local "playerRefresh" receiver
 * and posts message 13, which runs initPlayer. initPlayer inflates the layout, swaps the "video"
 * extra for its greenDAO row, bumps that row's head count, then posts message 1 and starts a
 * PlayerDataLoader thread. Message 1 binds every view and builds the player controller, banner and
 * tag list. Other handler codes come from click listeners, showPaywall and purchaseVideo, so all
 * UI work runs through the main-thread handler; a successful purchase broadcasts "playerRefresh",
 * which reruns initPlayer and rebuilds the screen.
 */
package by.com.by.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import app.common.base.activity.BuyVideoClickListener;
import app.common.base.activity.PlayerDataLoader;
import app.common.base.activity.RechargeClickListener;
import app.common.base.activity.UpdateVideoCallback;
import app.common.base.util.Base64ImageLoader;
import app.common.base.view.LoadingView;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.adapter.VideoListAdapter;
import by.com.by.item.LabelView;
import by.com.by.item.LoadRecyclerView;
import by.com.by.po.Collect;
import by.com.by.po.Config;
import by.com.by.po.LabelNum;
import by.com.by.po.Slider;
import by.com.by.po.Video;
import by.com.by.po.VideoParm;
import by.com.by.po.Whistory;
import by.com.by.util.AppGlobals;
import by.com.by.util.AppUtils;
import by.com.by.util.DialogCallback;
import by.com.by.util.SpUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.galvarex.greendao.VideoDao;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import common.app.base.util.ImageLoader;
import data.local.db.DaoSessionHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Implements OnBannerListener so that banner taps arrive in OnBannerClick, which opens the link
 * held at the same index in bannerUrls.
 */
public class PlayerActivity extends AppCompatActivity implements OnBannerListener {
    public static final int DEFAULT_INT = 0;
    public TextView headText, videoNameText,chargeBtn,hzTitle,xlTitle;
    public VideoView videoView;
    /**
     * Copied from the config's free duration in message 1; in the shown code it is used only to
     * build the timeText message.
     */
    public int freeSeconds;//限制试看时长
    /**
     * Starts as the object parsed from the "video" extra and is then replaced by the matching
     * database row in initPlayer; every listener and handler case reads it, so it must be non-null
     * before message 1 runs.
     */
    public Video video;//当前视频
    public ImageView collectBtn,hzArrow,xlArrow;//收藏按钮
    public LinearLayout xlList,hzList;//线路列表
    public GlideImageLoader imageLoader;//图片加载器
    public ArrayList<String> imageUrls;//图片URL
    public Banner banner;//轮播指示器
    public LabelView labelView;
    public TextView identifyingText;
    public LoadingView loadingView;
    /**
     * Made visible only for a video with nonzero gold that is not bought. Tapping it runs the
     * non-full paywall check and then hides the mask.
     */
    public LinearLayout maskLayout;//付款遮罩层

    /**
     * Five quality buttons; qualityClickListener only changes their backgrounds, and none of them
     * changes the stream URL.
     */
    public TextView hzBtn1;
    public TextView hzBtn2;
    public TextView hzBtn3;
    public TextView hzBtn4;
    public TextView hzBtn5;

    /**
     * Four line buttons, handled by lineClickListener in the same way: their backgrounds change
     * and the stream does not.
     */
    public TextView xlBtn1;
    public TextView xlBtn2;
    public TextView xlBtn3;
    public TextView xlBtn4;
    public TextView timeText;

    /**
     * Both expand flags start false, and message 1 calls performClick on each toggle once, so both
     * lists open expanded with the "up" arrow.
     */
    public Boolean hzExpanded=false;
    /**
     * Set on the first prepared state; onDestroy checks it so that a watch-history record (message
     * 7) is sent only for videos that actually started.
     */
    public boolean played=false;//是否开始播放视频
    /**
     * False while the activity is resumed and set true in onStop.
     */
    public Boolean paused=false;
    public Boolean xlExpanded=false;//线路按钮状态

    /**
     * Registered for "playerRefresh" in onCreate and unregistered in onDestroy, so the receiver
     * lives exactly as long as the activity.
     */
    public LocalBroadcastManager localBroadcast;

    /**
     * One listener serves the share, collect, line and quality toggles, charge, shuffle, feedback
     * and hypView buttons and dispatches on view id. A new button wired to it needs its own case
     * here, because an unknown id falls through and does nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A single Intent is shared by the branches below; the feedback dialog callback
            // captures it and sets its target class only when the user makes a choice.
            Intent intent = new Intent();
            switch(view.getId()){
                case R.id.chargeBtn:
                    intent.setClass(PlayerActivity.this, VodVipActivity.class);
                    // For a gold-priced video, VodVipActivity receives vodType "1"; a free video
                    // opens it with no extra.
                    if(video.getGold()!=0){
                        intent.putExtra("vodType","1");
                    }
                    startActivity(intent);
                    break;
                case R.id.fxBtn:
                    // Builds the share card: the user's QR code, the video cover, the video name
                    // and the config's auth URL. Buttons inside the card copy the link, save the
                    // card as an image or open ShareActivity.
                    AlertDialog dialog = new AlertDialog.Builder(PlayerActivity.this,R.style.TransparentDialog).create();
                    View dialogView = LayoutInflater.from(PlayerActivity.this).inflate(R.layout.dialog_share, null);
                    LinearLayout shareView = dialogView.findViewById(R.id.shareView);
                    ImageView imgView = dialogView.findViewById(R.id.qrCode);
                    ImageView pc = dialogView.findViewById(R.id.playerCover);
                    ImageLoader imageHelper=new ImageLoader();
                    imageHelper.displayImage(PlayerActivity.this,AppGlobals.user.getQrc(),imgView);
                    // The error drawable shows until the cover load replaces it, and it remains
                    // visible if that load never completes.
                    pc.setImageResource(R.drawable.error);
                    // The same config flag picks the loader for the player thumbnail in message 1:
                    // Base64ImageLoader when it is set, the plain URL ImageLoader otherwise.
                    if(AppGlobals.config.getIsopenbase64()){
                        Base64ImageLoader base64ImageLoader=new Base64ImageLoader(PlayerActivity.this);
                        base64ImageLoader.loadImage(pc,video.getCoverurl());
                    }else{
                        ImageLoader imageHelper2=new ImageLoader();
                        imageHelper2.displayImage(PlayerActivity.this,video.getCoverurl(),pc);
                    }
                    dialog.show();
                    // setContentView runs after show() because AlertDialog installs its own layout
                    // when first shown, and that layout would replace a view set before the call.
                    dialog.setContentView(dialogView);
                    TextView playerName = dialogView.findViewById(R.id.playerName);
                    playerName.setText(video.getVideoname());
                    TextView appUrl = dialogView.findViewById(R.id.appUrl);
                    appUrl.setText(AppGlobals.config.getAuthurl());
                    //复制链接按钮
                    View button = dialogView.findViewById(R.id.copyLinkBtn);
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cm.setPrimaryClip(ClipData.newPlainText("label",AppGlobals.user.getLink()));
                            Toast.makeText(PlayerActivity.this, "Link copied to pasteboard！", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                    //保存图片按钮
                    View saveImageBtn = dialogView.findViewById(R.id.saveImageBtn);
                    saveImageBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            String filename = "";
                            shareView.setDrawingCacheEnabled(true);
                            shareView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            shareView.setDrawingCacheBackgroundColor(Color.WHITE);
                            // Draws the card into a fresh ARGB_8888 bitmap that has the card's
                            // current laid-out width and height; the drawing-cache settings above
                            // do not affect this direct draw.
                            Bitmap bmp = Bitmap.createBitmap(shareView.getWidth(),
                                    shareView.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bmp);
                            shareView.draw(canvas);

                            try{
                                String sdStatus =Environment.getExternalStorageState();
                                // 检测sd是否可用
                                if(!sdStatus.equals(Environment.MEDIA_MOUNTED)){
                                    throw new Exception("创建文件失败!");
                                }
                                File file = MyApplication.instance.getUserDataDir();
                                // The file is named after the current time in milliseconds, for
                                // example 1700000000000.png in the user data directory, so
                                // repeated saves do not overwrite each other.
                                File imageFile = new File(file,
                                        Calendar.getInstance().getTimeInMillis() + ".png");
                                FileOutputStream fos = new FileOutputStream(imageFile);
                                filename = imageFile.getAbsolutePath();
                                // PNG is lossless, so Android ignores the quality value 90 for
                                // this format.
                                bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                fos.flush();
                                fos.close();
                                System.out.println("imagePath="+filename);
                                shareView.destroyDrawingCache();
                                // Asks the media scanner to index the new file so that gallery
                                // apps list it.
                                Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(new File(filename));
                                intent1.setData(uri);
                                sendBroadcast(intent1);
                                Toast.makeText(PlayerActivity.this, "Picture has been saved to album！", Toast.LENGTH_SHORT).show();
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            // Runs on both success and failure, so the card always closes after a
                            // save attempt.
                            dialog.dismiss();
                        }
                    });
                    // 分享详情按钮
                    View shareDetailBtn = dialogView.findViewById(R.id.shareDetailBtn);
                    shareDetailBtn.setOnClickListener(new View.OnClickListener() {
                        // Opens ShareActivity and leaves the share dialog open behind it.
                        public void onClick(View v) {
                            Intent intent = new Intent(PlayerActivity.this, ShareActivity.class);
                            startActivity(intent);
                        }
                    });

                    Window dialogWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    // Fixes the dialog width at 900 pixels and keeps the theme's height; lp must
                    // be written back with setAttributes to take effect.
                    lp.width=900;//宽高可设置具体大小
                    dialogWindow.setAttributes(lp);
                    break;
                case R.id.hypView:
                    // hypView and randBtn both start a new PlayerDataLoader thread. hypView gets
                    // this listener only in message 5, after the random list first fills.
                    new Thread(new PlayerDataLoader(PlayerActivity.this)).start();
                    break;
                case R.id.isHz:
                    // Each toggle flips its flag, swaps the arrow between down and up, and hides
                    // or shows its list; xlArrow is the isXl view itself, while the hz arrow is
                    // the separate hzImg view.
                    if(hzExpanded){
                        hzArrow.setImageDrawable(getResources().getDrawable(R.drawable.down));
                        hzList.setVisibility(View.GONE);
                        hzExpanded=false;
                    }else{
                        hzArrow.setImageDrawable(getResources().getDrawable(R.drawable.up));
                        hzList.setVisibility(View.VISIBLE);
                        hzExpanded=true;
                    }
                    break;
                case R.id.isXl:
                    if(xlExpanded){
                        xlArrow.setImageDrawable(getResources().getDrawable(R.drawable.down));
                        xlList.setVisibility(View.GONE);
                        xlExpanded=false;
                    }else{
                        xlArrow.setImageDrawable(getResources().getDrawable(R.drawable.up));
                        xlList.setVisibility(View.VISIBLE);
                        xlExpanded=true;
                    }
                    break;
                case R.id.randBtn:
                    new Thread(new PlayerDataLoader(PlayerActivity.this)).start();
                    break;
                case R.id.scBtn:
                    // Sends the user id and video id to the add-collect endpoint. The callback
                    // ignores its result string and always posts 2 (collected icon) and then 4
                    // (success toast).
                    Collect collect = new Collect();
                    collect.setUid(AppGlobals.user.getUid());
                    collect.setVideoid(video.getVideoid());
                    AppGlobals.getInstance().post(PlayerActivity.this, AppGlobals.appConfig.getAddcollect(), collect, new DialogCallback() {
                        @Override
                        public void onSelect(String result) {
                            handler.sendEmptyMessage(2);
                            handler.sendEmptyMessage(4);
                        }
                    });
                    break;
                case R.id.wtfk:
                    // When "code" equals "0012" (or is unset, since "0012" is the default), opens
                    // CorrectionActivity with a VideoParm JSON that carries only the video id.
                    // Message 7 is queued first, so a watch-history record is posted after this
                    // click returns.
                    if (TextUtils.equals(SpUtils.get(PlayerActivity.this,"code","0012").toString(),"0012")) {
                        intent.setClass(PlayerActivity.this, CorrectionActivity.class);
                        VideoParm videoParm = new VideoParm();
                        videoParm.setVideoid(video.getVideoid());
                        intent.putExtra("correction", JSON.toJSONString(videoParm));
                        handler.sendEmptyMessage(7);
                        startActivity(intent);
                    } else {
                        // Otherwise shows the members-only dialog: choices "1" and "2" open
                        // VodVipActivity, and any other value opens ShareActivity. Which strings
                        // showDialog passes for each button is decided inside AppGlobals.
                        AppGlobals.showDialog(PlayerActivity.this, "Hint", "This feature is for members only", new String[]{"Recharge"}, new DialogCallback() {
                            public void onSelect(String selected) {
                                if (TextUtils.equals(selected, "1")) {
                                    intent.setClass(PlayerActivity.this, VodVipActivity.class);
                                    startActivity(intent);
                                } else if(TextUtils.equals(selected, "2")) {
                                    intent.setClass(PlayerActivity.this, VodVipActivity.class);
                                    startActivity(intent);
                                }else{
                                    intent.setClass(PlayerActivity.this, ShareActivity.class);
                                    startActivity(intent);
                                }
                            }

                            public void onCancel() {
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Changes only the highlight of the line buttons. Without the "0012" code it shows the
     * members-only dialog instead.
     */
    public View.OnClickListener lineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(TextUtils.equals(SpUtils.get(PlayerActivity.this,"code","0012").toString(),"0012")){
                //重置按钮颜色
                xlBtn1.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg));
                xlBtn2.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg));
                xlBtn3.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg));
                xlBtn4.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg));
                //当前按钮颜色变化效果
                switch(view.getId()){
                    case R.id.xl1:
                        xlBtn1.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg_selected));
                        break;
                    case R.id.xl2:
                        xlBtn2.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg_selected));
                        break;
                    case R.id.xl3:
                        xlBtn3.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg_selected));
                        break;
                    case R.id.xl4:
                        xlBtn4.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg_selected));
                        break;
                }
            }else{
                AppGlobals.showDialog(PlayerActivity.this, "Hint", "This feature is for members only", new String[]{"Recharge"}, new DialogCallback() {
                    public void onSelect(String selected) {
                        if (TextUtils.equals(selected, "1")) {
                            Intent intent = new Intent();
                            intent.setClass(PlayerActivity.this, VodVipActivity.class);
                            startActivity(intent);
                        } else if(TextUtils.equals(selected, "2")) {
                            Intent intent = new Intent();
                            intent.setClass(PlayerActivity.this, VodVipActivity.class);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent();
                            intent.setClass(PlayerActivity.this, ShareActivity.class);
                            startActivity(intent);
                        }
                    }

                    public void onCancel() {
                    }
                });
            }
        }
    };

    /**
     * Mirrors lineClickListener for the five quality buttons, but uses the ic_btn_bg_selected2
     * drawable for the chosen one.
     */
    public View.OnClickListener qualityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(TextUtils.equals(SpUtils.get(PlayerActivity.this,"code","0012").toString(),"0012")) {
                //重置按钮颜色
                hzBtn1.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg));
                hzBtn2.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg));
                hzBtn3.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg));
                hzBtn4.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg));
                hzBtn5.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg));
                //当前按钮颜色变化效果
                switch (view.getId()) {
                    case R.id.hz1:
                        hzBtn1.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg_selected2));
                        break;
                    case R.id.hz2:
                        hzBtn2.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg_selected2));
                        break;
                    case R.id.hz3:
                        hzBtn3.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg_selected2));
                        break;
                    case R.id.hz4:
                        hzBtn4.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg_selected2));
                        break;
                    case R.id.hz5:
                        hzBtn5.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg_selected2));
                        break;
                }
            }else{
                AppGlobals.showDialog(PlayerActivity.this, "Hint", "This feature is for members only", new String[]{"Recharge"}, new DialogCallback() {
                    public void onSelect(String selected) {
                        if (TextUtils.equals(selected, "1")) {
                            Intent intent = new Intent();
                            intent.setClass(PlayerActivity.this, VodVipActivity.class);
                            startActivity(intent);
                        } else if(TextUtils.equals(selected, "2")) {
                            Intent intent = new Intent();
                            intent.setClass(PlayerActivity.this, VodVipActivity.class);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent();
                            intent.setClass(PlayerActivity.this, ShareActivity.class);
                            startActivity(intent);
                        }
                    }

                    public void onCancel() {
                    }
                });
            }
        }
    };

    /**
     * Banner image loader. It casts the context to Activity, so the banner must be given an
     * Activity, and it casts each image to String, so imageUrls must hold strings. Loading is
     * skipped once the activity is destroyed, and Glide is bound to the application context.
     */
    public static class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object url, ImageView imageView) {
            if(!AppGlobals.isDestroyed((Activity) context)){
                Glide.with(context.getApplicationContext())
                        .load((String) url)
                        .into(imageView);
            }
        }
    }

    /**
     * Seeded with the config's free duration in message 1; message 6 puts it into the timeText
     * message.
     */
    public long previewElapsed=0;
    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * looper. Message codes: 1 builds the screen, 2 and 3 set the collect icon, 4 and 9 show
     * toasts, 5 fills the random list, 6 updates the trial text, 7 posts watch history, 8, 10 and
     * 12 show purchase dialogs, 11 buys, 13 runs initPlayer and 14 reports a missing video.
     */
    public Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    // The null check guards only previewElapsed; the next assignment reads the
                    // same value again.
                    if(AppGlobals.config.getFreeduration()!=null){
                        previewElapsed=AppGlobals.config.getFreeduration();
                    }
                    freeSeconds= AppGlobals.config.getFreeduration();
                    //轮播图数据
                    List<Slider> slds = AppGlobals.sliderPlates.get(2).getSliders();
                    imageUrls = new ArrayList<>();
                    for(int i=0;i<slds.size();i++){
                        imageUrls.add(slds.get(i).getImgsrc());
                    }
                    imageLoader=new GlideImageLoader();
                    //轮播指示器设置
                    banner=findViewById(R.id.playerBanner);
                    // Visibility here depends only on the slider count; the ad block at the end
                    // can still hide the banner when Config.isAD is false.
                    if(slds.size()!=0){
                        banner.setVisibility(View.VISIBLE);
                    }else{
                        banner.setVisibility(View.GONE);
                    }
                    //轮播图圆角设置
                    banner.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            // Clips the banner to a rectangle with corners of 20-pixel radius; the
                            // clipping takes effect only because setClipToOutline(true) follows.
                            outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),20);
                        }
                    });
                    banner.setClipToOutline(true);
                    //轮播图片设置
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImageLoader(imageLoader);
                    banner.setBannerAnimation(DefaultTransformer.class);
                    // Each slide stays 3000 ms before auto-play advances.
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(true);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    //分享点击
                    View fxBtn = findViewById(R.id.fxBtn);
                    // Each button below gets its listener as it is found, and all lookups need the
                    // layout that initPlayer inflated just before this message.
                    fxBtn.setOnClickListener(clickListener);
                    //喜欢点击
                    collectBtn = findViewById(R.id.scBtn);
                    collectBtn.setOnClickListener(clickListener);
                    //XL折叠点击
                    xlArrow = findViewById(R.id.isXl);
                    //HZ折叠点击
                    LinearLayout hzListBtn = findViewById(R.id.isHz);
                    hzListBtn.setOnClickListener(clickListener);
                    //线路列表
                    xlList=findViewById(R.id.xlList);
                    //HZ列表
                    hzList=findViewById(R.id.hzList);
                    //充值按钮
                    chargeBtn=findViewById(R.id.chargeBtn);
                    chargeBtn.setOnClickListener(clickListener);
                    //换一换按钮
                    View randBtn = findViewById(R.id.randBtn);
                    randBtn.setOnClickListener(clickListener);
                    //影片名称
                    videoNameText = findViewById(R.id.videoName);
                    //影片热度值
                    headText = findViewById(R.id.videoHod);
                    //试看时间文字
                    timeText = findViewById(R.id.timeText);
                    //设置通用文本
                    timeText.setText("You can still try it for" + freeSeconds + "seconds");
                    // The message text is set but the view starts hidden; the purchase and paywall
                    // paths below hide it again.
                    timeText.setVisibility(View.GONE);
                    //问题反馈按钮
                    findViewById(R.id.wtfk).setOnClickListener(clickListener);
                    xlBtn1=findViewById(R.id.xl1);
                    xlBtn2=findViewById(R.id.xl2);
                    xlBtn3=findViewById(R.id.xl3);
                    xlBtn4=findViewById(R.id.xl4);

                    //点击变色
                    xlBtn1.setOnClickListener(lineClickListener);
                    xlBtn2.setOnClickListener(lineClickListener);
                    xlBtn3.setOnClickListener(lineClickListener);
                    xlBtn4.setOnClickListener(lineClickListener);
                    //影片画质切换按钮
                    hzBtn1=findViewById(R.id.hz1);
                    hzBtn2=findViewById(R.id.hz2);
                    hzBtn3=findViewById(R.id.hz3);
                    hzBtn4=findViewById(R.id.hz4);
                    hzBtn5=findViewById(R.id.hz5);
                    //影片画质切换标题
                    hzTitle=findViewById(R.id.hzText);
                    hzArrow=findViewById(R.id.hzImg);
                    //影片线路切换标题
                    xlTitle=findViewById(R.id.xlText);
                    //点击变色
                    hzBtn1.setOnClickListener(qualityClickListener);
                    hzBtn2.setOnClickListener(qualityClickListener);
                    hzBtn3.setOnClickListener(qualityClickListener);
                    hzBtn4.setOnClickListener(qualityClickListener);
                    hzBtn5.setOnClickListener(qualityClickListener);
                    //初始化展开状态
                    xlArrow.setOnClickListener(clickListener);
                    // Simulated clicks flip both expand flags from false to true, so both lists
                    // start open. A second run of message 1 (after a refresh rebuild) would
                    // collapse them, because the flags are not reset.
                    xlArrow.performClick();
                    hzListBtn.performClick();
                    //影片tag
                    labelView=findViewById(R.id.labelList);
                    //识别tag
                    identifyingText=findViewById(R.id.identifying);
                    //付款遮罩层
                    maskLayout=findViewById(R.id.maskView2);
                    //加载播放器
                    videoView=findViewById(R.id.dkplayer);
                    // Debug logs of the id, stream URL and cover of the video about to be loaded.
                    Log.e("XDEBUG","=============>videoId:"+video.getVideoid());
                    Log.e("XDEBUG","=============>vhurl:"+video.getVhurl());
                    Log.e("XDEBUG","=============>cover:"+video.getCoverurl());
                    // Streams the video's vhurl through Android's built-in MediaPlayer backend
                    // instead of a third-party decoder.
                    videoView.setUrl(video.getVhurl());
                    videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
                    // The controller gets two PrepareViews: the first shows the cover thumbnail,
                    // and the second has setClickStart so a tap starts playback. Complete, error,
                    // empty-title, VOD and gesture components are added as well.
                    StandardVideoController controller = new StandardVideoController(PlayerActivity.this);
                    PrepareView prepareView = new PrepareView(PlayerActivity.this);
                    ImageView thumb = prepareView.findViewById(R.id.thumb);
                    if(AppGlobals.config.getIsopenbase64()){
                        Base64ImageLoader base64ImageLoader=new Base64ImageLoader(PlayerActivity.this);
                        base64ImageLoader.loadImage(thumb,video.getCoverurl());
                    }else{
                        ImageLoader imageHelper=new ImageLoader();
                        imageHelper.displayImage(PlayerActivity.this,video.getCoverurl(),thumb);
                    }
                    controller.addControlComponent(prepareView);
                    CompleteView completeView=new CompleteView(controller.getContext());
                    ErrorView errorView=new ErrorView(controller.getContext());
                    PrepareView prepareView1 = new PrepareView(controller.getContext());
                    prepareView1.setClickStart();
                    TitleView titleView = new TitleView(controller.getContext());
                    titleView.setTitle("");
                    controller.addControlComponent(completeView, errorView, prepareView1, titleView);
                    VodControlView vodControlView=new VodControlView(controller.getContext());
                    controller.addControlComponent(vodControlView);
                    //滑动控制
                    GestureView gestureView = new GestureView(controller.getContext());
                    controller.addControlComponent(gestureView);
                    // Allows seeking by horizontal swipe and enables gestures outside fullscreen.
                    controller.setCanChangePosition(true);
                    controller.setEnableInNormal(true);
                    videoView.setVideoController(controller);

                    // An unbought gold video does not start here and waits behind the mask. Any
                    // other video starts, and a free one reaches start() here and again further
                    // down.
                    if(video.getGold()!=0 && !video.getIsbuy()){
                        maskLayout.setVisibility(View.VISIBLE);
                        maskLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showPaywall(PlayerActivity.this,false);
                                maskLayout.setVisibility(View.GONE);
                            }
                        });
                    }else{
                        videoView.start();
                    }
                    // One-element arrays let the anonymous component below read freeDur even
                    // though lambdas and inner classes can only capture effectively final locals.
                    long[] freeDur={0};
                    long[] playOffset={0};
                    long[] cur={0};
                    //试看持续时长
                    int startTime = video.getStarttime();
                    // The allowed preview end in seconds is the video's start time plus the free
                    // duration. For example, starttime 30 and freeduration 60 give 90, so the
                    // limit is reached once playback hits 90 seconds.
                    freeDur[0]=startTime+AppGlobals.config.getFreeduration();
                    videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
                        @Override
                        public void onPlayStateChanged(int state) {
                            // State 2 is the prepared state, VideoView.STATE_PREPARED, so this
                            // runs once per load, just before DKPlayer starts playback.
                            if(state==2){
                                //判断是否已经缴费
                                showPaywall(PlayerActivity.this,false);
                                played=true;
                                if(AppGlobals.config.getIsrandomplay()){
                                    SimpleDateFormat dateFormat = AppUtils.dateFormat;
                                }
                                // Only a non-emp video with a nonzero videonum counts a trial. The
                                // request carries the user id, and UpdateVideoCallback handles the
                                // reply.
                                if(!video.getIsemp()&&video.getVideonum()!=0){
                                    VideoParm videoParm = new VideoParm();
                                    videoParm.setUid(AppGlobals.user.getUid());
                                    AppGlobals.getInstance().post(PlayerActivity.this, AppGlobals.appConfig.getUpdatevm(), videoParm, new UpdateVideoCallback(PlayerActivity.this));
                                }
                            }
                        }

                        @Override
                        public void onPlayerStateChanged(int state) {

                        }
                    });
                    // A listener-only control component that returns no view; it exists to receive
                    // player-state and progress callbacks.
                    controller.addControlComponent(new IControlComponent() {
                        @Override
                        public void onPlayStateChanged(int state) {

                        }

                        @Override
                        public void attach(ControlWrapper controlWrapper) {

                        }

                        @Override
                        public void onPlayerStateChanged(int state) {
                            // Any player state change hides the loading overlay.
                            loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void setProgress(int duration, int position) {
                            // Converts the position from milliseconds to whole seconds, so 90,999
                            // ms becomes 90.
                            int cur = position/1000;
                            //影片播放限制
                            if(!video.getIsemp() && !video.getIsbuy() && cur >= freeDur[0]
                                    && !TextUtils.equals(SpUtils.get(PlayerActivity.this,"code","0012").toString(),"0012")) {
                                showPaywall(PlayerActivity.this, true);
                            }
                        }

                        @Override
                        public void onLockStateChanged(boolean isLocked) {

                        }

                        @Override
                        public void onVisibilityChanged(boolean isVisible, Animation anim) {

                        }

                        @Override
                        public View getView() {
                            return null;
                        }
                    });
                    //影片热度
                    headText.setText(AppGlobals.formatHead(video.getHead()));
                    videoNameText.setText(video.getVideoname());
                    identifyingText.setVisibility(View.VISIBLE);
                    // Gold videos get the coin label. Free videos get the member label and start
                    // playback.
                    if(video.getGold()!=0){
                        identifyingText.setText("Gold coin watch");
                        identifyingText.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg18));
                    }else{
                        identifyingText.setText("Member watch");
                        identifyingText.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg17));
                        videoView.start();
                    }
                    // A bought video hides the charge button and the trial text no matter what its
                    // gold is.
                    if(video.getIsbuy()){
                        chargeBtn.setVisibility(View.GONE);
                        timeText.setVisibility(View.GONE);
                    }
                    // Only a positive price changes these texts; a negative gold value still
                    // passes the nonzero checks above but not this one.
                    if(video.getGold()>0&&!video.getIsbuy()){
                        timeText.setText("Need" + video.getGold() + "coins to buy and watch");
                        chargeBtn.setText("Buy now, get gold coins for unlimited viewing");
                    }
                    // With the "0012" code a free video hides the purchase prompts and shows the
                    // switching titles.
                    if(TextUtils.equals(SpUtils.get(PlayerActivity.this,"code","0012").toString(),"0012")){
                        if(video.getGold()==0){
                            chargeBtn.setVisibility(View.GONE);
                            timeText.setVisibility(View.GONE);
                            xlTitle.setText("Line switching");
                            hzTitle.setText("Picture quality switch");
                        }
                    }
                    //加载tag
                    String vourl = video.getVourl();
                    final String[] labels = vourl.split("[\\p{Punct}\\s]+");
                    for(int i=0;i<labels.length;i++){
                        // A final copy of i lets each click listener remember its own tag index.
                        final int labelIndex=i;
                        View ll = View.inflate(PlayerActivity.this ,R.layout.label_item_layout , null);
                        TextView label=ll.findViewById(R.id.label1);
                        label.setText(labels[i]);
                        label.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(PlayerActivity.this, LabelSelectActivity.class);
                                LabelNum ln=new LabelNum();
                                ln.setLable(labels[labelIndex]);
                                intent.putExtra("label", JSON.toJSONString(ln));
                                startActivity(intent);
                            }
                        });
                        labelView.addView(ll);
                    }
                    //轮播图设置
                    try {
                        // When Config.isAD is set, both branches do the same thing. The stored
                        // "admin" JSON array replaces the slider images with only its first
                        // entry's "url" and "text". An empty preference keeps the slider images
                        // and leaves bannerUrls empty, so banner taps do nothing.
                        if (Config.isAD) {
                            if (Config.isPayShow) {
                                String addata = (String) SpUtils.get(PlayerActivity.this, "admin", "");
                                if (!TextUtils.isEmpty(addata)) {
                                    // A malformed array or a missing "url" or "text" key throws
                                    // JSONException, which skips setImages and start below and
                                    // leaves the banner unfilled.
                                    JSONArray arr = new JSONArray(addata);
                                    imageUrls.clear();
                                    bannerUrls.clear();

                                    if (arr.length() > 0) {
                                        JSONObject item = arr.getJSONObject(0);
                                        String img = item.getString("url");
                                        String bann = item.getString("text");
                                        imageUrls.add(img);
                                        bannerUrls.add(bann);
                                    }
                                }
                            } else {
                                String adInfo = (String) SpUtils.get(PlayerActivity.this, "admin", "");
                                if (!TextUtils.isEmpty(adInfo)) {
                                    JSONArray arr = new JSONArray(adInfo);
                                    imageUrls.clear();
                                    bannerUrls.clear();
                                    if (arr.length() > 0) {
                                        JSONObject item = arr.getJSONObject(0);
                                        String img = item.getString("url");
                                        String bann = item.getString("text");
                                        imageUrls.add(img);
                                        bannerUrls.add(bann);
                                    }
                                }
                            }
                        } else {
                            // With ads off the banner is hidden, but it is still loaded and
                            // started below.
                            banner.setVisibility(View.GONE);
                        }
                        // setImages and the listener must come before start(), which loads and
                        // auto-plays the current list.
                        banner.setImages(imageUrls);
                        banner.setOnBannerListener(PlayerActivity.this);
                        banner.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Message 2 shows the collected icon after a successful collect; message 3 shows
                // the sc2 icon.
                case 2:
                    collectBtn.setVisibility(View.VISIBLE);
                    collectBtn.setImageResource(R.drawable.sc3);
                    break;
                case 3:
                    collectBtn.setVisibility(View.VISIBLE);
                    collectBtn.setImageResource(R.drawable.sc2);
                    break;
                case 4:
                    Toast.makeText(PlayerActivity.this, "Collection success", Toast.LENGTH_SHORT).show();
                    break;
                // Shows videoList as it stands when this message runs, in a one-column grid, and
                // only then enables the hypView refresh.
                case 5:
                    LoadRecyclerView recyclerView=findViewById(R.id.randVideoListView);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(PlayerActivity.this, 1);
                    recyclerView.setAdapter(new VideoListAdapter(videoList, gridLayoutManager, PlayerActivity.this));
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setLayoutAnimation(SpUtils.getLayoutAnimation());
                    findViewById(R.id.hypView).setOnClickListener(clickListener);
                    break;
                // Refreshes the trial text from previewElapsed but keeps it hidden.
                case 6:
                    //设置通用文本
                    timeText.setText("You can still try" + previewElapsed + "Second");
                    timeText.setVisibility(View.GONE);
                    break;
                case 7:
                    // Records watch history with the user, video id, cover and name; the
                    // callback's thread has an empty run.
                    Whistory wh=new Whistory();
                    wh.setUid(AppGlobals.user.getUid());
                    wh.setVideoid(video.getVideoid());
                    wh.setCoverurl(video.getCoverurl());
                    wh.setVideoname(video.getVideoname());
                    AppGlobals.getInstance().post(PlayerActivity.this, AppGlobals.appConfig.getAddwh(), wh, new DialogCallback() {
                        @Override
                        public void onSelect(String code) {
                            new Thread() {
                                public void run() {
                                }
                            }.start();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    break;
                case 8:
                    // The "usergold" balance comes from the Bundle that purchaseVideo builds when
                    // the user cannot afford the video.
                    Bundle b=msg.getData();
                    final int userGold=b.getInt("usergold");
                    // Both "1" and "2" open VodVipActivity in coin mode (vodType "1"); any other
                    // choice opens ShareActivity.
                    AppGlobals.showDialog(PlayerActivity.this, "Recharge reminder", "Current video needs" + video.getGold() + "Gold coin watch\nCurrent gold coins remaining" + userGold , new String[]{"Buy gold coins"}, new DialogCallback() {
                        public void onSelect(String selected) {
                            if (selected.equals("1")) {
                                Intent intent = new Intent(PlayerActivity.this, VodVipActivity.class);
                                intent.putExtra("vodType","1");
                                startActivity(intent);
                            }else if(TextUtils.equals(selected, "2")) {
                                Intent intent = new Intent(PlayerActivity.this, VodVipActivity.class);
                                intent.putExtra("vodType","1");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(PlayerActivity.this, ShareActivity.class);
                                startActivity(intent);
                            }
                        }

                        public void onCancel() {
                        }
                    });
                    break;
                case 9:
                    Toast.makeText(PlayerActivity.this, "Successful purchase", Toast.LENGTH_SHORT).show();
                    break;
                // Posted by showPaywall when the daily trial count is used up, in addition to the
                // mask it shows.
                case 10:
                    AppGlobals.showDialog(PlayerActivity.this, "Please purchase VIP to watch the full version", "The number of trials today has reached the limit\nPlease buy a member", new String[]{"Buy VIP"}, new DialogCallback() {
                        public void onSelect(String selected) {
                            if (TextUtils.equals(selected, "1")) {
                                Intent intent = new Intent();
                                intent.setClass(PlayerActivity.this, VodVipActivity.class);
                                startActivity(intent);
                            } else if(TextUtils.equals(selected, "2")) {
                                Intent intent = new Intent();
                                intent.setClass(PlayerActivity.this, VodVipActivity.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                intent.setClass(PlayerActivity.this, ShareActivity.class);
                                startActivity(intent);
                            }
                        }

                        public void onCancel() {
                        }
                    });
                    break;
                case 11:
                    // Runs the purchase on the main thread, so the database update and broadcasts
                    // happen there.
                    purchaseVideo(PlayerActivity.this);
                    break;
                case 12:
                    // Posted by the full paywall after the free duration runs out.
                    AppGlobals.showDialog(PlayerActivity.this, "Please purchase VIP to watch the full version",
                            "Have a try" + AppGlobals.config.getFreeduration() + "Seconds elapsed\nPlease buy a member", new String[]{"Buy VIP"}, new DialogCallback() {
                        public void onSelect(String selected) {
                            if (TextUtils.equals(selected, "1")) {
                                Intent intent = new Intent();
                                intent.setClass(PlayerActivity.this, VodVipActivity.class);
                                startActivity(intent);
                            } else if(TextUtils.equals(selected, "2")) {
                                Intent intent = new Intent();
                                intent.setClass(PlayerActivity.this, VodVipActivity.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                intent.setClass(PlayerActivity.this, ShareActivity.class);
                                startActivity(intent);
                            }
                        }

                        public void onCancel() {
                        }
                    });
                    break;
                case 13:
                    // Posted from onCreate, so the layout is inflated in a later message and not
                    // during onCreate itself.
                    initPlayer(PlayerActivity.this);
                    break;
                case 14:
                    // Posted by initPlayer when the extra does not parse to a video or the id has
                    // no database row; the screen stays empty.
                    Toast.makeText(PlayerActivity.this, "This video does not exist", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (!bannerUrls.isEmpty()) {
            Uri contentUrl = Uri.parse(bannerUrls.get(position));
            intent.setData(contentUrl);
            startActivity(intent);
        }
    }

    /**
     * Holds click targets parallel to imageUrls; only the ad block in message 1 fills it.
     */
    public ArrayList<String> bannerUrls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册播放器刷新广播
        localBroadcast = LocalBroadcastManager.getInstance(PlayerActivity.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("playerRefresh");
        localBroadcast.registerReceiver(refreshReceiver, intentFilter);
        handler.sendEmptyMessage(13);
    }

    /**
     * On "playerRefresh" with refreshInfo "yes" (sent by purchaseVideo), reruns initPlayer on the
     * main looper. The screen is rebuilt from the database row, which now shows the video as
     * bought.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String text = intent.getStringExtra("refreshInfo");
            if ("yes".equals(text)) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        initPlayer(PlayerActivity.this);
                    }
                });
            }
        }
    };

    /**
     * Static so that the handler and the receiver can rebuild any PlayerActivity. Each call
     * re-inflates the layout, adds the activity to activityStack again and bumps the video's head
     * count again.
     */
    public static void initPlayer(final PlayerActivity playActivity) {
        playActivity.setContentView(R.layout.activity_player);
        //去掉标题拦+全屏
        WindowManager.LayoutParams params = playActivity.getWindow().getAttributes();
        // Hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the layout extend past the screen
        // insets.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        playActivity.getWindow().setAttributes(params);
        playActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // onStop trims this shared stack whenever it holds more than two activities.
        AppGlobals.activityStack.add(playActivity);

        // The loading overlay starts hidden, and any player state change in message 1 hides it
        // again.
        playActivity.loadingView=new LoadingView(playActivity);
        playActivity.loadingView.setVisibility(View.GONE);
        String str = playActivity.getIntent().getStringExtra("video");
        playActivity.video = JSON.parseObject(str, Video.class);
        // A missing or unparsable extra stops setup and posts 14.
        if (playActivity.video == null) {
            playActivity.handler.sendEmptyMessage(14);
            return;
        }
        AbstractDao videoDao = DaoSessionHolder.getInstance().getDaoSession().videoDao;
        // Only the id from the extra is used: the stored row replaces the parsed object, so price,
        // purchase state and URLs always come from the database.
        List found = videoDao.queryBuilder().where(VideoDao.Properties.Videoid.eq(playActivity.video.getVideoid())).limit(1).list();
        if (found.isEmpty()) {
            playActivity.handler.sendEmptyMessage(14);
            return;
        }
        playActivity.video = (Video) found.get(0);
        // Stamps vhkey with the current time in milliseconds and adds one to head, saving both
        // before the UI reads them.
        playActivity.video.setVhkey(System.currentTimeMillis() + "");
        playActivity.video.setHead(playActivity.video.getHead() + 1);
        videoDao.update(playActivity.video);
        //初始化界面数据
        playActivity.handler.sendEmptyMessage(1);
        new Thread(new PlayerDataLoader(playActivity)).start();
    }

    /**
     * isAll true is the hard stop after the free time runs out. Otherwise, a non-emp gold video
     * that is not bought gets the purchase mask, and a non-emp free video with videonum at or
     * below 0 gets the trial-limit mask when the code is not "0012". Emp videos pass both non-full
     * checks.
     */
    public static void showPaywall(PlayerActivity playerActivity,boolean isAll) {
        if (isAll) {
            playerActivity.videoView.pause();
            // After pausing, leaves fullscreen so the mask in the normal layout is visible.
            playerActivity.videoView.onBackPressed();
            playerActivity.findViewById(R.id.maskView).setVisibility(View.VISIBLE);
            ((TextView) playerActivity.findViewById(R.id.maskTitle)).setText("試看" + AppGlobals.config.getFreeduration() + "秒已用完\n請購買會員\n10萬+高清資源萬部影片無限觀看!");
            TextView btn = (TextView) playerActivity.findViewById(R.id.maskBtn);

            playerActivity.timeText.setVisibility(View.INVISIBLE);

            btn.setText("充值會員");
            btn.setOnClickListener(new RechargeClickListener(playerActivity));
            // Message 12 shows a dialog on top of the mask.
            playerActivity.handler.sendEmptyMessage(12);
        } else if (!playerActivity.video.getIsemp() && playerActivity.video.getGold() != 0) {
            //判断是否需要付款
            if (!playerActivity.video.getIsbuy()) {
                // Posted: DKPlayer starts the player right after the prepared state, when pause() would do nothing.
                playerActivity.videoView.post(playerActivity.videoView::pause);
                playerActivity.findViewById(R.id.maskView).setVisibility(View.VISIBLE);
                ((TextView) playerActivity.findViewById(R.id.maskTitle)).setText("需要" + playerActivity.video.getGold() + "金幣購買觀看\n購買壹次" + (AppGlobals.config.getBuyoverdueday() != 0 ? AppGlobals.config.getBuyoverdueday() + "天有效期" : "永久免費"));
                TextView btn = (TextView) playerActivity.findViewById(R.id.maskBtn);
                btn.setText("購買此影片");
                btn.setOnClickListener(new BuyVideoClickListener(playerActivity));
            }
        } else if (!playerActivity.video.getIsemp() && playerActivity.video.getGold() == 0) {
            // videonum at or below 0 means no trials are left today for a user without the "0012"
            // code.
            if ((playerActivity.video.getVideonum() <= 0) && !TextUtils.equals(SpUtils.get(playerActivity, "code", "0012").toString(), "0012")) {
                playerActivity.videoView.post(playerActivity.videoView::pause);
                playerActivity.findViewById(R.id.maskView).setVisibility(View.VISIBLE);
                ((TextView) playerActivity.findViewById(R.id.maskTitle)).setText("今日試看次數已達上限\n請購買會員\n10萬+高清資源萬部影片無限觀看!");
                TextView btn = (TextView) playerActivity.findViewById(R.id.maskBtn);

                playerActivity.timeText.setVisibility(View.INVISIBLE);

                btn.setText("充值購買");
                playerActivity.handler.sendEmptyMessage(10);
                btn.setOnClickListener(new RechargeClickListener(playerActivity));
            }
        }
    }

    /**
     * Buys the video when the balance covers the price. For example, 50 gold and a price of 30
     * leave 20, and an equal balance leaves 0; 20 gold against 30 goes to the recharge path.
     */
    public static void purchaseVideo(PlayerActivity playerActivity) {
        int videoGold = playerActivity.video.getGold();
        int userGold = AppGlobals.user.getGold();
        String loggedIn = SpUtils.get(playerActivity, "code", "0012").toString();
        if (userGold >= videoGold) {
            userGold = userGold - videoGold;
            AppUtils.updateGold(userGold);
            AbstractDao videoDao = DaoSessionHolder.getInstance().getDaoSession().videoDao;
            //更新本地数据库
            Video video = (Video) videoDao.queryBuilder().where(VideoDao.Properties.Videoid.eq(playerActivity.video.getVideoid())).limit(1).list().get(0);
            // Setting isemp and isbuy makes the rebuilt screen skip every paywall branch.
            video.setIsemp(true);
            video.setIsbuy(true);
            videoDao.update(video);
            playerActivity.handler.sendEmptyMessage(9);
            // "playerRefresh" makes this activity rebuild itself; the "refreshInfo" action is sent
            // for other local receivers.
            Intent toPlayer = new Intent("playerRefresh");
            toPlayer.putExtra("refreshInfo", "yes");
            LocalBroadcastManager.getInstance(playerActivity).sendBroadcast(toPlayer);
            Intent toHome = new Intent("refreshInfo");
            toHome.putExtra("refreshInfo", "yes");
            LocalBroadcastManager.getInstance(playerActivity).sendBroadcast(toHome);
        } else {
            //充值金币
            if (TextUtils.equals(loggedIn, "0012")) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putInt("usergold", userGold);
                msg.setData(data);
                msg.what = 8;
                playerActivity.handler.sendMessage(msg);
            } else {
                Intent intent1 = new Intent();
                intent1.setClass(playerActivity, VodVipActivity.class);
                intent1.putExtra("vodType", "1");
                playerActivity.startActivity(intent1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (videoView != null) {
            if (videoView.isFullScreen()) {
                videoView.onBackPressed();
                return;
            }
            videoView.release();
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            // The null check covers the case where message 1 never ran, for example a missing
            // video.
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        paused=false;
        super.onResume();
    }

    @Override
    public void onStop() {
        paused=true;
        if (videoView != null) {
            videoView.release();
        }
        // Keeps the shared stack at two entries or fewer by finishing its oldest activity; with
        // three entries the first is finished and removed.
        if(AppGlobals.activityStack.size()>2){
            AppGlobals.activityStack.get(0).finish();
            AppGlobals.activityStack.remove(0);
        }
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Queues a history record when playback ever started; the handler handles it after
        // onDestroy returns.
        if (played) {
            handler.sendEmptyMessage(7);
        }
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
        // Removes the loading overlay straight from its window manager and then drops the refresh
        // receiver, so no refresh can reach this destroyed activity.
        loadingView.setVisibility(View.GONE);
        loadingView.windowManager.removeViewImmediate(loadingView);
        localBroadcast.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Message 5 passes this list to VideoListAdapter, so the list shown is whatever it holds when
     * that message runs.
     */
    public List<Video> videoList = new ArrayList<>();
    Random rand = new Random();
}
