// Stand-in for the app's unreachable backend (test code): the route table of the stand-in server.
// Each route maps a method + path template ({name} fills one segment, "{name}.json" one segment with
// that ending) to a generic operation on the in-memory Store, and says whether it needs a live token.
// Later parts add their lines to TABLE.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Routes {
    private Routes() {
    }

    /** JAVA: gateway envelope {success,data,errorCode,errorMsg,time}; RUBY: raw resource, {"messages":{"base":[…]}} on errors. */
    enum Shape { JAVA, RUBY }

    interface Op {
        Reply run(Call c);
    }

    static final List<Route> TABLE = Arrays.asList(
            // session (Java gateway)
            on("POST", "/auth/session/login/password", Routes::loginByPassword),
            on("POST", "/auth/session/login/phone", Routes::loginByPhone),
            on("POST", "/auth/session/login/authCode", Routes::loginByAuthCode),
            on("POST", "/auth/session/login/refresh", Routes::refresh),
            on("POST", "/auth/session/logout", Routes::logout),
            on("GET", "/auth/account/detail", Routes::accountDetail).login(),
            on("POST", "/auth/message/code", Routes::sendVerifyCode),
            on("POST", "/auth/account/forgotPassword", Routes::forgotPassword),
            // account part: a sign-in platform's client data for its login (WeChat: appid, scope, state)
            on("GET", "/auth/session/client/{kind}", doc("oauth_client/{kind}")),
            on("POST", "/auth/session/login/openid", Routes::loginByOpenId),
            // real-name identity and the user's hardware configuration
            on("PUT", "/auth/account/baseInfo", Routes::updateBaseInfo).login(),
            on("GET", "/auth/account/nickname/random", Routes::offeredNickName).login(),
            on("POST", "/auth/account/identify", Routes::identify).login(),
            on("POST", "/auth/account/v2/bindPhone", Routes::bindPhone).login(),
            on("POST", "/auth/account/setPassword", c -> newPassword(c, "password")).login(),
            on("POST", "/auth/account/changePassword", c -> newPassword(c, "newPassword")).login(),
            on("POST", "/auth/account/deactivation", Routes::deactivate).login(),
            on("GET", "/user/hardware/userInfo", Routes::myHardware).login(),
            on("POST", "/user/hardware/addOrUpdate", Routes::saveHardware).login(),
            // tracking
            on("POST", "/analysis/event/collect", create("events")),
            // static config files and app config
            on("GET", "/{env}/server_status.json", doc("server_status/{env}", "server_status")),
            on("GET", "/sk_coupons/{area}/{env}.json", doc("sk_coupons/{area}/{env}", "sk_coupons")),
            on("GET", "/api/version_releases.json", list("version_releases", "version_releases", "kind")),
            on("GET", "/app/tab/config", all("app_tabs")),
            on("GET", "/store/custom/cube/layout", get("cube_layouts", "kind")),
            on("GET", "/store/custom/cube/{ids}", getMany("cube_slots", "ids")),
            // home, rankings, slots, search
            // fixed slots asked for by kind in the query (the community hall's banner, icons, hot area)
            on("GET", "/custom/cube", byKind("cube_slots", "kind")),
            // the slots of the named kinds as the callers read them, an object keyed by kind
            on("GET", "/store/custom/cube/kind/{kinds}", byKind("cube_slots", "kinds")),
            on("GET", "/product/ranking/sku/rank/{skuId}", list("sku_ranks", "sku_ranks", "skuId")),
            on("GET", "/product/ranking/list", bareList(list("rankings", "rankings", "type"))),
            on("GET", "/product/ranking/sku/list/{rankingId}", list("ranking_skus", "ranking_skus", "rankingId")),
            on("GET", "/product/sku/page", matching("skus", "skus", "searchWord", "title", "name")),
            on("POST", "/product/sku/page", matching("skus", "skus", "searchWord", "title", "name")),
            on("GET", "/product/sku/auto/complete", bareList(matching("search_words", "search_words", "searchWord", "skuNames"))),
            on("GET", "/api/search/skus.json", matching("skus", "skus", "keyword", "title", "name")).shape(Shape.RUBY),
            on("GET", "/index/recommendGroup", bareList(list("recommend_groups", "recommend_groups"))),
            on("GET", "/tag/group/search", bareList(matching("tag_groups", "tag_groups", "keyword", "name"))),
            // the recommend feed's guess-you-like water flow (legacy "feed/")
            on("GET", "/feed", all("feed_items")),
            // product page: price history of one sku, keyed "<area>-<skuId>"
            on("GET", "/sku/{areaAndId}/price/history", get("sku_price_history", "areaAndId")),
            // cart (Java gateway, the caller's own lines; cate 0 games, 1 physical), coin wallet
            on("GET", "/cart/list", Routes::cartList).mine(),
            on("GET", "/cart/count", Routes::cartCount).mine(),
            on("POST", "/cart", Routes::cartAdd).mine(),
            on("DELETE", "/cart/sku/{skuIds}", Routes::cartDelete).mine(),
            on("GET", "/auth/wallet/balance", Routes::walletBalance).login(),
            on("GET", "/sku/wallet", all("coin_skus")),
            on("GET", "/auth/wallet/txDetails", list("coin_details", "coin_details", "fundScope", "changeType")).mine(),
            on("POST", "/checkout/game", placeOrder("game", "sku_infos")).mine(),
            on("POST", "/order", placeOrder(null, "sku_infos")).mine(),
            on("GET", "/api/orders/{orderId}/payments.json", Routes::orderPayments).mine(),
            on("GET", "/sku/{ids}/baseInfo", getMany("sku_infos", "ids")),
            on("POST", "/checkout/wallet", placeOrder("wallet", "coin_skus")).mine(),
            on("PATCH", "/api/orders/{orderId}/pay.json", Routes::payParams).mine(),
            // an order's payment sheet and pay parameters on the Java gateway, the caller's orders counted by
            // status, its cart lines and unused coupons (Ruby), lucky-bag keys to exchange, the points an order may
            // use, whether skus can be checked out
            on("GET", "/order/payment/{orderId}", Routes::orderPayments).mine(),
            on("POST", "/order/pay/{orderId}", Routes::payParams).mine(),
            on("GET", "/order/count", Routes::orderCount).mine(),
            on("GET", "/api/cart.json", Routes::rubyCart).mine(),
            on("GET", "/api/me/account_coupons.json", Routes::unusedAccountCoupons).mine(),
            on("GET", "/code/luckyBag/exchange/orderWithSuggestion", Routes::luckyBagSuggestions).mine(),
            on("POST", "/checkout/game/availablePoint", Routes::availablePoints).mine(),
            on("POST", "/checkout/sku/saleability", Routes::saleability),
            // engagement: sign-in calendar, task centre, redeem codes, wish list
            on("GET", "/activity/clockIn/clockInfo", Routes::clockInfo).login(),
            on("POST", "/activity/clockIn/doClockIn", Routes::doClockIn).login(),
            on("GET", "/activity/task/center", doc("task_center")),
            on("GET", "/redeem/records/page", list("redeem_records", "redeem_records")),
            on("POST", "/redeem/", Routes::redeem),
            on("GET", "/redeem/result", get("redeem_records", "recordId")),
            // the month's clock-in records, a task reward claimed by its attempt id
            on("GET", "/activity/clockIn/recordList", Routes::clockInRecords).login(),
            on("POST", "/activity/task/{attemptId}/receive", all("task_rewards")),
            on("GET", "/userWish/page/{userId}", list("wishes", "wishes", "userId")),
            on("DELETE", "/userWish/{ids}", delete("wishes", "ids")),
            // the caller's points and the month's clock-ins, the sign-in reminder switch, store services
            // (cart, wishes, library, orders), the points shop, account configs and bound platforms, the task summary,
            // the recommended groups' bubble, unread work orders
            on("GET", "/activity/point/myPoint", Routes::myPoint).login(),
            on("GET", "/activity/clockIn/monthCount", c -> Reply.ok(new JsonPrimitive(clockInsThisMonth(c)))).login(),
            on("GET", "/activity/clockIn/monthReward", Routes::monthRewards).login(),
            on("GET", "/activity/pushSwitch", Routes::pushSwitch).login(),
            on("POST", "/activity/pushSwitch/clockIn", Routes::setClockInSwitch).login(),
            on("GET", "/api/me/service.json", Routes::meService).login(),
            on("GET", "/api/point_redeems.json", list("point_redeems", "point_redeems", "inter")),
            on("GET", "/auth/account/accountConfigs", all("account_configs")).mine(),
            on("GET", "/auth/api/platform/front/me/platform", all("platform_accounts")).mine(),
            on("GET", "/activity/task/taskSummary", Routes::taskSummary).login(),
            on("GET", "/index/notificationContent", Routes::groupBubble),
            on("GET", "/support/workorder/client/workOrder/unread", Routes::unreadWorkOrders).login(),
            // mall and promotions: lucky draw (direct draw), VIP confirm, bind status for join limitations, give-away
            on("GET", "/activity/directDraw/activity/page", list("direct_draw_activities", "direct_draw_activities", "region")),
            on("GET", "/activity/directDraw/record/participated", list("direct_draw_participated", "direct_draw_participated")),
            on("GET", "/activity/directDraw/record/history", list("direct_draw_history", "direct_draw_history", "region")),
            on("POST", "/activity/vip/agreeVip", Routes::agreeVip),
            on("GET", "/activity/vip/accountVip", Routes::accountVip).login(),
            on("GET", "/auth/api/platform/front/bindStatus", Routes::bindStatus).login(),
            on("GET", "/giveAway/{giveAwayId}/info", Routes::giveAwayInfo),
            on("POST", "/giveAway/{giveAwayId}/join", Routes::joinGiveAway).login(),
            on("GET", "/giveAway/{giveAwayId}/statusWithWait", Routes::giveAwayStatus).login(),
            // flash-sale hall (its events, then their skus by "<area>-<id>"), the user's coupons for the coupon's sku list
            on("GET", "/seckill/event/list", all("seckill_events")),
            on("GET", "/sku", byAreaAndId("skus", "id")),
            on("GET", "/coupon", Routes::offeredCoupons).mine(),
            // buying in a flash sale (body eventId): the caller's order, or the sale's failure
            on("POST", "/checkout/game/seckill", Routes::secKillJoin).login(),
            // claiming a gift pack's coupons (the caller's "user_coupons" of that eventId)
            on("POST", "/coupon/receive/{giftPackId}", Routes::receiveGiftPack).login(),
            // a joined give-away's game library entry ("result"), and that entry's activation codes
            on("GET", "/giveAway/{giveAwayId}/result", Routes::giveAwayResult).login(),
            on("GET", "/gameLibrary/{gameLibId}/code", Routes::gameLibraryCode).login(),
            // the virtual goods page's category tabs and tags (the legacy stack's search config)
            on("GET", "/search/config", doc("search_config")),
            // the game page's filter groups (tag config)
            on("GET", "/tag/config", doc("mall_game_filters")),
            // share: short links for shared pages, and the share report
            on("POST", "/shortLink", Routes::shortLink),
            on("POST", "/community/share/add", create("shares")),
            // product page reviews: a sku's site and Steam reviews, and the users who wrote them
            on("GET", "/community/sku/obnotroReviewList", list("sku_reviews", "sku_reviews", "skuId")),
            on("GET", "/community/sku/steamReviewList", list("steam_reviews", "steam_reviews", "skuId")),
            // the sku's review header (score and counts, keyed by sku id) and its related groups
            on("GET", "/community/sku/feedHeader", get("sku_feed_headers", "skuId")),
            on("GET", "/community/sku/relationGroupList", bareList(list("sku_groups", "sku_groups", "skuId"))),
            on("GET", "/api/users.json", all("users")),
            // the official avatar gallery (settings)
            on("GET", "/avatar/gallery/page", list("avatars", "avatars")),
            // product page: a sku's detail (keyed by sku id), the caller's purchase counts and wish state,
            // wishing, a lucky bag's contents (keyed by sku id), which of the given skus the caller owns (own, type 1 here / 2 Steam)
            on("GET", "/product/sku/{skuId}", get("sku_details", "skuId")),
            on("GET", "/userWish/{skuId}", Routes::wishState).login(),
            on("POST", "/userWish", create("wishes")).mine(),
            on("GET", "/lucky/bag/config/{skuId}", get("lucky_bag_configs", "skuId")),
            on("GET", "/sku/{skuIds}/allOwn", byField("sku_owns", "skuId", "skuIds")).mine(),
            // the caller's purchase counts of the skus of the path, its "sku_counts" item or, for a sku it has
            // none of, none bought, its cart lines of the sku and the sku's purchase limit (limitBuyNum) left, -1 with none
            on("GET", "/game/{skuIds}/purchase/remaining", Routes::skuCounts).mine(),
            // product page: a physical item's product and sku (Ruby, keyed by sku id), the skus' active sale
            // prices ({id, salePrice}), adding physical items to the Ruby cart, a virtual sku's stock (keyed by sku id)
            on("GET", "/api/skus/{skuId}/product.json", get("sku_products", "skuId")),
            on("GET", "/api/skus/{skuId}.json", get("ruby_skus", "skuId")),
            on("GET", "/sku/{skuIds}/price", getMany("sku_prices", "skuIds")),
            on("PATCH", "/api/cart.json", Routes::rubyCartAdd).mine(),
            on("GET", "/virtuality/sku/{skuId}/inventory", get("virtual_inventories", "skuId")),
            // community topics: the topic square's pages, one topic, and its posts
            on("GET", "/post/topic/page", list("topics", "topics")),
            on("GET", "/post/topic/{topicId}", get("topics", "topicId")),
            on("GET", "/post/search", Routes::searchPosts),
            // messages: unread ids per kind, official/community message pages (by type), private conversations and chat
            on("GET", "/message/unreadIds", Routes::unreadIds).login(),
            on("GET", "/message/message/page", list("messages", "messages", "type", "subType")).mine(),
            on("GET", "/message/private/list", all("private_conversations")).login(),
            on("DELETE", "/message/private/delete/{conversationId}", delete("private_conversations", "conversationId")).login(),
            on("GET", "/message/private/detailPage/{conversationId}", list("private_messages", "private_messages", "conversationId")).login(),
            on("POST", "/message/private/send/{conversationId}", create("private_messages")).login(),
            on("POST", "/message/private/create", create("private_messages")).login(),
            // community: the hall's recommended posts, the authors of a post list (by ids),
            // the caller's like states of the listed posts, and a like (type 1) on one post
            on("GET", "/index/guessLike", list("recommended_posts", "recommended_posts")),
            on("GET", "/auth/account/list", getMany("users", "ids")),
            on("GET", "/post/like", byField("post_likes", "postId", "ids")).login(),
            on("POST", "/post/{postId}/like", Routes::likePost).login(),
            // the product page's side data. Steam games like a sku (items naming it in "similarTo", paged), the
            // sku's commission rate {scale} (keyed by sku id) and the caller's promoter code {rcode} (its "userId"), the
            // points a purchase earns {rewardPoint, skuRewardPointRate, vipLevelUpRate}, the sku's theme images
            // {appImg, appPurchaseButtonImg} and its Steam player figures {lowestPrice, ...} (keyed by sku id), a lucky
            // bag's recent exchanges {successCount, successExchange} (keyed by the bag's sku id)
            on("GET", "/steam/game/similar", listWhere("steam_similar_games", "similarTo", "skuId")),
            on("GET", "/cpsgear/searchScaleBySku", get("cps_scales", "skuId")),
            on("GET", "/cps/searchInviteCode", Routes::myInviteCode).login(),
            on("GET", "/sku/{skuId}/rewardPoints", get("reward_points", "skuId")),
            on("GET", "/product/skuAtmosphereConfig/{skuId}", get("sku_themes", "skuId")),
            on("GET", "/steam/game/playerInfo", get("steam_player_infos", "skuId")),
            on("GET", "/code/luckyBag/exchange/recentSuccess", get("lucky_bag_exchanges", "luckyBagId")),
            // which of the "<area>-<skuId>" entries the caller owns on Steam ("steam_owns" items {userId, skuId})
            on("GET", "/user/steam/obnotroSku/{skuAreaIds}/exist", Routes::steamOwned).login(),
            // the hall's tag tabs (the app config's tags), the groups tab (group types with their groups,
            // official picks at /index/recommendGroup, which group runs a sign-in activity), following a user (the
            // caller's followed ids, follow and unfollow by user id), reporting a post and blocking a user
            on("GET", "/lobby/app/config", all("hall_tags")),
            on("GET", "/tag/group/groupByType", all("group_types")),
            on("GET", "/support/lottery/client/getGroupsSign", Routes::groupSignIns),
            on("GET", "/auth/follow/followBaseInfo", Routes::followBaseInfo).login(),
            on("POST", "/auth/follow/{userId}", Routes::follow).login(),
            on("DELETE", "/auth/follow/{userId}", Routes::unfollow).login(),
            on("POST", "/report/submit", Routes::report).login(),
            on("POST", "/user/black/{userId}", Routes::block).login(),
            // crash reports (the Sentry client's envelopes, gzip) are taken and dropped
            on("POST", "/api/{project}/envelope", c -> Reply.ok(new JsonObject())),
            // a file to download (the update's package), the document "files/<name>"
            on("GET", "/files/{name}", doc("files/{name}")),
            // the signed-in user's start-up popups: a new register reward, the birthday benefit, the marketing
            // popups (the caller's items of register_rewards, birthday_popups, marketing_popups), the coupons
            // about to expire or newly given
            on("GET", "/activity/regist/reward/accountReward", firstOfMine("register_rewards")).login(),
            on("GET", "/activity/vip/benefit/birthDayPopup", firstOfMine("birthday_popups")).login(),
            on("GET", "/activity/home/marketing/popup", all("marketing_popups")).mine(),
            on("GET", "/account/coupon/alert", Routes::couponAlert).login(),
            // the face-verification SDK's requests (form posts, answered {code, data} with "200000" for success):
            // a certify id for a registered app ("face_apps", id = appId), the session the liveness engine opens for it,
            // the verification's result, the SDK's log lines
            on("POST", "/sdk/liveSDK/init/v2", Routes::faceCertifyId).shape(Shape.RUBY),
            on("POST", "/sdk/liveSDK/init/v3", Routes::faceSession).shape(Shape.RUBY),
            on("POST", "/sdk/liveSDK/resultReport", Routes::faceResult).shape(Shape.RUBY),
            on("POST", "/sdk/liveSDK/logReport", Routes::faceLog).shape(Shape.RUBY)
    );

    // ---- face verification ----

    static Reply faceAnswer(String code, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.add("data", data);
        return Reply.ok(answer);
    }

    /** Body {appId, packageName, model, metaInfo, ...}: a new certification of a registered app (by its package), its id answered. */
    static Reply faceCertifyId(Call c) {
        JsonObject app = c.store.find("face_apps", c.param("appId"));
        if (app == null || !String.valueOf(Store.str(app.get("packageName"))).equals(c.param("packageName"))) {
            return faceAnswer("400001", null);
        }
        JsonObject cert = new JsonObject();
        cert.addProperty("appId", c.param("appId"));
        cert.addProperty("actionModel", c.param("model"));
        cert.addProperty("metaInfo", c.param("metaInfo"));
        cert.addProperty("status", "init");
        JsonObject data = new JsonObject();
        data.addProperty("certifyId", Store.str(c.store.insert("face_certifications", cert).get("id")));
        return faceAnswer("200000", data);
    }

    /** The app's certification (one of its own, by id) or null. */
    private static JsonObject faceCertification(Call c, String idParam) {
        JsonObject cert = c.store.find("face_certifications", c.param(idParam));
        return cert != null && String.valueOf(Store.str(cert.get("appId"))).equals(c.param("appId")) ? cert : null;
    }

    /** Body {zim_id, meta_info, appId}: the engine's session of the certification opens; data is its config as text. */
    static Reply faceSession(Call c) {
        JsonObject cert = faceCertification(c, "zim_id");
        if (cert == null) {
            return faceAnswer("400002", null);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("status", "started");
        c.store.update("face_certifications", c.param("zim_id"), fields);
        JsonObject session = new JsonObject();
        session.addProperty("zimId", c.param("zim_id"));
        session.add("actionModel", cert.get("actionModel"));
        return faceAnswer("200000", new JsonPrimitive(session.toString()));
    }

    /** Body {certifyId, resultCode, resultMsg, localResult (1 passed, 0 failed), appId}: kept on the certification. */
    static Reply faceResult(Call c) {
        if (faceCertification(c, "certifyId") == null) {
            return faceAnswer("400002", null);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("status", "reported");
        for (String f : new String[]{"resultCode", "resultMsg", "localResult"}) {
            fields.addProperty(f, c.param(f));
        }
        c.store.update("face_certifications", c.param("certifyId"), fields);
        return faceAnswer("200000", null);
    }

    /** Body {appId, packageName, sdkLog, ...}: one log line of the SDK. */
    static Reply faceLog(Call c) {
        JsonObject log = new JsonObject();
        log.addProperty("appId", c.param("appId"));
        log.addProperty("sdkLog", c.param("sdkLog"));
        c.store.insert("face_logs", log);
        return faceAnswer("200000", null);
    }

    /** {skuId, purchasedQuantity, remainingQuantity, cartQuantity} of the caller for each sku of the path. */
    static Reply skuCounts(Call c) {
        JsonArray out = new JsonArray();
        for (String skuId : c.param("skuIds").split(",")) {
            JsonObject count = null;
            int inCart = 0;
            for (JsonObject item : filtered(c, "sku_counts")) {
                count = skuId.equals(Store.str(item.get("skuId"))) ? item : count;
            }
            for (JsonObject line : filtered(c, "cart_skus")) {
                inCart += line.has("sku") && skuId.equals(Store.str(line.getAsJsonObject("sku").get("id"))) ? 1 : 0;
            }
            if (count == null) {
                JsonObject sku = c.store.find("sku_details", skuId);
                String limit = sku == null || !sku.has("limitBuyNum") ? "-1" : Store.str(sku.get("limitBuyNum"));
                count = new JsonObject();
                count.addProperty("skuId", skuId);
                count.addProperty("purchasedQuantity", "0");
                count.addProperty("remainingQuantity", limit);
                count.addProperty("cartQuantity", String.valueOf(inCart));
            }
            out.add(count);
        }
        return Reply.ok(out);
    }

    /** one page of the items whose field is the named parameter's value. */
    static Op listWhere(String coll, String field, String param) {
        return c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : filtered(c, coll)) {
                if (String.valueOf(c.param(param)).equals(Store.str(item.get(field)))) {
                    out.add(item);
                }
            }
            return page(c, out, coll);
        };
    }

    /** the caller's promoter code (the "cps_invite_codes" item of the caller), no data when it has none. */
    static Reply myInviteCode(Call c) {
        for (JsonObject item : c.store.list("cps_invite_codes")) {
            if (c.userId.equals(Store.str(item.get("userId")))) {
                return Reply.ok(item);
            }
        }
        return Reply.ok(null);
    }

    /** {skus: [{skuId: "<area>-<id>", exist: "true"|"false"}]} for each entry of the path. */
    static Reply steamOwned(Call c) {
        JsonArray skus = new JsonArray();
        for (String entry : c.param("skuAreaIds").split(",")) {
            boolean owned = false;
            for (JsonObject item : c.store.list("steam_owns")) {
                owned |= c.userId.equals(Store.str(item.get("userId")))
                        && entry.substring(entry.indexOf('-') + 1).equals(Store.str(item.get("skuId")));
            }
            JsonObject sku = new JsonObject();
            sku.addProperty("skuId", entry);
            sku.addProperty("exist", String.valueOf(owned));
            skus.add(sku);
        }
        JsonObject answer = new JsonObject();
        answer.add("skus", skus);
        return Reply.ok(answer);
    }

    /** Stores the caller's like of the post and answers its like state, as the like-state list does. */
    static Reply likePost(Call c) {
        JsonObject like = new JsonObject();
        like.addProperty("postId", c.param("postId"));
        like.addProperty("type", c.param("type"));
        like.addProperty("userId", c.userId);
        JsonArray states = new JsonArray();
        states.add(c.store.insert("post_likes", like));
        return Reply.ok(states);
    }

    // ---- community ----

    /** The posts of a topic (topicId) or of a hall tag (tags: the id of a tag in the post's "tag" list), one page. */
    static Reply searchPosts(Call c) {
        String tag = c.param("tags");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : filtered(c, "posts", "topicId")) {
            boolean tagged = tag == null;
            for (JsonElement t : post.has("tag") ? post.getAsJsonArray("tag") : new JsonArray()) {
                tagged |= tag.equals(Store.str(t.getAsJsonObject().get("id")));
            }
            if (tagged) {
                posts.add(post);
            }
        }
        return page(c, posts, "posts");
    }

    /** {followingIds}: the ids of the users the caller follows. */
    static Reply followBaseInfo(Call c) {
        JsonArray ids = new JsonArray();
        for (JsonObject f : c.store.list("follows")) {
            if (c.userId.equals(Store.str(f.get("userId")))) {
                ids.add(f.get("followUserId"));
            }
        }
        JsonObject info = new JsonObject();
        info.add("followingIds", ids);
        return Reply.ok(info);
    }

    static Reply follow(Call c) {
        String id = c.userId + "-" + c.param("userId");
        if (c.store.find("follows", id) == null) {
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("userId", c.userId);
            f.addProperty("followUserId", c.param("userId"));
            c.store.insert("follows", f);
        }
        return Reply.ok(new JsonPrimitive(true));
    }

    static Reply unfollow(Call c) {
        return c.store.remove("follows", c.userId + "-" + c.param("userId")) ? Reply.ok(new JsonPrimitive(true)) : Reply.notFound();
    }

    /** Body {contentId, reason, type}: stores the caller's report and answers its id. */
    static Reply report(Call c) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", c.userId);
        for (String f : new String[]{"contentId", "reason", "type"}) {
            r.addProperty(f, c.param(f));
        }
        return Reply.ok(new JsonPrimitive(Store.str(c.store.insert("reports", r).get("id"))));
    }

    /** The caller blocks the user: stored in "blocks", and the caller no longer follows that user. */
    static Reply block(Call c) {
        JsonObject b = new JsonObject();
        b.addProperty("userId", c.userId);
        b.addProperty("blockedUserId", c.param("userId"));
        c.store.remove("follows", c.userId + "-" + c.param("userId"));
        return Reply.ok(new JsonPrimitive(Store.str(c.store.insert("blocks", b).get("id"))));
    }

    // ---- routes ----

    static final class Route {
        final String method;
        final String[] segs;
        final Op op;
        boolean login;
        boolean mine;
        Shape shape;

        Route(String method, String template, Op op) {
            this.method = method;
            this.segs = split(template);
            this.op = op;
        }

        /** Needs a live access token (401 otherwise). */
        Route login() {
            login = true;
            return this;
        }

        /** Needs a live token and works only on the caller's items (field "userId"); creates set it. */
        Route mine() {
            mine = login = true;
            return this;
        }

        Route shape(Shape s) {
            shape = s;
            return this;
        }

        Map<String, String> match(String[] path) {
            if (path.length != segs.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segs.length; i++) {
                String t = segs[i];
                int close = t.indexOf('}');
                if (t.startsWith("{") && close > 0) {
                    String suffix = t.substring(close + 1);
                    if (!path[i].endsWith(suffix) || path[i].length() == suffix.length()) {
                        return null;
                    }
                    params.put(t.substring(1, close), path[i].substring(0, path[i].length() - suffix.length()));
                } else if (!t.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static Route on(String method, String template, Op op) {
        return new Route(method, template, op);
    }

    static String[] split(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    // ---- one call ----

    static final class Call {
        final RecordedRequest req;
        final Store store;
        final Route route;
        final Shape shape;
        final Map<String, String> pathParams;
        final JsonObject body;
        final String bearer;
        final String userId;

        Call(RecordedRequest req, Store store, Route route, Shape shape, Map<String, String> pathParams, String bearer) {
            this.req = req;
            this.store = store;
            this.route = route;
            this.shape = shape;
            this.pathParams = pathParams;
            this.body = parseBody(req);
            this.bearer = bearer;
            this.userId = store.userOf(bearer);
        }

        /** A named value from the path, then the query, then the body; null when absent. */
        String param(String name) {
            if (pathParams.containsKey(name)) {
                return pathParams.get(name);
            }
            if (req.query.containsKey(name)) {
                return req.query.get(name);
            }
            return Store.str(body.get(name));
        }

        Integer intParam(String... names) {
            for (String n : names) {
                String v = param(n);
                if (v != null) {
                    try {
                        return Integer.valueOf(v.trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            return null;
        }

        boolean owns(JsonObject item) {
            return !route.mine || (userId != null && userId.equals(Store.str(item.get("userId"))));
        }
    }

    static JsonObject parseBody(RecordedRequest req) {
        String ct = req.header("content-type");
        JsonObject out = new JsonObject();
        try {
            if (ct != null && ct.contains("x-www-form-urlencoded")) {
                for (String pair : req.body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        out.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            } else if (req.body.trim().startsWith("{")) {
                out = JsonParser.parseString(req.body).getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        return out;
    }

    // ---- replies ----

    static final class Reply {
        final boolean ok;
        final int status;
        final JsonElement data;
        final String code;
        final String msg;
        int javaStatus = 200;

        Reply(boolean ok, int status, JsonElement data, String code, String msg) {
            this.ok = ok;
            this.status = status;
            this.data = data == null ? JsonNull.INSTANCE : data;
            this.code = code;
            this.msg = msg;
        }

        static Reply ok(JsonElement data) {
            return new Reply(true, 200, data, "0", "");
        }

        /** A failure: Ruby paths answer with HTTP status; the Java gateway answers 200 with the code (401 stays 401). */
        static Reply fail(int status, String code, String msg) {
            Reply r = new Reply(false, status, null, code, msg);
            r.javaStatus = status == 401 ? 401 : 200;
            return r;
        }

        static Reply notFound() {
            return fail(404, "404", "not found");
        }
    }

    /** An HTTP answer: status and JSON text. */
    static final class Answer {
        final int status;
        final String json;

        Answer(int status, String json) {
            this.status = status;
            this.json = json;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    static Answer render(Shape shape, Reply r) {
        if (shape == Shape.RUBY) {
            if (r.ok) {
                return new Answer(r.status, GSON.toJson(r.data.isJsonNull() ? new JsonObject() : r.data));
            }
            JsonArray base = new JsonArray();
            base.add(r.msg);
            JsonObject messages = new JsonObject();
            messages.add("base", base);
            JsonObject err = new JsonObject();
            err.add("messages", messages);
            return new Answer(r.status, GSON.toJson(err));
        }
        JsonObject env = new JsonObject();
        env.addProperty("success", r.ok ? "true" : "false");
        env.add("data", r.data);
        env.addProperty("errorCode", r.code);
        env.addProperty("errorMsg", r.msg);
        env.addProperty("time", String.valueOf(System.currentTimeMillis()));
        return new Answer(r.ok ? 200 : r.javaStatus, GSON.toJson(env));
    }

    static Answer dispatch(Store store, RecordedRequest req) {
        String[] segs = split(req.path);
        String bearer = bearerOf(req);
        for (Route route : TABLE) {
            Map<String, String> params = route.method.equals(req.method) ? route.match(segs) : null;
            if (params == null) {
                continue;
            }
            Shape shape = route.shape != null ? route.shape : shapeOf(req.path);
            Call c = new Call(req, store, route, shape, params, bearer);
            if (route.login && c.userId == null) {
                return render(shape, Reply.fail(401, "401", "login required"));
            }
            return render(shape, route.op.run(c));
        }
        System.err.println("stub server: no route for " + req.method + " " + req.path);
        Reply none = Reply.fail(404, "404", "no route for " + req.method + " " + req.path);
        none.javaStatus = 404;
        return render(shapeOf(req.path), none);
    }

    static Shape shapeOf(String path) {
        return path.endsWith(".json") ? Shape.RUBY : Shape.JAVA;
    }

    static String bearerOf(RecordedRequest req) {
        String auth = req.header("authorization");
        if (auth == null || auth.trim().isEmpty()) {
            return null;
        }
        String v = auth.trim();
        int space = v.indexOf(' ');
        return space < 0 ? v : v.substring(space + 1).trim();
    }

    // ---- generic operations ----

    private static List<JsonObject> filtered(Call c, String coll, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : c.store.list(coll)) {
            boolean keep = c.owns(item);
            for (String f : fields) {
                String want = c.param(f);
                keep &= want == null || Arrays.asList(want.split(",")).contains(Store.str(item.get(f)));
            }
            if (keep) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** One page of the collection (paging from page/pageNo/pageNum + per/size/per_page/pageSize/limit or offset), with equality filters on the named fields. */
    static Op list(String coll, String rubyListKey, String... filters) {
        return c -> page(c, filtered(c, coll, filters), rubyListKey);
    }

    static Reply page(Call c, List<JsonObject> items, String rubyListKey) {
        Integer page = c.intParam("page", "pageNo", "pageNum", "pageIndex");
        Integer size = c.intParam("per", "size", "per_page", "pageSize", "limit");
        Integer offset = c.intParam("offset");
        int total = items.size();
        int per = size != null && size > 0 ? size : (page == null && offset == null ? Math.max(total, 1) : 20);
        int from = offset != null ? Math.max(offset, 0) : (Math.max(page == null ? 1 : page, 1) - 1) * per;
        int current = from / per + 1;
        int pages = (total + per - 1) / per;
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", current);
        meta.addProperty("total_pages", pages);
        meta.addProperty("total_count", total);
        meta.addProperty("page_size", per);
        meta.addProperty("have_pre_page", current > 1);
        meta.add("prev_page", current > 1 ? new JsonPrimitive(current - 1) : JsonNull.INSTANCE);
        meta.addProperty("have_next_page", current < pages);
        meta.add("next_page", current < pages ? new JsonPrimitive(current + 1) : JsonNull.INSTANCE);
        JsonObject data = new JsonObject();
        data.add("meta", meta);
        data.add(c.shape == Shape.RUBY ? rubyListKey : "list",
                array(items.subList(Math.min(from, total), Math.min(from + per, total))));
        return Reply.ok(data);
    }

    /** The whole (filtered) collection as a plain array. */
    static Op all(String coll, String... filters) {
        return c -> Reply.ok(array(filtered(c, coll, filters)));
    }

    /** The item whose id is the named parameter. */
    static Op get(String coll, String idParam) {
        return c -> {
            JsonObject item = c.store.find(coll, c.param(idParam));
            return item != null && c.owns(item) ? Reply.ok(item) : Reply.notFound();
        };
    }

    /** The items whose ids the named parameter lists (comma-separated), in that order; unknown ids are left out. */
    static Op getMany(String coll, String idsParam) {
        return c -> {
            List<JsonObject> out = new ArrayList<>();
            String ids = c.param(idsParam);
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject item = c.store.find(coll, id.trim());
                if (item != null && c.owns(item)) {
                    out.add(item);
                }
            }
            return Reply.ok(array(out));
        };
    }

    /** The items named by the comma-separated "<area>-<id>" keys of the parameter (batch sku look-ups), in that order. */
    static Op byAreaAndId(String coll, String keysParam) {
        return c -> {
            List<JsonObject> out = new ArrayList<>();
            String keys = c.param(keysParam);
            for (String key : keys == null ? new String[0] : keys.split(",")) {
                int dash = key.indexOf('-');
                String area = dash < 0 ? null : key.substring(0, dash).trim();
                String id = key.substring(dash + 1).trim();
                for (JsonObject item : filtered(c, coll)) {
                    if (id.equals(Store.str(item.get("id"))) && (area == null || area.equals(Store.str(item.get("area"))))) {
                        out.add(item);
                    }
                }
            }
            return Reply.ok(array(out));
        };
    }

    /** Every item whose field is one of the comma-separated values of the named parameter, in that order. */
    static Op byField(String coll, String field, String valuesParam) {
        return c -> {
            List<JsonObject> out = new ArrayList<>();
            String values = c.param(valuesParam);
            for (String v : values == null ? new String[0] : values.split(",")) {
                for (JsonObject item : filtered(c, coll)) {
                    if (v.trim().equals(Store.str(item.get(field)))) {
                        out.add(item);
                    }
                }
            }
            return Reply.ok(array(out));
        };
    }

    /** {"<kind>": [its items], ...} for the comma-separated kinds of the parameter; kinds without items are left out. */
    static Op byKind(String coll, String kindsParam) {
        return c -> {
            JsonObject out = new JsonObject();
            String kinds = c.param(kindsParam);
            for (String k : kinds == null ? new String[0] : kinds.split(",")) {
                JsonArray items = new JsonArray();
                for (JsonObject item : filtered(c, coll)) {
                    if (k.trim().equals(Store.str(item.get("kind")))) {
                        items.add(item);
                    }
                }
                if (items.size() > 0) {
                    out.add(k.trim(), items);
                }
            }
            return Reply.ok(out);
        };
    }

    /** The whole list a paged operation found, as a plain array (answers whose data is a bare list). */
    static Op bareList(Op paged) {
        return c -> {
            Reply r = paged.run(c);
            if (r.ok && r.data.isJsonObject() && r.data.getAsJsonObject().has("list")) {
                return Reply.ok(r.data.getAsJsonObject().get("list"));
            }
            return r;
        };
    }

    /**
     * One page of the items whose text fields contain the keyword parameter (case-insensitive; all items when it is
     * blank), kept and ordered by the request's other filters and sorts (answered).
     */
    static Op matching(String coll, String rubyListKey, String keywordParam, String... textFields) {
        return c -> {
            String kw = c.param(keywordParam);
            String want = kw == null ? "" : kw.trim().toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : filtered(c, coll)) {
                boolean hit = want.isEmpty();
                for (String f : textFields) {
                    String v = Store.str(item.get(f));
                    hit |= v != null && v.toLowerCase().contains(want);
                }
                if (hit) {
                    out.add(item);
                }
            }
            return page(c, answered(c, out, keywordParam), rubyListKey);
        };
    }

    // ---- list filters and sorts ----

    /** Parameters that name an item field otherwise: the app's plural lists, the cart's game kind. */
    private static final Map<String, String> PARAM_FIELDS = Map.of("cates", "cate", "statuses", "status",
            "keyTypes", "keyType", "ids", "id", "productType", "kind");
    /** The cart's sortType codes (its default: when added, largest discount, price) and the fields they sort by. */
    private static final Map<String, String> CART_SORTS = Map.of("1", "createdAt", "2", "discount", "3", "salePrice");

    /** An item's field as the app reads it: the item's own, else its sku's (a cart line); null when absent. */
    private static JsonElement field(JsonObject item, String name) {
        JsonElement v = item.get(name);
        if ((v == null || v.isJsonNull()) && item.has("sku") && item.get("sku").isJsonObject()) {
            v = item.getAsJsonObject("sku").get(name);
        }
        return v == null || v.isJsonNull() ? null : v;
    }

    private static BigDecimal number(JsonElement v) {
        try {
            return v == null ? null : new BigDecimal(Store.str(v).trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The items the request's filters keep, in the order of its sorts, from the item fields the parameters name
     * (PARAM_FIELDS, else the parameter's own name); a parameter no item's field answers is ignored, as are the
     * skipped ones. A filter keeps the items whose field (or one of a list field's entries) is the value or one of
     * its comma list, a flag read as the app reads it ("true", else false); salePriceMin and salePriceMax bound
     * salePrice; each {field}Sort ("0" rising, "1" falling) and the cart's sortType (CART_SORTS, asc "true" rising)
     * orders them in the order the request gives them, items without the field last.
     */
    static List<JsonObject> answered(Call c, List<JsonObject> items, String... skipped) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        c.req.query.forEach((k, v) -> params.put(k, Arrays.asList(v.split(","))));
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            List<String> values = new ArrayList<>();
            if (e.getValue().isJsonArray()) {
                e.getValue().getAsJsonArray().forEach(v -> values.add(Store.str(v)));
            } else if (e.getValue().isJsonPrimitive()) {
                values.addAll(Arrays.asList(e.getValue().getAsString().split(",")));
            }
            params.putIfAbsent(e.getKey(), values);
        }
        Arrays.asList(skipped).forEach(params::remove);
        List<JsonObject> out = new ArrayList<>(items);
        Comparator<JsonObject> order = (a, b) -> 0;
        for (Map.Entry<String, List<String>> p : params.entrySet()) {
            String name = p.getKey();
            List<String> want = p.getValue();
            boolean sort = name.endsWith("Sort") || name.equals("sortType");
            String f = name.equals("sortType") ? CART_SORTS.get(want.get(0))
                    : name.endsWith("Sort") ? name.substring(0, name.length() - 4)
                    : name.equals("salePriceMin") || name.equals("salePriceMax") ? "salePrice"
                    : PARAM_FIELDS.getOrDefault(name, name);
            if (f == null || want.isEmpty() || items.stream().noneMatch(i -> field(i, f) != null)) {
                continue;
            }
            if (sort) {
                boolean rising = name.equals("sortType") ? "true".equals(c.param("asc")) : "0".equals(want.get(0));
                order = order.thenComparing((a, b) -> {
                    String s = Store.str(field(a, f)), t = Store.str(field(b, f));
                    if (s == null || t == null) {
                        return Boolean.compare(s == null, t == null);
                    }
                    BigDecimal x = number(field(a, f)), y = number(field(b, f));
                    int by = x != null && y != null ? x.compareTo(y) : s.compareTo(t);
                    return rising ? by : -by;
                });
            } else if (name.equals("salePriceMin") || name.equals("salePriceMax")) {
                BigDecimal bound = number(new JsonPrimitive(want.get(0)));
                int outside = name.equals("salePriceMin") ? -1 : 1;
                out.removeIf(i -> bound != null && (number(field(i, f)) == null || number(field(i, f)).compareTo(bound) == outside));
            } else {
                boolean flag = want.stream().allMatch(v -> v.equals("true") || v.equals("false"));
                out.removeIf(i -> {
                    JsonElement v = field(i, f);
                    List<String> have = new ArrayList<>();
                    if (flag) {
                        have.add(String.valueOf("true".equalsIgnoreCase(Store.str(v))));
                    } else if (v != null && v.isJsonArray()) {
                        v.getAsJsonArray().forEach(e -> have.add(Store.str(e)));
                    } else {
                        have.add(Store.str(v));
                    }
                    return have.stream().noneMatch(want::contains);
                });
            }
        }
        out.sort(order);
        return out;
    }

    /** Stores the JSON body as a new item (common client/version fields dropped) and answers it. */
    static Op create(String coll) {
        return c -> {
            JsonObject item = c.body.deepCopy();
            item.remove("obnotro_client");
            item.remove("obnotro_version");
            if (c.route.mine) {
                item.addProperty("userId", c.userId);
            }
            return new Reply(true, 201, c.store.insert(coll, item), "0", "");
        };
    }

    /** Sets the body's fields on the item whose id is the named parameter. */
    static Op update(String coll, String idParam) {
        return c -> {
            JsonObject item = c.store.find(coll, c.param(idParam));
            if (item == null || !c.owns(item)) {
                return Reply.notFound();
            }
            JsonObject fields = c.body.deepCopy();
            fields.remove("obnotro_client");
            fields.remove("obnotro_version");
            fields.remove("userId");
            return Reply.ok(c.store.update(coll, c.param(idParam), fields));
        };
    }

    /** Removes the items whose ids the named parameter lists (comma-separated). */
    static Op delete(String coll, String idsParam) {
        return c -> {
            boolean any = false;
            String ids = c.param(idsParam);
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject item = c.store.find(coll, id.trim());
                if (item != null && c.owns(item)) {
                    any |= c.store.remove(coll, id.trim());
                }
            }
            return any ? Reply.ok(null) : Reply.notFound();
        };
    }

    /** The first of the named documents that exists ({param} in a name is filled from the request). */
    static Op doc(String... names) {
        return c -> {
            for (String name : names) {
                String filled = name;
                for (Map.Entry<String, String> p : c.pathParams.entrySet()) {
                    filled = filled.replace("{" + p.getKey() + "}", p.getValue());
                }
                JsonElement doc = c.store.document(filled);
                if (doc != null) {
                    return Reply.ok(doc);
                }
            }
            return Reply.notFound();
        };
    }

    // ---- product page ----

    /** {skuId, exist}: whether the caller's wish list holds the sku. */
    static Reply wishState(Call c) {
        String skuId = c.param("skuId");
        boolean in = false;
        for (JsonObject w : c.store.list("wishes")) {
            in |= c.userId.equals(Store.str(w.get("userId"))) && skuId.equals(Store.str(w.get("skuId")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("skuId", skuId);
        data.addProperty("exist", String.valueOf(in));
        return Reply.ok(data);
    }

    // ---- product page ----

    /**
     * Form cart[cart_skus][i][sku_id] / [quantity] ("+n" adds n), q[sku_cate_eq]: the caller's cart lines
     * (cate "1" physical, "0" game) as cartAdd keeps them, answered as {"cart_sku":[…]}.
     */
    static Reply rubyCartAdd(Call c) {
        String cate = "physical".equals(c.param("q[sku_cate_eq]")) ? "1" : "0";
        JsonArray out = new JsonArray();
        for (int i = 0; c.param("cart[cart_skus][" + i + "][sku_id]") != null; i++) {
            String skuId = c.param("cart[cart_skus][" + i + "][sku_id]");
            String q = c.param("cart[cart_skus][" + i + "][quantity]");
            int delta = q == null ? 1 : Integer.parseInt(q.replace("+", "").trim());
            JsonObject have = cartLine(c, skuId);
            if (have != null) {
                JsonObject fields = new JsonObject();
                fields.addProperty("quantity", String.valueOf(Integer.parseInt(Store.str(have.get("quantity"))) + delta));
                out.add(c.store.update("cart_skus", Store.str(have.get("id")), fields));
            } else {
                JsonObject item = new JsonObject();
                JsonObject sku = cartSku(c, skuId, cate);
                item.add("sku", sku);
                item.add("price", sku.get("salePrice"));
                item.addProperty("quantity", String.valueOf(delta));
                item.addProperty("cate", cate);
                item.addProperty("userId", c.userId);
                out.add(c.store.insert("cart_skus", item));
            }
        }
        JsonObject data = new JsonObject();
        data.add("cart_sku", out);
        return Reply.ok(data);
    }

    // ---- session ----

    private static final String[] SECRETS = {"password", "verificationCode", "oneKeyToken", "authCode"};

    static JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        for (String s : SECRETS) {
            u.remove(s);
        }
        return u;
    }

    private static JsonObject userWhere(Store store, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject u : store.list("users")) {
            if (value.equals(Store.str(u.get(field)))) {
                return u;
            }
        }
        return null;
    }

    private static void putToken(JsonObject o, Store.Token t, Store store) {
        o.addProperty("token", t.access);
        o.addProperty("tokenType", "bearer");
        o.addProperty("refreshToken", t.refresh);
        o.addProperty("expiresIn", String.valueOf(store.tokenLifetimeSec));
    }

    private static Reply loggedIn(Call c, JsonObject user) {
        JsonObject data = publicUser(user);
        if (!data.has("newUser")) {
            data.addProperty("newUser", "false");
        }
        putToken(data, c.store.issue(Store.str(user.get("id"))), c.store);
        return Reply.ok(data);
    }

    /** Body {emailOrPhone, password}: a user whose phone or email and password match. */
    // ---- cart ----

    /** The caller's cart lines of the asked category under the request's filters and sorts (answered), as {"cartSku":[…]}. */
    static Reply cartList(Call c) {
        JsonObject data = new JsonObject();
        data.add("cartSku", array(answered(c, filtered(c, "cart_skus", "cate"))));
        return Reply.ok(data);
    }

    /** How many lines of the asked category the caller's cart holds {skuKinds}, and their quantities together {skuTotal}. */
    static Reply cartCount(Call c) {
        List<JsonObject> lines = filtered(c, "cart_skus", "cate");
        int total = 0;
        for (JsonObject line : lines) {
            String quantity = Store.str(line.get("quantity"));
            total += quantity == null ? 1 : Integer.parseInt(quantity);
        }
        JsonObject data = new JsonObject();
        data.addProperty("skuKinds", String.valueOf(lines.size()));
        data.addProperty("skuTotal", String.valueOf(total));
        return Reply.ok(data);
    }

    private static JsonObject cartLine(Call c, String skuId) {
        for (JsonObject item : filtered(c, "cart_skus")) {
            JsonObject sku = item.has("sku") && item.get("sku").isJsonObject() ? item.getAsJsonObject("sku") : new JsonObject();
            if (skuId.equals(Store.str(sku.get("id")))) {
                return item;
            }
        }
        return null;
    }

    /**
     * The sku of a new cart line as seeded lines carry it: its "sku_infos" item, else its "sku_details" item
     * (its name as skuNames), else only its id; the line's category when the item names none.
     */
    private static JsonObject cartSku(Call c, String skuId, String cate) {
        JsonObject sku = c.store.find("sku_infos", skuId);
        sku = sku != null ? sku : c.store.find("sku_details", skuId);
        sku = sku != null ? sku : new JsonObject();
        sku.addProperty("id", skuId);
        if (!sku.has("skuNames") && sku.has("name")) {
            JsonObject names = new JsonObject();
            names.add("default", sku.get("name"));
            names.add("chs", sku.get("name"));
            sku.add("skuNames", names);
        }
        if (!sku.has("cate")) {
            sku.addProperty("cate", cate);
        }
        return sku;
    }

    /** Adds each body line {skuId, deltaQuantity, checked} to the caller's cart, or raises the quantity of a line it already has. */
    static Reply cartAdd(Call c) {
        JsonArray lines = c.body.has("cartSkus") ? c.body.getAsJsonArray("cartSkus") : new JsonArray();
        String cate = c.param("cate") == null ? "0" : c.param("cate");
        JsonArray out = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String skuId = Store.str(line.get("skuId"));
            int delta = line.has("deltaQuantity") ? line.get("deltaQuantity").getAsInt() : 1;
            JsonObject have = skuId == null ? null : cartLine(c, skuId);
            if (have != null) {
                JsonObject fields = new JsonObject();
                int now = Integer.parseInt(Store.str(have.get("quantity")) == null ? "0" : Store.str(have.get("quantity")));
                fields.addProperty("quantity", String.valueOf(now + delta));
                out.add(c.store.update("cart_skus", Store.str(have.get("id")), fields));
            } else if (skuId != null) {
                JsonObject item = new JsonObject();
                JsonObject sku = cartSku(c, skuId, cate);
                item.add("sku", sku);
                item.add("price", sku.get("salePrice"));
                item.addProperty("quantity", String.valueOf(delta));
                item.addProperty("checked", String.valueOf(line.has("checked") && line.get("checked").getAsBoolean()));
                item.addProperty("cate", cate);
                item.addProperty("userId", c.userId);
                out.add(c.store.insert("cart_skus", item));
            }
        }
        JsonObject data = new JsonObject();
        data.add("cartSku", out);
        return Reply.ok(data);
    }

    /** Removes the caller's lines of the listed sku ids. */
    static Reply cartDelete(Call c) {
        boolean any = false;
        String ids = c.param("skuIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject have = cartLine(c, id.trim());
            if (have != null) {
                any |= c.store.remove("cart_skus", Store.str(have.get("id")));
            }
        }
        return any ? Reply.ok(new JsonObject()) : Reply.notFound();
    }

    // ---- payment ----

    /**
     * The pay parameters of one of the caller's orders for the method the form names: the order
     * stays as it is (unpaid, "in_checkout", unless a test seeds another "status"). Ruby answers
     * {type, result: {status, app_data}}; the Java gateway {type, status, dataUrl, data}.
     */
    static Reply payParams(Call c) {
        JsonObject order = c.store.find("orders", c.param("orderId"));
        if (order == null || !c.owns(order)) {
            return Reply.notFound();
        }
        String method = c.param("pay[payment_method]") != null ? c.param("pay[payment_method]")
                : c.param("payment_method") != null ? c.param("payment_method") : c.param("paymentMethod");
        String status = order.has("status") ? Store.str(order.get("status")) : "in_checkout";
        JsonObject appData = new JsonObject();
        appData.addProperty("out_trade_no", c.param("orderId"));
        appData.addProperty("subject", "order " + c.param("orderId"));
        appData.addProperty("total_amount", subtotal(order));
        appData.addProperty("payment_type", "1");
        JsonObject data = new JsonObject();
        data.addProperty("type", method);
        if (c.shape == Shape.RUBY) {
            JsonObject result = new JsonObject();
            result.addProperty("status", status);
            result.add("app_data", appData);
            data.add("result", result);
        } else {
            data.addProperty("status", status);
            data.addProperty("dataUrl", "out_trade_no=" + c.param("orderId") + "&total_amount=" + subtotal(order));
            data.add("data", appData);
        }
        return Reply.ok(data);
    }

    // ---- orders, wallet, member, coupons ----

    /**
     * Body {skus: [{skuId, quantity}], type, cate}: a new unpaid order ("in_checkout") of the caller.
     * Each line keeps the sku's salePrice from the collection (an unknown sku fails the order); the
     * cash methods are Alipay and WeChat. Stored as {userId, type, cate, status, createdAt (ms),
     * lines: [{skuId, quantity, price}], payments}; answers it ({id, type}). cate null: the body's.
     */
    static Op placeOrder(String cate, String skuColl) {
        return c -> {
            JsonArray lines = new JsonArray();
            for (JsonElement e : c.body.has("skus") ? c.body.getAsJsonArray("skus") : new JsonArray()) {
                String skuId = Store.str(e.getAsJsonObject().get("skuId"));
                JsonObject sku = c.store.find(skuColl, skuId);
                if (sku == null || !sku.has("salePrice")) {
                    return Reply.fail(400, "400", "sku " + skuId + " is not on sale");
                }
                JsonObject line = new JsonObject();
                line.addProperty("skuId", skuId);
                line.addProperty("quantity", e.getAsJsonObject().has("quantity") ? Store.str(e.getAsJsonObject().get("quantity")) : "1");
                line.add("price", sku.get("salePrice"));
                lines.add(line);
            }
            if (lines.size() == 0) {
                return Reply.fail(400, "400", "no skus to order");
            }
            JsonObject order = newOrder(c, c.param("type"), cate != null ? cate : c.param("cate"), lines);
            String ticket = c.param("accountCouponId");
            BigDecimal off = ticket == null ? BigDecimal.ZERO : couponOff(c, ticket, new BigDecimal(subtotal(order)));
            if (off == null) {
                return Reply.fail(400, "400", "coupon " + ticket + " is not usable on this order");
            }
            if (ticket != null) {
                order.addProperty("accountCouponId", ticket);
                order.addProperty("couponOff", off.toPlainString());
            }
            long used = c.param("pointsUsed") == null ? 0 : Long.parseLong(c.param("pointsUsed"));
            if (used < 0 || used > pointsBalance(c) || used > new BigDecimal(subtotal(order)).movePointRight(2).longValue()) {
                return Reply.fail(400, "400", "not that many points to use");
            }
            order.addProperty("pointsUsed", String.valueOf(used));
            JsonObject saved = c.store.insert("orders", order);
            if (ticket != null) {
                JsonObject usedBy = new JsonObject();
                usedBy.add("orderId", saved.get("id"));
                c.store.update("account_coupons", ticket, usedBy);
            }
            return Reply.ok(saved);
        };
    }

    /**
     * What the caller's account coupon takes off an order of that price: its coupon ("user_coupons" by couponId)
     * takes its value ("price", up to the price) or its share ("percentage", value in %) once the price reaches
     * its minimumOrder; null when the account coupon is not the caller's, is used (orderId) or its coupon has
     * ended (validUntil, ms) or does not apply.
     */
    static BigDecimal couponOff(Call c, String ticketId, BigDecimal price) {
        JsonObject ticket = c.store.find("account_coupons", ticketId);
        JsonObject coupon = ticket == null ? null : c.store.find("user_coupons", Store.str(ticket.get("couponId")));
        String until = coupon == null ? null : Store.str(coupon.get("validUntil"));
        if (coupon == null || !c.userId.equals(Store.str(ticket.get("userId"))) || ticket.has("orderId")
                || (until != null && Long.parseLong(until) <= System.currentTimeMillis()) || price.compareTo(money(coupon, "minimumOrder")) < 0) {
            return null;
        }
        String type = Store.str(coupon.get("discountType"));
        return "price".equals(type) ? money(coupon, "value").min(price)
                : "percentage".equals(type) ? price.multiply(money(coupon, "value")).movePointLeft(2).setScale(2, RoundingMode.HALF_UP) : null;
    }

    /** A new unpaid order of the caller with its lines, payable by Alipay and WeChat (not stored yet). */
    static JsonObject newOrder(Call c, String type, String cate, JsonArray lines) {
        JsonObject payments = new JsonObject();
        payments.addProperty("alipay", "alipay");
        payments.addProperty("wechat", "wechat");
        JsonObject order = new JsonObject();
        order.addProperty("userId", c.userId);
        order.addProperty("type", type);
        order.addProperty("cate", cate);
        order.addProperty("status", "in_checkout");
        order.addProperty("createdAt", String.valueOf(System.currentTimeMillis()));
        order.add("lines", lines);
        order.add("payments", payments);
        return order;
    }

    /** What an order costs: its lines' prices times their quantities, less its coupon's couponOff and its pointsUsed (a cent each). */
    static String subtotal(JsonObject order) {
        BigDecimal sum = money(order, "couponOff").negate().subtract(money(order, "pointsUsed").movePointLeft(2));
        for (JsonElement e : order.has("lines") ? order.getAsJsonArray("lines") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            sum = sum.add(money(line, "price").multiply(new BigDecimal(Store.str(line.get("quantity")))));
        }
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal money(JsonObject item, String field) {
        String v = item == null ? null : Store.str(item.get(field));
        return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    /**
     * One of the caller's orders as the payment sheet reads it, {order: {id, type, cate, status,
     * subtotal, created time, its games [{quantity, sku: {id}}]}, payments}: Ruby names the time
     * created_at_timestamp (s) and the games order_games, the Java gateway createdAt (ms) and orderGames.
     */
    static Reply orderPayments(Call c) {
        JsonObject order = c.store.find("orders", c.param("orderId"));
        if (order == null || !c.owns(order)) {
            return Reply.notFound();
        }
        boolean ruby = c.shape == Shape.RUBY;
        JsonArray games = new JsonArray();
        for (JsonElement e : order.has("lines") ? order.getAsJsonArray("lines") : new JsonArray()) {
            JsonObject sku = new JsonObject();
            sku.add("id", e.getAsJsonObject().get("skuId"));
            JsonObject game = new JsonObject();
            game.add("quantity", e.getAsJsonObject().get("quantity"));
            game.add("sku", sku);
            games.add(game);
        }
        long created = order.has("createdAt") ? Long.parseLong(Store.str(order.get("createdAt"))) : System.currentTimeMillis();
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "type", "cate", "status"}) {
            o.add(f, order.get(f));
        }
        o.addProperty("subtotal", subtotal(order));
        o.addProperty(ruby ? "created_at_timestamp" : "createdAt", String.valueOf(ruby ? created / 1000 : created));
        o.add(ruby ? "order_games" : "orderGames", games);
        JsonObject data = new JsonObject();
        data.add("order", o);
        data.add("payments", order.get("payments"));
        return Reply.ok(data);
    }

    /** How many of the caller's orders stand in each status {inCheckout, pending, canceled, closed, completed}. */
    static Reply orderCount(Call c) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String status : new String[]{"in_checkout", "pending", "canceled", "closed", "completed"}) {
            counts.put(status, 0);
        }
        for (JsonObject order : filtered(c, "orders")) {
            counts.computeIfPresent(String.valueOf(Store.str(order.get("status"))), (k, n) -> n + 1);
        }
        JsonObject data = new JsonObject();
        counts.forEach((status, n) -> data.addProperty(status.equals("in_checkout") ? "inCheckout" : status, String.valueOf(n)));
        return Reply.ok(data);
    }

    /** The caller's cart lines of the category q[sku_cate_eq] (game or physical; all without it), as {"cart_sku": […]}. */
    static Reply rubyCart(Call c) {
        String cate = c.param("q[sku_cate_eq]");
        JsonArray lines = new JsonArray();
        for (JsonObject line : filtered(c, "cart_skus")) {
            if (cate == null || (cate.equals("physical") ? "1" : "0").equals(Store.str(line.get("cate")))) {
                lines.add(line);
            }
        }
        JsonObject data = new JsonObject();
        data.add("cart_sku", lines);
        return Reply.ok(data);
    }

    /**
     * The caller's account coupons not used on an order (no "orderId") whose coupon ("user_coupons"
     * by couponId) is still valid (validUntil in ms, none = no end), one page of {coupon, created_at_timestamp}.
     */
    static Reply unusedAccountCoupons(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ticket : filtered(c, "account_coupons")) {
            JsonObject coupon = c.store.find("user_coupons", Store.str(ticket.get("couponId")));
            String until = coupon == null ? null : Store.str(coupon.get("validUntil"));
            if (coupon != null && !ticket.has("orderId") && (until == null || Long.parseLong(until) > System.currentTimeMillis())) {
                JsonObject item = new JsonObject();
                item.add("id", ticket.get("id"));
                item.add("coupon", coupon);
                item.add("created_at_timestamp", ticket.has("createdAt") ? ticket.get("createdAt") : new JsonPrimitive(0));
                out.add(item);
            }
        }
        return page(c, out, "coupons");
    }

    /** The caller's completed orders holding lucky bags (skus with a "lucky_bag_configs" item), each [{orderGameId: [{orderGameId}]}]. */
    static Reply luckyBagSuggestions(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject order : filtered(c, "orders")) {
            JsonArray ids = new JsonArray();
            for (JsonElement e : order.has("lines") ? order.getAsJsonArray("lines") : new JsonArray()) {
                String skuId = Store.str(e.getAsJsonObject().get("skuId"));
                if ("completed".equals(Store.str(order.get("status"))) && c.store.find("lucky_bag_configs", skuId) != null) {
                    JsonObject id = new JsonObject();
                    id.addProperty("orderGameId", Store.str(order.get("id")) + "-" + skuId);
                    ids.add(id);
                }
            }
            if (ids.size() > 0) {
                JsonObject suggestion = new JsonObject();
                suggestion.add("orderGameId", ids);
                out.add(suggestion);
            }
        }
        return Reply.ok(out);
    }

    /**
     * Body {skus: [{skuId, quantity}]}: the caller's member state, its points balance
     * and how many of them the order may use: one point pays a cent, up to the skus' price ("sku_infos").
     */
    static Reply availablePoints(Call c) {
        long points = Math.max(pointsBalance(c), 0);
        BigDecimal price = BigDecimal.ZERO;
        for (JsonElement e : c.body.has("skus") ? c.body.getAsJsonArray("skus") : new JsonArray()) {
            JsonObject want = e.getAsJsonObject();
            JsonObject sku = c.store.find("sku_infos", Store.str(want.get("skuId")));
            price = price.add(money(sku, "salePrice").multiply(new BigDecimal(want.has("quantity") ? Store.str(want.get("quantity")) : "1")));
        }
        JsonObject vip = (JsonObject) accountVip(c).data;
        boolean member = Integer.parseInt(Store.str(vip.get("currentLevel"))) > 0;
        JsonObject data = new JsonObject();
        data.addProperty("isVip", String.valueOf(member));
        data.addProperty("needAgreeVip", String.valueOf(member && !"true".equals(Store.str(vip.get("agreeVip")))));
        data.addProperty("pointToCashRatio", "1");
        data.addProperty("totalPoint", String.valueOf(points));
        data.addProperty("availablePoint", String.valueOf(Math.min(points, price.movePointRight(2).longValue())));
        return Reply.ok(data);
    }

    /**
     * Body {skus: [{skuId, quantity}]}: for each sku whether it can be checked out: out of stock when
     * its "sku_infos" item has a "stock" below the quantity (shortageQuantity the difference), in a
     * flash sale when a "seckill_events" item names it (sku.skuId).
     */
    static Reply saleability(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.body.has("skus") ? c.body.getAsJsonArray("skus") : new JsonArray()) {
            String skuId = Store.str(e.getAsJsonObject().get("skuId"));
            int quantity = e.getAsJsonObject().has("quantity") ? e.getAsJsonObject().get("quantity").getAsInt() : 1;
            JsonObject sku = c.store.find("sku_infos", skuId);
            String stock = sku == null ? null : Store.str(sku.get("stock"));
            int shortage = stock == null ? 0 : Math.max(quantity - Integer.parseInt(stock), 0);
            boolean onSale = false;
            for (JsonObject event : c.store.list("seckill_events")) {
                JsonElement eventSku = event.get("sku");
                onSale |= eventSku != null && eventSku.isJsonObject() && skuId.equals(Store.str(eventSku.getAsJsonObject().get("skuId")));
            }
            JsonObject status = new JsonObject();
            status.addProperty("skuId", skuId);
            status.addProperty("hasNotStartedSecKill", "false");
            status.addProperty("hasStartedSecKill", String.valueOf(onSale));
            status.addProperty("outOfStock", String.valueOf(shortage > 0));
            status.addProperty("shortageQuantity", String.valueOf(shortage));
            out.add(status);
        }
        return Reply.ok(out);
    }

    /** The caller's item of a per-user collection (field "userId"); null when it has none. */
    static JsonObject mineOne(Call c, String coll) {
        for (JsonObject item : c.store.list(coll)) {
            if (c.userId.equals(Store.str(item.get("userId")))) {
                return item;
            }
        }
        return null;
    }

    /**
     * The caller's wallet (its "wallets" item: status, principalBalance, giftBalance, expiringSoon),
     * the total being principal and gift together; a caller with no wallet has status "0" (not opened) and nothing in it.
     */
    static Reply walletBalance(Call c) {
        JsonObject wallet = mineOne(c, "wallets");
        BigDecimal principal = money(wallet, "principalBalance");
        BigDecimal gift = money(wallet, "giftBalance");
        JsonObject data = new JsonObject();
        data.addProperty("status", wallet == null ? "0" : wallet.has("status") ? Store.str(wallet.get("status")) : "1");
        data.addProperty("principalBalance", principal.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("giftBalance", gift.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("totalBalance", principal.add(gift).setScale(2, RoundingMode.HALF_UP).toPlainString());
        if (wallet != null && wallet.has("expiringSoon")) {
            data.add("expiringSoon", wallet.get("expiringSoon"));
        }
        return Reply.ok(data);
    }

    /**
     * The caller's member level (its "vip_accounts" item: currentLevel, score, vipConfig …; level 0
     * without one) and agreeVip, true once the caller agreed (a "vip_confirms" item of the caller).
     */
    static Reply accountVip(Call c) {
        JsonObject vip = mineOne(c, "vip_accounts");
        JsonObject data = vip == null ? new JsonObject() : vip;
        data.remove("id");
        data.remove("userId");
        if (!data.has("currentLevel")) {
            data.addProperty("currentLevel", "0");
        }
        data.addProperty("agreeVip", String.valueOf("true".equals(Store.str(data.get("agreeVip"))) || mineOne(c, "vip_confirms") != null));
        return Reply.ok(data);
    }

    /**
     * The caller's coupons ("user_coupons"), a held one with only its account coupons (accountCouponIds) not used on
     * an order; one whose account coupons are all used is no longer offered.
     */
    static Reply offeredCoupons(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject coupon : filtered(c, "user_coupons")) {
            JsonArray unused = new JsonArray();
            for (JsonElement id : coupon.has("accountCouponIds") ? coupon.getAsJsonArray("accountCouponIds") : new JsonArray()) {
                JsonObject ticket = c.store.find("account_coupons", id.getAsString());
                if (ticket == null || !ticket.has("orderId")) {
                    unused.add(id);
                }
            }
            if (coupon.has("accountCouponIds")) {
                if (unused.size() == 0) {
                    continue;
                }
                coupon.add("accountCouponIds", unused);
            }
            out.add(coupon);
        }
        return Reply.ok(out);
    }

    /** Stores the agreement (body {phone, code}) with the caller's id when a token names one. */
    static Reply agreeVip(Call c) {
        JsonObject item = c.body.deepCopy();
        if (c.userId != null) {
            item.addProperty("userId", c.userId);
        }
        return Reply.ok(c.store.insert("vip_confirms", item));
    }

    /**
     * The caller's held coupons ("user_coupons" of the caller, isHas not "false") to tell of: those
     * not told of yet {newPushedList} (marked told), and those whose validUntil (ms) ends within three days {expiredList}.
     */
    static Reply couponAlert(Call c) {
        JsonArray fresh = new JsonArray();
        JsonArray ending = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject coupon : c.store.list("user_coupons")) {
            if (!c.userId.equals(Store.str(coupon.get("userId"))) || "false".equals(Store.str(coupon.get("isHas")))) {
                continue;
            }
            String until = Store.str(coupon.get("validUntil"));
            if (until != null && Long.parseLong(until) > now && Long.parseLong(until) < now + 3 * 24 * 3600 * 1000L) {
                ending.add(coupon);
            }
            if (!coupon.has("alerted")) {
                fresh.add(coupon);
                JsonObject told = new JsonObject();
                told.addProperty("alerted", "true");
                c.store.update("user_coupons", Store.str(coupon.get("id")), told);
            }
        }
        JsonObject data = new JsonObject();
        data.add("expiredList", ending);
        data.add("newPushedList", fresh);
        return Reply.ok(data);
    }

    static Reply loginByPassword(Call c) {
        String account = c.param("emailOrPhone");
        JsonObject user = userWhere(c.store, "phone", account);
        if (user == null) {
            user = userWhere(c.store, "email", account);
        }
        String password = c.param("password");
        if (user == null || password == null || !password.equals(Store.str(user.get("password")))) {
            return Reply.fail(400, "400", "wrong account or password");
        }
        // account part: a user seeded with a captchaTicket signs in only with that slider-check ticket; "1005" asks for
        // the check with a 400 status (the app reads the path's special codes from non-2xx answers only)
        JsonElement captcha = c.body.get("captcha");
        String ticket = captcha != null && captcha.isJsonObject() ? Store.str(captcha.getAsJsonObject().get("ticket")) : null;
        if (user.has("captchaTicket") && !Store.str(user.get("captchaTicket")).equals(ticket)) {
            Reply check = Reply.fail(400, "1005", "slider check required");
            check.javaStatus = 400;
            return check;
        }
        return loggedIn(c, user);
    }

    /** Body {phone, verificationCode} (the user's seeded verificationCode) or {token} (a user's oneKeyToken). */
    static Reply loginByPhone(Call c) {
        JsonObject user;
        if (c.param("token") != null) {
            user = userWhere(c.store, "oneKeyToken", c.param("token"));
        } else {
            user = userWhere(c.store, "phone", c.param("phone"));
            String code = c.param("verificationCode");
            if (user != null && (code == null || !code.equals(Store.str(user.get("verificationCode"))))) {
                user = null;
            }
        }
        return user == null ? Reply.fail(400, "400", "wrong phone or verification code") : loggedIn(c, user);
    }

    /** Body {kind, appid, code, state}: a user whose seeded authCode is the code. */
    static Reply loginByAuthCode(Call c) {
        JsonObject user = userWhere(c.store, "authCode", c.param("code"));
        return user == null ? Reply.fail(400, "400", "authorization not valid") : loggedIn(c, user);
    }

    /** account part: body {kind, openid, token}: a user whose seeded platformToken is the sign-in platform's token. */
    static Reply loginByOpenId(Call c) {
        JsonObject user = userWhere(c.store, "platformToken", c.param("token"));
        return user == null ? Reply.fail(400, "400", "authorization not valid") : loggedIn(c, user);
    }

    /** Body {targetUrl}: stores the link and answers its short form {shortUrl} (https://s.example/<id>). */
    static Reply shortLink(Call c) {
        String target = c.param("targetUrl");
        if (target == null || target.trim().isEmpty()) {
            return Reply.fail(400, "400", "targetUrl missing");
        }
        JsonObject item = new JsonObject();
        item.addProperty("targetUrl", target);
        JsonObject saved = c.store.insert("short_links", item);
        JsonObject data = new JsonObject();
        data.addProperty("shortUrl", "https://s.example/" + Store.str(saved.get("id")));
        return Reply.ok(data);
    }

    /** Body {code}: a code of redeem_codes becomes a record of redeem_records (its gift); answers the record id. */
    static Reply redeem(Call c) {
        JsonObject code = null;
        for (JsonObject item : c.store.list("redeem_codes")) {
            if (String.valueOf(Store.str(item.get("code"))).equals(c.param("code"))) {
                code = item;
            }
        }
        if (code == null) {
            return Reply.fail(400, "400", "redeem code not valid");
        }
        code.remove("id");
        JsonObject saved = c.store.insert("redeem_records", code);
        return Reply.ok(saved.get("id"));
    }

    /** Body {refreshToken}: a new pair for a refresh token this server issued (each one works once). */
    static Reply refresh(Call c) {
        Store.Token t = c.store.refresh(c.param("refreshToken"));
        if (t == null) {
            return Reply.fail(400, "401", "refresh token not valid");
        }
        JsonObject data = new JsonObject();
        putToken(data, t, c.store);
        return Reply.ok(data);
    }

    static Reply logout(Call c) {
        c.store.revoke(c.bearer);
        return Reply.ok(null);
    }

    static Reply accountDetail(Call c) {
        JsonObject user = c.store.find("users", c.userId);
        if (user == null) {
            return Reply.notFound();
        }
        // account part: the detail names a bound phone by its masked number, as the app reads it
        JsonObject data = publicUser(user);
        String phone = Store.str(user.get("phone"));
        if (phone != null && phone.length() >= 7) {
            data.addProperty("phoneNumberAsterisks", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
        return Reply.ok(data);
    }

    /** Body {number, type, kind}: a code "sent" to a phone or email (the code a user has seeded is the one that works). */
    static Reply sendVerifyCode(Call c) {
        String number = c.param("number");
        if (number == null || number.isEmpty()) {
            return Reply.fail(400, "400", "phone or email required");
        }
        return Reply.ok(null);
    }

    /** Body {phoneOrEmail, code, newPassword}: sets the password of the user whose seeded verificationCode matches. */
    static Reply forgotPassword(Call c) {
        String account = c.param("phoneOrEmail");
        JsonObject user = userWhere(c.store, "phone", account);
        if (user == null) {
            user = userWhere(c.store, "email", account);
        }
        String code = c.param("code");
        if (user == null || code == null || !code.equals(Store.str(user.get("verificationCode")))) {
            return Reply.fail(400, "400", "wrong account or verification code");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("password", c.param("newPassword"));
        c.store.update("users", Store.str(user.get("id")), fields);
        // account part: answers data true (the login page's success handler takes non-null data)
        return Reply.ok(new JsonPrimitive(true));
    }

    // ---- identity and hardware ----

    /** Body {nickName, avatar, gender, birthday}: sets those given on the caller's profile, under the names the detail answers. */
    static Reply updateBaseInfo(Call c) {
        JsonObject fields = new JsonObject();
        for (String n : new String[]{"nickName", "avatar", "gender", "birthday"}) {
            String v = c.param(n);
            if (v != null) {
                fields.addProperty(n, v);
            }
        }
        if (fields.size() == 0) {
            return Reply.fail(400, "400", "nothing to update");
        }
        c.store.update("users", c.userId, fields);
        // data true: the nickname page's success handler takes non-null data
        return Reply.ok(new JsonPrimitive(true));
    }

    /** A nickname to offer: the first of "nicknames" that no user goes by yet. */
    static Reply offeredNickName(Call c) {
        Set<String> taken = new HashSet<>();
        for (JsonObject u : c.store.list("users")) {
            taken.add(Store.str(u.get("nickName")));
        }
        for (JsonObject n : c.store.list("nicknames")) {
            if (!taken.contains(Store.str(n.get("nickName")))) {
                return Reply.ok(n.get("nickName"));
            }
        }
        return Reply.fail(400, "400", "no nickname left to offer");
    }

    /** Body {phone, code}: binds the phone to the caller when the code is the caller's seeded verificationCode; answers the masked number. */
    static Reply bindPhone(Call c) {
        JsonObject user = c.store.find("users", c.userId);
        String phone = c.param("phone");
        String code = c.param("code");
        if (user == null || phone == null || phone.length() < 7 || code == null
                || !code.equals(Store.str(user.get("verificationCode")))) {
            return Reply.fail(400, "400", "wrong phone or verification code");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("phone", phone);
        c.store.update("users", c.userId, fields);
        JsonObject data = new JsonObject();
        data.addProperty("phoneNumber", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        return Reply.ok(data);
    }

    /** Body {type, code, and password (set) or newPassword (change)}: the caller's password when the code is the one sent to it; the detail then says it has one. */
    static Reply newPassword(Call c, String field) {
        JsonObject user = c.store.find("users", c.userId);
        String code = c.param("code");
        String password = c.param(field);
        if (user == null || password == null || password.isEmpty() || code == null
                || !code.equals(Store.str(user.get("verificationCode")))) {
            return Reply.fail(400, "400", "wrong verification code");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("password", password);
        fields.addProperty("setPassword", true);
        c.store.update("users", c.userId, fields);
        // answers data true, as forgotPassword: the pages' success handlers take non-null data
        return Reply.ok(new JsonPrimitive(true));
    }

    /** Body {reason, code, type}: closes the caller's account when the code is the one sent to it; its token stops working. */
    static Reply deactivate(Call c) {
        JsonObject user = c.store.find("users", c.userId);
        String code = c.param("code");
        if (user == null || code == null || !code.equals(Store.str(user.get("verificationCode")))) {
            return Reply.fail(400, "400", "wrong verification code");
        }
        c.store.remove("users", c.userId);
        c.store.revoke(c.bearer);
        return Reply.ok(null);
    }

    /** Body {ideNumber, name}: marks the caller identified (an 18-character id number is required). */
    static Reply identify(Call c) {
        String num = c.param("ideNumber");
        String name = c.param("name");
        if (num == null || num.length() != 18 || name == null || name.trim().isEmpty()) {
            return Reply.fail(400, "400", "identity not valid");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("identified", true);
        fields.addProperty("identityName", name);
        c.store.update("users", c.userId, fields);
        return Reply.ok(null);
    }

    private static JsonObject hardwareOf(Call c) {
        for (JsonObject h : c.store.list("hardware_configs")) {
            if (c.userId.equals(Store.str(h.get("userId")))) {
                return h;
            }
        }
        return null;
    }

    /** The caller's hardware configuration, or no data when none is saved. */
    static Reply myHardware(Call c) {
        return Reply.ok(hardwareOf(c));
    }

    /** Body {cpuId, videoId, memoryId}: saves the caller's configuration, with the names of the seeded "hardware" items of those ids. */
    static Reply saveHardware(Call c) {
        JsonObject fields = new JsonObject();
        for (String part : new String[]{"cpu", "video", "memory"}) {
            String id = c.param(part + "Id");
            if (id == null) {
                return Reply.fail(400, "400", part + "Id required");
            }
            fields.addProperty(part + "Id", id);
            JsonObject item = c.store.find("hardware", id);
            if (item != null) {
                fields.add(part + "Name", item.get("name"));
            }
        }
        JsonObject mine = hardwareOf(c);
        if (mine != null) {
            return Reply.ok(c.store.update("hardware_configs", Store.str(mine.get("id")), fields));
        }
        fields.addProperty("userId", c.userId);
        return Reply.ok(c.store.insert("hardware_configs", fields));
    }

    // ---- flash sale and gift-pack claims ----

    /**
     * Body {eventId}: an item of "seckill_events" answers a new order of the caller ({id}); an
     * event whose "stock" (what is left, no limit when absent) is used up answers 60809 and is marked
     * sold out, and one taken by one is counted down. An unknown event answers 60808 (offline).
     */
    static Reply secKillJoin(Call c) {
        String eventId = c.param("eventId");
        JsonObject event = c.store.find("seckill_events", eventId);
        if (event == null) {
            return Reply.fail(400, "60808", "活动已下线");
        }
        String stock = Store.str(event.get("stock"));
        if (stock != null) {
            int left = Integer.parseInt(stock.trim());
            JsonObject fields = new JsonObject();
            if (left <= 0) {
                JsonObject sku = event.has("sku") ? event.getAsJsonObject("sku") : new JsonObject();
                sku.addProperty("soldOut", "true");
                fields.add("sku", sku);
                c.store.update("seckill_events", eventId, fields);
                return Reply.fail(400, "60809", "秒杀活动已售罄");
            }
            fields.addProperty("stock", String.valueOf(left - 1));
            c.store.update("seckill_events", eventId, fields);
        }
        // one of the event's sku at its flash-sale price
        JsonObject sku = event.has("sku") ? event.getAsJsonObject("sku") : new JsonObject();
        JsonObject line = new JsonObject();
        line.add("skuId", sku.get("skuId"));
        line.addProperty("quantity", "1");
        line.add("price", sku.get("secKillPrice"));
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject order = newOrder(c, "Orders::SecKillOrder", "game", lines);
        order.addProperty("eventId", eventId);
        return Reply.ok(c.store.insert("orders", order));
    }

    /**
     * The caller's coupons of the gift pack (items of "user_coupons" whose eventId is the pack's id)
     * become held ("isHas"), each with a new account coupon; answers [{couponId, accountCoupons}].
     * A pack the caller has no coupon of answers 400.
     */
    static Reply receiveGiftPack(Call c) {
        String packId = c.param("giftPackId");
        JsonArray out = new JsonArray();
        for (JsonObject coupon : c.store.list("user_coupons")) {
            if (!packId.equals(Store.str(coupon.get("eventId"))) || !c.userId.equals(Store.str(coupon.get("userId")))) {
                continue;
            }
            String couponId = Store.str(coupon.get("id"));
            JsonObject ticket = new JsonObject();
            ticket.addProperty("userId", c.userId);
            ticket.addProperty("couponId", couponId);
            String ticketId = Store.str(c.store.insert("account_coupons", ticket).get("id"));
            JsonArray tickets = new JsonArray();
            tickets.add(ticketId);
            JsonObject held = new JsonObject();
            held.addProperty("isHas", "true");
            held.add("accountCouponIds", tickets);
            c.store.update("user_coupons", couponId, held);
            JsonObject got = new JsonObject();
            got.addProperty("couponId", couponId);
            got.add("accountCoupons", tickets);
            out.add(got);
        }
        return out.size() == 0 ? Reply.fail(400, "400", "no coupon of gift pack " + packId) : Reply.ok(out);
    }

    // ---- per-user engagement state ----

    /** The caller's items of the collection (its "userId"). */
    private static List<JsonObject> mineOf(Call c, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : c.store.list(coll)) {
            if (c.userId != null && c.userId.equals(Store.str(item.get("userId")))) {
                out.add(item);
            }
        }
        return out;
    }

    /** A whole number field (0 when absent). */
    private static int number(JsonObject o, String field) {
        String v = o == null ? null : Store.str(o.get(field));
        return v == null || v.trim().isEmpty() ? 0 : (int) Double.parseDouble(v.trim());
    }

    /** The caller's first item of the collection, no data when it has none. */
    static Op firstOfMine(String coll) {
        return c -> {
            List<JsonObject> mine = mineOf(c, coll);
            return Reply.ok(mine.isEmpty() ? null : mine.get(0));
        };
    }

    /** The days ("yyyy-MM-dd") the caller clocked in on (its "clock_ins"). */
    private static Set<String> signedDays(Call c) {
        Set<String> days = new HashSet<>();
        for (JsonObject ci : mineOf(c, "clock_ins")) {
            days.add(Store.str(ci.get("srcDate")));
        }
        return days;
    }

    /** The caller's points: the user's "points" and the scores of the caller's clock-ins, less the points its orders used. */
    private static int points(Call c) {
        int points = number(c.store.find("users", c.userId), "points");
        for (JsonObject ci : mineOf(c, "clock_ins")) {
            points += number(ci, "score");
        }
        for (JsonObject order : mineOf(c, "orders")) {
            points -= number(order, "pointsUsed");
        }
        return points;
    }

    /** The caller's points balance as the app adds it up (myPoint's score and historyScore): its points and its "historyPoints". */
    static int pointsBalance(Call c) {
        return points(c) + number(c.store.find("users", c.userId), "historyPoints");
    }

    /** {accContinuousDays, points, historyPoints}: the run of days signed up to today (or yesterday) and the points. */
    static Reply clockInfo(Call c) {
        Set<String> days = signedDays(c);
        LocalDate day = LocalDate.now();
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int run = 0;
        for (; days.contains(day.toString()); day = day.minusDays(1)) {
            run++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("accContinuousDays", String.valueOf(run));
        data.addProperty("points", String.valueOf(points(c)));
        data.addProperty("historyPoints", String.valueOf(number(c.store.find("users", c.userId), "historyPoints")));
        return Reply.ok(data);
    }

    /**
     * Clocks the caller in today, once a day (two requests at once make one clock-in), for the "score" of the
     * "clock_in_config" document (0 without one); answers {score}.
     */
    static Reply doClockIn(Call c) {
        String today = LocalDate.now().toString();
        JsonObject clockIn = new JsonObject();
        synchronized (c.store) {
            if (signedDays(c).contains(today)) {
                return Reply.fail(400, "400", "今日已签到");
            }
            JsonElement config = c.store.document("clock_in_config");
            clockIn.addProperty("userId", c.userId);
            clockIn.addProperty("srcDate", today);
            clockIn.addProperty("type", "1");
            clockIn.addProperty("score", String.valueOf(config != null && config.isJsonObject() ? number(config.getAsJsonObject(), "score") : 0));
            c.store.insert("clock_ins", clockIn);
        }
        JsonObject data = new JsonObject();
        data.add("score", clockIn.get("score"));
        return Reply.ok(data);
    }

    /** The caller's clock-ins on the days from startTm to endTm (ms): [{recordId, type, srcDate, rewards}]. */
    static Reply clockInRecords(Call c) {
        long from = c.param("startTm") == null ? Long.MIN_VALUE : Long.parseLong(c.param("startTm"));
        long to = c.param("endTm") == null ? Long.MAX_VALUE : Long.parseLong(c.param("endTm"));
        JsonArray out = new JsonArray();
        for (JsonObject ci : mineOf(c, "clock_ins")) {
            long at = LocalDate.parse(Store.str(ci.get("srcDate"))).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            if (at >= from && at <= to) {
                JsonObject record = new JsonObject();
                record.add("recordId", ci.get("id"));
                record.addProperty("type", ci.has("type") ? Store.str(ci.get("type")) : "1");
                record.add("srcDate", ci.get("srcDate"));
                record.add("rewards", new JsonArray());
                out.add(record);
            }
        }
        return Reply.ok(out);
    }

    /** How many days of this month the caller clocked in on. */
    static int clockInsThisMonth(Call c) {
        String month = LocalDate.now().toString().substring(0, 8);
        int n = 0;
        for (String day : signedDays(c)) {
            n += day != null && day.startsWith(month) ? 1 : 0;
        }
        return n;
    }

    /** The month's rewards ("clock_in_month_rewards": days to sign, or allFlag), received ("1") once the caller signed enough days. */
    static Reply monthRewards(Call c) {
        int signed = clockInsThisMonth(c);
        JsonArray out = new JsonArray();
        for (JsonObject reward : c.store.list("clock_in_month_rewards")) {
            int need = "true".equals(Store.str(reward.get("allFlag"))) ? LocalDate.now().lengthOfMonth() : number(reward, "days");
            reward.addProperty("receiveStatus", signed >= need ? "1" : "0");
            out.add(reward);
        }
        return Reply.ok(out);
    }

    /** {score, historyScore, xp}: the caller's points, history points and experience. */
    static Reply myPoint(Call c) {
        JsonObject user = c.store.find("users", c.userId);
        JsonObject data = new JsonObject();
        data.addProperty("score", String.valueOf(points(c)));
        data.addProperty("historyScore", String.valueOf(number(user, "historyPoints")));
        data.addProperty("xp", String.valueOf(number(user, "xp")));
        return Reply.ok(data);
    }

    /** {clockIn}: the caller's sign-in reminder ("push_switches"), "false" until turned on. */
    static Reply pushSwitch(Call c) {
        List<JsonObject> mine = mineOf(c, "push_switches");
        JsonObject data = new JsonObject();
        data.addProperty("clockIn", mine.isEmpty() ? "false" : Store.str(mine.get(0).get("clockIn")));
        return Reply.ok(data);
    }

    /** turnOn: sets the caller's sign-in reminder. */
    static Reply setClockInSwitch(Call c) {
        JsonObject fields = new JsonObject();
        fields.addProperty("clockIn", String.valueOf("true".equals(c.param("turnOn"))));
        List<JsonObject> mine = mineOf(c, "push_switches");
        if (mine.isEmpty()) {
            fields.addProperty("userId", c.userId);
            c.store.insert("push_switches", fields);
        } else {
            c.store.update("push_switches", Store.str(mine.get(0).get("id")), fields);
        }
        return Reply.ok(null);
    }

    /** Ruby: the caller's cart_sku_ids, wish_sku_ids, libraries [{game_id}] (owned skus), orders_count, gift_pack_left. */
    static Reply meService(Call c) {
        JsonArray cart = new JsonArray();
        for (JsonObject line : mineOf(c, "cart_skus")) {
            cart.add(line.getAsJsonObject("sku").get("id"));
        }
        JsonArray wishes = new JsonArray();
        for (JsonObject wish : mineOf(c, "wishes")) {
            wishes.add(wish.get("skuId"));
        }
        JsonArray library = new JsonArray();
        for (JsonObject own : mineOf(c, "sku_owns")) {
            if (!"false".equals(Store.str(own.get("own")))) {
                JsonObject game = new JsonObject();
                game.add("game_id", own.get("skuId"));
                library.add(game);
            }
        }
        JsonObject data = new JsonObject();
        data.add("cart_sku_ids", cart);
        data.add("wish_sku_ids", wishes);
        data.add("libraries", library);
        data.addProperty("orders_count", mineOf(c, "orders").size());
        data.add("gift_pack_left", new JsonObject());
        return Reply.ok(data);
    }

    /** {notCompletedTask, notReceivedReward}: the task centre's tasks not done yet, and its rewards not taken. */
    static Reply taskSummary(Call c) {
        int notCompleted = 0;
        int notReceived = 0;
        JsonElement centre = c.store.document("task_center");
        for (JsonElement section : centre != null && centre.isJsonArray() ? centre.getAsJsonArray() : new JsonArray()) {
            JsonObject s = section.getAsJsonObject();
            for (JsonElement t : s.has("taskList") ? s.getAsJsonArray("taskList") : new JsonArray()) {
                JsonObject task = t.getAsJsonObject();
                notCompleted += number(task, "attemptedTimes") < number(task, "attemptTimes") ? 1 : 0;
                notReceived += task.has("notReceivedIds") ? task.getAsJsonArray("notReceivedIds").size() : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("notCompletedTask", String.valueOf(notCompleted));
        data.addProperty("notReceivedReward", String.valueOf(notReceived));
        return Reply.ok(data);
    }

    /** {notificationContent}: the bubble of the first recommended group that turns it on (isBubbleNotification "1"). */
    static Reply groupBubble(Call c) {
        JsonObject data = new JsonObject();
        for (JsonObject group : c.store.list("recommend_groups")) {
            if ("1".equals(Store.str(group.get("isBubbleNotification"))) && !data.has("notificationContent")) {
                data.add("notificationContent", group.get("notificationContent"));
            }
        }
        return Reply.ok(data);
    }

    /** Whether one of the caller's "work_orders" has an answer not read yet (unread "true"). */
    static Reply unreadWorkOrders(Call c) {
        boolean unread = false;
        for (JsonObject order : mineOf(c, "work_orders")) {
            unread |= "true".equals(Store.str(order.get("unread")));
        }
        return Reply.ok(new JsonPrimitive(unread));
    }

    /** The ids of the caller's unread "messages" by kind: type 3 is a mention, types 1 and 2 are of their subType. */
    static Reply unreadIds(Call c) {
        JsonObject data = new JsonObject();
        for (String kind : new String[]{"comment", "reply", "like", "follow", "mention"}) {
            data.add(kind + "List", new JsonArray());
        }
        for (JsonObject m : mineOf(c, "messages")) {
            String kind = "3".equals(Store.str(m.get("type"))) ? "mention" : Store.str(m.get("subType"));
            if (!"true".equals(Store.str(m.get("read"))) && data.has(kind + "List")) {
                data.getAsJsonArray(kind + "List").add(m.get("id"));
            }
        }
        return Reply.ok(data);
    }

    /** {phoneBind, wxBind}: whether the caller has a phone, and a WeChat account (kind "0") among its "platform_accounts". */
    static Reply bindStatus(Call c) {
        JsonObject user = c.store.find("users", c.userId);
        boolean wx = false;
        for (JsonObject account : mineOf(c, "platform_accounts")) {
            wx |= "0".equals(Store.str(account.get("kind")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("phoneBind", String.valueOf(user != null && Store.str(user.get("phone")) != null));
        data.addProperty("wxBind", String.valueOf(wx));
        return Reply.ok(data);
    }

    /** {groupId: "true"|"false"} for each of the groupIds: whether "group_sign_in_activities" holds one of that group. */
    static Reply groupSignIns(Call c) {
        JsonObject data = new JsonObject();
        String ids = c.param("groupIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            boolean open = false;
            for (JsonObject activity : c.store.list("group_sign_in_activities")) {
                open |= id.trim().equals(Store.str(activity.get("groupId")));
            }
            data.addProperty(id.trim(), String.valueOf(open));
        }
        return Reply.ok(data);
    }

    // ---- give-away ----

    /** The caller's join of the give-away, or null. */
    private static JsonObject joinOf(Call c, String giveAwayId) {
        for (JsonObject join : mineOf(c, "give_away_joins")) {
            if (giveAwayId.equals(Store.str(join.get("giveAwayId")))) {
                return join;
            }
        }
        return null;
    }

    /** The give-away (its stock left out), hasJoined for the caller. */
    static Reply giveAwayInfo(Call c) {
        JsonObject giveAway = c.store.find("give_aways", c.param("giveAwayId"));
        if (giveAway == null) {
            return Reply.notFound();
        }
        giveAway.remove("codes");
        if (c.userId != null) {
            giveAway.addProperty("hasJoined", String.valueOf(joinOf(c, c.param("giveAwayId")) != null));
        }
        return Reply.ok(giveAway);
    }

    /**
     * The caller joins the give-away: the join ("give_away_joins") takes the first code of the give-away's
     * stock ("codes") that no other join holds, none when the stock is used up. A second join keeps the first.
     */
    static Reply joinGiveAway(Call c) {
        String id = c.param("giveAwayId");
        JsonObject giveAway = c.store.find("give_aways", id);
        if (giveAway == null) {
            return Reply.notFound();
        }
        if (joinOf(c, id) == null) {
            Set<String> taken = new HashSet<>();
            for (JsonObject join : c.store.list("give_away_joins")) {
                taken.add(Store.str(join.get("code")));
            }
            JsonObject join = new JsonObject();
            join.addProperty("userId", c.userId);
            join.addProperty("giveAwayId", id);
            for (JsonElement code : giveAway.has("codes") ? giveAway.getAsJsonArray("codes") : new JsonArray()) {
                if (!join.has("code") && !taken.contains(code.getAsString())) {
                    join.add("code", code);
                }
            }
            c.store.insert("give_away_joins", join);
        }
        return Reply.ok(new JsonObject());
    }

    /** {status, waitTime}: the caller's reward is sent ("2") when the join took a code, failed ("3") when none was left. */
    static Reply giveAwayStatus(Call c) {
        JsonObject join = joinOf(c, c.param("giveAwayId"));
        if (join == null) {
            return Reply.notFound();
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", join.has("code") ? "2" : "3");
        data.addProperty("waitTime", "0");
        return Reply.ok(data);
    }

    /** {result}: the caller's game library entry of the give-away (the join's id), when the join took a code. */
    static Reply giveAwayResult(Call c) {
        JsonObject join = joinOf(c, c.param("giveAwayId"));
        if (join == null || !join.has("code")) {
            return Reply.notFound();
        }
        JsonObject data = new JsonObject();
        data.add("result", join.get("id"));
        return Reply.ok(data);
    }

    /** {codes: [{code}]}: the activation code of the caller's game library entry. */
    static Reply gameLibraryCode(Call c) {
        JsonObject join = c.store.find("give_away_joins", c.param("gameLibId"));
        if (join == null || !c.userId.equals(Store.str(join.get("userId"))) || !join.has("code")) {
            return Reply.notFound();
        }
        JsonObject code = new JsonObject();
        code.add("code", join.get("code"));
        JsonArray codes = new JsonArray();
        codes.add(code);
        JsonObject data = new JsonObject();
        data.add("codes", codes);
        return Reply.ok(data);
    }
}
