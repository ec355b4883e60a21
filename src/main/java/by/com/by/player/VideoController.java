/*
 * Video player controller that adds a lock button and a loading spinner to the
 * GestureVideoController base. getLayoutId supplies the layout and initView binds the two views.
 * After that, the base class callbacks drive them: play-state changes show or hide the spinner and
 * reset the lock, and screen-mode changes show or hide the lock and move it clear of a display
 * cutout. Visibility changes show or hide the lock together with the controls in full screen. The
 * lock state itself lives in the control wrapper: a tap flips it there, and onLockStateChanged
 * copies it into the button's selected state.
 */
package by.com.by.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import by.com.by.R;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoController extends GestureVideoController implements View.OnClickListener {

    /**
     * Selected means locked. This class only ever makes the button visible in full-screen mode.
     */
    public ImageView lockButton;
    public ProgressBar loadingBar;

    public VideoController(Context context) {
        // The shorter constructors chain to the three-argument one with null attrs and a zero
        // style.
        this(context, null);
    }

    public VideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This layout must contain the lock and loading views that initView() looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    /**
     * lockButton and loadingBar are null until this runs; onPlayStateChanged, onPlayerStateChanged and onVisibilityChanged dereference them.
     */
    @Override
    public void initView() {
        super.initView();
        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);
        loadingBar = findViewById(R.id.loading);
    }

    /**
     * Returns true in the first branch so the later check is skipped; otherwise returns stopFullScreen() only
     * when the player is full screen, else false.
     */
    @Override
    public boolean onBackPressed() {
        if (mIsLocked) {
            // While locked, a back press neither leaves full screen nor closes anything; it brings
            // up the controls and the locked hint.
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }

        if (mControlWrapper.isFullScreen()) {
            // The back press counts as consumed only when stopFullScreen reports success.
            return stopFullScreen();
        }
        return false;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            // The button's selected state follows the new lock state, and a toast names which
            // state was entered.
            lockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            lockButton.setSelected(false);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lock) {
            //切换锁屏状态
            boolean isLocked = mControlWrapper.isLocked();
            // Only the wrapper's state changes here; the button's selected state is set in
            // onLockStateChanged.
            mControlWrapper.setLocked(!isLocked);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            // Only this state and STATE_PLAYBACK_COMPLETED clear the lock selection.
            case VideoView.STATE_IDLE:
                lockButton.setSelected(false);
                loadingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERED:
                // Each of these states ends any wait, so the spinner is hidden.
                loadingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                // Preparing and buffering are the only states that show the spinner.
                loadingBar.setVisibility(VISIBLE);
                break;
            // Also hides the lock button; it stays hidden until onVisibilityChanged or onPlayerStateChanged shows it again.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                loadingBar.setVisibility(GONE);
                lockButton.setVisibility(GONE);
                lockButton.setSelected(false);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int screenMode) {
        super.onPlayerStateChanged(screenMode);
        if (screenMode == VideoView.PLAYER_NORMAL) {
            // Returning to normal mode resets the controller to fill its parent frame and hides
            // the lock, so locking is offered only in full screen.
            this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lockButton.setVisibility(GONE);
        } else if (screenMode == VideoView.PLAYER_FULL_SCREEN) {
            // The lock button shows only while the controller is showing.
            if (mShowing) {
                lockButton.setVisibility(VISIBLE);
            } else {
                lockButton.setVisibility(GONE);
            }
        }
        // Cutout margins are set only when an activity is attached and the display has a cutout.
        // Other orientations, such as sensor-based ones, leave the margins as they were.
        if (mActivity != null && hasCutout()) {
            int orientation = mActivity.getRequestedOrientation();
            int dp24 = PlayerUtils.dp2px(getContext(), 24.0F);
            int cutoutHeight = getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                params.setMargins(dp24, 0, dp24, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                // In landscape the cutout height is added on both sides. For example, with 24dp =
                // 72px and a cutout height of 80px, each margin becomes 152px, while portrait and
                // reverse landscape use 72px.
                params.setMargins(dp24 + cutoutHeight, 0, dp24 + cutoutHeight, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                params.setMargins(dp24, 0, dp24, 0);
            }
        }
    }

    /**
     * Does nothing unless the player is full screen.
     */
    @Override
    public void onVisibilityChanged(boolean visible, Animation anim) {
        if (!mControlWrapper.isFullScreen()) return;
        if (visible) {
            // The animation runs only when the button actually goes from GONE to VISIBLE, so
            // repeated show calls do not replay it; hiding always animates when an animation is
            // given.
            if (lockButton.getVisibility() == GONE) {
                lockButton.setVisibility(VISIBLE);
                if (anim != null) {
                    lockButton.startAnimation(anim);
                }
            }
        } else {
            lockButton.setVisibility(GONE);
            if (anim != null) {
                lockButton.startAnimation(anim);
            }
        }
    }
}
