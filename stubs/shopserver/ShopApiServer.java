// Stand-in for the shop's API server (HttpConfig.BASE_URL), which can't be had here: members in memory,
// on 127.0.0.1 at a free port, started in-process by the tests and the start. The SMS of the verify
// call is printed. Answers are BaseEntity's shape {"code":..,"msg":..,"data":..}, always with HTTP 200.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.xxtea.XXTEA;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ShopApiServer {
    private final int latestVersionCode;
    private final String updatedInfo;
    private final String apkUrl;
    private final boolean forceUpdate;

    private final Map<String, Member> members = new HashMap<>();
    private final Map<String, Member> byAuth = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer server;
    private int requestCount;

    private static class Member {
        String id, uuid, mobile, password, auth, loginSecret;
    }

    /** Its settings: the latest version code, its info text, apk URL and force flag. */
    public ShopApiServer(int latestVersionCode, String updatedInfo, String apkUrl, boolean forceUpdate) {
        this.latestVersionCode = latestVersionCode;
        this.updatedInfo = updatedInfo;
        this.apkUrl = apkUrl;
        this.forceUpdate = forceUpdate;
    }

    /** Starts on 127.0.0.1 at a free port and gives the base URL to put in HttpConfig.BASE_URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent by SMS to that mobile, as the member would read it on the phone. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** How many calls it has been asked. */
    public synchronized int requestCount() {
        return requestCount;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        requestCount++;
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> form = parseForm(query);
        Member member = null;
        JsonObject req = new JsonObject();
        if (auth != null && !auth.isEmpty()) {
            member = byAuth.get(auth);
            if (member == null) {
                answer(exchange, 401, "登录已失效", null);
                return;
            }
            if (form.containsKey("secret")) {
                req = gson.fromJson(decrypt(form.get("secret"), member.loginSecret), JsonObject.class);
            }
        } else if (form.containsKey("secret")) {
            req = gson.fromJson(form.get("secret"), JsonObject.class);
        }
        switch (path) {
            case "/v1/common/verify": {
                String mobile = text(req, "mobile");
                if (!mobile.matches("1\\d{10}")) {
                    answer(exchange, 400, "手机号格式不正确", null);
                    return;
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                System.out.println("[shop API server] SMS to " + mobile + ": " + code);
                answer(exchange, 200, "发送成功", new JsonObject());
                return;
            }
            case "/v1/member/register": {
                String mobile = text(req, "mobile");
                if (!text(req, "code").equals(smsCodes.get(mobile))) {
                    answer(exchange, 400, "验证码错误", null);
                } else if (members.containsKey(mobile)) {
                    answer(exchange, 400, "该手机号已注册", null);
                } else {
                    Member m = new Member();
                    m.id = String.valueOf(members.size() + 1);
                    m.uuid = UUID.randomUUID().toString();
                    m.mobile = mobile;
                    m.password = text(req, "password");
                    members.put(mobile, m);
                    smsCodes.remove(mobile);
                    answer(exchange, 200, "注册成功", null);
                }
                return;
            }
            case "/v1/member/login": {
                Member m = members.get(text(req, "mobile"));
                if (m == null || !m.password.equals(text(req, "password"))) {
                    answer(exchange, 400, "手机号或密码错误", null);
                    return;
                }
                byAuth.remove(m.auth);
                m.auth = UUID.randomUUID().toString().replace("-", "");
                m.loginSecret = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                byAuth.put(m.auth, m);
                answer(exchange, 200, "登录成功", user(m, true));
                return;
            }
            case "/v1/member/info":
                if (member == null) {
                    answer(exchange, 401, "请先登录", null);
                } else {
                    answer(exchange, 200, "成功", user(member, false));
                }
                return;
            case "/v1/member/logout":
                if (member != null) {
                    byAuth.remove(member.auth);
                }
                answer(exchange, 200, "已退出", null);
                return;
            case "/v1/system/upgrade": {
                JsonObject data = new JsonObject();
                data.addProperty("updated", latestVersionCode > Integer.parseInt(text(req, "app_version")));
                data.addProperty("force_update", forceUpdate);
                data.addProperty("updated_info", updatedInfo);
                data.addProperty("apk_url", apkUrl);
                answer(exchange, 200, "成功", wrap(data));
                return;
            }
            case "/v1/common/rsaEncrypt": {
                JsonObject data = new JsonObject();
                data.addProperty("version_code", latestVersionCode);
                answer(exchange, 200, "成功", data);
                return;
            }
            default:
                answer(exchange, 404, "没有这个接口", null);
        }
    }

    private JsonObject user(Member m, boolean withSecret) {
        JsonObject data = new JsonObject();
        data.addProperty("id", m.id);
        data.addProperty("uuid", m.uuid);
        data.addProperty("auth", m.auth);
        if (withSecret) {
            data.addProperty("login_secret", m.loginSecret);
        }
        data.addProperty("nickname", "用户" + m.mobile.substring(7));
        data.addProperty("in_enterprise", "0");
        return wrap(data);
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject outer = new JsonObject();
        outer.add("data", data);
        return outer;
    }

    /** The app's form of an encrypted secret: XXTEA under the member's login_secret, then hex, then Base64. */
    private static String decrypt(String secret, String loginSecret) {
        String hex = new String(Base64.getMimeDecoder().decode(secret), StandardCharsets.UTF_8);
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(XXTEA.decrypt(bytes, loginSecret.getBytes()), StandardCharsets.UTF_8);
    }

    private static String text(JsonObject req, String key) {
        return req.has(key) ? req.get(key).getAsString() : "";
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    private void answer(HttpExchange exchange, int code, String msg, JsonObject data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data);
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
