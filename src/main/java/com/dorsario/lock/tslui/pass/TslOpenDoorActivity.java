/*
 * Shows the door-opening screen for one key taken from the launching intent's "wraperKey" extra,
 * and starts an open attempt as soon as it is created. Each attempt builds a new TslOpenDoorHelper
 * with this activity as its listener. onSuccess plays a sound, marks the view as opened and
 * schedules closeRunnable 3.5 s later; onFailure passes the code and message to the view. The
 * OpenSuccess flag carries the last attempt's outcome into onDestroy, which posts a
 * TslOpenDoorSuccessEvent only when that attempt succeeded.
 */
package com.dorsario.lock.tslui.pass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.base.TslBaseFragmentActivity;
import com.dorsario.lock.tslui.event.TslEventBus;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;
import com.dorsario.lock.tslui.pass.event.TslOpenDoorSuccessEvent;
import com.dorsario.lock.tslui.pass.helper.TslOpenDoorHelper;
import com.dorsario.lock.tslui.pass.view.TslOpenDoorContentView;
import com.dorsario.lock.tslui.utils.TslActivityUtils;
import com.dorsario.lock.tslui.utils.TslDensityUtils;

public class TslOpenDoorActivity extends TslBaseFragmentActivity implements View.OnClickListener, TslOpenDoorHelper.OpenDoorListener {

    private static final String TAG = "TslOpenDoorActivity";

    private TslOpenDoorHelper mOpenDoorHelper;
    /**
     * Read once in onCreate and reused by every OpenDoor call and by the success event in
     * onDestroy, so it must be non-null by the time onDestroy runs after a success.
     */
    private TslWraperKey curOpenKeyBean;
    private TslOpenDoorContentView mOpenDoorView;
    /**
     * Set true only by onSuccess and reset by OpenDoor and onFailure, so onDestroy sees the
     * outcome of the most recent attempt only.
     */
    private boolean OpenSuccess;

    /**
     * Ends the one-second lockout that the open button's click handler applies after each tap.
     */
    Runnable openDoorViewRunnable = new Runnable() {
        @Override
        public void run() {
            mOpenDoorView.mDialogIvOpen.setEnabled(true);
        }
    };

