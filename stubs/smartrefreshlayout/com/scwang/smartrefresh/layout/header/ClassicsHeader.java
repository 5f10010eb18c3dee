/*
 * Stand-in for SmartRefreshLayout 1.1's ClassicsHeader (library not served): an arrow and a title that
 * follow the layout's state (pull / release / refreshing / finished), with an optional "last update" line.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    private final TextView arrow;
    private final TextView title;
    private final TextView lastTime;
    private boolean enableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        arrow = new TextView(context);
        arrow.setText("↓");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        addView(arrow);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(pad, 0, 0, 0);
        title = new TextView(context);
        title.setText(REFRESH_HEADER_PULLING);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        texts.addView(title);
        lastTime = new TextView(context);
        lastTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        lastTime.setVisibility(GONE);
        texts.addView(lastTime);
        addView(texts);
    }

    /** background colour from a colour resource */
    public ClassicsHeader setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** title text size in dp */
    public ClassicsHeader setTextSizeTitle(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        lastTime.setVisibility(enable && lastTime.getText().length() > 0 ? VISIBLE : GONE);
        return this;
    }

    /** arrow size in dp */
    public ClassicsHeader setDrawableArrowSize(float size) {
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public CharSequence getTitleText() {
        return title.getText();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case PullDownCanceled:
                title.setText(REFRESH_HEADER_PULLING);
                arrow.setText("↓");
                arrow.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                title.setText(REFRESH_HEADER_RELEASE);
                arrow.setText("↑");
                break;
            case Refreshing:
                title.setText(REFRESH_HEADER_REFRESHING);
                // Only hides the arrow; the library's header shows a spinning progress icon while
                // refreshing.
                arrow.setVisibility(GONE);
                break;
            case RefreshFinish:
                title.setText(REFRESH_HEADER_FINISH);
                arrow.setVisibility(GONE);
                // Writes just the short time with no label, unlike the library's header, which
                // writes a labelled date and time.
                lastTime.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
                lastTime.setVisibility(enableLastTime ? VISIBLE : GONE);
                break;
            default:
                break;
        }
    }
}
