package com.obnotro.chartlib.data;

/** One point of a line: x and y in data units. */
public class Entry {
    private final double x;
    private final double y;

    public Entry(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
