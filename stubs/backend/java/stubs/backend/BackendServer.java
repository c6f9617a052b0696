// Stand-in for the app's backend (the spe/* API that WaterService calls) and for the S3-compatible object store
// (OOS) that spdatum.TYYClient uploads into: one local HTTP server, state in memory, start data from data.json.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class BackendServer {
    private static final List<String> PUBLIC = Arrays.asList("spe/login", "spe/logout", "spe/code", "spe/user/resetPwd",
            "spe/system/banner/list", "spe/system/category/list", "spe/system/news/list", "spe/system/dynamic/list",
            "spe/system/dynamic/list2");
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** While set, API paths starting with it answer HTTP 500 with no body, as a server that is down. */
    private volatile String down;
    private final Map<String, byte[]> objects = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        reset();
        http.createContext("/", ex -> {
            try { handle(ex); } catch (Exception e) { e.printStackTrace(); send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); }
        });
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    /** Forgets every change: the start data again, no sessions, no codes. */
    public synchronized void reset() throws IOException {
        File f = new File(System.getProperty("marketvertify.backend.data", "stubs/backend/data.json"));
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl());
        db = JsonParser.parseString(text).getAsJsonObject();
        tokens.clear();
        codes.clear();
        down = null;
        objects.clear();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("objects").entrySet())
            objects.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
    }

    /** Makes API paths starting with prefix fail as a server that is down; null brings them back. */
    public void down(String prefix) { down = prefix; }

    /** The SMS gateway's stand-in: the last code sent to this phone. */
    public synchronized String sentCode(String phone) { return codes.get(phone); }
    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8900).baseUrl());
    }

    // ---------------------------------------------------------------- HTTP
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), method = ex.getRequestMethod();
        byte[] body = readAll(ex.getRequestBody());
        if (!path.startsWith("spe/")) { store(ex, method, path, body); return; }
        String d = down;
        if (d != null && path.startsWith(d)) { send(ex, 500, null, new byte[0]); return; }
        Map<String, List<String>> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), p);
        JsonObject out;
        synchronized (this) { out = api(path, p, ex.getRequestHeaders().getFirst("Authorization")); }
        send(ex, out == null ? 404 : 200, "application/json;charset=UTF-8", GSON.toJson(out == null ? fail(404, "接口不存在") : out).getBytes(StandardCharsets.UTF_8));
    }

    /** The object store: PUT (path-style /bucket/key, as the SDK sends it to an IP endpoint) keeps the bytes, GET gives them back. */
    private void store(HttpExchange ex, String method, String key, byte[] body) throws IOException {
        // Neither the Authorization header nor any signature is checked before the bytes are
        // stored, whereas S3 refuses a request whose signature does not match.
        if ("PUT".equals(method)) {
            String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
            // The chunk signatures are dropped unchecked, whereas S3 verifies each chunk of a
            // STREAMING upload.
            if (sha != null && sha.startsWith("STREAMING")) body = unchunk(body);
            synchronized (this) { objects.put(key, body); }
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            send(ex, 200, null, new byte[0]);
            return;
        }
        // Any method but PUT is served as a read, so a DELETE returns the object and leaves it
        // stored, whereas S3 removes it.
        byte[] b;
        synchronized (this) { b = objects.get(key); }
        // A missing bucket also gives NoSuchKey here, since the bucket is only part of the key; S3
        // answers NoSuchBucket in that case.
        if (b == null) { send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8)); return; }
        String type = URLConnection.guessContentTypeFromName(key);
        // A Range header is ignored and the whole object comes back with 200, whereas S3 answers
        // 206 with just the requested bytes.
        send(ex, 200, type == null ? "application/octet-stream" : type, "HEAD".equals(method) ? new byte[0] : b);
    }

    /** Body of an aws-chunked upload: "hexsize;chunk-signature=...\r\n" data "\r\n", ending with a 0 chunk. */
    private static byte[] unchunk(byte[] b) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < b.length; ) {
            int e = i;
            while (e + 1 < b.length && !(b[e] == '\r' && b[e + 1] == '\n')) e++;
            int n = Integer.parseInt(new String(b, i, e - i, StandardCharsets.US_ASCII).split(";")[0].trim(), 16);
            if (n == 0) break;
            o.write(b, e + 2, n);
            i = e + 2 + n + 2;
        }
        return o.toByteArray();
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void parse(String s, Map<String, List<String>> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            p.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    // ---------------------------------------------------------------- API
    private JsonObject api(String path, Map<String, List<String>> p, String token) {
        Integer uid = token == null ? null : tokens.get(token);
        JsonObject me = uid == null ? null : byId("users", "id", uid);
        if (me == null && !PUBLIC.contains(path)) return fail(401, "登录状态已过期，请重新登录");
        int myId = me == null ? 0 : num(me, "id");
        switch (path) {
            case "spe/login": {
                JsonObject u = first("users", x -> str(x, "userName").equals(s(p, "username")));
                if (u == null || !str(u, "password").equals(s(p, "password"))) return fail(500, "用户不存在/密码错误");
                String t = UUID.randomUUID().toString();
                tokens.put(t, num(u, "id"));
                JsonObject o = ok("登录成功", null);
                o.addProperty("token", t);
                o.add("loginUser", copy(obj("userId", num(u, "id"), "marketId", num(u, "marketId") == 0 ? "" : str(u, "marketId"),
                        "marketName", marketName(u)), u, "userName", "nickName", "phonenumber", "avatar", "jpushId"));
                return o;
            }
            case "spe/logout":
                if (token != null) tokens.remove(token);
                return ok("退出成功", null);
            case "spe/code": {
                if (first("users", x -> str(x, "userName").equals(s(p, "userName"))) == null) return fail(500, "该手机号未注册");
                String c = String.format("%06d", new Random().nextInt(1000000));
                codes.put(s(p, "userName"), c);
                System.out.println("[SMS] " + s(p, "userName") + " 验证码 " + c);
                return ok("发送成功", null);
            }
            case "spe/user/resetPwd": {
                JsonObject u = first("users", x -> str(x, "userName").equals(s(p, "userName")));
                if (u == null) return fail(500, "该手机号未注册");
                if (!s(p, "captchaCode").equals(codes.get(s(p, "userName")))) return fail(500, "验证码错误");
                if (s(p, "password").length() < 6) return fail(500, "密码不能少于6位");
                codes.remove(s(p, "userName"));
                u.addProperty("password", s(p, "password"));
                tokens.values().removeIf(v -> v == num(u, "id"));
                return ok("修改成功", null);
            }
            case "spe/user/updateInfo":
                for (String k : new String[]{"avatar", "nickName", "jpushId"}) if (!s(p, k).isEmpty()) me.addProperty(k, s(p, k));
                return ok("修改成功", null);
            case "spe/user/hasPermi": {
                boolean has = false;
                for (JsonElement e : me.getAsJsonArray("perms")) has |= e.getAsString().equals("*:*:*") || e.getAsString().equals(s(p, "permission"));
                return ok(null, has);
            }
            case "spe/user/role":
                return ok(null, me.get("top").getAsBoolean());

            // ------------------------------------------------ markets
            case "spe/system/market/list":
                return ok(null, arr(rows("markets", x -> str(x, "marketName").contains(s(p, "marketName")), false)));
            case "spe/system/market/messageList":
                return ok(null, db.get("markets"));
            case "spe/system/market/details": {
                JsonObject m = byId("markets", "id", num(p, "id", 0));
                return m == null ? fail(500, "市场不存在") : ok(null, m);
            }

            // ------------------------------------------------ applications and their audit steps
            case "spe/system/apply/homeCount": {
                JsonObject d = new JsonObject();
                for (int st = 1; st <= 4; st++) { final int s = st; d.addProperty("applyStatus" + st + "Count", rows("applies", x -> num(x, "applyStatus") == s, false).size()); }
                return ok(null, d);
            }
            case "spe/system/apply/list": {
                int st = num(p, "applyStatus", 5);
                return page(rows("applies", x -> st == 5 || num(x, "applyStatus") == st, true), p);
            }
            case "spe/system/apply/details": {
                JsonObject a = byId("applies", "id", num(p, "id", 0));
                if (a == null) return fail(500, "申请不存在");
                JsonObject d = db.getAsJsonObject("applyDefaults").deepCopy();
                for (Map.Entry<String, JsonElement> e : a.entrySet()) d.add(e.getKey(), e.getValue());
                return ok(null, d);
            }
            case "spe/system/audit/list": {
                JsonObject a = byId("applies", "id", num(p, "applyId", 0));
                if (a == null) return fail(500, "申请不存在");
                JsonArray out = new JsonArray();
                for (JsonElement e : a.getAsJsonArray("hyAudits")) {
                    JsonObject rec = e.getAsJsonObject(), u = byId("users", "id", num(rec, "userId"));
                    out.add(copy(copy(obj("userName", str(u, "nickName"), "phoneNumber", str(u, "phonenumber"), "auditStatus", num(rec, "auditStatus"),
                            "progressStep", num(rec, "progressStep")), a, "applyNo", "projectName", "headName", "headPhone"), rec, "createTime", "opinions", "refuseReason", "pointsScore"));
                }
                return ok(null, out);
            }
            case "spe/system/audit": {
                JsonObject a = byId("applies", "id", num(p, "applyId", 0));
                if (a == null) return fail(500, "申请不存在");
                JsonArray steps = a.getAsJsonArray("hyAudits");
                int type = num(a, "applyType"), last = type == 1 ? 15 : type == 2 ? 24 : 38, step = num(p, "progressStep", 0), verdict = num(p, "auditStatus", 0);
                if (num(a, "applyStatus") >= 3) return fail(500, "该申请已审核结束");
                if (step != num(steps.get(steps.size() - 1).getAsJsonObject(), "progressStep") + 1 || step > last) return fail(500, "审核步骤不正确");
                if (verdict != 1 && verdict != 2) return fail(500, "请选择审核结果");
                steps.add(form(obj("progressStep", step, "auditStatus", verdict, "userId", myId, "createTime", now()), p, "opinions", "pointsScore", "refuseReason"));
                a.addProperty("applyStatus", verdict == 2 ? 4 : step == last ? 3 : 2);
                message(num(a, "userId"), type, num(a, "id"), "您的申请" + str(a, "applyNo") + (verdict == 2 ? "未通过审核" : step == last ? "已审核通过" : "已通过当前审核"));
                return ok("审核成功", null);
            }

            // ------------------------------------------------ notices
            case "spe/system/notice/add": {
                String way = s(p, "noticeWay");
                List<Integer> markets = new ArrayList<>();
                for (String v : p.getOrDefault("marketIds", new ArrayList<>())) for (String id : v.split(",")) if (!id.trim().isEmpty()) markets.add(Integer.parseInt(id.trim()));
                if (way.contains("1") && markets.isEmpty()) return fail(500, "请选择市场");
                if (s(p, "noticeTitle").isEmpty()) return fail(500, "请填写公告标题");
                if (s(p, "noticeContent").isEmpty()) return fail(500, "请填写公告内容");
                int id = nextId("notices", "noticeId");
                String att = s(p, "sysNoticeAttachmentListStr");
                JsonObject receivers = new JsonObject(), n = form(obj("noticeId", id, "userId", myId, "marketIds", markets, "createTime", now(),
                        "sysNoticeAttachmentList", att.isEmpty() ? new JsonArray() : JsonParser.parseString(att)), p, "noticeWay", "noticeTitle", "noticeContent", "noticeImg");
                for (JsonObject u : rows("users", x -> num(x, "id") != myId && (way.contains("1") && "02".equals(str(x, "userType")) && markets.contains(num(x, "marketId"))
                        || way.contains("2") && "03".equals(str(x, "userType"))), false)) {
                    receivers.addProperty(String.valueOf(num(u, "id")), 0);
                    message(num(u, "id"), 7, id, "您收到一条新公告：" + s(p, "noticeTitle"));
                }
                n.add("receivers", receivers);
                db.getAsJsonArray("notices").add(n);
                return ok("发布成功", null);
            }
            case "spe/system/notice/list":
                return page(noticeRows(x -> num(x, "userId") == myId), p);
            case "spe/system/notice/list2":
                return page(noticeRows(x -> x.getAsJsonObject("receivers").has(String.valueOf(myId))), p);
            case "spe/system/notice/homeList": {
                List<JsonObject> l = rows("notices", x -> num(x, "userId") == myId || x.getAsJsonObject("receivers").has(String.valueOf(myId)), true);
                if (l.isEmpty()) return fail(500, "暂无公告");
                return ok(null, obj("noticeId", num(l.get(0), "noticeId"), "noticeTitle", str(l.get(0), "noticeTitle")));
            }
            case "spe/system/notice/details": {
                JsonObject n = byId("notices", "noticeId", num(p, "noticeId", 0));
                if (n == null) return fail(500, "公告不存在");
                JsonObject rec = n.getAsJsonObject("receivers");
                String key = String.valueOf(myId);
                if (num(n, "userId") != myId && !rec.has(key)) return fail(500, "无权查看该公告");
                if (rec.has(key)) rec.addProperty(key, 1);
                JsonObject d = n.deepCopy();
                JsonArray read = new JsonArray(), unread = new JsonArray();
                for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
                    JsonObject u = byId("users", "id", Integer.parseInt(e.getKey()));
                    (e.getValue().getAsInt() == 1 ? read : unread).add(copy(obj("headPortrait", str(u, "avatar"), "marketName", marketName(u)), u, "nickName", "userType"));
                }
                d.add("readUser", read);
                d.add("noReadUser", unread);
                d.remove("receivers");
                return ok(null, d);
            }

            // ------------------------------------------------ patrols
            case "spe/system/item/list":
                return ok(null, db.get("items"));
            case "spe/system/patrol/add": {
                if (byId("markets", "id", num(p, "marketId", 0)) == null) return fail(500, "请选择市场");
                if (s(p, "patrolProblem").isEmpty()) return fail(500, "请填写问题描述");
                if (s(p, "rectifyEndTime").length() < 10) return fail(500, "请选择截止时间");
                JsonObject r = form(obj("id", nextId("patrols", "id"), "marketId", num(p, "marketId", 0), "patrolResult", num(p, "patrolResult", 0),
                        "patrolStatus", 2, "isRead", 0, "createBy", myId, "createTime", now()), p, "patrolProblem", "rectifyEndTime", "imgUrl");
                db.getAsJsonArray("patrols").add(r);
                for (JsonObject u : rows("users", x -> num(x, "marketId") == num(r, "marketId"), false))
                    message(num(u, "id"), 6, num(r, "id"), "您的市场有一条新的巡查整改通知");
                return ok("提交成功", null);
            }
            case "spe/system/patrol/list": {
                int st = num(p, "patrolStatus", 0);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : rows("patrols", x -> num(x, "createBy") == myId && num(x, "patrolStatus") == st, true)) l.add(patrolView(x));
                return page(l, p);
            }
            case "spe/system/patrol/details": {
                JsonObject r = byId("patrols", "id", num(p, "id", 0));
                return r == null ? fail(500, "巡查记录不存在") : ok(null, patrolView(r));
            }
            case "spe/system/patrol/update": {
                JsonObject r = byId("patrols", "id", num(p, "id", 0));
                if (r == null) return fail(500, "巡查记录不存在");
                if (num(r, "patrolStatus") != 1 || num(p, "patrolStatus", 0) != 3) return fail(500, "只能确认已整改的记录");
                r.addProperty("patrolStatus", 3);
                r.addProperty("rectifyCompleteTime", now());
                return ok("确认成功", null);
            }
            case "spe/system/reject": {
                JsonObject r = byId("patrols", "id", num(p, "patrolId", 0));
                if (r == null) return fail(500, "巡查记录不存在");
                if (num(r, "patrolStatus") != 1) return fail(500, "只能驳回已整改的记录");
                if (s(p, "rejectContent").isEmpty()) return fail(500, "请填写驳回原因");
                r.add("hyPatrolReject", form(obj("createTime", now(), "userId", myId), p, "rejectContent", "rejectImage"));
                r.addProperty("patrolStatus", 4);
                if (s(p, "rectifyEndTime").length() >= 10) r.addProperty("rectifyEndTime", s(p, "rectifyEndTime"));
                if (r.has("rectifyBy")) message(num(r, "rectifyBy"), 6, num(r, "id"), "您提交的整改结果被驳回：" + s(p, "rejectContent"));
                return ok("驳回成功", null);
            }

            // ------------------------------------------------ question feedback
            case "spe/system/feedback/list": {
                int st = num(p, "feedbackStatus", -1);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : rows("feedbacks", x -> st < 0 || num(x, "feedbackStatus") == st, true)) {
                    JsonObject v = x.deepCopy(), u = byId("users", "id", num(x, "userId"));
                    v.addProperty("problemImageSmall", str(x, "problemImage"));
                    v.add("sysUser", copy(obj("marketName", marketName(u)), u, "userName", "nickName"));
                    l.add(v);
                }
                return page(l, p);
            }
            case "spe/system/feedback/update": {
                JsonObject q = byId("feedbacks", "id", num(p, "id", 0));
                if (q == null) return fail(500, "问题不存在");
                if (s(p, "replyResult").isEmpty()) return fail(500, "请输入回复内容");
                q.addProperty("replyResult", s(p, "replyResult"));
                q.addProperty("replyTime", now());
                q.addProperty("feedbackStatus", 1);
                message(num(q, "userId"), 5, num(q, "id"), "您的问题“" + str(q, "problemTitle") + "”已回复");
                return ok("回复成功", null);
            }

            // ------------------------------------------------ news and banners
            case "spe/system/banner/list":
                return ok(null, db.get("banners"));
            case "spe/system/category/list":
                return ok(null, db.get("categories"));
            case "spe/system/news/list": {
                List<JsonObject> l = rows("news", x -> num(x, "categoryId") == num(p, "categoryId", 0), true);
                l.sort((x, y) -> num(y, "placedTop") - num(x, "placedTop"));
                return page(l, p);
            }

            // ------------------------------------------------ trends, praises, comments
            case "spe/system/dynamic/list":
            case "spe/system/dynamic/list2": {
                int uidFilter = num(p, "userId", 0), idFilter = path.endsWith("2") ? num(p, "id", 0) : 0;
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : rows("dynamics", x -> (uidFilter == 0 || num(x, "userId") == uidFilter) && (idFilter == 0 || num(x, "id") == idFilter), true)) l.add(trendView(x));
                return page(l, p);
            }
            case "spe/system/dynamic/add": {
                if (s(p, "content").isEmpty()) return fail(500, "请填写此刻的想法");
                db.getAsJsonArray("dynamics").add(form(obj("id", nextId("dynamics", "id"), "userId", myId, "createTime", now(),
                        "praises", new JsonArray(), "comments", new JsonArray()), p, "content", "images"));
                return ok("发布成功", null);
            }
            case "spe/system/dynamic/deleteById": {
                JsonObject d = byId("dynamics", "id", num(p, "id", 0));
                if (d == null) return fail(500, "动态不存在");
                if (num(d, "userId") != myId) return fail(500, "只能删除自己的动态");
                db.getAsJsonArray("dynamics").remove(d);
                return ok("删除成功", null);
            }
            case "spe/system/praise/add": {
                JsonObject d = byId("dynamics", "id", num(p, "dynamicId", 0));
                if (d == null) return fail(500, "动态不存在");
                JsonArray pr = d.getAsJsonArray("praises");
                JsonElement mine = GSON.toJsonTree(myId);
                if (!pr.remove(mine)) pr.add(mine);
                return ok("操作成功", null);
            }
            case "spe/system/comments/add": {
                JsonObject d = byId("dynamics", "id", num(p, "dynamicId", 0));
                if (d == null) return fail(500, "动态不存在");
                if (s(p, "content").isEmpty()) return fail(500, "请输入评论内容");
                JsonObject c = form(obj("sendId", myId, "receiveId", num(p, "receiveId", num(d, "userId")), "createTime", now()), p, "content");
                d.getAsJsonArray("comments").add(c);
                if (num(c, "receiveId") != myId) message(num(c, "receiveId"), 8, num(d, "id"), str(me, "nickName") + "评论了您：" + s(p, "content"));
                return ok("评论成功", null);
            }

            // ------------------------------------------------ messages
            case "spe/system/message/list":
                return page(rows("messages", x -> num(x, "userId") == myId, true), p);
            case "spe/system/message/isRead": {
                JsonObject m = byId("messages", "id", num(p, "id", 0));
                if (m == null || num(m, "userId") != myId) return fail(500, "消息不存在");
                m.addProperty("isRead", 1);
                return ok("操作成功", null);
            }
            case "spe/system/message/allIsRead":
                for (JsonObject m : rows("messages", x -> num(x, "userId") == myId, false)) m.addProperty("isRead", 1);
                return ok("操作成功", null);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- views over the state
    private JsonObject patrolView(JsonObject r) {
        JsonObject v = r.deepCopy(), duty = first("users", x -> "02".equals(str(x, "userType")) && num(x, "marketId") == num(r, "marketId"));
        v.addProperty("marketName", str(byId("markets", "id", num(r, "marketId")), "marketName"));
        v.addProperty("patrolResultName", str(byId("items", "id", num(r, "patrolResult")), "itemName"));
        copy(v, duty, "nickName", "userName");
        v.add("headUser", brief(byId("users", "id", num(r, "createBy"))));
        v.add("rectifyUser", brief(byId("users", "id", num(r, "rectifyBy"))));
        v.addProperty("imgUrlSmall", str(r, "imgUrl"));
        v.addProperty("rectifyImageSmall", str(r, "rectifyImage"));
        v.addProperty("isOverTime", false);
        return v;
    }

    private JsonObject trendView(JsonObject d) {
        JsonObject v = d.deepCopy(), u = byId("users", "id", num(d, "userId"));
        copy(v, u, "avatar", "nickName", "userName", "userType").addProperty("marketName", marketName(u));
        v.addProperty("imagesSmall", str(d, "images"));
        JsonArray praises = new JsonArray(), comments = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("praises")) {
            JsonObject b = brief(byId("users", "id", e.getAsInt()));
            b.addProperty("userId", e.getAsInt());
            praises.add(b);
        }
        for (JsonElement e : d.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy(), s = byId("users", "id", num(c, "sendId")), r = byId("users", "id", num(c, "receiveId"));
            c.addProperty("sendNickName", str(s, "nickName"));
            c.addProperty("sendUserName", str(s, "userName"));
            c.addProperty("receiveNickName", str(r, "nickName"));
            c.addProperty("receiveUserName", str(r, "userName"));
            comments.add(c);
        }
        v.addProperty("praiseNumber", praises.size());
        v.add("hyDynamicPraises", praises);
        v.add("hyDynamicComments", comments);
        v.remove("praises");
        v.remove("comments");
        return v;
    }

    private List<JsonObject> noticeRows(Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : rows("notices", f, true)) l.add(copy(obj("noticeId", num(n, "noticeId")), n, "noticeTitle", "noticeContent", "createTime"));
        return l;
    }

    private static JsonObject brief(JsonObject u) { return copy(new JsonObject(), u, "userName", "nickName"); }

    private String marketName(JsonObject u) {
        return num(u, "marketId") > 0 ? str(byId("markets", "id", num(u, "marketId")), "marketName") : str(u, "marketName");
    }

    private void message(int userId, int type, int jumpId, String title) {
        db.getAsJsonArray("messages").add(obj("id", nextId("messages", "id"), "userId", userId, "type", type, "jumpId", jumpId,
                "title", title, "isRead", 0, "createTime", now()));
    }

    // ---------------------------------------------------------------- generic helpers
    private static JsonObject ok(String msg, Object data) {
        JsonObject o = fail(200, msg == null ? "操作成功" : msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject fail(int code, String msg) { return obj("code", code, "msg", msg); }

    /** A JSON object from key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Copies the values of keys from src into o ("" where src lacks them). */
    private static JsonObject copy(JsonObject o, JsonObject src, String... keys) {
        for (String k : keys) o.addProperty(k, str(src, k));
        return o;
    }

    /** Copies request parameters into o. */
    private static JsonObject form(JsonObject o, Map<String, List<String>> p, String... keys) {
        for (String k : keys) o.addProperty(k, s(p, k));
        return o;
    }

    /** A page of rows, with current/pages/total/size at the top level; pageNum/pageSize or current/size, 10 a page. */
    private static JsonObject page(List<JsonObject> all, Map<String, List<String>> p) {
        int cur = Math.max(1, num(p, "pageNum", num(p, "current", 1))), size = Math.max(1, num(p, "pageSize", num(p, "size", 10)));
        JsonObject o = ok("查询成功", null);
        o.add("rows", arr(all.subList(Math.min(all.size(), (cur - 1) * size), Math.min(all.size(), cur * size))));
        o.addProperty("total", all.size());
        o.addProperty("current", cur);
        o.addProperty("size", size);
        o.addProperty("pages", (all.size() + size - 1) / size);
        return o;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** The objects of a collection that pass f, newest (last added) first when newestFirst. */
    private List<JsonObject> rows(String coll, Predicate<JsonObject> f, boolean newestFirst) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) if (f.test(e.getAsJsonObject())) l.add(newestFirst ? 0 : l.size(), e.getAsJsonObject());
        return l;
    }

    private JsonObject first(String coll, Predicate<JsonObject> f) {
        List<JsonObject> l = rows(coll, f, false);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject byId(String coll, String key, int id) { return first(coll, x -> num(x, key) == id); }

    private int nextId(String coll, String key) {
        int max = 0;
        for (JsonObject x : rows(coll, x -> true, false)) max = Math.max(max, num(x, key));
        return max + 1;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static int num(JsonObject o, String k) {
        try { return Integer.parseInt(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    private static String s(Map<String, List<String>> p, String k) { return p.containsKey(k) ? p.get(k).get(0).trim() : ""; }

    private static int num(Map<String, List<String>> p, String k, int def) {
        try { return Integer.parseInt(s(p, k)); } catch (NumberFormatException e) { return def; }
    }
}
