/*
 * Acts as a launch gate in front of MainActivity: it installs the splash screen, reads the link
 * extra and action from the launching intent, then checks a stored consent flag. When the flag is
 * already set it forwards to MainActivity at once and finishes. Otherwise it shows a
 * non-cancelable consent dialog. Agreeing stores the flag, notifies the application object,
 * forwards and finishes; disagreeing only finishes. Forwarding copies the link, action, categories
 * and, for view intents, the data onto a new intent for MainActivity, and the dialog text carries
 * two tappable titles that open web pages.
 */
package com.priritia;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.azhon.appupdate.utils.SharePreUtil;

public class AndroidPrivacyActivity extends AppCompatActivity {
    /**
     * Preference key for the consent flag; renaming it hides earlier consent, so every user would
     * see the dialog again.
     */
    private final String mHasRead = "mHasRead";
    /**
     * Stays empty when the launching intent has no link extra, so MainActivity then receives an
     * empty string rather than null.
     */
    private String link = "";
    private String action = "";
    /**
     * Kept so both button handlers can dismiss the dialog before the activity finishes.
     */
    private Dialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreen.installSplashScreen(this);
        setContentView(R.layout.android_privacy_layout);
        // Must run before both branches below, since each passes the parsed link on.
        parasLink();
        // Defaults to false, so a first launch or cleared storage shows the dialog.
        if (SharePreUtil.getBoolean(this, mHasRead, false)) {
            // Finishing right after forwarding keeps this gate out of the back stack.
            startTargetActivity(link);
            finish();
        } else {
            showPrivacy(link);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only later getIntent calls see the new intent; the link field keeps the value parasLink
        // read in onCreate.
        setIntent(intent);
    }

    /**
     * Copies the link extra and the action into fields, leaving each empty default in place when
     * the intent or value is null.
     */
    private void parasLink() {
        if (getIntent() != null) {
            if (getIntent().getStringExtra(MainApplication.LINK_KEY) != null) {
                link = getIntent().getStringExtra(MainApplication.LINK_KEY);
            }
            if (getIntent().getAction() != null) {
                action = getIntent().getAction();
            }
        }
    }


    /**
     * The parameter shadows the link field; callers pass that field.
     */
    private void startTargetActivity(String link) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainApplication.LINK_KEY, link);
        if (getIntent().getAction() != null) {
            intent.setAction(getIntent().getAction());
            // Data is copied only for ACTION_VIEW; for any other action the intent's data is
            // dropped.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                intent.setData(getIntent().getData());
            }
        }
        // getCategories returns null, not an empty set, when the intent has none.
        if (getIntent().getCategories() != null) {
            for (String category : getIntent().getCategories()) {
                intent.addCategory(category);
            }
        }
        startActivity(intent);
    }

    public void showPrivacy(String link) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_title.setText("星橙游戏隐私协议提示");
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        setPrivacy(tv_content);
        TextView btn_agree = (TextView) inflate.findViewById(R.id.btn_agree);
        TextView btn_disagree = (TextView) inflate.findViewById(R.id.btn_disagree);


        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // The flag is saved before forwarding, so any later launch takes the skip path in
                // onCreate.
                SharePreUtil.putBoolean(AndroidPrivacyActivity.this, mHasRead, true);
                MainApplication.getInstance().onPostPrivacyAllow();
                startTargetActivity(link);
                finish();
            }
        });

        btn_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // Nothing is stored here, so the next launch shows the dialog again.
                finish();
            }
        });


        // Not cancelable, so Back and outside taps cannot close it and only the two buttons can;
        // show() is needed before the window attributes below are adjusted.
        mDialog = new AlertDialog.Builder(this)
                .setView(inflate)
                .setCancelable(false)
                .show();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision; a 1080 by 2400 screen gives a
        // dialog 864 wide and 1200 high.
        layoutParams.width = dm.widthPixels * 4 / 5;
        layoutParams.height = dm.heightPixels / 2;
        mDialog.getWindow().setAttributes(layoutParams);
        //设置dialog圆角
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * Builds the consent text, then marks the two bracketed titles as tappable spans that open a
     * browser.
     */
    private void setPrivacy(TextView textView) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("欢迎使用星橙平台！\n\n为了更好的为您提供服务，加强对您个人的信息保护，根据最新法律法规要求，我们更新了隐私政策，特向您说明我们在使用您手机授权及个人信息时的处理规则。\n" +
                "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                "2.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "3.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                "4.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n" +
                "我们非常重视您个人信息和隐私保护，为了更好得保障您的个人权益，在您使用我们的产品前，请阅读") /*让特定文字颜色改变*/
                .append("《星橙平台用户协议》")
                .append("和")
                .append("《星橙平台用户隐私协议》")
                .append("的所有条款，我们将严格按照政策内容使用和保护您的个人信息，为您提供很好的服务。\n" +
                        "您点击“同意”的行为即表示您已经阅读完毕并同意以上协议的全部内容。\n" +
                        "如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务！"); /*让特定文字部分可点击*/
        // The first opening bracket starts the first title; its span length of 10 covers that
        // title with both brackets, so editing the title text means updating the length too.
        final int index1 = spannableString.toString().indexOf("《");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openBrowser("https://www.storefront.example/agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF6900"));
                // Draws the title in the accent color without the default link underline.
                ds.setUnderlineText(false);
            }
        }, index1, index1 + 10, 0);
        // lastIndexOf finds the second title; its span length of 12 likewise covers it with both
        // brackets.
        final int index = spannableString.toString().lastIndexOf("《");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openBrowser("https://www.storefront.example/privacy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //修改颜色
                ds.setColor(Color.parseColor("#FF6900"));
                ds.setUnderlineText(false);
            }
        }, index, index + 12, 0);

        /*给内容添加触摸*/
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Spans only receive taps because LinkMovementMethod was set on this view.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }


    /**
     * Sends an implicit view intent; startActivity throws ActivityNotFoundException if no
     * installed app can handle the link.
     */
    private void openBrowser(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(link);
        intent.setData(content_url);
        startActivity(intent);
    }


}
