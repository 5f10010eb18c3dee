/*
 * Stand-in for the ShanYan one-key login SDK's ShanYanUIConfig (SDK not served): the look of the login
 * page. The builder keeps every option under its setter's name; get(name) reads it back.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShanYanUIConfig {
    private final Map<String, Object> values;

    private ShanYanUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    /** the value the builder's setter of that name stored (several arguments: an Object[]), or null */
    public Object get(String name) {
        return values.get(name);
    }

    /**
     * Each setter only records its arguments under its own name; unlike the SDK's builder, nothing
     * here shapes a login page.
     */
    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String name, Object... args) {
            v.put(name, args.length == 1 ? args[0] : args);
            return this;
        }

        public Builder setActivityTranslateAnim(String enterAnim, String exitAnim) { return put("setActivityTranslateAnim", enterAnim, exitAnim); }
        public Builder setDialogTheme(boolean isDialog, int width, int height, int offsetX, int offsetY, boolean isBottom) { return put("setDialogTheme", isDialog, width, height, offsetX, offsetY, isBottom); }
        public Builder setAuthBGImgPath(Drawable d) { return put("setAuthBGImgPath", d); }
        public Builder setNavText(String text) { return put("setNavText", text); }
        public Builder setNavReturnImgPath(Drawable d) { return put("setNavReturnImgPath", d); }
        public Builder setNavReturnBtnOffsetRightX(int x) { return put("setNavReturnBtnOffsetRightX", x); }
        public Builder setNavReturnBtnWidth(int w) { return put("setNavReturnBtnWidth", w); }
        public Builder setNavReturnBtnHeight(int h) { return put("setNavReturnBtnHeight", h); }
        public Builder setLogoHidden(boolean hidden) { return put("setLogoHidden", hidden); }
        public Builder setNumFieldOffsetY(int y) { return put("setNumFieldOffsetY", y); }
        public Builder setNumberBold(boolean bold) { return put("setNumberBold", bold); }
        public Builder setNumberSize(int size) { return put("setNumberSize", size); }
        public Builder setSloganOffsetY(int y) { return put("setSloganOffsetY", y); }
        public Builder setSloganTextSize(int size) { return put("setSloganTextSize", size); }
        public Builder setLogBtnOffsetY(int y) { return put("setLogBtnOffsetY", y); }
        public Builder setLogBtnWidth(int w) { return put("setLogBtnWidth", w); }
        public Builder setLogBtnHeight(int h) { return put("setLogBtnHeight", h); }
        public Builder setLogBtnText(String text) { return put("setLogBtnText", text); }
        public Builder setLogBtnTextSize(int size) { return put("setLogBtnTextSize", size); }
        public Builder setLogBtnImgPath(Drawable d) { return put("setLogBtnImgPath", d); }
        public Builder setCheckedImgPath(Drawable d) { return put("setCheckedImgPath", d); }
        public Builder setUncheckedImgPath(Drawable d) { return put("setUncheckedImgPath", d); }
        public Builder setCheckBoxWH(int w, int h) { return put("setCheckBoxWH", w, h); }
        public Builder setPrivacyOffsetX(int x) { return put("setPrivacyOffsetX", x); }
        public Builder setcheckBoxOffsetXY(int x, int y) { return put("setcheckBoxOffsetXY", x, y); }
        public Builder setPrivacyOffsetBottomY(int y) { return put("setPrivacyOffsetBottomY", y); }
        public Builder setPrivacyOffsetGravityLeft(boolean left) { return put("setPrivacyOffsetGravityLeft", left); }
        public Builder setPrivacyTextSize(int size) { return put("setPrivacyTextSize", size); }
        public Builder setOperatorPrivacyAtLast(boolean last) { return put("setOperatorPrivacyAtLast", last); }
        public Builder setPrivacySmhHidden(boolean hidden) { return put("setPrivacySmhHidden", hidden); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("setAppPrivacyColor", baseColor, linkColor); }
        public Builder setAppPrivacyOne(String name, String url) { return put("setAppPrivacyOne", name, url); }
        public Builder setPrivacyText(String t1, String t2, String t3, String t4, String t5) { return put("setPrivacyText", t1, t2, t3, t4, t5); }
        public Builder setPrivacyState(boolean checked) { return put("setPrivacyState", checked); }
        public Builder setCheckBoxTipDisable(boolean disable) { return put("setCheckBoxTipDisable", disable); }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(v);
        }
    }
}
