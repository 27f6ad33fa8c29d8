// Stand-in for the TwinklingRefreshLayout library: only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout around one content view. When the content cannot scroll further up, pulling it
 * down moves it and reveals the header; released past the header height it stays open and
 * onRefresh runs until finishRefreshing. Pulling up at the bottom does the same with the footer,
 * onLoadMore and finishLoadmore. Pulling needs the header (or footer) to be set.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 250;

    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final float mBottomHeight;
    private final float mMaxBottomHeight;
    private final int mTouchSlop;

    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private FrameLayout mHeaderContainer;
    private FrameLayout mBottomContainer;
    private RefreshListenerAdapter mListener;

    /** Distance the content is moved: positive pulled down, negative pulled up. */
    private float mOffset;
    private float mDownX;
    private float mDownY;
    private float mStartY;
    private int mPullDirection;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private ValueAnimator mAnimator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // This stub fixes the header and footer heights at 60 dp and their maxima at 120 dp and
        // passes attrs only to FrameLayout, while the library lets these heights be set by its own
        // layout attributes.
        mHeadHeight = 60 * density;
        mMaxHeadHeight = 120 * density;
        mBottomHeight = 60 * density;
        mMaxBottomHeight = 120 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderContainer == null) {
            mHeaderContainer = new FrameLayout(getContext());
            addView(mHeaderContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) mMaxHeadHeight, Gravity.TOP));
        }
        mHeaderContainer.removeAllViews();
        mHeaderView = headerView;
        if (headerView != null) {
            mHeaderContainer.addView(headerView.getView(), new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        applyOffset(mOffset);
    }

    public void setBottomView(IBottomView bottomView) {
        if (mBottomContainer == null) {
            mBottomContainer = new FrameLayout(getContext());
            addView(mBottomContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) mMaxBottomHeight, Gravity.BOTTOM));
        }
        mBottomContainer.removeAllViews();
        mBottomView = bottomView;
        if (bottomView != null) {
            mBottomContainer.addView(bottomView.getView(), new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        applyOffset(mOffset);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /** Closes the header after a refresh. */
    public void finishRefreshing() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.onFinish();
        }
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                if (mHeaderView != null) {
                    mHeaderView.reset();
                }
            }
        });
    }

    /** Closes the footer after loading more. */
    public void finishLoadmore() {
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.onFinish();
        }
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                if (mBottomView != null) {
                    mBottomView.reset();
                }
            }
        });
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderContainer && child != mBottomContainer) {
                return child;
            }
        }
        return null;
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mHeaderContainer != null) {
            mHeaderContainer.setTranslationY(Math.max(offset, 0) - mMaxHeadHeight);
        }
        if (mBottomContainer != null) {
            mBottomContainer.setTranslationY(mMaxBottomHeight + Math.min(offset, 0));
        }
    }

    private void reportReleasing() {
        if (mOffset > 0 && mHeaderView != null) {
            mHeaderView.onPullReleasing(mOffset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
        } else if (mOffset < 0 && mBottomView != null) {
            mBottomView.onPullReleasing(-mOffset / mBottomHeight, mMaxBottomHeight, mBottomHeight);
        }
    }

    private void animateTo(float target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
                reportReleasing();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    /** Whether some view under (x, y), in v's coordinates, can still scroll in direction. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canStartPull(float dy) {
        if (mRefreshing || mLoadingMore || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        View content = getContentView();
        if (content == null) {
            return false;
        }
        float x = mDownX - content.getLeft();
        float y = mDownY - content.getTop();
        if (dy > 0) {
            return mHeaderView != null && !canScroll(content, -1, x, y);
        }
        return mBottomView != null && !canScroll(content, 1, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPullDirection == 0 && canStartPull(dy)) {
                    mPullDirection = dy > 0 ? 1 : -1;
                    mStartY = ev.getY();
                    return true;
                }
                break;
        }
        return mPullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == 0) {
                    float dy = event.getY() - mDownY;
                    if (!canStartPull(dy)) {
                        return true;
                    }
                    mPullDirection = dy > 0 ? 1 : -1;
                    mStartY = event.getY();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                float pulled = (event.getY() - mStartY) * DRAG_RATE;
                if (mPullDirection > 0) {
                    applyOffset(Math.max(0, Math.min(mMaxHeadHeight, pulled)));
                    mHeaderView.onPullingDown(mOffset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                } else {
                    applyOffset(Math.min(0, Math.max(-mMaxBottomHeight, pulled)));
                    mBottomView.onPullingUp(-mOffset / mBottomHeight, mMaxBottomHeight, mBottomHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mPullDirection;
                mPullDirection = 0;
                if (direction > 0) {
                    releaseHeader();
                } else if (direction < 0) {
                    releaseBottom();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void releaseHeader() {
        if (mOffset >= mHeadHeight) {
            animateTo(mHeadHeight, new Runnable() {
                @Override
                public void run() {
                    mRefreshing = true;
                    mHeaderView.startAnim(mMaxHeadHeight, mHeadHeight);
                    if (mListener != null) {
                        mListener.onRefresh(TwinklingRefreshLayout.this);
                    }
                }
            });
        } else {
            animateTo(0, new Runnable() {
                @Override
                public void run() {
                    mHeaderView.reset();
                }
            });
        }
    }

    private void releaseBottom() {
        if (-mOffset >= mBottomHeight) {
            animateTo(-mBottomHeight, new Runnable() {
                @Override
                public void run() {
                    mLoadingMore = true;
                    mBottomView.startAnim(mMaxBottomHeight, mBottomHeight);
                    if (mListener != null) {
                        mListener.onLoadMore(TwinklingRefreshLayout.this);
                    }
                }
            });
        } else {
            animateTo(0, new Runnable() {
                @Override
                public void run() {
                    mBottomView.reset();
                }
            });
        }
    }
}
