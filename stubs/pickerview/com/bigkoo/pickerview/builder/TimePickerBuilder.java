/*
 * Stand-in for Android-PickerView's TimePickerBuilder (library not served): collects the options the app
 * sets and builds the stand-in TimePickerView.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerBuilder {
    /** Options read by TimePickerView (package-free holder, filled by the builder). */
    public static final class Options {
        public Context context;
        public OnTimeSelectListener listener;
        public ViewGroup decorView;
        public int bgColor = Color.WHITE;
        public int titleBgColor = 0xFFF5F5F5;
        public int dividerColor = 0xFFD5D5D5;
        public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
        public int outSideColor = 0x60000000;
        /**
         * These are fixed English texts; the library reads its default submit and cancel texts
         * from its own string resources.
         */
        public String submitText = "OK";
        public int submitColor = 0xFF057DFF;
        public String cancelText = "Cancel";
        public int cancelColor = 0xFF057DFF;
        public int subCalSize = 17;
        public int contentTextSize = 18;
        public int textColorCenter = 0xFF2A2A2A;
        public int textColorOut = 0xFFA8A8A8;
        public boolean[] type = {true, true, true, false, false, false};
        public int itemVisibleCount = 9;
        public float lineSpacingMultiplier = 1.6f;
        public Calendar date;
        public Calendar startDate;
        public Calendar endDate;
    }

    private final Options o = new Options();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o.context = context;
        o.listener = listener;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) { o.decorView = decorView; return this; }
    public TimePickerBuilder setBgColor(int color) { o.bgColor = color; return this; }
    public TimePickerBuilder setTitleBgColor(int color) { o.titleBgColor = color; return this; }
    public TimePickerBuilder setDividerColor(int color) { o.dividerColor = color; return this; }
    public TimePickerBuilder setDividerType(WheelView.DividerType type) { o.dividerType = type; return this; }
    public TimePickerBuilder setOutSideColor(int color) { o.outSideColor = color; return this; }
    public TimePickerBuilder setSubmitText(String text) { o.submitText = text; return this; }
    public TimePickerBuilder setSubmitColor(int color) { o.submitColor = color; return this; }
    public TimePickerBuilder setCancelText(String text) { o.cancelText = text; return this; }
    public TimePickerBuilder setCancelColor(int color) { o.cancelColor = color; return this; }
    public TimePickerBuilder setSubCalSize(int sp) { o.subCalSize = sp; return this; }
    public TimePickerBuilder setContentTextSize(int sp) { o.contentTextSize = sp; return this; }
    public TimePickerBuilder setTextColorCenter(int color) { o.textColorCenter = color; return this; }
    public TimePickerBuilder setTextColorOut(int color) { o.textColorOut = color; return this; }
    public TimePickerBuilder setType(boolean[] type) { o.type = type; return this; }
    public TimePickerBuilder setItemVisibleCount(int count) { o.itemVisibleCount = count; return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float m) { o.lineSpacingMultiplier = m; return this; }
    public TimePickerBuilder setDate(Calendar date) { o.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) { o.startDate = startDate; o.endDate = endDate; return this; }

    public TimePickerView build() {
        return new TimePickerView(o);
    }
}
