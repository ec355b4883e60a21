/*
 * Shows the user's sharing page: a QR code image, a link to copy and a list of shares. onCreate
 * sets the layout and posts message 2 to the handler. Message 2 binds the header, the QR image
 * from AppGlobals.user and the three buttons, then posts the share-count request with a
 * ShareInfoCallback. Message 1 rebuilds the list adapter from the shares and shareCount fields.
 * The save button turns the QR view into a half-size JPEG in a DCIM folder, and the link button
 * copies the user's link to the clipboard.
 */
package by.com.by.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.MyApplication;
import by.com.by.po.Share;

import by.com.by.R;
import common.app.base.callback.ShareInfoCallback;
import common.app.base.adapter.ShareListAdapter;
import by.com.by.util.AppGlobals;
import common.app.base.util.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareActivity extends AppCompatActivity {
    /**
     * Stays null until message 2 assigns it, and saveQrC reads its size.
     */
    public ImageView qrImage;
    public ListView shareListView;
    /*
        1：设置分享列表适配器；2：初始化界面并请求分享数据
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                // Message 1 must arrive after message 2, because shareListView is only looked up
                // there. Each time, it builds a new adapter over the current shares and shareCount.
                shareListView.setAdapter(new ShareListAdapter(shares,ShareActivity.this,shareCount));
            } else if(msg.what == 2) {
                // Message 2 is sent at the end of onCreate, after setContentView, so these lookups
                // find views in activity_share_layout.
                TextView headerTextView = findViewById(R.id.headerTitle);
                headerTextView.setText("Your exclusive sharing page");
                qrImage = findViewById(R.id.qr);
                ImageLoader loader=new ImageLoader();
                loader.displayImage(ShareActivity.this, AppGlobals.user.getQrc(),qrImage);
                //绑定头部返回按钮
                findViewById(R.id.backBtn).setOnClickListener(clickListener);
                findViewById(R.id.saveQr).setOnClickListener(clickListener);
                findViewById(R.id.shareLink).setOnClickListener(clickListener);
                shareListView = findViewById(R.id.shareListView);
                //获取分享次数
                AppGlobals.getInstance().post(ShareActivity.this,AppGlobals.appConfig.getSharecount(),AppGlobals.user,new ShareInfoCallback(ShareActivity.this));
            }
        }
    };

    /**
     * Handed to each new ShareListAdapter together with shares.
     */
    public int shareCount = 0;

    /*
        分享数据
     */
    public List<Share> shares = new ArrayList<>();

    /**
     * One listener serves all three buttons and picks the action by view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.backBtn) {
                //返回
                finish();
            } else if(id == R.id.saveQr) {
                saveQrC();
            } else if(id == R.id.shareLink) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces the current primary clip with the user's link as plain text.
                cmb.setPrimaryClip(ClipData.newPlainText("label", AppGlobals.user.getLink()));
                Toast.makeText(ShareActivity.this, "Copy and share link to pasteboard", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The view must already be laid out with a nonzero size, because Bitmap.createBitmap rejects a
     * width or height of zero.
     */
    private void saveQrC() {
        View view = qrImage;
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Places the view at the origin so draw() renders it from the bitmap's top-left corner.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        Matrix m = new Matrix();
        // Both axes are scaled by 0.5, so a 400x400 view gives a 200x200 image.
        m.postScale(0.5f, 0.5f);     //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),m,true);
        // The name is 14 digits, year through seconds, plus ".JPEG". Two saves in the same second
        // get the same name, and the older file is deleted below.
        SimpleDateFormat formatter   =   new SimpleDateFormat    ("yyyyMMddHHmmss");
        Date curDate   =   new Date(System.currentTimeMillis());//获取当前时间
        String   str   =   formatter.format(curDate);
        String fileName = str+".JPEG";
        String path;
        // One device brand gets a Camera subfolder. All paths sit under the application's user
        // data directory.
        if(Build.BRAND.equals("Xiaomi")){ // 小米手机
            path = MyApplication.instance.getUserDataDir().getPath() + "/DCIM/Camera/"+ fileName;
        } else {
            path = MyApplication.instance.getUserDataDir().getPath() + "/DCIM/" + fileName;
        }
        File iconFile = new File(path);
        if (iconFile.exists()){
            iconFile.delete();
        }
        // Creates any missing DCIM folders. The result is not checked, so a failure surfaces as
        // FileNotFoundException below.
        iconFile.getParentFile().mkdirs();

        try {
            FileOutputStream out = new FileOutputStream(iconFile);

            // JPEG quality is 90. The stream is closed, the image added to the media store and the
            // user told only when compress succeeds.
            if (resizeBmp.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                // Adds a copy to the media store titled with fileName. The broadcast then asks the
                // scanner to index the file at its path.
                MediaStore.Images.Media.insertImage(getContentResolver(), iconFile.getAbsolutePath(), fileName, null);
                //通知系统相册刷新
                ShareActivity.this.sendBroadcast( new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + path)));
                Toast.makeText(this,"The QR code has been saved to the album",Toast.LENGTH_SHORT).show();
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, like the other activities here that call it.
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_layout);
        // Posting instead of calling directly runs the view setup after onCreate returns.
        handler.sendEmptyMessage(2);
    }
}
