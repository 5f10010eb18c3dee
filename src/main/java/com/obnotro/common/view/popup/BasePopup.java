/*
 * Nothing is built until apply() or showAsDropDown(). apply runs initAttributes, inflates the
 * layout, creates the PopupWindow from the stored size and focus flag, then calls initViews, all
 * only once. Setters only change stored fields, so they must come before the first build to take
 * effect. Dimming is separate state: showing adds a black drawable to the dim view's overlay, and
 * the window's dismiss listener removes it.
 */
package com.obnotro.common.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: a PopupWindow whose content is a layout inflated on first show.
 * Subclasses name the layout in {@link #initAttributes()} (through setContentView) and wire its
 * views in {@link #initViews(View, BasePopup)}. The setters return the subclass so calls chain.
 */
public abstract class BasePopup<T extends BasePopup> {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * Stays 0 unless setContentView is called, either by the caller or from initAttributes.
     */
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * One flag drives both focusable and outsideTouchable on the window.
     */
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    /**
     * Fraction of full opacity for the dim; the default 0.7 gives an alpha of 178.
     */
    private float mDimValue = 0.7f;
    /**
     * View whose overlay is darkened; without it no dim is applied even when dimming is enabled.
     */
    private ViewGroup mDimView;
    /**
     * Non-null only while a dim is on the overlay, so clearDim knows what to remove.
     */
    private Drawable mDimDrawable;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    protected T self() {
        // The unchecked cast holds only when a subclass names itself as T.
        return (T) this;
    }

    public T setContext(Context context) {
        this.mContext = context;
        return self();
    }

    public T setContentView(int layoutId, int width, int height) {
        this.mLayoutId = layoutId;
        this.mWidth = width;
        this.mHeight = height;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        this.mFocusAndOutsideEnable = enable;
        return self();
    }

    public T setBackgroundDimEnable(boolean enable) {
        this.mBackgroundDimEnable = enable;
        return self();
    }

    public T setDimValue(float dimValue) {
        this.mDimValue = dimValue;
        return self();
    }

    public T setDimView(ViewGroup dimView) {
        this.mDimView = dimView;
        return self();
    }

    /** Builds the popup window (layout inflated, views wired); showing builds it too if not yet done. */
    public T apply() {
        // The window is built once, so size, layout or focus changes made after this point never
        // reach it.
        if (mPopupWindow != null) return self();
        // Runs before inflating so the subclass can set the layout id and size through
        // setContentView.
        initAttributes();
        // With a null root, the layout's own root parameters are not applied; the window size
        // comes from mWidth and mHeight.
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null, false);
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Whatever path dismisses the window, the dim comes off with it.
        mPopupWindow.setOnDismissListener(this::clearDim);
        initViews(mContentView, self());
        return self();
    }

    public T showAsDropDown(View anchor) {
        // Falls back to the anchor's context when none was set, since inflation in apply needs
        // one.
        if (mContext == null) setContext(anchor.getContext());
        apply();
        // The dim is added before the window appears, so both show together.
        applyDim();
        mPopupWindow.showAsDropDown(anchor);
        return self();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        // Returns null before the first apply, because no content has been inflated yet.
        return mContentView == null ? null : (V) mContentView.findViewById(id);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    private void applyDim() {
        if (!mBackgroundDimEnable || mDimView == null) return;
        // Removing any earlier drawable first keeps repeated shows from stacking dims.
        clearDim();
        ViewGroupOverlay overlay = mDimView.getOverlay();
        mDimDrawable = new ColorDrawable(Color.BLACK);
        // Bounds come from the dim view's current size; a view that has not been laid out yet
        // gives 0 by 0, so nothing darkens.
        mDimDrawable.setBounds(0, 0, mDimView.getWidth(), mDimView.getHeight());
        // The fraction is scaled to 0-255 and truncated, for example 0.5 gives 127.
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        overlay.add(mDimDrawable);
    }

    private void clearDim() {
        if (mDimView != null && mDimDrawable != null) {
            mDimView.getOverlay().remove(mDimDrawable);
            mDimDrawable = null;
        }
    }
}
