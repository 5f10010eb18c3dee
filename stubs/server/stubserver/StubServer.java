// Stand-in for the app's unreachable backend (test code): a small local HTTP server on the loopback
// address that keeps its data in memory, seeded from JSON, and answers the app's paths (any host).
//
// Seed format (a JSON object; every part is optional):
//   {
//     "collections": { "<name>": [ {"id": 1, ...}, ... ], ... },   // named lists of items, each with an "id"
//     "documents":   { "<name>": <any JSON>, ... },                // named single documents
//     "tokens":      [ {"accessToken": "AT1", "refreshToken": "RT1", "userId": 1, "expiresIn": 7200}, ... ],
//                    // tokens that count as issued; expiresIn in seconds, 0 or less = already expired
//     "settings":    { "tokenLifetimeSeconds": 7200 }            // lifetime of tokens the server issues
//   }
// Names the routes of Routes.TABLE use so far:
//   collections: users (id, phone, email, password, verificationCode, oneKeyToken, authCode, nickName, avatar,
//                region, createdAt, ... — the secrets are never sent back), nicknames (nickName: offered as random
//                nicknames while no user goes by it), events (written by analysis/event/collect),
//                version_releases, app_tabs, cube_layouts (id = layout kind, e.g. "2", with "theme"), cube_slots
//   documents:   server_status (or server_status/<env>), sk_coupons (or sk_coupons/<area>/<env>)
//   downloads:   documents files/<name> (a download, e.g. the update's package); cube_slots by kind answer {"<kind>": [...]}
//   mall/promotions: collections direct_draw_activities, direct_draw_participated, direct_draw_history (region),
//                vip_confirms (written by activity/vip/agreeVip), give_aways (id = giveAwayId, "codes": its stock),
//                give_away_joins (written by giveAway/{id}/join: userId, giveAwayId, the code taken)
//   product page: collections sku_details (id = sku id; Java sku detail), sku_counts (skuId, userId, purchasedQuantity,
//                remainingQuantity), wishes (skuId, userId), lucky_bag_configs (id = sku id), sku_owns (skuId, userId, own, type)
//   payment:     orders (written by the checkouts: userId, type, cate, status, createdAt, lines [{skuId, quantity, price}],
//                payments, accountCouponId, couponOff, pointsUsed), sku_infos and coin_skus (salePrice, stock), wallets,
//                vip_accounts and vip_confirms (userId), user_coupons (userId, isHas, accountCouponIds, discountType, value,
//                minimumOrder, validUntil), account_coupons (userId, couponId, orderId once used), users' points
//   cart:        cart_skus (userId, cate, sku {id, ...}, price, quantity, checked; an add copies the sku's item of
//                sku_infos or sku_details)
//   lists:       skus (the sku page's games, searches and a coupon's games: id, area, cate, status (the Java code,
//                "0" in sale), keyType, kind, priceStatus ("1" history low, "2" lowest ever), isFree, supportCashPay,
//                salePrice, listPrice, discount, createdAt, skuNames, title). The list routes (these and the
//                cart's lines, by their sku's fields) keep the items whose fields the request's filters name and
//                order them by its sorts (Routes.answered); a filter no item's field answers is ignored
//   engagement (per user, field userId): users' points, historyPoints, xp, phone; clock_ins (srcDate yyyy-MM-dd, score;
//                written by doClockIn, score from the document clock_in_config), clock_in_month_rewards (days or
//                allFlag), push_switches, messages (type, subType, read), platform_accounts (kind "0" WeChat),
//                account_configs, register_rewards, birthday_popups, marketing_popups, work_orders (unread);
//                group_sign_in_activities (groupId), point_redeems, recommend_groups (isBubbleNotification)
//
// Requests are matched by path only; the host (and an X-Original-Host header) is ignored.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Store store;
    private final List<RecordedRequest> recorded = new ArrayList<>();
    /** Requests received and not yet answered. */
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer(String seedJson, int port) throws IOException {
        store = new Store(seedJson);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port with the given seed JSON. */
    public static StubServer start(String seedJson) {
        return start(seedJson, 0);
    }

    /** Starts on the given port (0 = a free one) with the given seed JSON. */
    public static StubServer start(String seedJson, int port) {
        try {
            return new StubServer(seedJson, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts on a free port with the seed read from a data file. */
    public static StubServer start(Path seedFile) {
        return start(read(seedFile), 0);
    }

    private static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** Replaces all data with a new seed and forgets the recorded requests. */
    public void reset(String seedJson) {
        store = new Store(seedJson);
        synchronized (recorded) {
            recorded.clear();
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The number of requests received and not yet answered. */
    public int inFlight() {
        return inFlight.get();
    }

    /** Every request received so far, oldest first. */
    public List<RecordedRequest> requests() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    /** The oldest not yet taken request whose path starts with the prefix, waiting up to 5 s for it; null if none came. */
    public RecordedRequest takeRequest(String pathPrefix) {
        String prefix = pathPrefix.startsWith("/") ? pathPrefix : "/" + pathPrefix;
        long deadline = System.currentTimeMillis() + 5000;
        synchronized (recorded) {
            while (true) {
                for (RecordedRequest r : recorded) {
                    if (!r.taken && r.path.startsWith(prefix)) {
                        r.taken = true;
                        return r;
                    }
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                try {
                    recorded.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
    }

    /** The current items of a collection (copies), e.g. to check what a write stored. */
    public List<com.google.gson.JsonObject> items(String collection) {
        return store.list(collection);
    }

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Routes.Answer answer;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            RecordedRequest req = new RecordedRequest(ex.getRequestMethod().toUpperCase(),
                    normalize(ex.getRequestURI().getPath()), query(ex.getRequestURI().getRawQuery()), headers, body);
            synchronized (recorded) {
                recorded.add(req);
                recorded.notifyAll();
            }
            answer = Routes.dispatch(store, req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new Routes.Answer(500, "{\"errorCode\":\"500\",\"errorMsg\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        byte[] bytes = answer.json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** "/a//b/" -> "/a/b"; "" -> "/". */
    static String normalize(String path) {
        return "/" + String.join("/", Routes.split(path == null ? "" : path));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (!k.isEmpty()) {
                    q.putIfAbsent(k, v);
                }
            }
        }
        return q;
    }

    /** Standalone: java stubserver.StubServer [port] [seed.json] */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String seed = args.length > 1 ? read(Paths.get(args[1])) : "{}";
        StubServer server = start(seed, port);
        System.out.println("stub server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
