/*
 * Plays an add-to-cart effect: a small icon is added to mainLayout at the start view's position,
 * flown along a quadratic Bezier curve toward the cart button, then removed, after which the cart
 * button scales from 0.6 to 1.0. All positions are read with getLocationInWindow, so the views
 * must already be laid out. BezierTypeEvaluator supplies the curve points, and one AnimatorSet
 * orders the flight and the scale-up.
 */
package com.valmevio.app.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.valmevio.app.R;

/**
 * 动画
 *
 */

public class AnimUitls {


    /**
     * 加入购物车的抛物线动画
     */

    public static void  showAddGoodsAnim(Context context,RelativeLayout mainLayout,RadioButton shoppingCartRadioButton,PullToRefreshRecyclerView recyclerView,int statusHeight,View startView) {
        // 获取开始位置
        int[] startLocation = new int[2];
        //购物车按钮位置
        int[] endLocation = new int[2];
        //recyclerView
        int[] recyclerViewLocation = new int[2];
        startView.getLocationInWindow(startLocation);

        shoppingCartRadioButton.getLocationInWindow(endLocation);

        //头部距离顶部distance px
        recyclerView.getLocationInWindow(recyclerViewLocation);

        PointF mStartP = new PointF();
        PointF mEndP = new PointF();
        PointF mControlP = new PointF();

        mStartP.x = startLocation[0];
        // Y values are offsets from the recycler view's top, while x stays a window coordinate;
        // both are then applied as the icon's position inside mainLayout.
        mStartP.y = startLocation[1] - recyclerViewLocation[1];

        // Integer division, so a statusHeight of 75 gives an end x of 37; endLocation supplies
        // only the end y.
        mEndP.x = statusHeight/2;//购物车栏中心点
        mEndP.y = endLocation[1] - recyclerViewLocation[1];

        // With the control point at the end's x and the start's y, the icon leaves the start
        // moving horizontally and reaches the end moving vertically.
        mControlP.x = mEndP.x;
        mControlP.y = mStartP.y;


        final ImageView goods = new ImageView(context);
        // The view is added before its layout params are touched because a new ImageView has no
        // layout params until addView gives it the parent's defaults.
        mainLayout.addView(goods);
        goods.setImageResource(R.drawable.bikugoods_add_icon);
        goods.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        goods.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        goods.setVisibility(View.VISIBLE);
        goods.setX(mStartP.x);
        goods.setY(mStartP.y);


        // 开始绘制贝塞尔曲线
        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(mControlP), mStartP, mEndP);

        //开始几何动画
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                goods.setX(pointF.x);
                goods.setY(pointF.y);
            }
        });
        // Android also calls onAnimationEnd after a cancel, so the icon is removed either way.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // 结束后立即将view隐藏
                goods.setVisibility(View.GONE);
                // 将小视图删除
                mainLayout.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // 设置购物车的放大动画
        ObjectAnimator tvAnim = ObjectAnimator
                .ofFloat(shoppingCartRadioButton, "scaleX", 0.6f, 1.0f);
        ObjectAnimator tvAnim2 = ObjectAnimator
                .ofFloat(shoppingCartRadioButton, "scaleY", 0.6f, 1.0f);
        tvAnim.setInterpolator(new AccelerateInterpolator());
        tvAnim2.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set2 = new AnimatorSet();
        // The Bezier flight runs first, and the two scale animators start together only when it
        // ends.
        set2.play(tvAnim).with(tvAnim2).after(valueAnimator);
        // setDuration on the set applies to every child, so the flight and the scale-up each last
        // 300 ms; valueAnimator is started only through this set.
        set2.setDuration(300);
        set2.start();

    }

}
