/*
 * Shows a guidance screen where the user must tick a privacy checkbox before face verification can
 * start. onCreate inflates the layout, then calls initViews and then bindListeners, in that order,
 * because the listeners dereference fields that initViews fills in. Tapping start with the box
 * ticked stores true under a preference key and hands off to VerifyModel. With the box unticked it
 * stores false, shows a tip and shakes the privacy area. Both back paths, the title-bar button and
 * the back key, notify VerifyModel and then close the whole task.
 */
package com.chuanglan.sdk.face.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.sdk.face.FaceVerifyApplication;
import com.chuanglan.sdk.face.R;
import com.chuanglan.sdk.face.model.VerifyModel;
import com.chuanglan.sdk.face.tools.LogTool;
import com.chuanglan.sdk.face.tools.SpTool;

import java.lang.ref.WeakReference;

public class GuidanceActivity extends Activity {

    public RelativeLayout privacyRoot;
    public RelativeLayout titlebarBackRoot;
    public RelativeLayout privacyTextRoot;
    public RelativeLayout privacyCheckboxRoot;
    public Button startButton;
    public CheckBox privacyCheckbox;
    public TextView privacyTip;

    /**
     * Static weak reference lets other code reach the live screen without keeping it from being
     * collected; it is reassigned on each initViews call.
     */
    public static WeakReference<GuidanceActivity> weakReference = null;

    public final void initViews() {
        titlebarBackRoot = findViewById(R.id.face_verify_titlebar_back_root);
        startButton = findViewById(R.id.face_verify_start);
        privacyTextRoot = findViewById(R.id.face_verify_privacy_text_rootlayout);
        privacyCheckboxRoot = findViewById(R.id.face_verify_privacy_checkbox_rootlayout);
        privacyCheckbox = findViewById(R.id.face_verify_privacy_checkbox);
        privacyRoot = findViewById(R.id.face_verify_privacy_rootlayout);
        privacyTip = findViewById(R.id.face_verify_privacy_tip);
        weakReference = new WeakReference<>(this);
    }

    public final void bindListeners() {
        titlebarBackRoot.setOnClickListener(v -> goBack());
        // The preference is written on every tap of start, so it always reflects the checkbox
        // state at the latest attempt.
        startButton.setOnClickListener(v -> {
            if (privacyCheckbox.isChecked()) {
                SpTool.putBoolean(FaceVerifyApplication.getContext(), "cl_face_a5", true);
                VerifyModel.getInstance().faceVerifyStartAction();
            } else {
                SpTool.putBoolean(FaceVerifyApplication.getContext(), "cl_face_a5", false);
                privacyTip.setVisibility(View.VISIBLE);
                Animation shake = AnimationUtils.loadAnimation(GuidanceActivity.this, R.anim.face_verify_transla_checkbox);
                privacyRoot.startAnimation(shake);
            }

        });
        // Tapping the row around the checkbox goes through performClick, so the box toggles and
        // the checked-change listener fires just as for a direct tap.
        privacyCheckboxRoot.setOnClickListener(v -> privacyCheckbox.performClick());
        privacyTextRoot.setOnClickListener(v -> startActivity(new Intent(GuidanceActivity.this, PrivacyActivity.class)));
        // The tip is hidden only when the box becomes ticked; unticking leaves it hidden until the
        // next failed start tap shows it again.
        privacyCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                privacyTip.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            LogTool.d("EXCEPTION_SDK_LOGTAG<-->", "GuidanceActivity onCreate-->");
            setContentView(R.layout.face_verify_fuidance_activity);
            initViews();
            bindListeners();
        } catch (Exception e) {
            goBack();
            e.printStackTrace();
            LogTool.d("EXCEPTION_SDK_LOGTAG<-->", "GuidanceActivityonCreate Exception-->", e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of 0 means only the initial press of a held back key triggers
        // goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void goBack() {
        VerifyModel.getInstance().faceVerifyBackAction();
        finishTask();
    }

    /**
     * finishAndRemoveTask closes the entire task, not just this activity; any exception is logged
     * and swallowed.
     */
    public final void finishTask() {
        try {
            finishAndRemoveTask();
        } catch (Exception e) {
            LogTool.d("EXCEPTION_SDK_LOGTAG<-->", "GuidanceActivity finishtask Exception-->", e);
            e.printStackTrace();
        }
    }
}
