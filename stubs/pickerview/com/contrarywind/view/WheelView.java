/*
 * Stand-in for Android-PickerView's WheelView (library not served). The app only names its DividerType;
 * the stand-in picker (com.bigkoo.pickerview.view.TimePickerView) draws its columns with NumberPicker.
 */
package com.contrarywind.view;

public final class WheelView {
    public enum DividerType { FILL, WRAP, CIRCLE }

    private WheelView() {
    }
}
