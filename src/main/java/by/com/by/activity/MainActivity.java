/*
 * Hosts the app's five bottom-navigation pages as fragments in one container and shows one at a
 * time. onCreate posts message 3, which builds the navigation and adds the home page. Once per
 * calendar day, tracked in preferences under "flag", onCreate also posts message 2 to show a
 * reward dialog and starts a DailyTaskThread. Tapping a nav item resets every icon and label,
 * highlights the tapped one, creates its fragment on first use and hands a fresh transaction to
 * switchFragment. switchFragment hides the current page and shows or adds the new one, using
 * currentFragment to know what to hide.
 */
package by.com.by.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import by.com.by.R;
import app.video.core.fragment.AuthorFragment;
import app.video.core.fragment.CenterFragment;
import app.video.core.fragment.FindFragment;
import app.video.core.fragment.HomeFragment;
import app.video.core.fragment.TypeFragment;
import app.video.core.support.DailyTaskThread;
import app.video.core.support.VideoDaoConsumer;
import app.video.core.support.VideoMapper;
import app.video.core.util.DialogButtonClickListener;
import by.com.by.util.AppGlobals;
import by.com.by.util.AppUtils;
import by.com.by.util.DialogCallback;
import by.com.by.util.SpUtils;
import app.video.core.view.CoinAreaView;

import com.galvarex.greendao.VideoDao;

