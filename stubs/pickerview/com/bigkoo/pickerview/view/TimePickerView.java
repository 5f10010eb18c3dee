/*
 * Stand-in for Android-PickerView's TimePickerView (library not served): a bottom panel made of plain
 * android widgets — a title bar with cancel/submit and one NumberPicker per shown field (year, month, day,
 * hour, minute, second) kept inside the start/end range. It is added to the decor view the builder names,
 * or to the activity's content over a dimmed backdrop. Submit reports the picked date, then dismisses.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder.Options o;
    private final FrameLayout root;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private ViewGroup parent;
    private OnDismissListener onDismissListener;

    public TimePickerView(TimePickerBuilder.Options options) {
        this.o = options;
        Context ctx = options.context;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearStart(2100);

        root = new FrameLayout(ctx);
        root.setBackgroundColor(options.outSideColor);
        root.setClickable(true);
        root.setOnClickListener(v -> dismiss());   // a tap outside the panel cancels

        LinearLayout panel = new LinearLayout(ctx);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColor);
        panel.setClickable(true);

        LinearLayout title = new LinearLayout(ctx);
        title.setBackgroundColor(options.titleBgColor);
        title.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(ctx, options.cancelText, options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(ctx, options.submitText, options.submitColor);
        submit.setOnClickListener(v -> {
            if (o.listener != null) o.listener.onTimeSelect(getSelected().getTime(), v);
            dismiss();
        });
        title.addView(cancel);
        View gap = new View(ctx);
        title.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        title.addView(submit);
        panel.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(ctx);
        divider.setBackgroundColor(options.dividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The wheel options (item text size and colours, visible count, line spacing, divider
        // type) are not applied here, unlike the library's WheelView.
        LinearLayout wheels = new LinearLayout(ctx);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            NumberPicker p = new NumberPicker(ctx);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            p.setWrapSelectorWheel(false);
            pickers[i] = p;
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            p.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        Calendar initial = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        setSelected(clamp(initial));
        for (int i = 0; i < 6; i++) {
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> setSelected(clamp(getSelected())));
        }
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private TextView button(Context ctx, String text, int color) {
        TextView t = new TextView(ctx);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, o.subCalSize);
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) return (Calendar) start.clone();
        if (c.after(end)) return (Calendar) end.clone();
        return c;
    }

    /** the date the columns show (hidden columns keep the initial value) */
    public Calendar getSelected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int year = pickers[0].getValue();
        int month = pickers[1].getValue() - 1;
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), maxDay));
        c.set(Calendar.HOUR_OF_DAY, pickers[3].getValue());
        c.set(Calendar.MINUTE, pickers[4].getValue());
        c.set(Calendar.SECOND, pickers[5].getValue());
        return c;
    }

    /** Sets every column to the date, with each column's range cut to the start/end dates. */
    private void setSelected(Calendar c) {
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int min, max;
            boolean atStart = true, atEnd = true;
            for (int k = 0; k < i; k++) {
                atStart &= c.get(FIELDS[k]) == start.get(FIELDS[k]);
                atEnd &= c.get(FIELDS[k]) == end.get(FIELDS[k]);
            }
            min = atStart ? start.get(f) : c.getActualMinimum(f);
            max = atEnd ? end.get(f) : c.getActualMaximum(f);
            int shift = f == Calendar.MONTH ? 1 : 0;   // months are shown 1..12
            NumberPicker p = pickers[i];
            p.setMinValue(0);   // avoid min > max while both change
            p.setMaxValue(max + shift);
            p.setMinValue(min + shift);
            p.setValue(c.get(f) + shift);
        }
    }

    public void show() {
        if (isShowing()) return;
        ViewGroup target = o.decorView;
        // This falls back to the activity's content view and shows nothing without an activity;
        // the library casts the context to Activity and uses its window's decor view.
        if (target == null) {
            Activity activity = activityOf(o.context);
            if (activity == null) return;
            target = activity.findViewById(android.R.id.content);
        }
        if (target == null) return;
        parent = target;
        target.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    /**
     * The panel is removed at once with no exit animation; the library removes it and calls the
     * listener only after its out animation ends.
     */
    public void dismiss() {
        if (!isShowing()) return;
        ((ViewGroup) root.getParent()).removeView(root);
        parent = null;
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }

    public TimePickerView setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
