/*
 * Stand-in for ViewPagerIndicator's IndicatorView (library not served): a row of dots (circles, dashes or
 * round rects), one per page, the current one in the checked colour.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.enums.IndicatorStyle;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int pageSize;
    private int current;
    private int normalColor = 0x80FFFFFF;
    private int checkedColor = Color.WHITE;
    private float radius;
    private float gap;
    private int style = IndicatorStyle.CIRCLE;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        radius = 3 * d;
        gap = 6 * d;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) { this.normalColor = normalColor; this.checkedColor = checkedColor; invalidate(); return this; }
    public IndicatorView setSliderRadius(float radius) { this.radius = radius; requestLayout(); return this; }
    public IndicatorView setSliderGap(float gap) { this.gap = gap; requestLayout(); return this; }
    public IndicatorView setIndicatorStyle(int style) { this.style = style; invalidate(); return this; }

    public IndicatorView setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (current >= pageSize) current = 0;
        requestLayout();
        return this;
    }

    public int getPageSize() { return pageSize; }
    public int getCurrentPosition() { return current; }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    private float itemWidth() {
        return style == IndicatorStyle.CIRCLE ? radius * 2 : radius * 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = pageSize <= 0 ? 0 : (int) Math.ceil(pageSize * itemWidth() + (pageSize - 1) * gap);
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(radius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) return;
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == current ? checkedColor : normalColor);
            rect.set(x, top, x + itemWidth(), top + radius * 2);
            if (style == IndicatorStyle.CIRCLE) canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
            else canvas.drawRoundRect(rect, style == IndicatorStyle.ROUND_RECT ? radius : 0, style == IndicatorStyle.ROUND_RECT ? radius : 0, paint);
            x += itemWidth() + gap;
        }
    }
}
