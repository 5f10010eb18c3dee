package com.obnotro.chartlib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.obnotro.chartlib.data.Entry;
import com.obnotro.chartlib.data.Line;
import com.obnotro.chartlib.data.Lines;
import com.obnotro.chartlib.model.XAxis;
import com.obnotro.chartlib.model.YAxis;
import com.obnotro.chartlib.utils.Utils;

import java.util.List;

/**
 * Line chart: y labels on the left, x labels under the plot, every line of {@link Lines} drawn
 * through its entries mapped from data units into the plot area. The y range is the one set with
 * {@link #setYMax_Min} or else the data's own; the x range is the data's.
 */
public class LineChart extends View {

    /** How lines are drawn: optionally thickened by a factor. */
    public static class MappingManager {
        private boolean current2Fat;
        private float fatFactor = 1f;

        public void setCurrent2Fat(boolean current2Fat) {
            this.current2Fat = current2Fat;
        }

        public void setFatFactor(float fatFactor) {
            this.fatFactor = fatFactor;
        }

        float widthOf(Line line) {
            return current2Fat ? line.getLineWidth() * fatFactor : line.getLineWidth();
        }
    }

    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final MappingManager mappingManager = new MappingManager();
    private Lines lines = new Lines();
    private Double yMin, yMax;
    private boolean canXZoom = true, canYZoom = true;
    private float paddingLeftPx, paddingRightPx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis get_XAxis() {
        return xAxis;
    }

    public YAxis get_YAxis() {
        return yAxis;
    }

    public MappingManager get_MappingManager() {
        return mappingManager;
    }

    public void setCanX_zoom(boolean can) {
        canXZoom = can;
    }

    public void setCanY_zoom(boolean can) {
        canYZoom = can;
    }

    public boolean isCanX_zoom() {
        return canXZoom;
    }

    public boolean isCanY_zoom() {
        return canYZoom;
    }

    /** Extra left padding of the plot area in dp (negative moves it left). */
    public void set_paddingLeft(float dp) {
        paddingLeftPx = Utils.dp2px(dp);
    }

    public void set_paddingRight(float dp) {
        paddingRightPx = Utils.dp2px(dp);
    }

    public void setLines(Lines lines) {
        this.lines = lines == null ? new Lines() : lines;
        invalidate();
    }

    public Lines getLines() {
        return lines;
    }

    public void clearLines() {
        lines = new Lines();
        invalidate();
    }

    /** Fixes the y range; min above max swaps them. */
    public void setYMax_Min(double min, double max) {
        yMin = Math.min(min, max);
        yMax = Math.max(min, max);
    }

    public void notifyDataChanged() {
        invalidate();
    }

    /** {minX, maxX, minY, maxY} the chart maps, or null with no data. */
    public double[] viewport() {
        double[] r = lines.range();
        if (r == null) return null;
        if (yMin != null) {
            r[2] = yMin;
            r[3] = yMax;
        }
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelSize = Utils.dp2px(10);
        float left = Utils.dp2px(40) + paddingLeftPx;
        float right = getWidth() - Utils.dp2px(8) - paddingRightPx;
        float top = labelSize;
        float bottom = getHeight() - labelSize * 2 - xAxis.getLeg();
        if (right <= left || bottom <= top) return;

        paint.setTextSize(labelSize);
        paint.setStyle(Paint.Style.FILL);
        // y labels spread evenly from top to bottom
        List<String> yLabels = yAxis.getyAxisStr();
        paint.setColor(yAxis.getLabelColor());
        for (int i = 0; i < yLabels.size(); i++) {
            float y = yLabels.size() == 1 ? top : top + (bottom - top) * i / (yLabels.size() - 1);
            canvas.drawText(yLabels.get(i), 0, y + labelSize / 3, paint);
        }
        // x axis line and its labels
        paint.setColor(xAxis.getAxisColor());
        paint.setStrokeWidth(xAxis.getAxisWidth());
        canvas.drawLine(left, bottom, right, bottom, paint);
        List<String> xLabels = xAxis.displayedLabels();
        paint.setColor(xAxis.getLabelColor());
        for (int i = 0; i < xLabels.size(); i++) {
            float x = xLabels.size() == 1 ? left : left + (right - left) * i / (xLabels.size() - 1);
            float w = paint.measureText(xLabels.get(i));
            canvas.drawText(xLabels.get(i), Math.max(0, x - w / 2), bottom + xAxis.getLeg() + labelSize * 1.5f, paint);
        }
        double[] vp = viewport();
        if (vp == null) return;
        double spanX = vp[1] - vp[0] == 0 ? 1 : vp[1] - vp[0];
        double spanY = vp[3] - vp[2] == 0 ? 1 : vp[3] - vp[2];
        paint.setStyle(Paint.Style.STROKE);
        for (Line line : lines.getLines()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : line.getEntries()) {
                float x = (float) (left + (e.getX() - vp[0]) / spanX * (right - left));
                float y = (float) (bottom - (e.getY() - vp[2]) / spanY * (bottom - top));
                if (first) path.moveTo(x, y);
                else path.lineTo(x, y);
                first = false;
            }
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(mappingManager.widthOf(line));
            canvas.drawPath(path, paint);
        }
    }
}
