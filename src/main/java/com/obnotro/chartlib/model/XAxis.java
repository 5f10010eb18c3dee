package com.obnotro.chartlib.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The bottom axis: a label count and the dated labels (MM-dd) drawn under it. */
public class XAxis extends Axis {
    /**
     * Kept at zero or above; setxAxislabelCount clamps negatives to 0.
     */
    private int labelCount;
    private List<HistoryPriceXAxis> labels = new ArrayList<>();

    public void setxAxislabelCount(int count) {
        this.labelCount = Math.max(0, count);
    }

    public int getxAxislabelCount() {
        return labelCount;
    }

    public void setxAxisStr(List<HistoryPriceXAxis> labels) {
        // Null becomes an empty list; any other list is kept as is, not copied.
        this.labels = labels == null ? new ArrayList<>() : labels;
    }

    public List<HistoryPriceXAxis> getxAxisStr() {
        return labels;
    }

    /** The texts of the labels that are displayed, in order. */
    public List<String> displayedLabels() {
        // getTimeStamp is read as epoch milliseconds and shown in the device's time zone.
        SimpleDateFormat fmt = new SimpleDateFormat("MM-dd", Locale.getDefault());
        List<String> out = new ArrayList<>();
        for (HistoryPriceXAxis l : labels) {
            if (l.isDisplay()) out.add(fmt.format(new Date(l.getTimeStamp())));
        }
        return out;
    }
}
