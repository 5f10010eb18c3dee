package com.obnotro.chartlib.model;

import android.graphics.Color;

import com.obnotro.chartlib.adapter.DefaultValueAdapter;

/** What both axes share: line width and colour, tick length, label colour and value format. */
public abstract class Axis {

    /** How the axis range is chosen: exactly the data's (perfect) or widened to round values. */
    public enum CalWay {
        perfect, every
    }

    /** One x label: a timestamp in ms and whether its label is drawn. */
    public static class HistoryPriceXAxis {
        private final long timeStamp;
        private final boolean display;

        public HistoryPriceXAxis(long timeStamp, boolean display) {
            this.timeStamp = timeStamp;
            this.display = display;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public boolean isDisplay() {
            return display;
        }
    }

    protected float axisWidth = 1f;
    protected float leg;
    protected CalWay calWay = CalWay.perfect;
    protected int axisColor = Color.LTGRAY;
    protected int labelColor = Color.GRAY;
    protected DefaultValueAdapter valueAdapter = new DefaultValueAdapter(0);

    public void setAxisWidth(float axisWidth) {
        this.axisWidth = axisWidth;
    }

    public float getAxisWidth() {
        return axisWidth;
    }

    public void setLeg(float leg) {
        this.leg = leg;
    }

    public float getLeg() {
        return leg;
    }

    public void setCalWay(CalWay calWay) {
        this.calWay = calWay;
    }

    public CalWay getCalWay() {
        return calWay;
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void set_ValueAdapter(DefaultValueAdapter adapter) {
        if (adapter != null) this.valueAdapter = adapter;
    }

    public DefaultValueAdapter get_ValueAdapter() {
        return valueAdapter;
    }
}
