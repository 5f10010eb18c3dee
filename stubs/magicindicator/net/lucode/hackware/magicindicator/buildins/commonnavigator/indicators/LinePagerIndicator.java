/*
 * Stand-in for MagicIndicator's LinePagerIndicator (library not served): a rounded line under the selected
 * title that slides to the next title as the pager scrolls. Width follows the title (MODE_MATCH_EDGE),
 * its text (MODE_WRAP_CONTENT) or lineWidth (MODE_EXACTLY); the colour comes from setColors, per page.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float xOffset;
    private float yOffset;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float left(PositionData p) {
        switch (mode) {
            case MODE_WRAP_CONTENT: return p.mContentLeft + xOffset;
            case MODE_EXACTLY: return p.mLeft + (p.width() - lineWidth) / 2;
            default: return p.mLeft + xOffset;
        }
    }

    private float right(PositionData p) {
        switch (mode) {
            case MODE_WRAP_CONTENT: return p.mContentRight - xOffset;
            case MODE_EXACTLY: return p.mLeft + (p.width() + lineWidth) / 2;
            default: return p.mRight - xOffset;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        PositionData current = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
        // One fixed colour per page, unlike the real LinePagerIndicator, which blends the current
        // and next page colours by positionOffset.
        if (!colors.isEmpty()) paint.setColor(colors.get(Math.abs(position) % colors.size()));
        // Always linear, unlike the real indicator's start and end interpolators.
        float l = left(current) + (left(next) - left(current)) * positionOffset;
        float r = right(current) + (right(next) - right(current)) * positionOffset;
        float bottom = getHeight() - yOffset;
        lineRect.set(l, bottom - lineHeight, r, bottom);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    public RectF getLineRect() {
        return lineRect;
    }

    public int getMode() { return mode; }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public float getXOffset() { return xOffset; }
    public void setXOffset(float xOffset) { this.xOffset = xOffset; }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float yOffset) { this.yOffset = yOffset; }
    public float getLineHeight() { return lineHeight; }
    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public float getRoundRadius() { return roundRadius; }
    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }
    public List<Integer> getColors() { return colors; }

    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>(Arrays.asList(colors));
        if (!this.colors.isEmpty()) paint.setColor(this.colors.get(0));
    }
}
