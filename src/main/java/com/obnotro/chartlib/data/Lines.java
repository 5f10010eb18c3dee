package com.obnotro.chartlib.data;

import java.util.ArrayList;
import java.util.List;

/** The lines a chart draws, with the data range they span together. */
public class Lines {
    private final List<Line> lines = new ArrayList<>();

    public void addLine(Line line) {
        if (line != null) lines.add(line);
    }

    public List<Line> getLines() {
        return lines;
    }

    /** {minX, maxX, minY, maxY} over all entries, or null when there are none. */
    public double[] range() {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        boolean any = false;
        for (Line l : lines) {
            for (Entry e : l.getEntries()) {
                any = true;
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        return any ? new double[]{minX, maxX, minY, maxY} : null;
    }
}
