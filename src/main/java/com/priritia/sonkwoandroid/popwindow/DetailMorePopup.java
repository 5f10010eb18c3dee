/*
 * Full-width popup with three icon buttons. Each button closes the popup and reports 0, 1 or 2 to
 * a click listener. Whether the share icon and its label are shown comes from a static flag set by
 * create(Context, Boolean). An optional view listener runs last and can adjust the views.
 */
package com.priritia.sonkwoandroid.popwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.common.view.popup.BasePopup;
import com.priritia.R;

public class DetailMorePopup extends BasePopup<DetailMorePopup> {
    private OnViewListener mOnViewListener;

    private OnViewClickListener clickListener;
    /**
     * Static, so the value from the last create(Context, Boolean) call applies to every popup
     * built afterwards, including those from the no-argument create.
     */
    private static boolean showShareImg;

    public static  DetailMorePopup create(){

        return new DetailMorePopup();
    }

    public static DetailMorePopup create(Context context,Boolean s){
        showShareImg=s;

        return new DetailMorePopup(context);
    }

    public DetailMorePopup(Context context) {
        setContext(context);
    }

    public DetailMorePopup(){
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.more_pop_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initViews(View view, DetailMorePopup popup) {
        ImageView toHome=findViewById(R.id.to_home);
        ImageView toShare=findViewById(R.id.to_share);

        ImageView toMsg=findViewById(R.id.to_msg);
        TextView shareTv=findViewById(R.id.share_tv);
        // Only the visibility changes. The share icon keeps its click listener even when it is
        // hidden.
        if (showShareImg){//显示分享图片的情况;
            toShare.setVisibility(View.VISIBLE);
            shareTv.setVisibility(View.VISIBLE);
        }else {
            toShare.setVisibility(View.GONE);
            shareTv.setVisibility(View.GONE);
        }

        toHome.setOnClickListener(v -> {
            // With no click listener set, a tap does nothing and the popup stays open. With one,
            // the popup is dismissed before the callback runs.
            if (clickListener != null) {
                dismiss();
                clickListener.itemClick(0);//关闭并根据需要执行回调方法;
            }
        });
        toShare.setOnClickListener(v -> {
            if (clickListener != null) {
                dismiss();
                clickListener.itemClick(1);//关闭并根据需要执行回调方法;
            }
        });
        toMsg.setOnClickListener(v -> {
            if (clickListener != null) {
                dismiss();
                clickListener.itemClick(2);//关闭并根据需要执行回调方法;
            }
        });

        // This runs after the default visibility and listeners are applied, so the caller's
        // changes override them.
        if (mOnViewListener!=null){
            mOnViewListener.initViews(view,popup);
        }

    }

    public interface OnViewClickListener {
        void itemClick(int type);
    }
    public interface OnViewListener {
        void initViews(View view,DetailMorePopup mQuickAdapter);
    }

    /**
     * Returns this so calls can be chained after create().
     */
    public DetailMorePopup setClickListener(OnViewClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public DetailMorePopup setOnViewListener(OnViewListener listener) {
        this.mOnViewListener = listener;
        return this;
    }
}
