// Stand-in for the app's backend: the HTTP API behind lib/utils/Urls.java and the Retrofit
// services, which can't be had here. A small in-memory JDK HTTP server that answers every endpoint
// the app calls, in the envelope {code, message, data} that BaseEntity/NoDataEntity read, from the
// app's own requests: accounts and tokens, profiles, media, follows, visitors, blocks, reports,
// wallets, gifts, orders, messages and call records. Messages go to the addressed user's IM channel
// (io.rong.imlib.ImHub, the RongCloud stand-in's server side). Catalogues and a few other users are
// seeded from seed.json. Payments stay unpaid unless a test's own call marks the order paid.
package com.dorbevia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.rong.imlib.ImHub;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final int OK = 200, ERROR = 500, BALANCE = 500103, NOT_VIP = 500105, BUSY = 500121,
            OTHER_NOT_VIP = 500128, OTHER_BALANCE = 500129;
    private static final long DAY = 24L * 3600 * 1000, RING = 30_000;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** An error envelope: code and message. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler { Object handle(Req r); }

    private record Route(String method, Pattern path, boolean auth, Handler handler) {}

    private static final class Order {
        String no;
        long uid;
        int orderType;
        JsonObject product;
        boolean paid, done;
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final int port;
    private final JsonObject seed;
    private final List<Route> routes = new ArrayList<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Req.Part> media = new HashMap<>();
    private final List<Map<String, Object>> messages = new ArrayList<>(), reports = new ArrayList<>(), events = new ArrayList<>();
    /** Messages to hand to ImHub once the request's lock is released: {to uid, json}. */
    private final List<Object[]> outbox = new ArrayList<>();
    private final Random random = new Random();
    private long nextUser = 100001, seq;

    private BackendServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, JsonObject.class);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            users.put(u.id, u);
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts a server with fresh state on the loopback address (port 0: any free port). */
    public static BackendServer start(int port) {
        try {
            ImHub.reset();
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return port;
    }

    /** Test hook: the payment provider reports the order paid (nothing else ever does). */
    public synchronized void markOrderPaid(String orderNo) {
        orders.get(orderNo).paid = true;
    }

    /** Test hook: a user's live state (null if unknown). */
    public synchronized User user(long id) {
        return users.get(id);
    }

    /** Test hook: the reports received, oldest first. */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    /** Test hook: the analytics events received so far (uid, event, extra). */
    public synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }

    /** Starts on the port of the given host URL (e.g. the build's backend.host), default 18765, until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? URI.create(args[0]).getPort() : -1;
        BackendServer server = start(port > 0 ? port : 18765);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, port);
            if (r.path.startsWith("/pay/") || r.method.equals("GET") && r.path.startsWith("/media/")) {
                file(ex, r.path);
                return;
            }
            Map<String, Object> reply;
            List<Object[]> out;
            synchronized (this) {
                reply = dispatch(r);
                out = new ArrayList<>(outbox);
                outbox.clear();
            }
            for (Object[] o : out) ImHub.route((Long) o[0], ((String) o[1]).replace("{host}", r.base));
            if (reply == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(reply).replace("{host}", r.base).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> dispatch(Req r) {
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(r.path);
            if (!rt.method.equals(r.method) || !m.matches()) continue;
            r.m = m;
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                if (rt.auth) r.me = auth(r);
                Object data = rt.handler.handle(r);
                env.put("code", OK);
                env.put("message", "success");
                env.put("data", data);
            } catch (ApiError e) {
                env.put("code", e.code);
                env.put("message", e.getMessage());
            } catch (RuntimeException e) {
                env.put("code", ERROR);
                env.put("message", "Bad request: " + e);
            }
            return env;
        }
        return null;
    }

    /** Uploaded media by path (a ".200.jpg"-style size suffix gives the original), and the web payment page. */
    private void file(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/pay/")) {
            Order o;
            synchronized (this) { o = orders.get(path.substring(5)); }
            String text = o == null ? "No such order" : "Order " + o.no + ": " + (o.paid ? "paid" : "awaiting payment");
            send(ex, o == null ? 404 : 200, "text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req.Part p;
        synchronized (this) {
            p = media.get(path.substring(1));
            if (p == null) p = media.get(path.substring(1).replaceFirst("\\.\\d+\\.\\w+$", ""));
        }
        if (p == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, p.type != null ? p.type : "application/octet-stream", p.data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    private User auth(Req r) {
        User u = null;
        try {
            u = users.get(Long.parseLong(r.query.get("uid")));
        } catch (NumberFormatException ignored) {
        }
        if (u == null || u.token == null || !u.token.equals(r.query.get("token"))) {
            throw new ApiError(ERROR, "Please sign in again");
        }
        return u;
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), true, h));
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), false, h));
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // accounts
        open("POST", "/api/vddk/consumer/signup", r -> {
            JsonObject b = r.json();
            User u = newUser();
            u.sex = num(b, "sex");
            u.age = num(b, "age");
            return session(u);
        });
        open("POST", "/api/vddk/consumer/signin", r -> {
            JsonObject b = r.json();
            User u = users.get((long) num(b, "id"));
            if (u == null || u.pwd == null || !u.pwd.equals(str(b, "pwd"))) throw new ApiError(ERROR, "Wrong ID or password");
            return session(u);
        });
        open("POST", "/api/vddk/consumer/third/signin/check", r -> byOpenId(str(r.json(), "openId")) == null);
        open("POST", "/api/vddk/consumer/third/signin", r -> {
            JsonObject b = r.json();
            String openId = str(b, "openId");
            if (openId == null || openId.isEmpty()) throw new ApiError(ERROR, "Missing third-party id");
            User u = byOpenId(openId);
            if (u == null) {
                u = newUser();
                u.openId = openId;
                u.sex = num(b, "sex");
                u.age = num(b, "age");
                if (str(b, "nickName") != null && !str(b, "nickName").isEmpty()) u.nickname = str(b, "nickName");
                if (str(b, "avatar") != null && !str(b, "avatar").isEmpty()) u.icon = str(b, "avatar");
            }
            return session(u);
        });
        open("POST", "/api/vddk/consumer/endpoint/event", r -> {
            JsonObject b = r.json();
            events.add(map("uid", r.query.get("uid"), "event", str(b, "event"), "extra", str(b, "extra")));
            return null;
        });
        on("PUT", "/api/user/(\\d+)", r -> {
            String pwd = str(r.json(), "initPwd");
            if (r.id(1) != r.me.id || pwd == null || pwd.isEmpty()) throw new ApiError(ERROR, "Password not changed");
            r.me.pwd = pwd;
            return null;
        });
        on("POST", "/api/message/push-token", r -> {
            r.me.pushToken = str(r.json(), "token");
            return null;
        });

        // own profile
        on("GET", "/api/user/personal-profile", r -> {
            User u = r.me;
            Map<String, Object> m = card(u);
            m.put("vipStatus", u.vip());
            m.put("vipEndTime", u.vipEnd == 0 ? null : new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipEnd)));
            m.put("iconStatus", u.iconStatus);
            m.put("followTotal", followers(u).size());
            m.put("followingTotal", u.follows.size());
            m.put("visitor", u.visitors.size());
            m.put("btc", u.diamonds);
            m.put("diamonds", String.valueOf(u.rated ? 0 : seed.get("rateReward").getAsInt()));
            return m;
        });
        on("GET", "/api/user/profile/tika/(\\d+)", r -> profile(other(r.id(1)), r.me));
        on("PUT", "/api/user/tika/(\\d+)", r -> {
            if (r.id(1) != r.me.id) throw new ApiError(ERROR, "Not your profile");
            JsonObject b = r.json();
            User u = r.me;
            if (str(b, "nickname") != null && !str(b, "nickname").trim().isEmpty()) u.nickname = str(b, "nickname").trim();
            if (str(b, "signTemp") != null) u.sign = str(b, "signTemp");
            String birthday = str(b, "birthday");
            if (birthday != null && birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                u.birthday = birthday;
                u.age = Math.max(0, Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - Integer.parseInt(birthday.substring(0, 4)));
            }
            // The form sends "" for languages it never loaded: that keeps the stored ones
            if (str(b, "langTika") != null && !str(b, "langTika").isEmpty()) u.langs = split(str(b, "langTika"));
            if (str(b, "interestIds") != null) u.hobbies = split(str(b, "interestIds"));
            return null;
        });
        on("GET", "/api/vddk/consumer/langue", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("languages")) {
                Map<String, Object> m = obj(e);
                m.put("selected", r.me.langs.contains(str(e.getAsJsonObject(), "code")) ? 1 : 0);
                list.add(m);
            }
            return list;
        });
        on("GET", "/api/vddk/consumer/hobby", r -> seed.get("hobbies"));

        // media
        on("POST", "/api/storage/uploadMedia/(\\d+)", r -> {
            List<String> images = new ArrayList<>();
            for (Req.Part p : r.files("multipartFiles")) images.add(store(p));
            List<Req.Part> voice = r.files("filePath");
            if (images.isEmpty() && voice.isEmpty()) throw new ApiError(ERROR, "No file");
            return map("images", images, "filePath", voice.isEmpty() ? null : store(voice.get(0)));
        });
        on("POST", "/api/storage", r -> {
            JsonObject b = r.json();
            int type = num(b, "type");
            List<String> images = new ArrayList<>();
            if (b.has("images") && b.get("images").isJsonArray()) for (JsonElement e : b.getAsJsonArray("images")) images.add(abs(e.getAsString()));
            if (type == 4 && str(b, "filePath") != null) {
                r.me.voiceSign = map("filePath", abs(str(b, "filePath")), "time", num(b, "time"));
            } else if (type >= 1 && type <= 3 && !images.isEmpty()) {
                if (type == 1) r.me.icon = images.get(0);
                for (String image : images) {
                    (type == 3 ? r.me.privatePhotos : r.me.photos).add(map("id", "p" + (++seq), "images", image, "content", "", "createTime", now("yyyy-MM-dd HH:mm")));
                }
            } else {
                throw new ApiError(ERROR, "Nothing to save");
            }
            return null;
        });
        on("GET", "/api/storage/media/(\\d+)", r -> r.group(1).equals("3") ? r.me.privatePhotos : r.me.photos);

        // other users
        on("GET", "/api/vddk/consumer/profile/(\\d+)", r -> {
            User u = other(r.id(1));
            if (u != r.me) {
                u.visitors.remove(r.me.id);
                u.visitors.put(r.me.id, System.currentTimeMillis());
            }
            return profile(u, r.me);
        });
        on("GET", "/api/user/follow/(\\d+)", r -> !r.me.follows.contains(r.id(1)));
        on("POST", "/api/vddk/consumer/focus/(\\d+)", r -> {
            JsonObject b = r.json();
            User u = other(num(b, "followUserId"));
            if (u == r.me) throw new ApiError(ERROR, "You can't follow yourself");
            if (num(b, "type") == 1) r.me.follows.add(u.id);
            else r.me.follows.remove(u.id);
            return null;
        });
        on("GET", "/api/vddk/consumer/focus/(\\d+)/(\\d+)", r -> {
            User owner = other(r.id(1));
            List<User> list = new ArrayList<>();
            if (r.group(2).equals("1")) for (long id : owner.follows) list.add(users.get(id));
            else list = followers(owner);
            Collections.reverse(list);
            return profiles(slice(list, r.num("from", 0), r.num("size", 20)), r.me);
        });
        on("GET", "/api/vddk/consumer/visitor", r -> {
            List<User> list = new ArrayList<>();
            for (long id : r.me.visitors.keySet()) list.add(0, users.get(id));
            int size = r.num("pageSize", 20);
            return profiles(slice(list, (Math.max(1, r.num("pageNo", 1)) - 1) * size, size), r.me);
        });
        on("POST", "/api/vddk/consumer/sdu", r -> {
            JsonObject b = r.json();
            User u = other(num(b, "shieldUserId"));
            // The app sends the state it shows: 1 while shielded (so the tap lifts it), 2 otherwise
            if (num(b, "type") == 1) r.me.blocks.remove(u.id);
            else r.me.blocks.add(u.id);
            return null;
        });
        on("GET", "/api/vddk/consumer/tipoff", r -> seed.get("reportReasons"));
        on("POST", "/api/vddk/consumer/tipoff", r -> {
            JsonObject b = r.json();
            User u = other(num(b, "reportUserId"));
            reports.add(map("from", r.me.id, "reportUserId", u.id, "content", str(b, "content"), "labels", b.get("labels")));
            return null;
        });

        // lists
        on("GET", "/api/vddk/recommend/vl", r -> {
            List<User> list = new ArrayList<>();
            for (User u : others(r.me)) if (u.videoUrl != null) list.add(u);
            return cards(slice(list, r.num("page", 0) * r.num("size", 7), r.num("size", 7)));
        });
        on("GET", "/api/vddk/recommend/about-third", r -> {
            List<User> list = others(r.me);
            String cc = r.header("cc");
            list.sort(Comparator.comparing(u -> !(cc != null && cc.equalsIgnoreCase(u.ccTika))));
            return cards(slice(list, r.num("page", 0) * r.num("size", 20), r.num("size", 20)));
        });
        on("GET", "/api/vddk/recommend/ll", r -> {
            List<User> list = others(r.me);
            list.sort(Comparator.comparing(u -> -hot(u)));
            return map("list", cards(slice(list, r.num("page", 0) * r.num("size", 20), r.num("size", 20))));
        });
        on("GET", "/api/vddk/consumer/randomU", r -> {
            List<User> list = others(r.me);
            // type 1: users with a video to play on the match screen
            if (r.num("type", 0) == 1) list.removeIf(u -> u.videoUrl == null);
            Collections.shuffle(list, random);
            return cards(slice(list, 0, r.num("count", 6)));
        });
        on("GET", "/api/vddk/recommend/ads", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("banners")) if (num(e.getAsJsonObject(), "type") == r.num("type", 1)) list.add(e);
            return list;
        });
        on("GET", "/api/vddk/recommend/poll", r -> seed.get("adverts"));
        on("GET", "/api/vddk/consumer/verup", r -> {
            String latest = seed.get("appVersion").getAsString();
            return map("version", latest, "newVersion", compareVersions(latest, r.header("version")) > 0);
        });

        // messages
        on("GET", "/api/vddk/art/wave/(\\d+)", r -> {
            greet(r.me, other(r.id(1)));
            return null;
        });
        on("GET", "/api/vddk/art/wave", r -> {
            for (String id : split(r.query.getOrDefault("girls", ""))) {
                User u = users.get(Long.parseLong(id));
                if (u != null && u != r.me) greet(r.me, u);
            }
            return null;
        });
        on("POST", "/api/message/send", r -> {
            User to = other(Long.parseLong(String.valueOf(r.field("to")).trim()));
            checkSend(r.me, to);
            int type = Integer.parseInt(String.valueOf(r.field("msgType")).trim());
            List<Req.Part> files = r.files("multipartFile");
            String url = files.isEmpty() ? null : "{host}" + store(files.get(0));
            String duration = r.field("duration");
            r.me.greeted.add(to.id);
            message(r.me, to, type, url != null ? url : r.field("msg"), null, duration == null ? 0 : Long.parseLong(duration.trim()));
            return map("clientMsgId", r.field("clientMsgId"), "url", url);
        });
        on("GET", "/api/black-hole/(\\d+)/qa/(\\d+)/(\\d+)", r -> {
            User to = other(r.id(1));
            JsonObject qa = find(seed.getAsJsonArray("qa"), "type", Integer.parseInt(r.group(2)));
            int i = Integer.parseInt(r.group(3));
            if (qa == null || i >= qa.getAsJsonArray("a").size()) throw new ApiError(ERROR, "No such answer");
            message(r.me, to, 10, qa.getAsJsonArray("a").get(i).getAsString(), null, 0);
            if (to.token == null && qa.has("reply")) message(to, r.me, 10, qa.getAsJsonArray("reply").get(i).getAsString(), null, 0);
            return null;
        });

        // calls
        on("GET", "/api/vddk/deal/cvv/call", r -> {
            User to = other(Long.parseLong(String.valueOf(r.query.get("to"))));
            if (to == r.me) throw new ApiError(ERROR, "You can't call yourself");
            boolean video = r.num("type", 1) == 1;
            String kind = video ? "Video call" : "Voice call";
            int price = seed.getAsJsonObject("prices").get(video ? "video" : "voice").getAsInt();
            // The side that is not an anchor pays
            if (r.me.type == 2) {
                if (!to.vip()) {
                    // The callee can't take it unpaid: their phone rings with the pay wall
                    message(r.me, to, video ? 63 : 53, kind, null, 0);
                    throw new ApiError(OTHER_NOT_VIP, "The other side is not a VIP member");
                }
                if (to.diamonds < price) throw new ApiError(OTHER_BALANCE, "The other side's balance is too low");
            } else {
                if (!r.me.vip()) throw new ApiError(NOT_VIP, "Calls are for VIP members");
                if (r.me.diamonds < price) throw new ApiError(BALANCE, "Your balance is too low");
            }
            long now = System.currentTimeMillis();
            if (to.ringingUntil > now) throw new ApiError(BUSY, "The line is busy");
            to.ringingUntil = now + RING;
            r.me.calls.add(map("userId", to.id, "otherId", to.id, "nickname", to.nickname, "nick", to.nickname, "icon", to.icon,
                    "type", video ? "1" : "2", "describe", kind + " · outgoing · " + now("MM-dd HH:mm"), "time", now));
            to.calls.add(map("userId", r.me.id, "otherId", r.me.id, "nickname", r.me.nickname, "nick", r.me.nickname, "icon", r.me.icon,
                    "type", video ? "1" : "2", "describe", kind + " · incoming · " + now("MM-dd HH:mm"), "time", now));
            message(r.me, to, video ? 60 : 50, kind, null, 0);
            return map("channelId", "ch" + (++seq), "telId", seq, "isKeep", false);
        });
        on("GET", "/api/vddk/deal/cvv/hangup", r -> {
            User to = other(Long.parseLong(String.valueOf(r.query.get("to"))));
            to.ringingUntil = 0;
            message(r.me, to, r.num("type", 1) == 1 ? 62 : 52, "Call ended", null, 0);
            return null;
        });
        on("GET", "/api/vddk/deal/cvv/record", r -> {
            List<Map<String, Object>> list = new ArrayList<>(r.me.calls);
            Collections.reverse(list);
            return slice(list, r.num("page", 0) * r.num("size", 100), r.num("size", 100));
        });

        // wallet, gifts, shop
        on("GET", "/api/trade/price", r -> seed.get("prices"));
        on("GET", "/api/vddk/deal/wallet/record", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> bill : r.me.bills) if (bill.get("type").equals(r.num("type", 2))) list.add(0, bill);
            return list;
        });
        on("GET", "/api/vddk/deal/wallet/evaluate", r -> {
            int score = r.num("score", 0);
            if (score < 1 || score > 5) throw new ApiError(ERROR, "Score must be 1 to 5");
            if (score == 5 && !r.me.rated) pay(r.me, seed.get("rateReward").getAsInt(), "Rating reward");
            r.me.rated = true;
            return null;
        });
        on("GET", "/api/trade/gift", r -> map("balance", r.me.diamonds, "giftList", seed.get("gifts")));
        on("POST", "/api/trade/gift/give", r -> {
            JsonObject b = r.json();
            JsonObject gift = find(seed.getAsJsonArray("gifts"), "id", num(b, "id"));
            if (gift == null) throw new ApiError(ERROR, "No such gift");
            User to = other(num(b, "toUser"));
            checkSend(r.me, to);
            int price = num(gift, "price");
            if (r.me.diamonds < price) throw new ApiError(BALANCE, "Your balance is too low");
            pay(r.me, -price, str(gift, "name"));
            to.gifts.merge(num(gift, "id"), 1, Integer::sum);
            String extra = GSON.toJson(map("name", str(gift, "name"), "showTxt", str(gift, "name") + " x1", "price", price, "count", 1, "icon", str(gift, "icon")));
            return message(r.me, to, 14, str(gift, "name"), extra, 0);
        });
        on("GET", "/api/vddk/deal/gift/wall/(\\d+)", r -> {
            List<Map<String, Object>> wall = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : other(r.id(1)).gifts.entrySet()) {
                JsonObject gift = find(seed.getAsJsonArray("gifts"), "id", e.getKey());
                wall.add(map("icon", str(gift, "icon"), "name", str(gift, "name"), "count", e.getValue()));
            }
            return wall;
        });
        on("POST", "/api/trade/photo/buy", r -> {
            JsonObject b = r.json();
            User to = other(num(b, "toUserId"));
            String photoId = str(b, "photoId");
            if (to.privatePhotos.stream().noneMatch(p -> String.valueOf(p.get("id")).equals(photoId))) throw new ApiError(ERROR, "No such photo");
            if (r.me.unlocked.contains(photoId)) return null;
            int price = seed.getAsJsonObject("prices").get("privates").getAsInt();
            if (!r.me.vip()) throw new ApiError(NOT_VIP, "Private photos are for VIP members");
            if (r.me.diamonds < price) throw new ApiError(BALANCE, "Your balance is too low");
            pay(r.me, -price, "Private photo");
            r.me.unlocked.add(photoId);
            return null;
        });
        on("GET", "/api/trade/product/(\\d+)", r -> {
            JsonArray list = seed.getAsJsonObject("products").getAsJsonArray(r.group(1));
            if (list == null) throw new ApiError(ERROR, "No such product list");
            return map("balance", r.me.diamonds, "productList", list);
        });
        on("GET", "/api/trade/paymentChannels", r -> seed.get("channels"));
        on("POST", "/api/vddk/deal/order", r -> {
            JsonObject b = r.json();
            JsonArray products = seed.getAsJsonObject("products").getAsJsonArray(String.valueOf(num(b, "orderType")));
            JsonObject product = products == null ? null : find(products, "id", num(b, "productId"));
            JsonObject channel = find(seed.getAsJsonArray("channels"), "payType", num(b, "payType"));
            if (product == null || channel == null) throw new ApiError(ERROR, "No such product or payment channel");
            Order o = new Order();
            o.no = "NO" + System.currentTimeMillis() + (++seq);
            o.uid = r.me.id;
            o.orderType = num(b, "orderType");
            o.product = product;
            orders.put(o.no, o);
            r.me.orders.add(o.no);
            Map<String, Object> m = map("orderNum", o.no, "amount", product.get("price").getAsDouble());
            switch (str(channel, "mode")) {
                case "store" -> m.put("storePid", str(product, "storePid"));
                case "paytm" -> {
                    m.put("orderid", o.no);
                    m.put("mid", seed.get("paytmMid").getAsString());
                    m.put("txnToken", UUID.randomUUID().toString());
                    m.put("url", "{host}pay/" + o.no);
                }
                default -> m.put("payUrl", "{host}pay/" + o.no);
            }
            return m;
        });
        on("POST", "/api/vddk/deal/order/([^/]+)/verification", r -> {
            Order o = order(r, r.group(1));
            if (!o.paid) throw new ApiError(ERROR, "Payment not received");
            settle(o);
            return null;
        });
        on("GET", "/api/vddk/deal/order/state", r -> {
            Order o = order(r, r.query.get("orderNum"));
            settle(o);
            return map("state", o.paid ? 2 : 1);
        });
    }

    // ---------------------------------------------------------------- rules

    private User newUser() {
        User u = new User();
        u.id = nextUser++;
        u.pwd = String.format("%06d", random.nextInt(1_000_000));
        u.nickname = "User" + u.id;
        u.icon = seed.get("defaultIcon").getAsString();
        users.put(u.id, u);
        return u;
    }

    /** A new session: access token and IM token. */
    private Map<String, Object> session(User u) {
        u.token = UUID.randomUUID().toString();
        u.rcToken = UUID.randomUUID().toString();
        ImHub.issueToken(u.rcToken, u.id);
        Map<String, Object> m = profile(u, null);
        m.put("accessToken", u.token);
        m.put("rcToken", u.rcToken);
        m.put("initPwd", u.pwd);
        m.put("configurationMap", seed.get("config"));
        return m;
    }

    private User byOpenId(String openId) {
        for (User u : users.values()) if (openId != null && openId.equals(u.openId)) return u;
        return null;
    }

    private User other(long id) {
        User u = users.get(id);
        if (u == null) throw new ApiError(ERROR, "No such user");
        return u;
    }

    /** Everyone a list may show to me: people (ids from 100 up; below are service accounts), not me, not blocked. */
    private List<User> others(User me) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.id >= 100 && u != me && !me.blocks.contains(u.id)) list.add(u);
        return list;
    }

    private List<User> followers(User u) {
        List<User> list = new ArrayList<>();
        for (User f : users.values()) if (f.follows.contains(u.id)) list.add(f);
        return list;
    }

    private int hot(User u) {
        int gifts = 0;
        for (int n : u.gifts.values()) gifts += n;
        return followers(u).size() + gifts;
    }

    /** Women and VIP members may write to anyone; everyone may write to customer service (1). */
    private static void checkSend(User from, User to) {
        if (!from.vip() && from.sex != 0 && to.id != 1) throw new ApiError(NOT_VIP, "Messages are for VIP members");
    }

    private void greet(User from, User to) {
        from.greeted.add(to.id);
        message(from, to, 10, seed.get("greeting").getAsString(), null, 0);
        // A seeded user has no app to answer from: it answers with one of the catalogue's questions
        JsonArray qas = seed.getAsJsonArray("qa");
        if (to.token == null && qas.size() > 0) {
            JsonObject qa = qas.get(random.nextInt(qas.size())).getAsJsonObject();
            message(to, from, 16, str(qa, "q"), GSON.toJson(map("q", str(qa, "q"), "a", qa.get("a"), "type", num(qa, "type"))), 0);
        }
    }

    /** Stores a message and routes it to the receiver's IM channel (not when the receiver blocked the sender). */
    private Map<String, Object> message(User from, User to, int type, String msg, String extra, long duration) {
        Map<String, Object> m = map("_id", "m" + (++seq), "from", from.id, "to", to.id, "msgType", type, "msg", msg,
                "extra", extra == null ? "" : extra, "createTime", System.currentTimeMillis(), "nickname", from.nickname,
                "icon", from.icon, "sex", from.sex, "duration", duration);
        messages.add(m);
        if (!to.blocks.contains(from.id)) outbox.add(new Object[]{to.id, GSON.toJson(m)});
        return m;
    }

    /** A wallet movement in diamonds, with its bill (type 2). */
    private static void pay(User u, int amount, String name) {
        u.diamonds += amount;
        u.bills.add(map("name", name, "amount", amount, "type", 2, "time", System.currentTimeMillis()));
    }

    private Order order(Req r, String no) {
        Order o = orders.get(no);
        if (o == null || o.uid != r.me.id) throw new ApiError(ERROR, "No such order");
        return o;
    }

    /** A paid order grants its product once: VIP days (type 1, with its bill) and diamonds. */
    private void settle(Order o) {
        if (!o.paid || o.done) return;
        o.done = true;
        User u = users.get(o.uid);
        int btc = num(o.product, "btc");
        if (o.orderType == 1) {
            u.vipEnd = Math.max(u.vipEnd, System.currentTimeMillis()) + num(o.product, "vipDays") * DAY;
            u.bills.add(map("name", str(o.product, "name"), "amount", num(o.product, "vipDays"), "type", 1, "time", System.currentTimeMillis()));
        }
        if (btc > 0) pay(u, btc, str(o.product, "name"));
    }

    // ---------------------------------------------------------------- views

    /** A user as lists show one (the entities read the keys they know). */
    private Map<String, Object> card(User u) {
        return map("userId", u.id, "id", u.id, "nickname", u.nickname, "icon", u.icon, "sex", u.sex, "age", u.age,
                "city", u.city, "sign", u.sign, "videoUrl", u.videoUrl, "type", u.type, "hot", hot(u),
                "firstImageVideo", u.photos.isEmpty() ? u.icon : u.photos.get(0).get("images"));
    }

    /** A whole profile; with the viewer's relation to it when there is a viewer. */
    private Map<String, Object> profile(User u, User viewer) {
        Map<String, Object> m = card(u);
        m.put("birthday", u.birthday);
        m.put("ccTika", u.ccTika);
        m.put("vipStatus", u.vip());
        m.put("iconStatus", u.iconStatus);
        m.put("langTika", names(seed.getAsJsonArray("languages"), u.langs, "code", "englishName"));
        m.put("interests", names(seed.getAsJsonArray("hobbies"), u.hobbies, "id", "name"));
        m.put("voiceSign", u.voiceSign);
        m.put("photos", u.photos);
        if (viewer != null && viewer != u) {
            List<Map<String, Object>> locked = new ArrayList<>();
            for (Map<String, Object> p : u.privatePhotos) {
                Map<String, Object> q = new LinkedHashMap<>(p);
                q.put("status", viewer.unlocked.contains(String.valueOf(p.get("id"))) ? 1 : 0);
                locked.add(q);
            }
            m.put("privatePhotos", locked);
            boolean follows = viewer.follows.contains(u.id);
            m.put("ifFollow", follows);
            m.put("followState", viewer.blocks.contains(u.id) ? 2 : follows ? 1 : 0);
            m.put("ifShield", viewer.blocks.contains(u.id));
            // 0 not greeted; 2 may chat (women and VIP members); 1 greeted but may not write
            m.put("sayHi", !viewer.greeted.contains(u.id) ? 0 : (viewer.vip() || viewer.sex == 0) ? 2 : 1);
        }
        return m;
    }

    private List<Map<String, Object>> cards(List<User> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : list) out.add(card(u));
        return out;
    }

    private List<Map<String, Object>> profiles(List<User> list, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : list) out.add(profile(u, viewer));
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** Keeps an upload; its path, relative to the server (the app puts its host in front). */
    private String store(Req.Part p) {
        String name = p.filename == null ? "" : p.filename;
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        String path = "media/" + (++seq) + ext;
        media.put(path, p);
        return path;
    }

    /** A media path as stored: absolute URLs stay, server paths get the "{host}" mark. */
    private static String abs(String path) {
        return path.startsWith("http") || path.startsWith("{host}") ? path : "{host}" + path.replaceFirst("^/+", "");
    }

    private static <T> List<T> slice(List<T> list, int from, int size) {
        return from >= list.size() || from < 0 ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        for (String part : s.split(",")) if (!part.trim().isEmpty()) list.add(part.trim());
        return list;
    }

    private static List<String> names(JsonArray catalogue, List<String> keys, String key, String name) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : catalogue) if (keys.contains(e.getAsJsonObject().get(key).getAsString())) list.add(str(e.getAsJsonObject(), name));
        return list;
    }

    private static JsonObject find(JsonArray list, String key, int value) {
        for (JsonElement e : list) if (num(e.getAsJsonObject(), key) == value) return e.getAsJsonObject();
        return null;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? digits(x[i]) : 0, i < y.length ? digits(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int digits(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, Object> obj(JsonElement e) {
        return GSON.fromJson(e, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
