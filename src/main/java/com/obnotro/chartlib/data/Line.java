package com.obnotro.chartlib.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** A polyline of entries with its colour, width and optional legend. */
public class Line {
    private List<Entry> entries = new ArrayList<>();
    private int lineColor = Color.BLACK;
    private int lineWidth = 2;
    private boolean drawLegend;
    private int legendWidth;

    public void setEntries(List<Entry> entries) {
        this.entries = entries == null ? new ArrayList<>() : entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setDrawLegend(boolean drawLegend) {
        this.drawLegend = drawLegend;
    }

    public boolean isDrawLegend() {
        return drawLegend;
    }

    public void setLegendWidth(int legendWidth) {
        this.legendWidth = legendWidth;
    }

    public int getLegendWidth() {
        return legendWidth;
    }
}
