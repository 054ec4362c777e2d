/*
 * Scrolls the list on its own: start posts a task that scrolls 2 px and posts itself again every
 * 16 ms, stop removes it, and a touch pauses scrolling on press and resumes it on release. The
 * task and the touch handler share the running and canRun flags, which decide whether the loop
 * goes on.
 */
package com.ixnorel.sixai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class HomeMessageRecyclerView extends RecyclerView {
    private boolean running;
    private boolean canRun;

    public HomeMessageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Delay between steps; at 2 px a step that is about 62.5 steps and 125 px per second.
     */
    private static final long TIME_AUTO_POLL = 16;
    AutoPollTask pollTask = new AutoPollTask(this);
    public void start() {
        if (running) {
            // Removes any pending task first, so repeated calls never queue two loops that would
            // double the speed.
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(pollTask, TIME_AUTO_POLL);
    }
    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    static class AutoPollTask implements Runnable {
        private final WeakReference<HomeMessageRecyclerView> mReference;

        public AutoPollTask(HomeMessageRecyclerView reference) {
            this.mReference = new WeakReference<HomeMessageRecyclerView>(reference);
        }

        @Override
        public void run() {
            HomeMessageRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.scrollBy(2, 2);
                recyclerView.postDelayed(recyclerView.pollTask, recyclerView.TIME_AUTO_POLL);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                // canRun is set only by start, so once started, lifting a finger restarts the
                // loop.
                if (canRun) {
                    start();
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (running) {
                    stop();
                }
                break;
            }
        }
        return super.onTouchEvent(e);
    }
}
