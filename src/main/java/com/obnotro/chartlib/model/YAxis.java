package com.obnotro.chartlib.model;

import java.util.ArrayList;
import java.util.List;

/** The left axis: its label texts, top first. */
public class YAxis extends Axis {
    private List<String> labels = new ArrayList<>();

    public void setyAxisStr(List<String> labels) {
        // Null becomes an empty list; any other list is kept as is, not copied.
        this.labels = labels == null ? new ArrayList<>() : labels;
    }

    public List<String> getyAxisStr() {
        return labels;
    }
}
