/*
 * Stand-in for GSYVideoPlayer's Exo2 core (gsyVideoPlayer-exo2, not served by any registry; nor is
 * ExoPlayer): it plays through android.media.MediaPlayer, as DKPlayer's AndroidMediaPlayer.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class Exo2PlayerManager extends AndroidMediaPlayer {

    /**
     * This stub needs a Context to be built, whereas GSYVideoPlayer's Exo2PlayerManager is made
     * without arguments and receives its Context later, when the player is set up.
     */
    public Exo2PlayerManager(Context context) {
        super(context);
    }
}
