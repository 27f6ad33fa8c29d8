/*
 * An image view that the user can drag within its parent and that glides to the parent's left or
 * right edge when released after a drag. onTouchEvent keeps raw screen coordinates between events
 * in lastX and lastY. It caches the parent's size on press, moves and clamps the view on each
 * move, and on release picks an edge from the finger's raw x. isNotDrag combines isDrag with the
 * view's current x to decide whether ImageView's own touch handling, and so any click, receives
 * the event.
 */
package com.cn.draretro.android.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class DragFloatActionButtonJava extends ImageView {

    private int lastX, lastY;    //记录移动的最后的位置
    private int parentWidth;    //父视图的宽度
    private int parentHeight;  //父视图的高度
    private boolean isDrag;      //触摸移动标记

    //构造方法
    public DragFloatActionButtonJava(Context context) {
        super(context);
    }

    public DragFloatActionButtonJava(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButtonJava(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so multi-touch variants of an action still match
        // the cases below.
        int dx, dy, action = event.getAction() & MotionEvent.ACTION_MASK;
        float x, y;
        // Raw coordinates are relative to the screen, so the change between events stays correct
        // while the view itself moves. Coordinates from getX would shift along with the view.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);               //控件被按下   就设为活跃状态
                isDrag = false;
                getParent().requestDisallowInterceptTouchEvent(true);  //不允许父视图拦截触摸事件
                lastX = rawX;                   //记录初始位置
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup vg = (ViewGroup) getParent();
                    parentHeight = vg.getHeight();
                    parentWidth = vg.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A zero or tiny parent size means the parent has not been laid out yet, so the
                // move is ignored and the view stays put.
                if (parentHeight <= 5 || parentWidth == 0) {   //数据未初始化，暂时不可移动
                    isDrag = false;
                    break;
                }
                isDrag = true;          //记录是否为移动动作
                dx = rawX - lastX;
                dy = rawY - lastY;      //移动偏移量
                int distance = (int) Math.sqrt(dx * dx + dy * dy);      //计算偏移量
                if (distance == 0) {    //偏移量为0,表示没有移动
                    isDrag = false;
                    break;
                }
                x = getX() + dx;
                y = getY() + dy;            //表示移动后的位置
                // Keeps the view inside its parent. With a parent 1080 wide and a view 150 wide, x
                // stays between 0 and 930.
                if (x < 0) {                //保证在移动中不超过父view的位置
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }
                if (y < 0) {
                    y = 0;
                } else if ((y + getHeight()) > parentHeight) {
                    y = parentHeight - getHeight();
                }
                setX(x);            //设置view的位置
                setY(y);
                lastX = rawX;
                lastY = rawY;                   //记录移动的位置
                Log.i("aa", "isDrag=" + isDrag + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);
                break;
            case MotionEvent.ACTION_UP:
                //说明为单击事件
                if (isNotDrag()) break;
                else {                       //移动事件
                    setPressed(false);
                    // A finger at or to the right of the middle moves the view by the distance
                    // left to reach x = parentWidth - getWidth(). Otherwise x animates to 0. Both
                    // animations decelerate over 500 ms.
                    if (rawX >= parentWidth / 2) {
                        //靠右吸附
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                    } else {
                        //靠左吸附
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
        }
        // A press that was not a drag, on a view resting at either edge, goes to ImageView so a
        // click can fire. Every other event is consumed. Right after a drag, x is not yet at an
        // edge, because the animation has only started, so the release is consumed.
        return isNotDrag() ? super.onTouchEvent(event) : true;
    }

    /**
     * 判断是否不是拖动
     */
    private boolean isNotDrag() {
        // True only if no move occurred and x is exactly 0 or parentWidth - getWidth(). A view
        // resting elsewhere never counts as not dragged.
        return (!isDrag && (getX() == 0 || getX() == (parentWidth - getWidth())));
    }

}
