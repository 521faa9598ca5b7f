/*
 * A stand-in for the app's own server, which can't be had. It answers every address the app calls
 * (api/ApiServiceImpl.java) from data.json, on this machine (loopback only). State (users, codes,
 * feedback, apply counts) lives in memory and starts afresh from data.json with each JVM.
 * The SMS gateway is stood in for too: each code "sent" is printed as "SMS to <phone>: <code>".
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

public final class LoanServer {
    private static final String DIR = "stubs/run/server/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final List<String> API = Arrays.asList("api/mobile/perfect/user/idCard",
            "api/mobile/item/access", "api/mobile/user/feedback", "api/mobile/user/cancellation",
            "api/mobile/user/extend/check");
    private static final Map<String, Comparator<Map<String, Object>>> SORTS = new HashMap<>();
    private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static LoanServer running;

    static {
        SORTS.put("0", by("passrate").reversed());
        SORTS.put("1", Comparator.comparing((Map<String, Object> m) -> (String) m.get("online")).reversed());
        SORTS.put("2", by("speed"));
        SORTS.put("3", by("gamount").reversed());
        SORTS.put("4", by("irate"));
    }

    private final Map<String, Object> db;
    private final List<Map<String, Object>> loans;
    private final Map<String, String> pending = new HashMap<>(); // phone -> code not yet used
    private final Map<String, String> sent = new HashMap<>();    // phone -> last code sent
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Random random = new SecureRandom();
    private int nextUid = 10001;

    /** One answer: serialized as {"code", "message", "data"}. */
    private static final class Reply {
        final int code; final String message; final Object data;
        Reply(int code, String message, Object data) { this.code = code; this.message = message; this.data = data; }
    }

    @SuppressWarnings("unchecked")
    private LoanServer() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(DIR + "data.json")), StandardCharsets.UTF_8);
        db = GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        loans = (List<Map<String, Object>>) db.get("loans");
    }

    public static synchronized LoanServer start(int port) {
        if (running != null) return running;
        try {
            LoanServer s = new LoanServer();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", s::handle);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "loan-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            running = s;
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("LoanServer could not start on port " + port, e);
        }
    }

    public synchronized String smsTo(String phone) { return sent.get(phone); }
    public synchronized List<String> feedback() { return new ArrayList<>(feedback); }
    public synchronized Map<String, Object> user(String uid) {
        Map<String, Object> u = users.get(uid);
        return u == null ? null : new LinkedHashMap<>(u);
    }
    /** How many applications the loan has counted. */
    public synchronized long applies(String tid) {
        for (Map<String, Object> loan : loans) if (tid.equals(loan.get("tid"))) return ((Number) loan.get("apply")).longValue();
        return -1;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "localhost:" + ex.getLocalAddress().getPort();
            String json;
            try {
                Map<String, String> p = params(ex);
                synchronized (this) {
                    Reply r = answer(path, p, ex.getRequestHeaders().getFirst("uid"), "http://" + host + "/");
                    json = r == null ? null : GSON.toJson(r);
                }
            } catch (IllegalArgumentException e) { // a bad number or %-escape
                json = GSON.toJson(fail("参数格式不正确"));
            }
            if (json == null) ex.sendResponseHeaders(404, -1);
            else send(ex, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The answer for one address, or null for an unknown one (404). */
    @SuppressWarnings("unchecked")
    private Reply answer(String path, Map<String, String> p, String uid, String base) {
        Map<String, Object> user = uid == null ? null : users.get(uid);
        if (API.contains(path) && user == null) return fail("用户不存在");
        switch (path) {
            case "mobile/sys/app": {
                Map<String, Object> info = new LinkedHashMap<>((Map<String, Object>) db.get("sysinfo"));
                for (String k : new String[] {"auth", "assess", "protocol"}) info.put(k, base + info.get(k));
                return ok("成功", info);
            }
            case "mobile/sys/app/config": return ok("成功", db.get("config"));
            case "mobile/sys/recommend": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> l : loans) if (Boolean.TRUE.equals(l.get("recommend"))) out.add(l);
                return ok("成功", out);
            }
            case "mobile/sys/web/list": return list(p);
            case "mobile/sys/sendcode": {
                String phone = p.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                pending.put(phone, code);
                sent.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "mobile/sys/doLogin": {
                String phone = p.get("phone"), code = p.get("code");
                if (code == null || !code.equals(pending.get(phone))) return fail("验证码错误");
                pending.remove(phone);
                user = null;
                for (Map<String, Object> u : users.values()) if (phone.equals(u.get("phone"))) user = u;
                if (user == null) {
                    user = new LinkedHashMap<>();
                    String id = String.valueOf(nextUid++);
                    user.put("uid", id);
                    user.put("phone", phone);
                    user.put("createtime", System.currentTimeMillis());
                    users.put(id, user);
                }
                return ok("登录成功", user);
            }
            case "api/mobile/perfect/user/idCard": {
                String name = p.get("name"), card = p.get("identityCard");
                if (empty(name) || empty(card)) return fail("请填写姓名和身份证号码");
                user.put("name", name);
                user.put("identityCard", card);
                return ok("认证成功", user);
            }
            case "api/mobile/item/access":
                for (Map<String, Object> l : loans) {
                    if (l.get("tid").equals(p.get("tid"))) {
                        l.put("apply", ((Number) l.get("apply")).longValue() + 1);
                        return ok("申请已记录", null);
                    }
                }
                return fail("产品不存在");
            case "api/mobile/user/feedback":
                if (empty(p.get("content"))) return fail("反馈内容不能为空");
                feedback.add(p.get("content"));
                return ok("提交成功", null);
            case "api/mobile/user/cancellation":
                users.remove(uid);
                return ok("注销成功", null);
            case "api/mobile/user/extend/check": return ok("成功", true);
            case "mobile/sys/app/version": {
                Map<String, Object> v = new LinkedHashMap<>((Map<String, Object>) db.get("version"));
                v.put("url", base + "files/" + v.get("url"));
                return ok("成功", v);
            }
            case "mobile/sys/channel": {
                Object name = ((Map<String, Object>) db.get("channels")).get(p.get("channel"));
                return name == null ? fail("未知渠道") : ok("成功", name);
            }
            case "mobile/sys/help/loan/item": return ok("成功", db.get("help"));
            case "basic/common/data/allow/city": return ok("成功", db.get("cities"));
            default: return null;
        }
    }

    private Reply list(Map<String, String> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : loans) {
            if (overlaps(l, "lamount", "gamount", p) && overlaps(l, "lterm", "gterm", p)) out.add(l);
        }
        Comparator<Map<String, Object>> sort = SORTS.get(p.get("sort"));
        if (sort != null) out.sort(sort);
        int page = Math.max(1, empty(p.get("page")) ? 1 : Integer.parseInt(p.get("page")));
        int rows = empty(p.get("rows")) ? 10 : Integer.parseInt(p.get("rows"));
        if (rows < 1) rows = 10;
        int from = (page - 1) * rows;
        if (page > 1 && from >= out.size()) return new Reply(999, "没有更多数据了", null);
        return ok("成功", out.subList(from, Math.min(from + rows, out.size())));
    }

    /** Whether the loan's range [lo, hi] overlaps the asked one; an absent bound does not filter. */
    private static boolean overlaps(Map<String, Object> loan, String lo, String hi, Map<String, String> p) {
        return (empty(p.get(lo)) || num(loan, hi) >= Double.parseDouble(p.get(lo)))
                && (empty(p.get(hi)) || num(loan, lo) <= Double.parseDouble(p.get(hi)));
    }

    private static double num(Map<String, Object> m, String field) { return ((Number) m.get(field)).doubleValue(); }
    private static Comparator<Map<String, Object>> by(String f) { return Comparator.comparingDouble(m -> num(m, f)); }
    private static boolean empty(String s) { return s == null || s.isEmpty(); }
    private static Reply ok(String message, Object data) { return new Reply(0, message, data); }
    private static Reply fail(String message) { return new Reply(-1, message, null); }

    /** Query params merged with the body's (url-encoded form or multipart with text parts). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                Matcher m = PART_NAME.matcher(sep < 0 ? "" : part.substring(0, sep));
                if (!m.find()) continue;
                String value = part.substring(sep + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                p.put(utf8(m.group(1)), utf8(value));
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> p) throws IOException {
        if (empty(form)) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String utf8(String latin1) { return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8); }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = Paths.get(DIR + "files", name.matches("\\w[\\w.-]*") ? name : "-");  // a plain file name only
        if (!Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(ex, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
