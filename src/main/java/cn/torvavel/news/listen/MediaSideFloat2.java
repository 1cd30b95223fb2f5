/*
 * A floating audio mini-player shows a round cover image, play/pause, next and close buttons over
 * an activity's content. It follows the shared AudioPlayer2 through callbacks and passes play,
 * buffering and progress events on to an optional external callbacks object. Its width animates
 * between an expanded size, which depends on whether a next item exists, and the view's minimum
 * width when collapsed. A main-thread Handler posts this object as a Runnable to collapse it after
 * a period without interaction. For task items, a Timer counts playing time and runs each task
 * once.
 */
package cn.torvavel.news.listen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zjrb.core.common.glide.GlideApp;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MediaSideFloat2 implements View.OnClickListener, Runnable {
    View rootView;
    View floatView;
    ImageView iconView, playView, nextView;
    AbsPlayerCallbacks callbacks;

    /**
     * True only when the player reports a next item and the show_next_btn resource is true; it
     * picks floatWidth or floatWidthNoNext when expanding.
     */
    private boolean hasNext;
    Context context;
    /**
     * These defaults are replaced in the constructor by dimension resources.
     */
    private int floatWidth = 510;
    private int floatWidthNoNext = 363;
    private final AudioPlayer2 player;
    Handler handler;
    /**
     * Set by collapse and cleared by expand or a player change; while true, scheduleHide posts
     * nothing.
     */
    boolean collapsed = false;
    private ObjectAnimator iconAnimator, bufferAnimator;
    private static final int AUTO_HIDE_DELAY_MS = 5000;
    private ValueAnimator widthAnimator;
    boolean buffering;
    private Timer taskTimer;
    boolean taskPaused = false;
    /**
     * Milliseconds of playing time counted for the current task; stopTimer resets it to 0, and 0
     * tells onPlayState that no count is running.
     */
    private int taskProgress = 0;
    private String taskId = null;
    /**
     * Ids of tasks already run, so each task runs at most once until release clears the map.
     */
    private Map<String, Boolean> taskDoneMap = null;
    private boolean loading;

    public MediaSideFloat2(Context context) {
        // Keeps the application context so this long-lived view holds no activity; views are
        // inflated with it.
        this.context = context.getApplicationContext();
        rootView = createView(LayoutInflater.from(this.context));
        player = AudioPlayer2.getInstance();
        Resources resources = rootView.getResources();
        floatWidth = (int) resources.getDimension(R.dimen.float_view_width);
        floatWidthNoNext = (int) resources.getDimension(R.dimen.float_view_width_no_next);
        player.setPlayerChangedCallback(new AudioPlayer2.PlayerChangedCallback() {
            @Override
            public void onPlayerChanged(boolean hasNext) {
                // For example, if the player has a next item but show_next_btn is false, the next
                // button is hidden and the width goes to floatWidthNoNext.
                MediaSideFloat2.this.hasNext = hasNext && MediaSideFloat2.this.context.getResources().getBoolean(R.bool.show_next_btn);
                if (MediaSideFloat2.this.hasNext) {
                    nextView.setVisibility(View.VISIBLE);
                } else {
                    nextView.setVisibility(View.GONE);
                }
                collapsed = false;
                animateWidth(MediaSideFloat2.this.hasNext ? floatWidth : floatWidthNoNext);
                scheduleHide(AUTO_HIDE_DELAY_MS);
            }
        });
        player.addPlayerCallbacks(new AbsPlayerCallbacks() {

            @Override
            public void onBufferingChanged(boolean buff) {
                if (MediaSideFloat2.this.callbacks != null) {
                    MediaSideFloat2.this.callbacks.onBufferingChanged(buff);
                }
                buffering = buff;
                // Buffering changes the UI only while the play button is selected (playing): the
                // spinner replaces the play image and the cover rotation pauses.
                boolean selected = playView.isSelected();
                if (selected) {
                    setLoading(buffering);
                    setIconSpinning(!buffering);
                }
            }

            @Override
            public void onIndex(int index) {
                refreshCover();
            }

            @Override
            public void onPlayState(boolean playing) {
                if (MediaSideFloat2.this.callbacks != null) {
                    MediaSideFloat2.this.callbacks.onPlayState(playing);
                }
                boolean selected = playView.isSelected();
                // Acts only on a real change of state, so repeated callbacks do not restart the
                // animations; the loading spinner is cleared when playback stops during buffering.
                if (selected != playing) {
                    playView.setSelected(playing);
                    setIconSpinning(playing && !buffering);
                    if (buffering) {
                        setLoading(playing);
                    }
                }
                // For a task item, a different task id restarts the count from zero, and progress
                // 0 starts a new count; the same task with progress above 0 keeps its running
                // timer. Pausing only sets the flag, so the timer keeps ticking without adding
                // time. A non-task item stops and zeroes the count.
                IPlayerBean playerBean = player.getBean(player.getCurrentIndex());
                if (playerBean instanceof ITaskPlayerBean) {
                    if (playing) {
                        taskPaused = false;
                        if (taskId != null && !TextUtils.equals(taskId, ((ITaskPlayerBean) playerBean).getTaskId())) {
                            stopTimer();
                            startTask((ITaskPlayerBean) playerBean);
                        } else if (taskProgress == 0) {
                            startTask((ITaskPlayerBean) playerBean);
                        }
                    } else {
                        taskPaused = true;
                    }
                } else {
                    stopTimer();
                    taskPaused = true;
                }
            }

            @Override
            public void onProgress(long loaded, long duration) {
                if (MediaSideFloat2.this.callbacks != null) {
                    MediaSideFloat2.this.callbacks.onProgress(loaded, duration);
                }
            }

            @Override
            public void onTimelineChanged() {
                refreshCover();
            }
        });
    }

    private void reportPlayState(boolean playing) {
        if (playing) {
            trackEvent("A0041");
        } else {
            trackEvent("A0042");
        }
    }

    /**
     * The animator is created once at 5000 ms per turn and is later paused and resumed, so the
     * cover keeps its current angle instead of jumping back to 0.
     */
    private void setIconSpinning(boolean spin) {
        if (spin) {
            if (iconAnimator == null) {
                iconAnimator = ObjectAnimator.ofFloat(iconView, View.ROTATION.getName(), 0, 360f);
                iconAnimator.setRepeatCount(ValueAnimator.INFINITE);
                iconAnimator.setDuration(5000);
                iconAnimator.setInterpolator(new LinearInterpolator());
                iconAnimator.start();
            } else {
                iconAnimator.resume();
            }
        } else {
            if (iconAnimator != null) {
                iconAnimator.pause();
            }
        }
    }

    private View createView(LayoutInflater inflater) {
        FrameLayout containerLayout = new FrameLayout(inflater.getContext());
        // Inflated against a throwaway container so the layout params are built, but not attached,
        // so attachTo can add the root to an activity's content frame.
        final View root = inflater.inflate(R.layout.module_media_side_float_layout, containerLayout, false);
        floatView = root.findViewById(R.id.float_view);
        iconView = root.findViewById(R.id.iv_icon);
        playView = root.findViewById(R.id.iv_play);
        nextView = root.findViewById(R.id.iv_next);
        // A touch that goes down on the root background itself collapses the float after 300 ms;
        // lifting or cancelling on a button pushes the hide back to the full delay. Returning
        // false lets clicks still reach the buttons.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (root == v) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        scheduleHide(300);
                    }
                } else {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        scheduleHide(AUTO_HIDE_DELAY_MS);
                    }
                }
                return false;
            }
        };
        iconView.setOnTouchListener(onTouchListener);
        playView.setOnTouchListener(onTouchListener);
        nextView.setOnTouchListener(onTouchListener);
        root.setOnTouchListener(onTouchListener);
        iconView.setOnClickListener(this);
        playView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        root.findViewById(R.id.iv_close).setOnClickListener(this);
        return root;
    }

    /**
     * Removing the earlier post first means only one hide is ever pending. The handler is created
     * on first use on the main looper.
     */
    private void scheduleHide(long delay) {
        if (!collapsed) {
            if (handler == null) handler = new Handler(Looper.getMainLooper());
            handler.removeCallbacks(this);
            handler.postDelayed(this, delay);
        }
    }

    // Counts playing time in 30 ms steps and runs the task once its duration (in seconds) is reached
    private void startTask(final ITaskPlayerBean task) {
        // A negative duration means there is no task, and an id already in taskDoneMap is skipped;
        // a zero duration runs the task at once without a timer.
        if (task == null) return;
        if (task.getTaskDuration() < 0) return;
        if (taskDoneMap != null && Boolean.TRUE.equals(taskDoneMap.get(task.getTaskId()))) {
            return;
        }
        if (task.getTaskDuration() == 0) {
            if (taskDoneMap == null) taskDoneMap = new HashMap<>();
            taskDoneMap.put(task.getTaskId(), true);
            task.doTask();
            return;
        }
        // Zeroes the progress and cancels any timer from an earlier task before the new count
        // begins.
        stopTimer();
        taskId = task.getTaskId();
        if (taskDoneMap == null) taskDoneMap = new HashMap<>();
        taskTimer = new Timer();
        // Runs on the Timer's own thread, not the main thread, every 30 ms starting at once;
        // doTask is therefore called from that thread.
        taskTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!taskPaused) {
                    taskProgress += 30;
                }
                // Duration is in seconds: a duration of 3 needs 3000 ms, which is 100 unpaused
                // ticks of 30 ms.
                if (taskProgress >= task.getTaskDuration() * 1000) {
                    if (taskDoneMap != null) {
                        taskDoneMap.put(task.getTaskId(), true);
                    }
                    task.doTask();
                    stopTimer();
                }
            }
        }, 0, 30);
    }

    /**
     * Cancels any width animation still running, then animates from the current laid-out width to
     * the target over 200 ms by rewriting the layout params. When the width already equals the
     * target, nothing starts and the last animator created is returned.
     */
    private ValueAnimator animateWidth(int viewWidth) {
        if (widthAnimator != null) {
            widthAnimator.cancel();
        }
        int width = floatView.getWidth();
        if (width != viewWidth) {
            widthAnimator = ValueAnimator.ofInt(width, viewWidth);
            widthAnimator.setDuration(200);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object value = animation.getAnimatedValue();
                    floatView.getLayoutParams().width = ((Integer) value).intValue();
                    floatView.requestLayout();
                }
            });
            widthAnimator.start();
        }
        return widthAnimator;
    }

    @SuppressLint("CheckResult")
    private void refreshCover() {
        // The next button's enabled state follows player.hasNext. The cover is loaded with Glide
        // and circle-cropped, and the default icon is shown while loading and on error; nothing
        // loads when there is no current bean.
        nextView.setEnabled(player.hasNext());
        IPlayerBean playerBean = player.getBean(player.getCurrentIndex());
        if (playerBean != null) {
            GlideApp.with(context)
                    .load(playerBean.urlByIndex())
                    .placeholder(R.mipmap.module_media_side_float_icon)
                    .error(R.mipmap.module_media_side_float_icon)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iconView);
        }
    }

    /**
     * Showing swaps the play image for the buffer image rotating once every 2000 ms and notifies
     * loadingStart. Hiding restores the play drawable, cancels the rotation, resets the angle to 0
     * and notifies loadingEnd.
     */
    private void setLoading(boolean show) {
        if (show) {
            loading = true;
            if (callbacks != null) {
                callbacks.loadingStart();
            }
            playView.setImageResource(R.mipmap.module_media_side_float_icon_buffer);
            if (bufferAnimator == null) {
                bufferAnimator = ObjectAnimator.ofFloat(playView, View.ROTATION.getName(), 0, 360f);
                bufferAnimator.setRepeatCount(ValueAnimator.INFINITE);
                bufferAnimator.setDuration(2000);
                bufferAnimator.setInterpolator(new LinearInterpolator());
                bufferAnimator.start();
            } else {
                // Starts again from the beginning, because hiding cancels the animator rather than
                // pausing it.
                bufferAnimator.start();
            }
        } else {
            loading = false;
            if (callbacks != null) {
                callbacks.loadingEnd();
            }
            playView.setImageResource(R.drawable.module_media_side_float_play);
            if (bufferAnimator != null) {
                bufferAnimator.cancel();
            }
            playView.setRotation(0);
        }
    }

    private void stopTimer() {
        // Zeroing progress here also makes the next playing state in onPlayState begin a fresh
        // count.
        taskProgress = 0;
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer = null;
        }
    }

    private void collapse() {
        if (!collapsed) {
            collapsed = true;
            // The collapsed width is the float view's minimum width from its layout.
            animateWidth(floatView.getMinimumWidth());
        }
    }

    private void trackEvent(String sourceType) {
    }

    private void reportClose() {
        trackEvent("A0040");
    }

    private void reportIconClick() {
        trackEvent("200072");
    }

    private void reportNext() {
        trackEvent("A0048");
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Clears all task state, so tasks may run again later. If the view is attached, it shrinks to
     * 0 and is removed from its parent when that animation ends. The player is stopped and
     * released right away, without waiting for the animation.
     */
    public void release() {
        stopTimer();
        if (taskDoneMap != null) taskDoneMap.clear();
        taskDoneMap = null;
        taskId = null;
        if (rootView.getParent() instanceof ViewGroup) {
            animateWidth(0).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewParent parent = rootView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(rootView);
                    }
                }
            });
        }
        player.stop();
        player.release();
    }

    public void setCallbacks(AbsPlayerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Restores the width only when collapsed, but always restarts the auto-hide delay.
     */
    public void expand() {
        if (collapsed) {
            collapsed = false;
            animateWidth(hasNext ? floatWidth : floatWidthNoNext);
        }
        scheduleHide(AUTO_HIDE_DELAY_MS);
    }

    @Override
    public void onClick(View v) {
        // The icon expands a collapsed float. When expanded, it opens the detail screen if the
        // player allows it, ignoring fast double clicks, and otherwise collapses the float.
        if (v.getId() == R.id.iv_icon) {
            if (collapsed) {
                expand();
            } else {
                if (player.canOpenDetail()) {
                    if (!ClickTracker.isFastDoubleClick()) {
                        // The parent's context is used because the float's own context is the
                        // application context.
                        Context context = ((View) rootView.getParent()).getContext();
                        Utils.openDetail(context, player.getBean(player.getCurrentIndex()));
                        reportIconClick();
                    }
                } else {
                    collapse();
                }
            }
        } else if (v.getId() == R.id.iv_play) {
            player.togglePlay();
            // Read after the toggle, so it reports the new state.
            reportPlayState(player.isPlaying());
        } else if (v.getId() == R.id.iv_next) {
            reportNext();
            player.next();
            player.play();
        } else if (v.getId() == R.id.iv_close) {
            reportClose();
            release();
        }
    }

    /**
     * Attaches only when the player has a current item, and returns true whenever one exists. The
     * root is moved from whichever activity held it into this activity's content frame; if it is
     * already there, nothing changes.
     */
    boolean attachTo(Activity activity) {
        if (player.getCurrent() != null) {
            ViewParent parent = rootView.getParent();
            FrameLayout decorView = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
            if (parent != decorView) {
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rootView);
                }
                decorView.addView(rootView);
            }
            return true;
        }
        return false;
    }

    // Auto-hide: collapses the float after the scheduled delay
    @Override
    public void run() {
        collapse();
    }
}
