package by.com.by.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * Only the two-argument constructor changes the stock setup; the one-argument one leaves it as is.
 */
public  class MyVideoPlayer extends JZVideoPlayerStandard {
   @Override
   public void l() {
       super.l();
       H();
   }
   public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
       m.setVisibility(View.INVISIBLE);
       M.setVisibility(View.INVISIBLE);
       G.setVisibility(View.INVISIBLE);
       p.setVisibility(View.INVISIBLE);
       // S is static, so this affects every JZVideoPlayer, not only this instance.
       JZVideoPlayer.S = true;
       I.setOnClickListener(null);
    }

    public MyVideoPlayer(Context context) {
        super(context);
    }
}
