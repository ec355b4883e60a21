/*
 * Stand-in for GSYVideoPlayer's PlayerFactory (not served by any registry), with the members the app
 * calls only: the process-wide playing core. Its cores are DKPlayer players (AbstractPlayer with a
 * Context constructor); the default plays through android.media.MediaPlayer.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class PlayerFactory {

    private static Class<? extends AbstractPlayer> playManager = AndroidMediaPlayer.class;

    public static void setPlayManager(Class<? extends AbstractPlayer> playManager) {
        PlayerFactory.playManager = playManager;
    }

    public static AbstractPlayer createPlayer(Context context) {
        try {
            return playManager.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
