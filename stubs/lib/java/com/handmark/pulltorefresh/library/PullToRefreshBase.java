// Stand-in for handmark's PullToRefreshBase (not served by any registry): a view wrapping a scrollable view that turns pulls past its ends into refresh calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { BOTH, PULL_FROM_START, PULL_FROM_END }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private boolean mScrollingWhileRefreshing;
    private float mDownY;
    private boolean mStartReady, mEndReady;

    protected PullToRefreshBase(Context context, AttributeSet attrs, T refreshableView) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshableView = refreshableView;
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        mScrollingWhileRefreshing = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        onRefreshing(false);
    }

    /**
     * The pull gesture: down pulls from the start, up from the end. Returns false, calling
     * nothing, when the mode does not allow that end or no listener is set.
     */
    public boolean pull(boolean down) {
        Mode end = down ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        if (mListener == null || (mMode != Mode.BOTH && mMode != end)) {
            return false;
        }
        mRefreshing = true;
        onRefreshing(true);
        if (down) {
            mListener.onPullDownToRefresh(this);
        } else {
            mListener.onPullUpToRefresh(this);
        }
        return true;
    }

    /**
     * A finger that goes down at an end of the content and moves 48dp away from it pulls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mRefreshing && !mScrollingWhileRefreshing) {
            return true;
        }
        float distance = 48 * getResources().getDisplayMetrics().density;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mStartReady = isReadyForPullStart();
            mEndReady = isReadyForPullEnd();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            if (mStartReady && dy > distance) {
                pull(true);
            } else if (mEndReady && dy < -distance) {
                pull(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /**
     * Shows or hides the refreshing indicator.
     */
    protected abstract void onRefreshing(boolean refreshing);
}
