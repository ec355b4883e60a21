/*
 * Downloads an image over HTTP on a background thread and shows it in this view, reporting
 * failures as short toasts. setImageURL starts a worker thread that sends the Handler code 1 with
 * the decoded bitmap, 3 for any response other than 200, or 2 when an IOException is thrown.
 * handleMessage then applies the bitmap or shows the matching toast.
 */
package by.com.by.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyImageView extends AppCompatImageView {



    /**
     * Created with the no-argument constructor, so the handler binds to the looper of the thread
     * that builds the view, and the bitmap and toasts are applied there rather than on the
     * download thread. Codes other than 1, 2 and 3 are ignored.
     */
    public Handler handler =  new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                setImageBitmap((Bitmap)msg.obj);
            }else if(msg.what == 2){
                Toast.makeText(getContext(), "Network connection failed", Toast.LENGTH_SHORT).show();
            }else if(msg.what == 3){
                Toast.makeText(getContext(), "Server error", Toast.LENGTH_SHORT).show();
            }
        }

    };
    /**
     * Each call starts a new thread, and earlier downloads are not cancelled, so with two calls in
     * flight the one that finishes last sets the image.
     */
    public void setImageURL(final String url){

        new Thread(){

            public void run() {
                try {
                    URL u = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection)u.openConnection();
                    conn.setRequestMethod("GET");
                    // The 10000 ms limit covers only connecting; reading the body has no timeout
                    // set here.
                    conn.setConnectTimeout(10000);
                    int code = conn.getResponseCode();
                    if(code == HttpURLConnection.HTTP_OK){
                        InputStream is = conn.getInputStream();
                        // BitmapFactory.decodeStream returns null for data it cannot decode, and
                        // that null is still sent as code 1.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Message msg = Message.obtain();
                        msg.obj = bitmap;
                        msg.what = 1;
                        handler.sendMessage(msg);
                        is.close();
                    }else{
                        handler.sendEmptyMessage(3);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();
    }


    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
