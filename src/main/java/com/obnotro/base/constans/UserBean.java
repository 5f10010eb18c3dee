package com.obnotro.base.constans;

import com.google.gson.Gson;
import com.obnotro.base.work.data.UserMemberInfoData;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user: tokens, profile, bindings, wallet and points. Public fields with Java
 * accessors, so Kotlin code may read `user.bindWechat` as well as `user.isBindWechat`.
 * Persisted as JSON (UserManager.setLoginUser).
 */
public class UserBean {
    public static final String REGION_CN = "cn";
    public static final String WALLET_ENABLED = "enabled";

    // tokens
    public String access_token;
    public String refresh_token;
    public String token_type;
    public String expires_in;
    public String created_at_timestamp;

    // account / profile
    public int id;
    public String nickname;
    public String avatar;
    public String birthday;
    public int gender = -1;
    public String phoneNum;
    public String emailNum;
    public String region;
    public boolean hadPsw;
    public boolean hasBindPhone;
    public boolean hasBindEmail;
    public boolean hasBindSteam;
    public Long lastBirthdayUpdateTime;
    public boolean canUpdateProfile = true;
    public boolean isNewlyRegisteredUser;
    public boolean needBindAccountOnLoginByWeChat;
    public String openid;
    public String sign;

    // identity
    public Boolean myIdentity;
    public Boolean identified;
    public Boolean faceVerifyIdentity;
    public String identityState;
    public String identityName;
    public String identityNum;

    // bindings
    public boolean bindWechat;
    public boolean bindAlipay;
    public boolean bindQQ;
    public boolean bindSteam;
    public boolean bindEpic;
    public String steamPlatformId;

    // settings
    public boolean openWaterMark;
    public boolean openQuickPay;
    public Map<String, String> quickPayMap = new HashMap<>();
    public boolean historyCheapReminderTurnOn;
    public boolean push_preferential = true;
    public boolean push_reply_show = true;
    public boolean push_mention_show = true;
    public boolean push_like_show = true;
    public boolean push_follow_show = true;
    public boolean push_private_show = true;
    public boolean push_sign_in_tip;

    // wallet / points / member
    public String wallet_status;
    public String wallet_balance;
    public String wallet_principal_balance;
    public String wallet_bonus_balance;
    public int score;
    public int history_score;
    public long history_score_expire_timeStamp;
    public Long userPointsBalance;
    public Long userAndPointsExpiringTime;
    public int userLevel;
    public int userExp;
    public String task_post = "0";
    public String task_share = "0";
    public UserMemberInfoData memberInfo;

    public UserBean() {
    }

    /** Logged in means an access token is present. */
    public boolean isLoginAvailable() {
        return access_token != null && !access_token.trim().isEmpty();
    }

    /**
     * Takes the tokens of [other] when it carries a usable access token that differs from this
     * one; returns whether anything changed.
     */
    public boolean tryUpdateToken(UserBean other) {
        if (other == null || !other.isLoginAvailable() || other.access_token.equals(access_token)) {
            return false;
        }
        access_token = other.access_token;
        if (other.refresh_token != null && !other.refresh_token.isEmpty()) refresh_token = other.refresh_token;
        if (other.token_type != null && !other.token_type.isEmpty()) token_type = other.token_type;
        if (other.expires_in != null && !other.expires_in.isEmpty()) expires_in = other.expires_in;
        if (other.created_at_timestamp != null) created_at_timestamp = other.created_at_timestamp;
        return true;
    }

    public String getIdStr() {
        return String.valueOf(id);
    }

    public String getRegion() {
        return region;
    }

    public boolean isRegionCN() {
        return region == null || region.isEmpty() || REGION_CN.equalsIgnoreCase(region);
    }

    public boolean isBindWechat() {
        return bindWechat;
    }

    public boolean isBindAlipay() {
        return bindAlipay;
    }

    public boolean isBindQQ() {
        return bindQQ;
    }

    public boolean isBindSteam() {
        return bindSteam;
    }

    public boolean isBindEpic() {
        return bindEpic;
    }

    public boolean isOpenWaterMark() {
        return openWaterMark;
    }

    public void setOpenWaterMark(boolean openWaterMark) {
        this.openWaterMark = openWaterMark;
    }

    public boolean isOpenQuickPay() {
        return openQuickPay;
    }

    public boolean isHistoryCheapReminderTurnOn() {
        return historyCheapReminderTurnOn;
    }

    public void setHistoryCheapReminderTurnOn(boolean on) {
        historyCheapReminderTurnOn = on;
    }

    public boolean getWalletActivated() {
        return WALLET_ENABLED.equals(wallet_status);
    }

    public void clearAlipayBind() {
        bindAlipay = false;
    }

    public void clearSteamBind() {
        bindSteam = false;
        hasBindSteam = false;
        steamPlatformId = null;
    }

    public void clearEpicBind() {
        bindEpic = false;
    }

    /** A deep copy through JSON, like the persisted form. */
    public UserBean copy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), getClass());
    }
}
