package com.obnotro.base.constans;

import com.obnotro.base.work.UserExpiredCoinData;

import com.google.gson.Gson;
import com.obnotro.base.dal.endpoints.auth.response.AuthLoginResponse;
import com.obnotro.base.dal.endpoints.forum.response.AuthTokenResponse;
import com.obnotro.base.dal.endpoints.forum.response.AccountConfigDataBean;
import com.obnotro.base.dal.endpoints.forum.response.MyThirdAccountModel;
import com.obnotro.base.dal.endpoints.forum.response.QueryAccountConfigDataResponse;
import com.obnotro.base.dal.endpoints.forum.response.QueryBindSteamGameInfoResponse;
import com.obnotro.base.dal.endpoints.forum.response.QueryEpicPlatformUserGameInfoResponse;
import com.obnotro.base.dal.endpoints.forum.response.QueryMyPointsResponse;
import com.obnotro.base.dal.endpoints.forum.response.QueryMyThirdAccountsResponse;
import com.obnotro.base.dal.endpoints.forum.response.QueryUserInfoResponse;
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryCoinInfoResponse;
import com.obnotro.base.work.data.UserMemberInfoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The signed-in user: tokens, profile, bindings, wallet and points. Public fields with Java
 * accessors, so Kotlin code may read `user.bindWechat` as well as `user.isBindWechat`.
 * Persisted as JSON (UserManager.setLoginUser).
 */
public class UserBean extends com.obnotro.base.http.HttpResponse {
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
    /** The avatar's address and the birthday; "" while the account has none (the answers then give none). */
    public String avatar = "";
    public String birthday = "";
    public int gender = -1;
    public String phoneNum = "";
    public String emailNum = "";
    public String region;
    public boolean hadPsw;
    public boolean hasBindPhone;
    public boolean hasBindEmail;
    public boolean hasBindSteam;
    public String lastBirthdayUpdateTime;
    public boolean canUpdateProfile = true;
    public boolean isNewlyRegisteredUser;
    public boolean needBindAccountOnLoginByWeChat;
    public String openid;
    public String sign;
    public String kind;
    public String timestamp;

    // identity
    public Boolean myIdentity = false;
    public Boolean identified = false;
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
    /** The watermark config of the account ("id"), as the older mine page keeps it. */
    public Map<String, String> waterMarkMap = new HashMap<>();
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
    public UserExpiredCoinData hasExpiredCoin;
    public String visitLimit;

    // third-party accounts
    public List<MyThirdAccountModel> platforms = new ArrayList<>();
    public Boolean steamGameInfoOpen;
    public QueryBindSteamGameInfoResponse steamGameInfo;
    public QueryEpicPlatformUserGameInfoResponse epicGameInfo;

    public UserBean() {
    }

    /** Points are about to expire: the user holds points and an expiry time is set for them. */
    public boolean isPointsExpiringSoon() {
        return userPointsBalance != null && userPointsBalance > 0
                && userAndPointsExpiringTime != null && userAndPointsExpiringTime > 0;
    }

    /** A user holding only the tokens of a token refresh answer; the token is taken as issued now. */
    public static UserBean createFromJavaAuthToken(AuthTokenResponse token) {
        if (token == null) return null;
        UserBean user = new UserBean();
        user.access_token = token.getAccessToken();
        user.token_type = token.getTokenType();
        user.refresh_token = token.getRefreshToken();
        user.expires_in = token.getExpiresIn();
        // Seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000".
        user.created_at_timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        return user;
    }

    /** The user of a login answer: account basics and tokens. */
    public static UserBean createFromJavaAuthLogin(AuthLoginResponse login) {
        if (login == null) return null;
        UserBean user = new UserBean();
        // A missing or non-numeric user id becomes 0.
        user.id = toInt(login.getUserId(), 0);
        user.nickname = login.getNickname();
        user.avatar = login.getAvatar() == null ? "" : login.getAvatar();
        user.region = login.getRegion();
        user.access_token = login.getAccess_token();
        user.token_type = login.getToken_type();
        user.expires_in = login.getExpires_in();
        user.refresh_token = login.getRefresh_token();
        user.created_at_timestamp = login.getCreated_at();
        return user;
    }

    /** Logged in means an access token is present. */
    public boolean isLoginAvailable() {
        // A null, empty or whitespace-only token counts as logged out.
        return access_token != null && !access_token.trim().isEmpty();
    }

    /**
     * Takes the tokens of [other] when it carries a usable access token that differs from this
     * one; returns whether anything changed.
     */
    public boolean tryUpdateToken(UserBean other) {
        // An equal token returns false, and nothing is taken from other even if its other fields
        // differ.
        if (other == null || !other.isLoginAvailable() || other.access_token.equals(access_token)) {
            return false;
        }
        access_token = other.access_token;
        // Empty fields of other never overwrite this user's. created_at_timestamp is taken even
        // when empty; only null is skipped.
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
        // No region counts as CN: null, empty and any case of "cn" all return true.
        return region == null || region.isEmpty() || REGION_CN.equalsIgnoreCase(region);
    }