    /**
     * Posted 3500 ms after a success; OpenDoor, cancelOpenDoor and onDestroy remove it so that a
     * pending close cannot dismiss a retry or run after teardown.
     */
    Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            onBackPressed();
            TslOpenDoorActivity.this.overridePendingTransition(0, R.anim.tsl_anim_slide_bottom_out);
        }
    };


    // Receives the report result broadcast by the lock library
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (TextUtils.equals(intent.getAction(), "com.dorsario.lock.library.report.RESULT")) {

                intent.getStringExtra("data");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tsl_open_door_layout);
        // OpenDoor throws NullPointerException whenever bindData returns false for this value.
        curOpenKeyBean = getIntent().getParcelableExtra("wraperKey");
        mOpenDoorView = (TslOpenDoorContentView) findViewById(R.id.open_door_view);

        findViewById(R.id.open_door_close).setOnClickListener(this);

        mOpenDoorView.mDialogIvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The same button toggles: a tap during a running attempt cancels it, and
                    // otherwise starts a new attempt.
                    if (mOpenDoorHelper != null && mOpenDoorHelper.isOpening()) {
                        cancelOpenDoor();
                    } else
                        OpenDoor();
                } catch (TerminusCheckException e) {
                    e.printStackTrace();
                    // The checked exception is rethrown unchecked, so a failed check ends the app
                    // instead of leaving the screen half-updated.
                    throw new RuntimeException(e.getMessage());
                }
                // Removing the earlier callback before posting restarts the 1000 ms window on each
                // tap instead of stacking re-enables.
                mOpenDoorView.mDialogIvOpen.setEnabled(false);
                mOpenDoorView.mDialogIvOpen.removeCallbacks(openDoorViewRunnable);
                mOpenDoorView.mDialogIvOpen.postDelayed(openDoorViewRunnable, 1000);
            }
        });


        mOpenDoorView.mDialogBtnOpenDs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The view enters the opening state before the helper call; an exception is only
                // logged, and the button and alert are hidden either way.
                mOpenDoorView.setOpening();
                try {
                    mOpenDoorHelper.openLockDirect();
                } catch (TerminusCheckException e) {
                    e.printStackTrace();
                    Log.e(TAG, "onClick: " + e.toString());
                }

                mOpenDoorView.mDialogBtnOpenDs.setVisibility(View.GONE);
                mOpenDoorView.mDialogTvBottomAlert.setVisibility(View.GONE);

            }
        });
        mOpenDoorView.mDialogBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens unless modifyPassword returns true; then the keyboard is hidden
                // and OpenDoor builds a fresh helper for the retry.
                if (mOpenDoorView.modifyPassword()) {
                    TslActivityUtils.hideKeyBoard(TslOpenDoorActivity.this);
                    OpenDoor();
                }
            }
        });

        OpenDoor();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration here and removal in onPause keep the receiver active only while the
        // activity is in the foreground; the pair must stay balanced, because unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        registerReceiver(mReceiver,new IntentFilter("com.dorsario.lock.library.report.RESULT"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are dropped first so that neither the re-enable nor the auto-close
        // runs on a destroyed activity.
        mOpenDoorView.mDialogIvOpen.removeCallbacks(openDoorViewRunnable);
        mOpenDoorView.removeCallbacks(closeRunnable);
        try {
            // The view is told whether an attempt was still running before the helper is cleaned.
            mOpenDoorView.cancelOpenDoor(mOpenDoorHelper!=null&&mOpenDoorHelper.isOpening());
        } catch (TerminusCheckException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
        if (mOpenDoorHelper != null)
            mOpenDoorHelper.clean();
        super.onDestroy();

        // Runs after super.onDestroy and only after a success, so listeners learn which key opened
        // only once the screen is gone.
        if (OpenSuccess) {
            TslOpenDoorSuccessEvent successEvent = new TslOpenDoorSuccessEvent(curOpenKeyBean.getKey());
            TslEventBus.getDefault().post(successEvent);
        }
    }


    private void OpenDoor() {
        // Each attempt starts from a clean state, and a close scheduled by an earlier success is
        // cancelled so it cannot dismiss this attempt.
        OpenSuccess = false;
        mOpenDoorView.removeCallbacks(closeRunnable);
        mOpenDoorView.setVisibility(View.VISIBLE);

        if (!mOpenDoorView.bindData(curOpenKeyBean))
            throw new NullPointerException("curOpenKeyBean is null");


        mOpenDoorView.setOpening();

        // A new helper replaces any earlier one for every attempt; clean is called from
        // cancelOpenDoor and onDestroy.
        mOpenDoorHelper = new TslOpenDoorHelper(this, curOpenKeyBean);
        mOpenDoorHelper.setListener(this);
        try {
            mOpenDoorHelper.open();
        } catch (TerminusCheckException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public void cancelOpenDoor() {

        try {
            // The view receives true only if a helper exists and reports it is still opening, so
            // cancelling before any attempt or after it has ended is passed as false.
            mOpenDoorView.cancelOpenDoor(mOpenDoorHelper != null && mOpenDoorHelper.isOpening());
        } catch (TerminusCheckException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
        if (mOpenDoorHelper != null)
            mOpenDoorHelper.clean();
        mOpenDoorView.removeCallbacks(closeRunnable);
    }

    @Override
    public void onClick(View v) {
        // The close button cancels any attempt and then leaves with the same slide-out animation
        // that closeRunnable uses.
        cancelOpenDoor();
        onBackPressed();
        TslOpenDoorActivity.this.overridePendingTransition(0, R.anim.tsl_anim_slide_bottom_out);
    }

    private MediaPlayer mMediaPlayer;

    @Override
    public void onSuccess() {
        // Any player left from an earlier success is stopped and released before a new one starts;
        // the finally block releases it even when stop throws, for example an
        // IllegalStateException from an invalid state.
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying())
                mMediaPlayer.stop();
        } catch (Exception e) {
            if (TslUiConfigs.isDebugLog()) {
                Log.e(TAG, "onSuccess: mMediaPlayer:" + e.toString());
            }
        } finally {
            if (mMediaPlayer != null)
                mMediaPlayer.release();
            mMediaPlayer = null;
        }
        //打开成功音乐
        mMediaPlayer = playShakeMusic(R.raw.tsl_opendoor);
        OpenSuccess = true;
        mOpenDoorView.openSuccess();
        // The screen closes itself 3.5 s after the success view is shown, unless a new attempt or
        // a cancel removes this callback first.
        mOpenDoorView.postDelayed(closeRunnable, 3500);
    }

    @Override
    public void onFailure(int code, String msg) {
        OpenSuccess = false;
        mOpenDoorView.openDoorFail(code, msg);
    }

    /**
     * The returned player releases itself on completion; MediaPlayer.create returns null when the
     * resource cannot be prepared, so musicId must be a playable raw resource or the listener
     * setup throws.
     */
    public MediaPlayer playShakeMusic(int musicId) {
        final MediaPlayer mMediaPlayer = MediaPlayer.create(this, musicId);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        });

        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes MediaPlayer also call the completion listener, which then
                // stops and releases the player.
                mMediaPlayer.reset();
                return false;
            }
        });
        mMediaPlayer.start();
        return mMediaPlayer;
    }

    /**
     * Shows the given text after a fixed prefix, then animates the score container: over 500 ms it
     * rises 30 dp into place while alpha and scale go from 0.6 to 1, and a second set starting
     * 1000 ms later moves it up 30 dp and fades it to 0, so it is gone about 1.5 s after the call.
     */
    private void showIntegralView(String obtain) {
        mOpenDoorView.mDialogTvBottomAlert.setVisibility(View.VISIBLE);
        mOpenDoorView.mDialogTvBottomAlert.setText(getString(R.string.tsl_open_door_integral) + obtain);
        SpannableString bottomAlert = new SpannableString(mOpenDoorView.mDialogTvBottomAlert.getText());
        // The span covers the whole text, from 0 to its length, so the prefix and the value are
        // both white.
        bottomAlert.setSpan(new ForegroundColorSpan(Color.WHITE), 0, bottomAlert.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOpenDoorView.mDialogTvBottomAlert.setText(bottomAlert);

        AnimatorSet appearSet = new AnimatorSet();
        ObjectAnimator trans = ObjectAnimator.ofFloat(mOpenDoorView.dianlog_score_ll, "translationY", TslDensityUtils.dip2px(TslOpenDoorActivity.this, 30), 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mOpenDoorView.dianlog_score_ll, "alpha", 0.6f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mOpenDoorView.dianlog_score_ll, "scaleX", 0.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mOpenDoorView.dianlog_score_ll, "scaleY", 0.6f, 1f);
        appearSet.playTogether(trans, alpha, scaleX, scaleY);
        appearSet.setDuration(500).start();


        AnimatorSet disSet = new AnimatorSet();
        ObjectAnimator transDis = ObjectAnimator.ofFloat(mOpenDoorView.dianlog_score_ll, "translationY", 0f, -TslDensityUtils.dip2px(TslOpenDoorActivity.this, 30));
        ObjectAnimator alphaDis = ObjectAnimator.ofFloat(mOpenDoorView.dianlog_score_ll, "alpha", 1f, 0f);
        disSet.playTogether(transDis, alphaDis);
        disSet.setStartDelay(1000);
        disSet.setDuration(500).start();
    }
}
