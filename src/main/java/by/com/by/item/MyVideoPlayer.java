/*
 * JZ standard video player with its fullscreen button, progress bars and top bar hidden, which
 * also hides its controls each time playback starts.
 */
package by.com.by.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

public  class MyVideoPlayer extends JZVideoPlayerStandard {
   @Override
   public void onStatePlaying() {
       super.onStatePlaying();
       dissmissControlView();
   }
   public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
       // These hides happen only in the two-argument constructor; a player built with the
       // context-only constructor keeps the default controls.
       fullscreenButton.setVisibility(View.INVISIBLE);
       bottomProgressBar.setVisibility(View.INVISIBLE);
       topContainer.setVisibility(View.INVISIBLE);
       progressBar.setVisibility(View.INVISIBLE);
       // WIFI_TIP_DIALOG_SHOWED is static, so this affects every JZVideoPlayer, not only this instance.
       JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
       // Clearing the listener means taps on the video surface are no longer handled there.
       textureViewContainer.setOnClickListener(null);
    }

    public MyVideoPlayer(Context context) {
        super(context);
    }
}
