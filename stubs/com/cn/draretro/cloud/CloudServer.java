// Stand-in for the app's cloud server (HTTP API + WebSocket, url_base_domestic / url_base_domestic_wesocket):
// a plain in-memory server, started in-process by tests and the start run, or on its own through main.
package com.cn.draretro.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * HTTP on the given port (default 8080), WebSocket on its own port (default the HTTP port + 1), data of the
 * simulated devices read from a JSON file (default {@link #DEFAULT_DATA}, relative to the working directory, i.e.
 * the project root; the class-path resource com/cn/draretro/cloud/devices.json is the fallback).
 * Requests carry "Authorization: Bearer <access_token>" except the login, registration, code and version routes;
 * an unknown token gets 401. Refusals are a 4xx status with the body {"code":N,"message":"…"}.
 */
public class CloudServer {

    public static final int DEFAULT_PORT = 8080;
    public static final String DEFAULT_DATA = "stubs/com/cn/draretro/cloud/devices.json";
    /** Where html/<page> is served from (the app's own pages). */
    static final String HTML_DIR = "src/main/assets/html";

    private final int port;
    private final int socketPort;
    private final CloudState state;
    private HttpServer http;
    private CloudSocket socket;
    private ExecutorService pool;
    private ScheduledExecutorService clock;

    public CloudServer() {
        this(DEFAULT_PORT);
    }

    public CloudServer(int port) {
        this(port, port + 1, DEFAULT_DATA);
    }

    public CloudServer(int port, int socketPort, String dataFile) {
        this.port = port;
        this.socketPort = socketPort;
        this.state = new CloudState(loadData(dataFile), "http://127.0.0.1:" + port + "/");
    }

    private static JsonObject loadData(String dataFile) {
        try {
            Path path = Paths.get(dataFile);
            if (Files.exists(path)) {
                return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            try (InputStream in = CloudServer.class.getResourceAsStream("devices.json")) {
                if (in != null) return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        throw new IllegalStateException("device data not found: " + dataFile);
    }

    public void start() throws IOException {
        socket = new CloudSocket(socketPort, state);
        state.setPush(socket::push);
        socket.start();
        try {
            socket.awaitStart();
        } catch (Exception e) {
            stop();
            throw new IOException("WebSocket port " + socketPort + ": " + e.getMessage(), e);
        }
        try {
            http = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            stop();
            throw e;
        }
        pool = Executors.newCachedThreadPool();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        clock = Executors.newSingleThreadScheduledExecutor();
        clock.scheduleAtFixedRate(state::tick, 1, 1, TimeUnit.SECONDS);
    }

    public void stop() {
        if (clock != null) clock.shutdownNow();
        if (http != null) http.stop(0);
        if (socket != null) {
            try {
                socket.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (pool != null) pool.shutdownNow();
    }

    // ------------------------------------------------------------------ what a phone or mailbox would receive

    /** The last SMS code sent to a mobile number. */
    public String lastSmsCode(String mobile) {
        return state.lastSmsCode(mobile);
    }

    /** The id of the last captcha made. */
    public String lastCaptchaId() {
        return state.lastCaptchaId();
    }

    /** The digits a captcha image shows (until it is used). */
    public String lastCaptcha(String captchaId) {
        return state.lastCaptcha(captchaId);
    }

    /** The last mail sent to an address (registration, password reset link, mail binding link). */
    public String lastMail(String address) {
        return state.lastMail(address);
    }

    /** MACs of the simulated devices waiting to be bound. */
    public List<String> waitingMacs() {
        return state.waitingMacs();
    }

    /** Shares a device with another account, as another phone would (the app cannot create shares). */
    public void shareDevice(String ownerLogin, String mac, String recipientLogin) {
        state.shareDevice(ownerLogin, mac, recipientLogin);
    }

    /** Invites another account to a device with a message, as another phone would; it waits for an answer. */
    public void inviteDevice(String ownerLogin, String mac, String recipientLogin, String message) {
        state.inviteDevice(ownerLogin, mac, recipientLogin, message);
    }

    /** Publishes a new release of the app, as its maker would; the version check then offers it. */
    public void publishVersion(int versionCode, String version, String desc, String packageUrl) {
        state.publishVersion(versionCode, version, desc, packageUrl);
    }

    /** As publishVersion, with its upgrade type (above 1: forced); given accounts make it a beta for them alone. */
    public void publishVersion(int versionCode, String version, String desc, String packageUrl, int upgrateType,
                               String... betaUsers) {
        state.publishVersion(versionCode, version, desc, packageUrl);
        state.versionKind(upgrateType, betaUsers);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("fileserver/download/")) {
                CloudState.StoredFile f = state.file(CloudState.toInt(path.substring(20), -1));
                if (f == null) throw new CloudState.Fail(404, 404, "文件不存在");
                type = f.contentType;
                out = f.bytes;
            } else if (path.startsWith("html/")) {
                type = "text/html; charset=utf-8";
                out = page(path.substring(5));
            } else if (path.equals("user/v1/user/mail/confirm")) {
                type = "text/plain; charset=utf-8";
                out = state.openMailLink(CloudState.str(query(ex), "token")).getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject p = query(ex);
                String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (body.length > 0 && contentType.startsWith("application/json")) {
                    JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (json.isJsonObject()) {
                        for (java.util.Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
                    }
                }
                String authorization = ex.getRequestHeaders().getFirst("Authorization");
                CloudState.Account a = state.account(authorization);
                out = route(path, p, a, authorization, body, contentType).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (CloudState.Fail f) {
            status = f.status;
            out = error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = error(400, "请求错误：" + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(String path, JsonObject p, CloudState.Account a, String authorization, byte[] body, String contentType) {
        switch (path) {
            // account
            case "user/v1/user/account/captcha": return state.captcha();
            case "user/v1/user/sms/send": return state.sendSms(p);
            case "user/v1/user/register": return state.register(p);
            case "user/v1/user/login": return state.login(p);
            case "user/v1/user/account/refresh-token": return state.refreshToken(p);
            case "user/v1/user/account/logout": return state.logout(authorization);
            case "user/v1/user/profile": return state.profile(me(a));
            case "user/v1/user/update": return state.updateUser(me(a), p);
            case "user/v1/user/delete": return state.deleteUser(me(a), p);
            case "user/v1/user/account/modify-password": return state.modifyPassword(me(a), p);
            case "user/v1/user/account/forget-password/phone": return state.forgetByPhone(p);
            case "user/v1/user/account/forget-password/send-email": return state.forgetByMail(p);
            case "user/v1/user/register-mail/resend": return state.resendRegisterMail(p);
            case "user/v1/user/account/email-bind/send": return state.sendBindMail(me(a), p);
            case "user/v1/user/account/bind-mobile": return state.bindMobile(me(a), p);
            case "user/v1/user/account/bind-qq": return state.bindSocial(me(a), p, true);
            case "user/v1/user/account/bind-wechat": return state.bindSocial(me(a), p, false);
            case "device/v1/device/version/newest": return state.newestVersion();
            // house and home
            case "device/v1/house/find": return state.house(me(a));
            case "device/v1/house/update": return state.updateHouse(me(a), p);
            case "device/v1/house/home": return state.home(me(a), "2".equals(CloudState.str(p, "language")));
            // devices
            case "device/v1/device/like": return state.likeDevices(me(a), CloudState.str(p, "name"));
            case "device/v1/device/list": return state.listDevices(me(a));
            case "device/v1/device/add": return state.addDevice(me(a), p);
            case "device/v1/device/update": return state.control(me(a), p);
            case "device/v1/device/update-ace": return state.controlAce(me(a), p);
            case "device/v1/device/update-name": return state.renameDevice(me(a), p);
            case "device/v1/device/remove": return state.removeDevice(me(a), p);
            case "device/v1/device/upgrade": return state.upgrade(me(a), p);
            case "device/v1/device/find-one": return state.findOne(me(a), p);
            case "device/v1/device/reset-wifi":
            case "device/v1/device/server-change": return state.disconnect(me(a), p);
            case "device/v1/device/data-day": return state.dataDay(me(a), p);
            case "device/v1/weather/pm25": return state.outdoorPm25();
            case "device/v1/instruct-record/find": return state.instructRecords(me(a), p);
            case "device/v1/ace/city/find": return state.aceCity(me(a), p);
            case "device/v1/ace/city/list": return state.cityList();
            case "device/v1/ace/city/save": return state.saveAceCity(me(a), p);
            // groups
            case "device/v1/group/find": return state.findGroups(me(a), p);
            case "device/v1/group/add": return state.addGroup(me(a), p);
            case "device/v1/group/rename": return state.renameGroup(me(a), p);
            case "device/v1/group/move-item": return state.moveToGroup(me(a), p);
            case "device/v1/group/delete": return state.deleteGroup(me(a), p);
            // modes
            case "device/v1/pattern/find": return state.findPatterns(me(a), p);
            case "device/v1/pattern/add": return state.addPattern(me(a), p);
            case "device/v1/pattern/update": return state.updatePattern(me(a), p);
            case "device/v1/pattern/delete": return state.deletePattern(me(a), p);
            case "device/v1/pattern/sort": return state.sortPatterns(me(a), p);
            case "device/v1/pattern/replace-operation": return state.replaceOperation(me(a), p);
            case "device/v1/pattern/operation": return state.runPattern(me(a), p);
            // time plans
            case "device/v1/timeplan/find-user": return state.plansOfUser(me(a));
            case "device/v1/timeplan/add": return state.addPlan(me(a), p);
            case "device/v1/timeplan/update": return state.updatePlan(me(a), p);
            case "device/v1/timeplan/delete": return state.deletePlan(me(a), p);
            case "device/v1/timeplan/find-by-id": return state.planItems(me(a), p);
            case "device/v1/timeplan/update-items": return state.updatePlanItems(me(a), p);
            case "device/v1/timeplan/delete-item": return state.deletePlanItem(me(a), p);
            case "device/v1/timeplan/find-bind": return state.findBind(me(a), p);
            case "device/v1/timeplan/bind": return state.bind(me(a), p, true);
            case "device/v1/timeplan/cancel-bind": return state.bind(me(a), p, false);
            // shares, enclosure, feedback, files
            case "device/v1/share/accept-devices": return state.acceptedDevices(me(a));
            case "device/v1/share/find": return state.sharesOf(me(a), p);
            case "device/v1/share/cancel": return state.cancelShare(me(a), p);
            case "device/v1/share/accept": return state.acceptShare(me(a), p);
            case "device/v1/enclosure/save": return state.saveEnclosure(me(a), p);
            case "device/v1/enclosure/find": return state.findEnclosure(me(a));
            case "user/v1/sys/feedback/list": return state.feedbackList(me(a));
            case "user/v1/sys/feedback/save": return state.saveFeedback(me(a), p);
            case "fileserver/upload":
            case "fileserver/source/upload": return upload(path, a, body, contentType);
            default:
                throw new CloudState.Fail(404, 404, "接口不存在：" + path);
        }
    }

    /** The caller's account; without a valid token the request gets 401. */
    private static CloudState.Account me(CloudState.Account a) {
        if (a == null) throw new CloudState.Fail(401, 401, "登录已失效，请重新登录");
        return a;
    }

    /** fileserver/upload answers {form:[{fileId}]}, fileserver/source/upload {data:{source_id}}. */
    private JsonElement upload(String path, CloudState.Account a, byte[] body, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) throw CloudState.fail(400, "缺少文件");
        byte[] delimiter = ("\r\n--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        // The body starts with the delimiter without its leading CRLF.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int headStart = pos + delimiter.length - 2 + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int next = indexOf(body, delimiter, headEnd + 4);
            if (next < 0) break;
            if (head.contains("name=\"file\"")) {
                String name = header(head, "filename=\"", "\"");
                String type = header(head, "Content-Type:", "\r\n");
                int id = state.storeFile(a, name, type == null ? null : type.trim(),
                        Arrays.copyOfRange(body, headEnd + 4, next));
                JsonObject o = CloudState.ok("上传成功");
                JsonObject f = new JsonObject();
                if (path.equals("fileserver/upload")) {
                    f.addProperty("fileId", String.valueOf(id));
                    f.addProperty("fileName", name);
                    com.google.gson.JsonArray form = new com.google.gson.JsonArray();
                    form.add(f);
                    o.add("form", form);
                } else {
                    f.addProperty("source_id", id);
                    f.addProperty("source_url", "fileserver/download/" + id);
                    o.add("data", f);
                }
                return o;
            }
            pos = next + 2;
        }
        throw CloudState.fail(400, "缺少文件");
    }

    private static String header(String head, String start, String end) {
        int i = head.indexOf(start);
        if (i < 0) return null;
        int j = head.indexOf(end, i + start.length());
        return head.substring(i + start.length(), j < 0 ? head.length() : j);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** html/<name> from the app's pages; a page that only exists in its light version ("_w") gets that one. */
    private static byte[] page(String name) {
        try {
            Path dir = Paths.get(HTML_DIR);
            Path file = dir.resolve(name).normalize();
            if (!Files.exists(file) && name.endsWith(".html")) {
                file = dir.resolve(name.substring(0, name.length() - 5) + "_w.html").normalize();
            }
            if (!file.startsWith(dir) || !Files.isRegularFile(file)) throw new CloudState.Fail(404, 404, "页面不存在");
            return Files.readAllBytes(file);
        } catch (IOException e) {
            throw new CloudState.Fail(404, 404, "页面不存在");
        }
    }

    private static JsonObject query(HttpExchange ex) {
        JsonObject p = new JsonObject();
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return p;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                p.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return p;
    }

    private static byte[] error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server on its own: arguments [httpPort [webSocketPort [dataFile]]]; stops on Ctrl-C. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : port + 1;
        CloudServer server = new CloudServer(port, socketPort, args.length > 2 ? args[2] : DEFAULT_DATA);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Cloud stand-in: http://127.0.0.1:" + port + "/  ws://127.0.0.1:" + socketPort + "/websocket");
    }
}