import data.local.db.DaoSessionHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import vendor.sdk.core.api.Sdk;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    // default load page;
    public static final int defaultIndex = 0;

    // page Fragment
    public Fragment currentFragment;
    /**
     * Each page is created on its first nav tap, except home, which is created at init. It is then
     * kept, so switching back reuses the same instance with its state.
     */
    public Fragment homeFragment, authorFragment, findFragment, typeFragment, centerFragment;

    // bottom nav
    public ImageView homeNavImg, authorNavImg, findNavImg, typeNavImg, centerNavImg;
    public TextView homeNavText, authorNavText, findNavText, typeNavText, centerNavText;

    /**
     * Keeps only year, month and day, so every launch within one calendar day formats to the same
     * string and the daily reward check fires once.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public CoinAreaView coinArea;

    // handle message
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 每日登录奖励
            if (msg.what == 2) {
                Activity activity = MainActivity.this;
                String message = "Log in today rewards " + 2 + " gold Has been credited to your gold coin account";
                String[] buttons = new String[] { "OK" };
                DialogCallback callback = new DialogCallback() {
                    @Override
                    public void onSelect(String data) {
                        long uid = AppUtils.getLocalUser().getUid();
                        if (uid == 1623319077501L) {
                            // 打赏xxxx金币
                            double amount = Math.random() * 1000 + 500;
                            AppUtils.updateGold((int) amount);
                            return;
                        }

                        // Adds 2 to the gold held by AppGlobals.user and stores the total, e.g. 10
                        // becomes 12. This matches the 2 shown in the dialog message.
                        AppUtils.updateGold(AppGlobals.user.getGold() + 2);
                    }

                    @Override
                    public void onCancel() {
                    }

                };

                // 奖励提示框
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TransparentDialog);
                // With cancel disabled, the dialog can only close through its button, which is
                // what runs the callback.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_alert, null);
                // Showing is skipped when the activity is already finishing.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
                // Setting the content after show() replaces the AlertDialog's own layout with the
                // inflated one, because the dialog builds its layout when first shown.
                dialog.setContentView(view);
                ((TextView) view.findViewById(R.id.alertTitle)).setText("Rewards");
                ((TextView) view.findViewById(R.id.alertMsg)).setText(message);
                TextView button = view.findViewById(R.id.btn2);
                button.setText(buttons[0]);
                button.setOnClickListener(new DialogButtonClickListener(callback, dialog));
            }
            // init the main
            else if (msg.what == 3) {
                AppUtils.getLocalUser();
                Sdk.init(getApplication(), null);
                // onDestroy later hides this view and removes it from its window manager.
                coinArea = new CoinAreaView(MainActivity.this);
                coinArea.setVisibility(View.GONE);

                // 导航点击事件
                findViewById(R.id.homeNav).setOnClickListener(MainActivity.this);
                findViewById(R.id.authorNav).setOnClickListener(MainActivity.this);
                findViewById(R.id.findNav).setOnClickListener(MainActivity.this);
                findViewById(R.id.centerNav).setOnClickListener(MainActivity.this);
                findViewById(R.id.typeNav).setOnClickListener(MainActivity.this);

                // nav图标
                homeNavImg = findViewById(R.id.homeNavImg);
                authorNavImg = findViewById(R.id.authorNavImg);
                findNavImg = findViewById(R.id.findNavImg);
                typeNavImg = findViewById(R.id.typeNavImg);
                centerNavImg = findViewById(R.id.centerNavImg);

                // nav文本
                homeNavText = findViewById(R.id.homeNavText);
                authorNavText = findViewById(R.id.authorNavText);
                findNavText = findViewById(R.id.findNavText);
                typeNavText = findViewById(R.id.typeNavText);
                centerNavText = findViewById(R.id.centerNavText);

                // default load home
                homeNavImg.setImageResource(R.drawable.db1);
                homeNavText.setTextColor(getResources().getColor(R.color.pageBg));

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // homeFragment->touch current
                homeFragment = new HomeFragment();
                // Recording home as current lets the first switchFragment call hide it.
                currentFragment = homeFragment;

                // active fragment
                transaction.add(R.id.content, currentFragment);
                transaction.commit();
            }
        }
    };

    /** 监听回退键 */
    @Override
    public void onBackPressed() {
        // 回退时移至后台
        moveTaskToBack(true);
    }

    /** 导航nav点击事件 */
    @Override
    public void onClick(View v) {
        // 底部所有的图片与文本都重置
        homeNavImg.setImageResource(R.drawable.db0);
        homeNavText.setTextColor(getResources().getColor(R.color.colorNav));
        authorNavImg.setImageResource(R.drawable.yy0);
        authorNavText.setTextColor(getResources().getColor(R.color.colorNav));
        findNavImg.setImageResource(R.drawable.fx0);
        findNavText.setTextColor(getResources().getColor(R.color.colorNav));
        typeNavImg.setImageResource(R.drawable.fl0);
        typeNavText.setTextColor(getResources().getColor(R.color.colorNav));
        centerNavImg.setImageResource(R.drawable.wd0);
        centerNavText.setTextColor(getResources().getColor(R.color.colorNav));

        // active transaction
        // A fresh transaction is made per tap. switchFragment leaves it uncommitted if the tapped
        // page is already current.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // 被点击的导航高亮显示
        switch (v.getId()) {
            case R.id.homeNav:
                homeNavImg.setImageResource(R.drawable.db1);
                homeNavText.setTextColor(getResources().getColor(R.color.pageBg));
                // load
                if (homeFragment == null) homeFragment = new HomeFragment();
                // switch
                switchFragment(homeFragment, transaction);
                break;
            case R.id.authorNav:
                authorNavImg.setImageResource(R.drawable.yy1);
                authorNavText.setTextColor(getResources().getColor(R.color.pageBg));
                if (authorFragment == null) authorFragment = new AuthorFragment();
                switchFragment(authorFragment, transaction);
                break;
            case R.id.findNav:
                findNavImg.setImageResource(R.drawable.fx1);
                findNavText.setTextColor(getResources().getColor(R.color.pageBg));
                if (findFragment == null) findFragment = new FindFragment();
                switchFragment(findFragment, transaction);
                break;
            case R.id.typeNav:
                typeNavImg.setImageResource(R.drawable.fl1);
                typeNavText.setTextColor(getResources().getColor(R.color.pageBg));
                if (typeFragment == null) {
                    Log.i("類型點擊", "111111");
                    typeFragment = new TypeFragment();
                }
                switchFragment(typeFragment, transaction);
                break;
            case R.id.centerNav:
                centerNavImg.setImageResource(R.drawable.wd1);
                centerNavText.setTextColor(getResources().getColor(R.color.pageBg));
                if (centerFragment == null) centerFragment = new CenterFragment();
                switchFragment(centerFragment, transaction);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // the init load
        messageHandler.sendEmptyMessage(3);

        // check the rewards
        if (!SpUtils.get(MainActivity.this, "flag", "").toString().equals(dateFormat.format(new Date()))) {
            // check the login
            messageHandler.sendEmptyMessage(2);

            SpUtils.put(MainActivity.this, "flag", dateFormat.format(new Date()));

            new DailyTaskThread(MainActivity.this).start();
        }

        // check coin area
        if (!(boolean) SpUtils.get(MainActivity.this, "showCoinArea", false) && AppUtils.getLocalUser().getGold() >= 30) {
            SpUtils.put(MainActivity.this, "showCoinArea", true);
        }
    }

    /** 切换page */
    public void switchFragment(final Fragment fragment, FragmentTransaction transaction) {
        // Re-selecting the page already shown returns here, leaving currentFragment and the
        // container unchanged.
        if (currentFragment == fragment) return;

        // A fragment added earlier is only hidden and shown, so it keeps its view and state. A new
        // one is added to R.id.content next to the hidden pages instead of replacing them.
        if (fragment.isAdded()) {
            transaction.hide(currentFragment);// 隐藏
            transaction.show(fragment);// 显示
            transaction.commit();
        }
        else {
            // 先隐藏
            transaction.hide(currentFragment);
            // Fragment信息保存到了FragmentManager里面了
            transaction.add(R.id.content, fragment);
            transaction.commit();
        }

        // Updated after the commit so the next switch hides this page.
        currentFragment = fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The overlay is removed immediately from its window manager before the activity goes
        // away.
        coinArea.setVisibility(View.GONE);
        coinArea.windowManager.removeViewImmediate(coinArea);
        super.onDestroy();
    }

    public final void loadRandomVideos() {
        // Picks up to 100 rows in SQL RANDOM() order, maps each with VideoMapper and passes each
        // result to a VideoDaoConsumer built on the same DAO. list() runs the query synchronously
        // on the caller's thread.
        VideoDao videoDao = DaoSessionHolder.getInstance().getDaoSession().videoDao;

        videoDao
            .queryBuilder()
            .orderRaw("RANDOM()")
            .limit(100) // 随机选择100个视频
            .list()
            .stream()
            .map(VideoMapper.INSTANCE)
            .forEach(new VideoDaoConsumer(videoDao));
    }
}