    public boolean isBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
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

    /** Profile checks of the task centre's novice task (as TaskCenterModel's profile task reads them). */
    public boolean getHasNickname() {
        return notBlank(nickname);
    }

    /** The auto-assigned nickname: "sk_" and 20 characters long. */
    public boolean isDefNickname() {
        // e.g. "sk_" plus 17 more characters. A name starting "sk_" of any other length does not
        // count.
        return nickname != null && nickname.startsWith("sk_") && nickname.length() == 20;
    }

    public boolean isDefAvatar() {
        // A blank avatar, or one whose address contains "default", counts as the default.
        return !notBlank(avatar) || avatar.contains("default");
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

    /** visitLimit "2": the account may not use the site. */
    public boolean isUserNoAccess() {
        return QueryUserInfoResponse.NO_ACCESS.equals(visitLimit);
    }

    private static boolean isTrue(String v) {
        // "1" or any case of "true" is true. null and anything else are false.
        return v != null && ("1".equals(v) || "true".equalsIgnoreCase(v));
    }

    private static boolean notBlank(String v) {
        return v != null && !v.trim().isEmpty();
    }

    private static int toInt(String v, int def) {
        try {
            // Parsed as a double and cut toward zero, so "12.9" gives 12 and "-3.5" gives -3. null
            // or unparsable text gives def. Values past the int range become Integer.MAX_VALUE or
            // MIN_VALUE.
            return v == null ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Account part of the user detail: ids, contact, password, region. */
    public void inflateAccountResponse(QueryUserInfoResponse data) {
        if (data == null) return;
        // The current id is kept when the answer's id is missing or not a number.
        id = toInt(data.getUserId(), id);
        phoneNum = data.getPhoneNumMasked() == null ? "" : data.getPhoneNumMasked();
        emailNum = data.getEmailAsterisks() == null ? "" : data.getEmailAsterisks();
        // The bound flags follow the masked values: blank means not bound.
        hasBindPhone = notBlank(phoneNum);
        hasBindEmail = notBlank(emailNum);
        hadPsw = isTrue(data.getSetPassword());
        // Region and creation time are replaced only when given.
        if (data.getRegion() != null) region = data.getRegion();
        if (data.getCreatedAt() != null) created_at_timestamp = data.getCreatedAt();
        isNewlyRegisteredUser = isTrue(data.getInNewUserPeriod());
    }

    /** Profile part of the user detail: name, avatar, gender, birthday, experience. */
    public void inflateProfileResponse(QueryUserInfoResponse data) {
        if (data == null) return;
        nickname = data.getNickName();
        avatar = data.getAvatar() == null ? "" : data.getAvatar();
        gender = toInt(data.getGender(), -1);
        birthday = data.getBirthday() == null ? "" : data.getBirthday();
        // A missing flag allows updates. A present one must read true.
        canUpdateProfile = data.getCanUpdateProfile() == null || isTrue(data.getCanUpdateProfile());
        // A blank time keeps the stored one.
        if (notBlank(data.getLastBirthdayUpdateTime())) {
            lastBirthdayUpdateTime = data.getLastBirthdayUpdateTime();
        }
        if (data.getPointInfo() != null) {
            userExp = toInt(data.getPointInfo().getExperience(), userExp);
        }
    }

    /** Points part of the profile. */
    public void inflateProfileResponse(QueryMyPointsResponse pointsData) {
        if (pointsData == null) return;
        score = toInt(pointsData.getScore(), score);
        history_score = toInt(pointsData.getHistoryScore(), history_score);
        // the balance the mine tab and the points pay show: score and history points together
        String balance = com.obnotro.base.dal.endpoints.auth.response.ModelExtsKt.getUserPointsBalance(pointsData);
        // A null balance keeps the stored one.
        if (balance != null) userPointsBalance = Long.parseLong(balance);
        userExp = toInt(pointsData.getExperience(), userExp);
        // An unparsable expiry time is ignored and the stored one kept.
        if (notBlank(pointsData.getHistoryScoreExpireTime())) {
            try {
                history_score_expire_timeStamp = Long.parseLong(pointsData.getHistoryScoreExpireTime().trim());
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /** Identity part of the user detail: real-name state and access level. */
    public void inflateIdentityResponse(QueryUserInfoResponse data) {
        if (data == null) return;
        identified = isTrue(data.getIdentified());
        // myIdentity always mirrors identified.
        myIdentity = identified;
        faceVerifyIdentity = isTrue(data.getFaceMatch());
        identityName = data.getRealName();
        identityNum = data.getCredentialNumAsterisks();
        visitLimit = data.getVisitLimit();
    }

    public boolean inflateThirdPlatform(QueryMyThirdAccountsResponse accounts) {
        return inflateThirdPlatform(accounts, null, null, null);
    }

    public boolean inflateThirdPlatform(QueryMyThirdAccountsResponse accounts, Boolean steamOpen,
                                        QueryBindSteamGameInfoResponse steamGame) {
        return inflateThirdPlatform(accounts, steamOpen, steamGame, null);
    }

    /**
     * Takes whichever part is given (bound accounts, Steam game info and its visibility, Epic game
     * info); returns whether the user changed.
     */
    public boolean inflateThirdPlatform(QueryMyThirdAccountsResponse accounts, Boolean steamOpen,
                                        QueryBindSteamGameInfoResponse steamGame,
                                        QueryEpicPlatformUserGameInfoResponse epicGame) {
        Gson gson = new Gson();
        // Change is found by comparing the JSON of the whole user before and after, so any
        // differing field counts, the platform list included.
        String before = gson.toJson(this);
        if (accounts != null) {
            // A copy, so later changes to the answer's list do not reach this user.
            platforms = new ArrayList<>(accounts);
            // Given accounts replace all bindings, so a platform absent from the list ends up
            // unbound.
            bindWechat = bindAlipay = bindQQ = bindSteam = bindEpic = false;
            steamPlatformId = null;
            for (MyThirdAccountModel account : accounts) {
                // Kinds are compared in lower case. Missing or unknown kinds are skipped.
                String kind = account.getKind() == null ? "" : account.getKind().toLowerCase();
                switch (kind) {
                    case "wechat": bindWechat = true; break;
                    case "alipay": bindAlipay = true; break;
                    case "qq": bindQQ = true; break;
                    // With several Steam accounts, the show id of the last one wins.
                    case "steam": bindSteam = true; steamPlatformId = account.getShowId(); break;
                    case "epic": bindEpic = true; break;
                    default: break;
                }
            }
            hasBindSteam = bindSteam;
        }
        // A null part leaves its stored value unchanged.
        if (steamOpen != null) steamGameInfoOpen = steamOpen;
        if (steamGame != null) steamGameInfo = steamGame;
        if (epicGame != null) epicGameInfo = epicGame;
        return !Objects.equals(before, gson.toJson(this));
    }

    /** Wallet status and balances. */
    public void inflateWalletBalanceResponse(QueryCoinInfoResponse data) {
        if (data == null) return;
        // The activated status is stored as "enabled", which getWalletActivated checks. Any other
        // status is kept as sent.
        wallet_status = QueryCoinInfoResponse.COIN_HAS_ACTIVATED.equals(data.getStatus()) ? WALLET_ENABLED : data.getStatus();
        wallet_balance = data.getTotalBalance();
        wallet_principal_balance = data.getPrincipalBalance();
        wallet_bonus_balance = data.getBonusBalance();
    }

    /** Account switches: water mark and quick pay. */
    public void inflateAccountConfigData(QueryAccountConfigDataResponse data) {
        if (data == null) return;
        // Later entries of the same kind override earlier ones.
        for (AccountConfigDataBean cfg : data) {
            if (cfg.isWaterMarkCfg()) openWaterMark = cfg.isWaterMarkSwitchOpen();
            if (cfg.isQuickPayCfg()) {
                openQuickPay = cfg.isQuickPaySwitchOpen();
                // A null value is stored as "".
                quickPayMap.put("user_quick_pay_enabled", cfg.getValue() == null ? "" : cfg.getValue());
            }
        }
    }

    /** Positive when the member level rose against [before], negative when it fell, else 0. */
    public int checkHasMemberUpgrade(UserMemberInfoData before) {
        // A non-member counts as level 0, e.g. a level-2 member who is no longer a member gives
        // -1. The result is only -1, 0 or 1.
        int now = memberInfo == null || !memberInfo.isMember() ? 0 : memberInfo.getLevelInt();
        int was = before == null || !before.isMember() ? 0 : before.getLevelInt();
        return Integer.compare(now, was);
    }

    /** The member status was confirmed since [before]. */
    public boolean checkHasMemberNewlyConfirmed(UserMemberInfoData before) {
        boolean now = memberInfo != null && memberInfo.getHasConfirmed();
        boolean was = before != null && before.getHasConfirmed();
        // True only on the change from not confirmed to confirmed. A null before counts as not
        // confirmed.
        return now && !was;
    }

    /** A deep copy through JSON, like the persisted form. */
    public UserBean copy() {
        Gson gson = new Gson();
        // getClass keeps the runtime type, so a subclass copies as itself.
        return gson.fromJson(gson.toJson(this), getClass());
    }
}
