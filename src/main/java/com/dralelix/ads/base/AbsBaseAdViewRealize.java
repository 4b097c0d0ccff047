/*
 * Base for banner-style ads. It keeps one full-screen LinearLayout root per Activity and gives the
 * subclass an emptied, visible root before each show. hideAdView only hides that root, so showing
 * again makes the same views visible without rebuilding them.
 */
package com.dralelix.ads.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 视图类广告（banner）的基类
 * mRootView铺满Activity，子类把广告视图加到里面
 */
public abstract class AbsBaseAdViewRealize extends AbsBaseAdRealize {

    /***
     * 第一次在某个Activity展示时用addContentView加入
     */
    protected LinearLayout mRootView;

    public AbsBaseAdViewRealize(String adType, String platformType) {
        super(adType, platformType);
    }

    /***
     * 展示前清空根视图，子类重新加入广告视图，所以再次展示不会重复添加
     */
    @Override
    public void attachToScreen(String hippoPlacementId, Context activity) {
        // A new root is made only for an Activity that differs from the last one; a non-Activity
        // context keeps the old root, or none.
        if ((mRootView == null || mRootView.getContext() != activity) && activity instanceof Activity) {
            mRootView = new LinearLayout(activity);
            ((Activity) activity).addContentView(mRootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With no root yet, for example on a first show with a non-Activity context, this step is
        // skipped but the base attach still runs.
        if (mRootView != null) {
            mRootView.removeAllViews();
            mRootView.setVisibility(View.VISIBLE);
        }
        super.attachToScreen(hippoPlacementId, activity);
    }

    /***
     * 隐藏广告视图，再次attachToScreen时显示
     */
    public void hideAdView() {
        // Before the first show on an Activity there is no root, so this does nothing.
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
    }
}
