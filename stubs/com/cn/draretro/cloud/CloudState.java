// Stand-in for the cloud server's data and rules (accounts, sessions, houses, groups, devices, modes, time plans,
// shares, feedback, files): plain in-memory state behind CloudServer (HTTP) and CloudSocket (WebSocket).
package com.cn.draretro.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * All data of the stand-in server. Every method runs under this object's lock. Answers are built from the data,
 * changes are pushed to the owner's WebSocket connections through {@link Push}: a device change as /deviceChange
 * with the device (also to those who accepted a share of it), any other change of the home (devices bound or
 * removed, groups, modes, house name) as /resync, which makes the app ask for /ui/sync again.
 */
public class CloudState {

    /** A refused request: the HTTP status and the {code, message} body. */
    public static class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** Where pushes go (CloudSocket). */
    public interface Push {
        void send(Account to, String action, JsonElement payload);
    }

    /** The client id and secret the app sends on login and registration. */
    static final int CLIENT_ID = 1;
    static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    /** The temporary login's password is MD5(salt + device id). */
    static final String TEMP_LOGIN_SALT = "TEMP_LOGIN_SALT";
    /** The app's manifest sets no versionCode, so its version code is 0: this newest version means "no update". */
    static final int APP_VERSION_CODE = 0;
    static final String APP_VERSION_NAME = "1.0";
    static final String ALL_GROUP = "全部";

    static class Account {
        int id;
        String username;
        String password;
        String mobile;
        String mail;
        String displayName = "";
        String headImage = "";
        String qqId, qqName, wxId, wxName, tempId;
        House house;
    }

    static class Session {
        Account account;
        String access;
        String refresh;
    }

    static class House {
        int id;
        Account owner;
        String name = "";
        int allGroupId;
        int enclosureEnabled;
        String distance = "", macs = "", groupIds = "", patternId = "";
    }

    static class Group {
        int id;
        House house;
        String name;
    }

    static class Device {
        int id;
        String mac;
        int devType;
        String name;
        JsonObject state;
        Account owner;
        long boundSeq;
        int groupId;
        String longitude = "", latitude = "";
        boolean online = true;
        int upgrade;
        String mcuProgramCode = "";
        String devTypeString = "";
        JsonObject versionInfo;
        JsonObject city;
        String adcode = "";
        long lastRequest = System.currentTimeMillis();
        int upgradeBit;
    }

    static class Pattern {
        int id;
        int userId;
        String name;
        String nameEn;
        int type;
        int deviceType;
        int sort;
        JsonArray items = new JsonArray();
    }

    static class Binding {
        String mac;
        String bdev;
        int groupId;
    }

    static class Plan {
        int id;
        Account owner;
        int patternId;
        String title;
        String startTime;
        int week;
        int status;
        int weekPattern;
        List<Binding> binds = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>();
    }

    static class Share {
        int id;
        Account from;
        Account to;
        String mac;
        String message = "";
        String time;
        int status;
    }

    static class StoredFile {
        int id;
        Account owner;
        String name;
        String contentType;
        byte[] bytes;
        String time;
    }

    private final SecureRandom random = new SecureRandom();
    private final String baseUrl;
    private final JsonObject outdoor;
    private final JsonArray cities;
    private Push push = (to, action, payload) -> { };
    private int nextId = 1;
    private long nextSeq = 1;
    private String lastMinute = "";

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Pattern> patterns = new LinkedHashMap<>();
    private final Map<Integer, Plan> plans = new LinkedHashMap<>();
    private final Map<Integer, Share> shares = new LinkedHashMap<>();
    private final Map<Integer, StoredFile> files = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    /** mac → date "dd/MM/yyyy" → hour → readings. */
    private final Map<String, Map<String, JsonObject>> history = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptchaId;
    private final Map<String, String> mails = new HashMap<>();
    private final Map<String, Runnable> mailLinks = new HashMap<>();
    private final Map<String, String> mailLinkAnswers = new HashMap<>();

    /**
     * @param data    the data file's content: {outdoor, cities, devices:[{mac, dev_type, name, upgrade?,
     *                mcu_program_code?, versionInfo?, state}]}
     * @param baseUrl this server's address, for the links in the mails it sends
     */
    public CloudState(JsonObject data, String baseUrl) {
        this.baseUrl = baseUrl;
        this.outdoor = data.has("outdoor") ? data.getAsJsonObject("outdoor") : new JsonObject();
        this.cities = data.has("cities") ? data.getAsJsonArray("cities") : new JsonArray();
        fillCities(cities, null);
        nextId = 4;
        builtin(1, "全开", "All on", "status_onoff", "1");
        builtin(2, "全关", "All off", "status_onoff", "0");
        builtin(3, "温度", "Temperature", "temp_heat", "");
        patterns.get(3).items.add(item(3, "temp_cool", ""));
        for (JsonElement e : data.getAsJsonArray("devices")) {
            JsonObject o = e.getAsJsonObject();
            Device d = new Device();
            d.id = id();
            d.mac = normMac(str(o, "mac"));
            d.devType = o.get("dev_type").getAsInt();
            d.name = str(o, "name");
            d.upgrade = o.has("upgrade") ? o.get("upgrade").getAsInt() : 0;
            if (o.has("mcu_program_code")) d.mcuProgramCode = str(o, "mcu_program_code");
            if (o.has("type_name")) d.devTypeString = str(o, "type_name");
            d.versionInfo = o.has("versionInfo") ? o.getAsJsonObject("versionInfo") : defaultVersionInfo();
            d.state = o.getAsJsonObject("state").deepCopy();
            d.state.addProperty("mac", d.mac);
            d.state.addProperty("dev_type", d.devType);
            d.state.addProperty("dis_dev_name", d.name);
            devices.put(d.mac, d);
        }
    }

    synchronized void setPush(Push push) {
        this.push = push;
    }

    // ------------------------------------------------------------------ what a phone or mailbox would receive

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized String lastCaptchaId() {
        return lastCaptchaId;
    }

    public synchronized String lastCaptcha(String captchaId) {
        return captchas.get(captchaId);
    }

    public synchronized String lastMail(String address) {
        return mails.get(address);
    }

    /** MACs of the simulated devices not bound to any account, in data-file order. */
    public synchronized List<String> waitingMacs() {
        List<String> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.owner == null) list.add(d.mac);
        }
        return list;
    }

    /**
     * Shares the owner's device with another account, as another phone's app would (the app has no screen that
     * creates shares). Accounts are named by their login (mobile, mail or user name).
     */
    public synchronized Share shareDevice(String ownerLogin, String mac, String recipientLogin) {
        Account from = findLogin(ownerLogin);
        Account to = findLogin(recipientLogin);
        if (from == null || to == null) throw fail(400, "账号不存在");
        Device d = own(from, mac);
        Share s = new Share();
        s.id = id();
        s.from = from;
        s.to = to;
        s.mac = d.mac;
        s.time = now();
        s.status = 1;
        shares.put(s.id, s);
        return s;
    }

    /** A share waiting for the recipient's answer (status 0); accept-devices lists it with its sharing_id and message. */
    public synchronized void inviteDevice(String ownerLogin, String mac, String recipientLogin, String message) {
        Share s = shareDevice(ownerLogin, mac, recipientLogin);
        s.status = 0;
        s.message = message;
    }

    // ------------------------------------------------------------------ sessions

    /** The account of an Authorization value ("Bearer <access_token>"), or null. */
    public synchronized Account account(String authorization) {
        Session s = authorization == null ? null : byAccess.get(tokenOf(authorization));
        return s == null ? null : s.account;
    }

    /** "Bearer abc" → "abc". */
    private static String tokenOf(String authorization) {
        String token = authorization.trim();
        return token.substring(token.lastIndexOf(' ') + 1);
    }

    private JsonObject newSession(Account a) {
        Session s = new Session();
        s.account = a;
        s.access = token();
        s.refresh = token();
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "登录成功");
        o.addProperty("token_type", "Bearer");
        o.addProperty("access_token", s.access);
        o.addProperty("refresh_token", s.refresh);
        o.addProperty("is_bind", a.mobile == null && (a.qqId != null || a.wxId != null || a.tempId != null) ? "0" : "1");
        return o;
    }

    private void endSession(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    // ------------------------------------------------------------------ account routes (user/v1/...)

    synchronized JsonObject captcha() {
        String id = UUID.randomUUID().toString().replace("-", "");
        String text = digits(4);
        captchas.put(id, text);
        lastCaptchaId = id;
        JsonObject o = ok("success");
        o.addProperty("captchaId", id);
        o.addProperty("data", "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(text)));
        return o;
    }

    private void checkCaptcha(JsonObject p) {
        String id = str(p, "captchaId");
        String text = id == null ? null : captchas.remove(id);
        String given = str(p, "captcha");
        if (text == null || given == null || !text.equalsIgnoreCase(given.trim())) throw fail(3, "图形验证码错误");
    }

    /** type 1 = reset password, 2 = register or bind a new mobile, 3 = log in. */
    synchronized JsonObject sendSms(JsonObject p) {
        checkCaptcha(p);
        String mobile = str(p, "mobile");
        if (empty(mobile)) throw fail(400, "请输入手机号");
        int type = intOf(p, "type", 0);
        Account owner = byMobile(mobile);
        if ((type == 1 || type == 3) && owner == null) throw fail(400, "该手机号未注册");
        if (type == 2 && owner != null) throw fail(400, "该手机号已注册");
        smsCodes.put(mobile, digits(6));
        return ok("验证码已发送");
    }

    private void checkSms(String mobile, String code) {
        String sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw fail(400, "验证码错误");
        smsCodes.remove(mobile);
    }

    synchronized JsonObject register(JsonObject p) {
        if (intOf(p, "clientId", 0) != CLIENT_ID || !CLIENT_SECRET.equals(str(p, "authorization"))) {
            throw fail(400, "客户端认证失败");
        }
        String name = str(p, "username");
        String password = str(p, "password");
        if (empty(name) || empty(password)) throw fail(400, "请输入账号和密码");
        if (!password.equals(str(p, "confirmPassword"))) throw fail(400, "两次输入密码不一致");
        if (findLogin(name) != null) throw fail(400, "该账号已注册");
        boolean mobile = "mobile".equals(str(p, "type"));
        if (mobile) checkSms(name, str(p, "code"));
        Account a = newAccount();
        a.username = name;
        a.password = password;
        if (mobile) {
            a.mobile = name;
        } else {
            a.mail = name;
            mails.put(name, "欢迎注册，您的账号 " + name + " 已创建。");
        }
        return ok("注册成功");
    }

    private Account newAccount() {
        Account a = new Account();
        a.id = id();
        House h = new House();
        h.id = id();
        h.owner = a;
        Group all = new Group();
        all.id = id();
        all.house = h;
        all.name = ALL_GROUP;
        h.allGroupId = all.id;
        groups.put(all.id, all);
        a.house = h;
        accounts.put(a.id, a);
        return a;
    }

    synchronized JsonObject login(JsonObject p) {
        if (intOf(p, "clientId", 0) != CLIENT_ID || !CLIENT_SECRET.equals(str(p, "client_secret"))) {
            throw fail(400, "客户端认证失败");
        }
        String type = String.valueOf(str(p, "oauth_type"));
        String name = str(p, "username");
        String password = str(p, "password");
        Account a;
        switch (type) {
            case "email":
            case "mobile":
                a = findLogin(name);
                if (a == null || a.password == null || !a.password.equals(password)) throw fail(400, "账号或密码错误");
                break;
            case "phonecode":
                a = byMobile(name);
                if (a == null) throw fail(400, "该手机号未注册");
                checkSms(name, password);
                break;
            case "qq":
            case "weixin":
                if (empty(name) || empty(str(p, "accessToken"))) throw fail(400, "第三方授权失败");
                a = null;
                for (Account x : accounts.values()) {
                    if (name.equals(type.equals("qq") ? x.qqId : x.wxId)) a = x;
                }
                if (a == null) {
                    a = newAccount();
                    if (type.equals("qq")) a.qqId = name;
                    else a.wxId = name;
                }
                break;
            case "temp":
                if (empty(name)) throw fail(400, "缺少设备标识");
                if (!md5(TEMP_LOGIN_SALT + name).equals(password)) throw fail(400, "临时登录校验失败");
                a = null;
                for (Account x : accounts.values()) {
                    if (name.equals(x.tempId)) a = x;
                }
                if (a == null) {
                    a = newAccount();
                    a.tempId = name;
                }
                break;
            default:
                throw fail(400, "不支持的登录方式");
        }
        return newSession(a);
    }

    synchronized JsonObject refreshToken(JsonObject p) {
        Session s = byRefresh.get(String.valueOf(str(p, "refreshToken")));
        if (s == null) throw fail(400, "登录已失效");
        endSession(s);
        return newSession(s.account);
    }

    synchronized JsonObject logout(String authorization) {
        Account a = account(authorization);
        if (a == null) throw new Fail(401, 401, "登录已失效");
        endSession(byAccess.get(tokenOf(authorization)));
        return ok("退出成功");
    }

    synchronized JsonObject profile(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("head_image", a.headImage);
        u.addProperty("display_name", a.displayName);
        u.addProperty("mobile", a.mobile == null ? "" : a.mobile);
        u.addProperty("mail", a.mail == null ? "" : a.mail);
        u.addProperty("bind_qq", a.qqId == null ? "" : (a.qqName == null ? a.qqId : a.qqName));
        u.addProperty("bind_weixin", a.wxId == null ? "" : (a.wxName == null ? a.wxId : a.wxName));
        int pending = 0;
        for (Share s : shares.values()) {
            if (s.to == a && s.status == 0) pending++;
        }
        JsonObject o = ok("success");
        o.add("user", u);
        o.addProperty("no_decision_count", pending);
        return o;
    }

    synchronized JsonObject updateUser(Account a, JsonObject p) {
        if (p.has("head_image")) a.headImage = String.valueOf(str(p, "head_image"));
        if (p.has("display_name")) a.displayName = String.valueOf(str(p, "display_name"));
        return ok("修改成功");
    }

    synchronized JsonObject deleteUser(Account a, JsonObject p) {
        if (a.password != null && !a.password.equals(str(p, "password"))) throw fail(400, "密码错误");
        for (Device d : devicesOf(a)) if (d.owner == a) unbind(d);
        for (Iterator<Session> it = byAccess.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.account == a) {
                it.remove();
                byRefresh.remove(s.refresh);
            }
        }
        plans.values().removeIf(plan -> plan.owner == a);
        patterns.values().removeIf(pattern -> pattern.userId == a.id);
        shares.values().removeIf(s -> s.from == a || s.to == a);
        groups.values().removeIf(g -> g.house == a.house);
        accounts.remove(a.id);
        return ok("账号已注销");
    }

    synchronized JsonObject modifyPassword(Account a, JsonObject p) {
        if (a.password != null && !a.password.equals(str(p, "oldPassword"))) throw fail(400, "原密码错误");
        a.password = newPassword(p);
        return ok("修改成功");
    }

    private static String newPassword(JsonObject p) {
        String password = str(p, "password");
        if (empty(password)) throw fail(400, "请输入密码");
        if (!password.equals(str(p, "repassword"))) throw fail(400, "两次输入密码不一致");
        return password;
    }

    synchronized JsonObject forgetByPhone(JsonObject p) {
        String mobile = str(p, "mobile");
        Account a = byMobile(mobile);
        if (a == null) throw fail(400, "该手机号未注册");
        String password = newPassword(p);
        checkSms(mobile, str(p, "code"));
        a.password = password;
        return ok("密码已重置");
    }

    synchronized JsonObject forgetByMail(JsonObject p) {
        checkCaptcha(p);
        String mail = str(p, "email");
        Account a = byMail(mail);
        if (a == null) throw fail(400, "该邮箱未注册");
        String token = token();
        mailLinks.put(token, () -> {
            String password = token().substring(0, 8);
            a.password = password;
            mailLinkAnswers.put(token, "密码已重置，新密码：" + password);
        });
        mails.put(mail, "重置密码请打开：" + baseUrl + "user/v1/user/mail/confirm?token=" + token);
        return ok("邮件已发送");
    }

    synchronized JsonObject resendRegisterMail(JsonObject p) {
        checkCaptcha(p);
        String mail = str(p, "email");
        if (byMail(mail) == null) throw fail(400, "该邮箱未注册");
        mails.put(mail, "欢迎注册，您的账号 " + mail + " 已创建。");
        return ok("邮件已发送");
    }

    synchronized JsonObject sendBindMail(Account a, JsonObject p) {
        checkCaptcha(p);
        String mail = str(p, "email");
        if (empty(mail)) throw fail(400, "请输入邮箱");
        if (byMail(mail) != null) throw fail(400, "该邮箱已被绑定");
        String token = token();
        mailLinks.put(token, () -> {
            if (byMail(mail) == null) a.mail = mail;
            mailLinkAnswers.put(token, "邮箱 " + mail + " 已绑定");
        });
        mails.put(mail, "绑定邮箱请打开：" + baseUrl + "user/v1/user/mail/confirm?token=" + token);
        return ok("邮件已发送");
    }

    /** The page a link in a mail opens: runs the link's action once and tells its outcome. */
    synchronized String openMailLink(String token) {
        Runnable action = token == null ? null : mailLinks.remove(token);
        if (action != null) action.run();
        String answer = token == null ? null : mailLinkAnswers.get(token);
        return answer != null ? answer : "链接已失效";
    }

    synchronized JsonObject bindMobile(Account a, JsonObject p) {
        String mobile = str(p, "mobile");
        Account other = byMobile(mobile);
        if (other != null && other != a) throw fail(400, "该手机号已被绑定");
        String password = empty(str(p, "password")) ? null : newPassword(p);
        checkSms(mobile, str(p, "code"));
        a.mobile = mobile;
        if (a.username == null) a.username = mobile;
        if (password != null) a.password = password;
        return ok("绑定成功");
    }

    synchronized JsonObject bindSocial(Account a, JsonObject p, boolean qq) {
        String openId = str(p, "openId");
        if (empty(openId)) throw fail(400, "第三方授权失败");
        for (Account x : accounts.values()) {
            if (x != a && openId.equals(qq ? x.qqId : x.wxId)) throw fail(400, "该账号已被绑定");
        }
        if (qq) {
            a.qqId = openId;
            a.qqName = str(p, "nickName");
        } else {
            a.wxId = openId;
            a.wxName = str(p, "nickName");
        }
        return ok("绑定成功");
    }

    private int newestCode = APP_VERSION_CODE;
    private String newestName = APP_VERSION_NAME;
    private String newestDesc = "";
    private String newestUrl = "";

    /** A new release of the app (optional update): the version check offers it from now on. */
    public synchronized void publishVersion(int versionCode, String version, String desc, String packageUrl) {
        newestCode = versionCode;
        newestName = version;
        newestDesc = desc;
        newestUrl = packageUrl;
    }

    private int newestType = 1;
    private String[] betaUsers = {};

    public synchronized void versionKind(int upgrateType, String... betaUsers) {
        newestType = upgrateType;
        this.betaUsers = betaUsers;
    }

    synchronized JsonObject newestVersion() {
        JsonObject d = new JsonObject();
        d.addProperty("version_code", newestCode);
        d.addProperty("version", newestName);
        d.addProperty("desc", newestDesc);
        d.addProperty("upgrate_type", newestType);
        d.addProperty("package_url", newestUrl);
        d.addProperty("status", betaUsers.length > 0 ? 1 : 0);
        JsonArray beta = new JsonArray();
        for (String user : betaUsers) {
            JsonObject b = new JsonObject();
            b.addProperty("mac", user);
            b.addProperty("desc", "");
            beta.add(b);
        }
        d.add("beta_list", beta);
        JsonObject o = ok("success");
        o.add("data", d);
        return o;
    }

    // ------------------------------------------------------------------ house, home, groups

    synchronized JsonObject house(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.house.id);
        o.addProperty("user_id", a.id);
        o.addProperty("house_name", a.house.name);
        return o;
    }

    synchronized JsonObject updateHouse(Account a, JsonObject p) {
        a.house.name = String.valueOf(str(p, "house_name"));
        resync(a);
        return ok("修改成功");
    }

    /** The home payload of house/home and of the WebSocket's /ui/sync. */
    public synchronized JsonObject home(Account a, boolean english) {
        JsonObject date = new JsonObject();
        date.add("house", house(a));
        date.add("devices", devicesJson(devicesOf(a)));
        JsonArray list = new JsonArray();
        for (Pattern p : patternsOf(a, true)) list.add(patternJson(p, english));
        date.add("patterns", list);
        JsonArray gs = new JsonArray();
        for (Group g : groupsOf(a)) {
            JsonObject o = groupHead(g, 0);
            o.add("devicesGroupItems", devicesJson(groupDevices(a, g.id)));
            gs.add(o);
        }
        date.add("groups", gs);
        JsonObject o = ok("success");
        o.add("date", date);
        return o;
    }

    synchronized JsonObject findGroups(Account a, JsonObject p) {
        JsonArray list = new JsonArray();
        if ("1".equals(str(p, "type"))) {
            Group all = groups.get(a.house.allGroupId);
            list.add(groupWithItems(a, all, 1));
        }
        for (Group g : groupsOf(a)) list.add(groupWithItems(a, g, 0));
        JsonObject o = ok("success");
        o.add("data", list);
        return o;
    }

    private JsonObject groupHead(Group g, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("group_id", g.id);
        o.addProperty("house_id", g.house.id);
        o.addProperty("group_name", g.name);
        o.addProperty("group_type", type);
        return o;
    }

    private JsonObject groupWithItems(Account a, Group g, int type) {
        JsonObject o = groupHead(g, type);
        JsonArray items = new JsonArray();
        for (Device d : groupDevices(a, g.id)) {
            JsonObject i = new JsonObject();
            i.addProperty("dgi_id", d.id);
            i.addProperty("group_id", g.id);
            i.addProperty("devices_mac", d.mac);
            i.addProperty("device_json_object", d.state.toString());
            i.addProperty("dis_dev_name", d.name);
            i.addProperty("dev_type", String.valueOf(d.devType));
            i.addProperty("req_interval", String.valueOf(reqInterval(d)));
            i.addProperty("last_request_time", format(d.lastRequest));
            items.add(i);
        }
        o.add("devicesGroupItems", items);
        return o;
    }

    synchronized JsonObject addGroup(Account a, JsonObject p) {
        String name = str(p, "group_name");
        checkGroupName(a, name);
        Group g = new Group();
        g.id = id();
        g.house = a.house;
        g.name = name;
        groups.put(g.id, g);
        resync(a);
        JsonObject o = ok("添加成功");
        o.add("data", groupHead(g, 0));
        return o;
    }

    private void checkGroupName(Account a, String name) {
        if (empty(name)) throw fail(400, "请输入分组名称");
        if (ALL_GROUP.equals(name)) throw fail(400, "分组名称已存在");
        for (Group g : groupsOf(a)) {
            if (g.name.equals(name)) throw fail(400, "分组名称已存在");
        }
    }

    synchronized JsonObject renameGroup(Account a, JsonObject p) {
        Group g = userGroup(a, intOf(p, "group_id", 0));
        String name = str(p, "group_name");
        if (!g.name.equals(name)) checkGroupName(a, name);
        g.name = name;
        resync(a);
        JsonObject o = ok("修改成功");
        o.addProperty("errorCode", 200);
        return o;
    }

    synchronized JsonObject moveToGroup(Account a, JsonObject p) {
        Device d = own(a, str(p, "mac"));
        int id = intOf(p, "group_id", 0);
        d.groupId = id == a.house.allGroupId ? 0 : userGroup(a, id).id;
        resync(a);
        return ok("移动成功");
    }

    synchronized JsonObject deleteGroup(Account a, JsonObject p) {
        Group g = userGroup(a, intOf(p, "group_id", 0));
        groups.remove(g.id);
        for (Device d : devicesOf(a)) {
            if (d.groupId == g.id) d.groupId = 0;
        }
        for (Plan plan : plans.values()) plan.binds.removeIf(b -> b.groupId == g.id);
        resync(a);
        return ok("删除成功");
    }

    private Group userGroup(Account a, int id) {
        Group g = groups.get(id);
        if (g == null || g.house != a.house || g.id == a.house.allGroupId) throw fail(400, "分组不存在");
        return g;
    }

    private List<Group> groupsOf(Account a) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.house == a.house && g.id != a.house.allGroupId) list.add(g);
        }
        return list;
    }

    /** The devices of a group; the built-in "全部" group holds all of the account's devices. */
    private List<Device> groupDevices(Account a, int groupId) {
        List<Device> list = new ArrayList<>();
        for (Device d : devicesOf(a)) {
            if (groupId == a.house.allGroupId || d.groupId == groupId) list.add(d);
        }
        return list;
    }

    // ------------------------------------------------------------------ devices

    /** The account's own devices and those shared with it that it accepted. */
    List<Device> devicesOf(Account a) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.owner == a || sharedWith(d).contains(a)) list.add(d);
        }
        list.sort((x, y) -> Long.compare(x.boundSeq, y.boundSeq));
        return list;
    }

    /** The accounts that accepted a share of the device. */
    private List<Account> sharedWith(Device d) {
        List<Account> list = new ArrayList<>();
        for (Share s : shares.values()) {
            if (s.status == 1 && s.mac.equals(d.mac)) list.add(s.to);
        }
        return list;
    }

    /** A device the account owns or accepted a share of: it may read and control it. */
    private Device seen(Account a, String mac) {
        Device d = devices.get(normMac(mac));
        return d != null && sharedWith(d).contains(a) ? d : own(a, mac);
    }

    private Device own(Account a, String mac) {
        Device d = devices.get(normMac(mac));
        if (d == null || d.owner != a) throw fail(400, "设备不存在");
        return d;
    }

    synchronized JsonObject listDevices(Account a) {
        JsonObject o = ok("success");
        o.add("data", devicesJson(devicesOf(a)));
        return o;
    }

    /** Devices whose name holds the text, for device/like (key "date") and the WebSocket's /like/devices. */
    public synchronized JsonObject likeDevices(Account a, String name) {
        List<Device> list = new ArrayList<>();
        for (Device d : devicesOf(a)) {
            if (name == null || d.name.contains(name)) list.add(d);
        }
        JsonObject o = ok("success");
        o.add("date", devicesJson(list));
        return o;
    }

    synchronized JsonObject findOne(Account a, JsonObject p) {
        JsonObject o = ok("success");
        o.add("data", deviceJson(seen(a, str(p, "mac"))));
        return o;
    }

    /** Binds a waiting device: code 3 = not reported (unknown MAC), 6 = already bound to this account. */
    synchronized JsonObject addDevice(Account a, JsonObject p) {
        String mac = normMac(str(p, "mac"));
        Device d = devices.get(mac);
        if (d == null) throw fail(3, "设备未上报，请确认设备已联网");
        if (d.owner == a) {
            d.online = true;
            changed(d);
            throw fail(6, "设备已绑定");
        }
        if (d.owner != null) throw fail(400, "设备已被其他账号绑定");
        d.owner = a;
        d.boundSeq = nextSeq++;
        d.online = true;
        d.longitude = str(p, "longitude") == null ? "" : str(p, "longitude");
        d.latitude = str(p, "latitude") == null ? "" : str(p, "latitude");
        int groupId = intOf(p, "group_id", 0);
        Group g = groups.get(groupId);
        d.groupId = g != null && g.house == a.house && g.id != a.house.allGroupId ? g.id : 0;
        d.lastRequest = System.currentTimeMillis();
        sample(d);
        resync(a);
        JsonObject o = ok("添加成功");
        o.add("data", deviceJson(d));
        return o;
    }

    synchronized JsonObject removeDevice(Account a, JsonObject p) {
        Device d = own(a, str(p, "mac"));
        unbind(d);
        resync(a);
        return ok("删除成功");
    }

    private void unbind(Device d) {
        d.owner = null;
        d.groupId = 0;
        d.online = true;
        for (Plan plan : plans.values()) plan.binds.removeIf(b -> d.mac.equals(b.mac));
        shares.values().removeIf(s -> s.mac.equals(d.mac));
    }

    /** device/update: merges params into the device's state (params.bdev 1..16 = sub-device "bdevNN"). */
    synchronized JsonObject control(Account a, JsonObject p) {
        Device d = seen(a, str(p, "mac"));
        if (!d.online) throw fail(400, "设备离线");
        JsonObject params = p.has("params") && p.get("params").isJsonObject() ? p.getAsJsonObject("params") : new JsonObject();
        apply(d, params);
        record(a, d, params, 1);
        changed(d);
        return ok("操作成功");
    }

    /** device/update-ace: the instruct (JSON text, e.g. {"cond":{"switch":1}}) is merged into the ACE state. */
    synchronized JsonObject controlAce(Account a, JsonObject p) {
        Device d = seen(a, str(p, "mac"));
        if (!d.online) throw fail(400, "设备离线");
        JsonObject instruct;
        try {
            instruct = JsonParser.parseString(String.valueOf(str(p, "instruct"))).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail(400, "指令格式错误");
        }
        merge(d.state, instruct);
        record(a, d, instruct, 1);
        changed(d);
        return ok("操作成功");
    }

    synchronized JsonObject renameDevice(Account a, JsonObject p) {
        Device d = own(a, str(p, "mac"));
        String name = str(p, "dis_dev_name");
        if (empty(name)) throw fail(400, "请输入设备名称");
        d.name = name;
        d.state.addProperty("dis_dev_name", name);
        changed(d);
        return ok("修改成功");
    }

    /** The device leaves the network (reset-wifi) or this server (server-change): it goes offline. */
    synchronized JsonObject disconnect(Account a, JsonObject p) {
        Device d = own(a, str(p, "mac"));
        d.online = false;
        changed(d);
        return ok("操作成功");
    }

    /** Starts a firmware upgrade of part "1" (bit 0 of upgrade) or "2" (bit 1); tick() carries it out. */
    synchronized JsonObject upgrade(Account a, JsonObject p) {
        Device d = own(a, str(p, "mac"));
        int bit = "2".equals(str(p, "dev_type")) ? 2 : 1;
        if ((d.upgrade & bit) == 0) throw fail(400, "当前已是最新版本");
        d.upgradeBit = bit;
        d.state.addProperty("download_percent", 0);
        d.state.addProperty("install_status", 0);
        d.state.addProperty("update_error_code", "");
        changed(d);
        return ok("开始升级");
    }

    synchronized JsonObject instructRecords(Account a, JsonObject p) {
        String mac = normMac(str(p, "device_udid"));
        own(a, mac);
        int page = Math.max(1, intOf(p, "current_page", 1));
        int size = Math.max(1, intOf(p, "page_size", 20));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            if (mac.equals(str(r, "device_udid")) && r.get("user_id").getAsInt() == a.id) mine.add(r);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) list.add(mine.get(i));
        JsonObject o = ok("success");
        o.addProperty("total", mine.size());
        o.add("list", list);
        return o;
    }

    /**
     * The day's hourly readings of a device (date "dd/MM/yyyy"), kept each time its state changed; with type "2"
     * the month's (date "MM/yyyy") daily readings, keyed "1".."31", each day's latest hour.
     */
    synchronized JsonObject dataDay(Account a, JsonObject p) {
        Device d = own(a, str(p, "mac"));
        sample(d);
        Map<String, JsonObject> days = history.get(d.mac);
        String date = String.valueOf(str(p, "date"));
        JsonObject hours = days == null ? null : days.get(date);
        if ("2".equals(str(p, "type"))) {
            hours = new JsonObject();
            for (Map.Entry<String, JsonObject> day : days == null ? new HashMap<String, JsonObject>().entrySet() : days.entrySet()) {
                if (!day.getKey().endsWith("/" + date)) continue;
                String last = null;
                for (String hour : day.getValue().keySet()) {
                    if (last == null || Integer.parseInt(hour) > Integer.parseInt(last)) last = hour;
                }
                if (last != null) hours.add(String.valueOf(Integer.parseInt(day.getKey().substring(0, 2))), day.getValue().get(last));
            }
        }
        JsonObject o = ok("success");
        o.addProperty("status", 200);
        o.add("data", hours == null ? new JsonObject() : hours.deepCopy());
        return o;
    }

    synchronized JsonObject outdoorPm25() {
        JsonObject aqi = new JsonObject();
        aqi.addProperty("pm2_5", String.valueOf(str(outdoor, "pm2_5")));
        JsonObject now = new JsonObject();
        now.add("aqiDetail", aqi);
        JsonObject body = new JsonObject();
        body.add("now", now);
        body.addProperty("ret_code", 0);
        JsonObject o = new JsonObject();
        o.addProperty("showapi_res_code", 0);
        o.addProperty("showapi_res_error", "");
        o.add("showapi_res_body", body);
        return o;
    }

    synchronized JsonObject aceCity(Account a, JsonObject p) {
        Device d = own(a, str(p, "mac"));
        if (d.city != null) return d.city.deepCopy();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"prov_cn", "prov_en", "name_cn", "name_en", "district_cn", "district_en"}) {
            o.addProperty(k, "");
        }
        return o;
    }

    synchronized JsonArray cityList() {
        return cities.deepCopy();
    }

    /** Saves the weather city of an ACE panel; a district gets its city's name from the city tree. */
    synchronized JsonObject saveAceCity(Account a, JsonObject p) {
        Device d = own(a, str(p, "mac"));
        JsonObject city = new JsonObject();
        city.addProperty("area_code", intOf(p, "area_code", 0));
        for (String k : new String[]{"prov_cn", "prov_en", "name_cn", "name_en", "district_cn", "district_en"}) {
            city.addProperty(k, str(p, k) == null ? "" : str(p, k));
        }
        JsonObject parent = cityParent(cities, intOf(p, "area_code", 0), null);
        if (parent != null && empty(str(city, "name_cn"))) {
            city.addProperty("name_cn", str(parent, "name_cn"));
            city.addProperty("name_en", str(parent, "name_en"));
        }
        d.city = city;
        d.adcode = String.valueOf(intOf(p, "area_code", 0));
        changed(d);
        return ok("保存成功");
    }

    private static JsonObject cityParent(JsonArray list, int code, JsonObject parent) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("area_code").getAsInt() == code) return parent;
            if (c.has("children")) {
                JsonObject found = cityParent(c.getAsJsonArray("children"), code, c);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Gives every node of the city tree all seven text fields; the province ones come from the province. */
    private static void fillCities(JsonArray list, JsonObject province) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            for (String k : new String[]{"prov_cn", "prov_en", "name_cn", "name_en", "district_cn", "district_en"}) {
                if (!c.has(k)) c.addProperty(k, province != null && k.startsWith("prov") ? str(province, k) : "");
            }
            if (c.has("children")) fillCities(c.getAsJsonArray("children"), province == null ? c : province);
        }
    }

    // ------------------------------------------------------------------ modes (patterns)

    private void builtin(int id, String name, String nameEn, String action, String value) {
        Pattern p = new Pattern();
        p.id = id;
        p.name = name;
        p.nameEn = nameEn;
        p.sort = p.id;
        p.items.add(item(p.id, action, value));
        patterns.put(p.id, p);
    }

    private JsonObject item(int patternId, String action, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("operation_id", id());
        o.addProperty("pattern_id", patternId);
        o.addProperty("action_type", action);
        o.addProperty("target_value", value);
        return o;
    }

    /** The built-in modes (user 0: 1 on, 2 off, 3 temperature) when asked, then the account's own by sort. */
    private List<Pattern> patternsOf(Account a, boolean withBuiltins) {
        List<Pattern> list = new ArrayList<>();
        List<Pattern> own = new ArrayList<>();
        for (Pattern p : patterns.values()) {
            if (p.userId == 0 && withBuiltins) list.add(p);
            if (p.userId == a.id) own.add(p);
        }
        own.sort((x, y) -> x.sort != y.sort ? Integer.compare(x.sort, y.sort) : Integer.compare(x.id, y.id));
        list.addAll(own);
        return list;
    }

    private JsonObject patternJson(Pattern p, boolean english) {
        JsonObject o = new JsonObject();
        o.addProperty("pattern_id", p.id);
        o.addProperty("pattern_name", english && p.nameEn != null ? p.nameEn : p.name);
        o.addProperty("pattern_type", p.type);
        o.addProperty("device_type", p.deviceType);
        o.addProperty("user_id", p.userId);
        o.addProperty("sort", p.sort);
        o.add("patternItems", p.items.deepCopy());
        return o;
    }

    private Pattern pattern(Account a, int id) {
        Pattern p = patterns.get(id);
        if (p == null || (p.userId != 0 && p.userId != a.id)) throw fail(400, "模式不存在");
        return p;
    }

    private Pattern ownPattern(Account a, int id) {
        Pattern p = pattern(a, id);
        if (p.userId == 0) throw fail(400, "系统模式不可修改");
        return p;
    }

    synchronized JsonObject findPatterns(Account a, JsonObject p) {
        JsonArray list = new JsonArray();
        for (Pattern x : patternsOf(a, "1".equals(str(p, "type")))) list.add(patternJson(x, false));
        JsonObject o = ok("success");
        o.add("data", list);
        return o;
    }

    synchronized JsonObject addPattern(Account a, JsonObject p) {
        String name = str(p, "pattern_name");
        if (empty(name)) throw fail(400, "请输入模式名称");
        Pattern x = new Pattern();
        x.id = id();
        x.userId = a.id;
        x.name = name;
        x.type = 1;
        int sort = 0;
        for (Pattern y : patternsOf(a, false)) sort = Math.max(sort, y.sort);
        x.sort = sort + 1;
        patterns.put(x.id, x);
        resync(a);
        return patternJson(x, false);
    }

    synchronized JsonObject updatePattern(Account a, JsonObject p) {
        Pattern x = ownPattern(a, intOf(p, "pattern_id", 0));
        if (!empty(str(p, "pattern_name"))) x.name = str(p, "pattern_name");
        x.deviceType = intOf(p, "device_type", x.deviceType);
        x.sort = intOf(p, "sort", x.sort);
        x.type = intOf(p, "pattern_type", x.type);
        resync(a);
        return ok("修改成功");
    }

    synchronized JsonObject deletePattern(Account a, JsonObject p) {
        Pattern x = ownPattern(a, intOf(p, "pattern_id", 0));
        for (Plan plan : plans.values()) {
            boolean used = plan.patternId == x.id;
            for (JsonObject i : plan.items) used |= intOf(i, "pattern_id", 0) == x.id;
            if (used) throw fail(400, "该模式正被定时计划使用");
        }
        patterns.remove(x.id);
        resync(a);
        return ok("删除成功");
    }

    synchronized JsonObject sortPatterns(Account a, JsonObject p) {
        JsonArray sorts = p.has("sorts") ? p.getAsJsonArray("sorts") : new JsonArray();
        for (JsonElement e : sorts) {
            JsonObject s = e.getAsJsonObject();
            ownPattern(a, intOf(s, "pattern_id", 0)).sort = intOf(s, "sort", 0);
        }
        resync(a);
        return ok("排序成功");
    }

    synchronized JsonObject replaceOperation(Account a, JsonObject p) {
        Pattern x = ownPattern(a, intOf(p, "pattern_id", 0));
        x.deviceType = intOf(p, "device_type", x.deviceType);
        x.items = new JsonArray();
        JsonArray items = p.has("patternItems") ? p.getAsJsonArray("patternItems") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            x.items.add(item(x.id, String.valueOf(str(i, "action_type")), str(i, "target_value") == null ? "" : str(i, "target_value")));
        }
        resync(a);
        return ok("保存成功");
    }

    /** pattern/operation: runs a mode on all of the account's devices or on one group's (additional "c<temp>"). */
    synchronized JsonObject runPattern(Account a, JsonObject p) {
        Pattern x = pattern(a, intOf(p, "pattern_id", 0));
        int groupId = intOf(p, "group_id", 0);
        List<Device> targets = groupId > 0 ? groupDevices(a, groupId == a.house.allGroupId ? groupId : userGroup(a, groupId).id)
                : devicesOf(a);
        for (Device d : targets) {
            if (d.online) applyPattern(a, d, null, x, str(p, "additional"), 2);
        }
        return ok("操作成功");
    }

    /**
     * Applies a mode's items to one device (or its sub-device bdev): an item whose action_type is a JSON object
     * (the ACE modes) is merged into an ACE panel's state; any other item sets that key where the device has it
     * (status_onoff also sets set_onoff, a temperature also sets temp_setting). additional replaces temperatures.
     */
    private void applyPattern(Account a, Device d, String bdev, Pattern p, String additional, int source) {
        JsonObject params = new JsonObject();
        String sub = bdev == null ? null : subKey(bdev);
        JsonObject target = sub != null && d.state.has(sub) && d.state.get(sub).isJsonObject() ? d.state.getAsJsonObject(sub) : d.state;
        for (JsonElement e : p.items) {
            String action = String.valueOf(str(e.getAsJsonObject(), "action_type"));
            String value = str(e.getAsJsonObject(), "target_value");
            if (action.trim().startsWith("{")) {
                if (d.devType == 33) merge(params, JsonParser.parseString(action).getAsJsonObject());
                continue;
            }
            boolean temp = action.startsWith("temp_");
            if (temp && !empty(additional)) value = additional;
            if (empty(value) || d.devType == 33) continue;
            String[] keys = temp ? new String[]{action, "temp_setting"}
                    : action.equals("status_onoff") ? new String[]{action, "set_onoff"} : new String[]{action};
            for (String key : keys) {
                if (target.has(key)) params.addProperty(key, value);
            }
        }
        if (params.size() == 0) return;
        if (sub != null && target != d.state) params.addProperty("bdev", sub);
        apply(d, params);
        record(a, d, params, source);
        changed(d);
    }

    // ------------------------------------------------------------------ time plans

    private Plan ownPlan(Account a, int id) {
        Plan p = plans.get(id);
        if (p == null || p.owner != a) throw fail(400, "定时计划不存在");
        return p;
    }

    private void fillPlan(Account a, Plan plan, JsonObject p) {
        String title = str(p, "title");
        String start = str(p, "start_time");
        if (empty(title) || parseTime(start) == null) throw fail(400, "请输入名称和时间");
        pattern(a, intOf(p, "pattern_id", 0));
        plan.title = title;
        plan.startTime = start;
        plan.week = intOf(p, "week", 0);
        plan.status = intOf(p, "status", 0);
        plan.patternId = intOf(p, "pattern_id", 0);
        plan.weekPattern = intOf(p, "week_pattern", 0);
        JsonArray list = p.has("devices") && p.get("devices").isJsonArray() ? p.getAsJsonArray("devices") : new JsonArray();
        if (list.size() == 0) return;
        List<Binding> binds = new ArrayList<>();
        for (Binding b : plan.binds) {
            if (b.groupId > 0 || b.bdev != null) binds.add(b);
        }
        for (JsonElement e : list) {
            Binding b = new Binding();
            b.mac = own(a, str(e.getAsJsonObject(), "mac")).mac;
            binds.add(b);
        }
        plan.binds = binds;
    }

    synchronized JsonObject addPlan(Account a, JsonObject p) {
        Plan plan = new Plan();
        plan.owner = a;
        fillPlan(a, plan, p);
        plan.id = id();
        plans.put(plan.id, plan);
        return ok("添加成功");
    }

    /** A plan's devices list replaces its device bindings; an empty list (as the on/off switch sends) keeps them. */
    synchronized JsonObject updatePlan(Account a, JsonObject p) {
        fillPlan(a, ownPlan(a, intOf(p, "plan_id", 0)), p);
        return ok("修改成功");
    }

    synchronized JsonObject deletePlan(Account a, JsonObject p) {
        plans.remove(ownPlan(a, intOf(p, "plan_id", 0)).id);
        return ok("删除成功");
    }

    private JsonObject planJson(Plan p) {
        JsonObject o = new JsonObject();
        o.addProperty("plan_id", p.id);
        o.addProperty("user_id", p.owner.id);
        o.addProperty("pattern_id", p.patternId);
        o.addProperty("title", p.title);
        o.addProperty("start_time", p.startTime);
        o.addProperty("week", p.week);
        o.addProperty("status", p.status);
        o.addProperty("week_pattern", p.weekPattern);
        return o;
    }

    private void addPatternOf(JsonObject o, Plan plan) {
        Pattern x = patterns.get(plan.patternId);
        JsonObject head = x == null ? null : patternJson(x, false);
        JsonArray items = head == null ? new JsonArray() : head.remove("patternItems").getAsJsonArray();
        o.add("patter", head == null ? JsonNull.INSTANCE : head);
        o.add("pattern_operation", items);
    }

    synchronized JsonObject plansOfUser(Account a) {
        JsonArray list = new JsonArray();
        for (Plan plan : plans.values()) {
            if (plan.owner != a) continue;
            JsonObject o = new JsonObject();
            o.add("time_plan", planJson(plan));
            addPatternOf(o, plan);
            JsonArray bound = new JsonArray();
            for (Binding b : plan.binds) {
                Device d = b.mac == null ? null : devices.get(b.mac);
                if (d == null) continue;
                JsonObject i = new JsonObject();
                i.addProperty("id", d.id);
                i.addProperty("bdev_id", b.bdev == null ? "" : b.bdev);
                i.addProperty("is_enabled", 1);
                i.addProperty("device_json_object", d.state.toString());
                i.addProperty("dis_dev_name", d.name);
                i.addProperty("mac", d.mac);
                bound.add(i);
            }
            o.add("bind_device", bound);
            list.add(o);
        }
        JsonObject o = ok("success");
        o.add("list", list);
        return o;
    }

    /** The binding a find-bind / bind / cancel-bind request names: group_id when given, else mac (+ bdev). */
    private Binding binding(Account a, JsonObject p) {
        Binding b = new Binding();
        int groupId = intOf(p, "group_id", 0);
        if (groupId > 0) {
            b.groupId = groupId == a.house.allGroupId ? groupId : userGroup(a, groupId).id;
        } else {
            b.mac = own(a, str(p, "mac")).mac;
            b.bdev = empty(str(p, "bdev")) ? null : str(p, "bdev");
        }
        return b;
    }

    private static boolean same(Binding x, Binding y) {
        return x.groupId == y.groupId && String.valueOf(x.mac).equals(String.valueOf(y.mac))
                && String.valueOf(x.bdev).equals(String.valueOf(y.bdev));
    }

    synchronized JsonObject findBind(Account a, JsonObject p) {
        Binding b = binding(a, p);
        JsonArray list = new JsonArray();
        for (Plan plan : plans.values()) {
            if (plan.owner != a) continue;
            JsonObject o = new JsonObject();
            o.add("plan", planJson(plan));
            addPatternOf(o, plan);
            boolean bound = false;
            for (Binding x : plan.binds) bound |= same(x, b);
            o.addProperty("is_bind", bound ? 1 : 0);
            list.add(o);
        }
        JsonObject o = ok("success");
        o.add("list", list);
        return o;
    }

    synchronized JsonObject bind(Account a, JsonObject p, boolean on) {
        Plan plan = ownPlan(a, intOf(p, "plan_id", 0));
        Binding b = binding(a, p);
        plan.binds.removeIf(x -> same(x, b));
        if (on) plan.binds.add(b);
        return ok(on ? "关联成功" : "取消关联成功");
    }

    synchronized JsonObject planItems(Account a, JsonObject p) {
        Plan plan = ownPlan(a, intOf(p, "tp_id", 0));
        JsonObject data = planJson(plan);
        JsonArray items = new JsonArray();
        for (JsonObject i : plan.items) items.add(i.deepCopy());
        data.add("timePlanItems", items);
        JsonObject o = ok("success");
        o.add("data", data);
        return o;
    }

    synchronized JsonObject updatePlanItems(Account a, JsonObject p) {
        Plan plan = ownPlan(a, intOf(p, "tp_id", 0));
        JsonArray items = p.has("items") ? p.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            if (parseTime(str(i, "time_start")) == null) throw fail(400, "时间格式错误");
            pattern(a, intOf(i, "pattern_id", 0));
            JsonObject item = null;
            for (JsonObject x : plan.items) {
                if (x.get("tpi_id").getAsInt() == intOf(i, "tpi_id", -1)) item = x;
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("tpi_id", id());
                item.addProperty("tp_id", plan.id);
                plan.items.add(item);
            }
            item.addProperty("week", intOf(i, "week", 1));
            item.addProperty("time_start", str(i, "time_start"));
            item.addProperty("pattern_id", intOf(i, "pattern_id", 0));
        }
        return ok("保存成功");
    }

    synchronized JsonObject deletePlanItem(Account a, JsonObject p) {
        int id = intOf(p, "tpi_id", 0);
        for (Plan plan : plans.values()) {
            if (plan.owner == a && plan.items.removeIf(x -> x.get("tpi_id").getAsInt() == id)) return ok("删除成功");
        }
        throw fail(400, "时段不存在");
    }

    // ------------------------------------------------------------------ shares, enclosure, feedback, files

    synchronized JsonObject acceptedDevices(Account a) {
        List<Device> list = new ArrayList<>();
        JsonArray pending = new JsonArray();
        for (Share s : shares.values()) {
            Device d = devices.get(s.mac);
            if (s.to != a || d == null) continue;
            if (s.status == 1 && !list.contains(d)) list.add(d);
            if (s.status == 0) {
                JsonObject o = deviceJson(d);
                o.addProperty("sharing_id", s.id);
                o.addProperty("message", s.message);
                pending.add(o);
            }
        }
        JsonObject o = ok("success");
        o.add("data", devicesJson(list));
        o.getAsJsonArray("data").addAll(pending);
        return o;
    }

    synchronized JsonObject sharesOf(Account a, JsonObject p) {
        String mac = normMac(str(p, "mac"));
        JsonArray list = new JsonArray();
        for (Share s : shares.values()) {
            if (!s.mac.equals(mac) || (s.from != a && s.to != a)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("sharing_id", s.id);
            o.addProperty("user_id", s.to.id);
            o.addProperty("from_user_id", s.from.id);
            o.addProperty("display_name", !empty(s.to.displayName) ? s.to.displayName : String.valueOf(s.to.username));
            o.addProperty("mac", s.mac);
            o.addProperty("message", s.message);
            o.addProperty("sharing_time", s.time);
            o.addProperty("status", s.status);
            list.add(o);
        }
        JsonObject o = ok("success");
        o.add("data", list);
        return o;
    }

    synchronized JsonObject cancelShare(Account a, JsonObject p) {
        Share s = shares.get(intOf(p, "sharing_id", 0));
        if (s == null || (s.from != a && s.to != a)) throw fail(400, "分享不存在");
        shares.remove(s.id);
        resync(s.to);
        return ok("删除成功");
    }

    /** The recipient accepts an invitation: the device joins its home. */
    synchronized JsonObject acceptShare(Account a, JsonObject p) {
        Share s = shares.get(intOf(p, "sharing_id", 0));
        if (s == null || s.to != a) throw fail(400, "分享不存在");
        s.status = 1;
        resync(a);
        return ok("接受成功");
    }

    /** enclosure/save: an empty text field (as the on/off switch sends) keeps the stored value. */
    synchronized JsonObject saveEnclosure(Account a, JsonObject p) {
        House h = a.house;
        if (!empty(str(p, "distance"))) h.distance = str(p, "distance");
        if (!empty(str(p, "macs"))) h.macs = str(p, "macs");
        if (!empty(str(p, "group_ids"))) h.groupIds = str(p, "group_ids");
        if (!empty(str(p, "pattern_id"))) h.patternId = pattern(a, intOf(p, "pattern_id", 0)).id + "";
        h.enclosureEnabled = intOf(p, "is_enabled", h.enclosureEnabled);
        return ok("保存成功");
    }

    synchronized JsonObject findEnclosure(Account a) {
        House h = a.house;
        JsonObject o = ok("success");
        o.addProperty("house_id", h.id);
        o.addProperty("is_enabled", h.enclosureEnabled);
        o.addProperty("distance", h.distance);
        List<Device> list = new ArrayList<>();
        for (String mac : h.macs.split(",")) {
            Device d = devices.get(normMac(mac));
            if (d != null && d.owner == a) list.add(d);
        }
        o.add("devices", devicesJson(list));
        JsonArray gs = new JsonArray();
        for (String id : h.groupIds.split(",")) {
            Group g = groups.get(toInt(id, 0));
            if (g != null && g.house == h) gs.add(groupWithItems(a, g, g.id == h.allGroupId ? 1 : 0));
        }
        o.add("devicesGroups", gs);
        Pattern x = patterns.get(toInt(h.patternId, 0));
        o.add("pattern", x == null ? JsonNull.INSTANCE : patternJson(x, false));
        return o;
    }

    synchronized JsonObject saveFeedback(Account a, JsonObject p) {
        JsonObject in = p.has("sys_feedback") ? p.getAsJsonObject("sys_feedback") : new JsonObject();
        if (empty(str(in, "content"))) throw fail(400, "请输入反馈内容");
        JsonObject fb = new JsonObject();
        fb.addProperty("id", id());
        fb.addProperty("user_id", a.id);
        fb.addProperty("mobile", str(in, "mobile") == null ? "" : str(in, "mobile"));
        fb.addProperty("device_mode", str(in, "device_mode") == null ? "" : str(in, "device_mode"));
        fb.addProperty("phone_info", str(in, "phone_info") == null ? "" : str(in, "phone_info"));
        fb.addProperty("content", str(in, "content"));
        fb.addProperty("status", 0);
        fb.addProperty("admin_content", "");
        fb.addProperty("user_satisfied", 0);
        fb.addProperty("user_comment", "");
        fb.addProperty("create_at", now());
        JsonArray sources = new JsonArray();
        JsonArray given = p.has("sys_source_upload") ? p.getAsJsonArray("sys_source_upload") : new JsonArray();
        for (JsonElement e : given) {
            StoredFile f = files.get(intOf(e.getAsJsonObject(), "source_id", 0));
            if (f == null || f.owner != a) continue;
            JsonObject s = new JsonObject();
            s.addProperty("source_id", f.id);
            s.addProperty("user_id", a.id);
            s.addProperty("source_path", f.name);
            s.addProperty("create_at", f.time);
            s.addProperty("source_url", "fileserver/download/" + f.id);
            sources.add(s);
        }
        JsonObject entry = new JsonObject();
        entry.add("sys_feedback", fb);
        entry.add("sys_source_upload", sources);
        feedback.add(entry);
        return ok("提交成功");
    }

    synchronized JsonObject feedbackList(Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject e : feedback) {
            if (e.getAsJsonObject("sys_feedback").get("user_id").getAsInt() == a.id) list.add(e.deepCopy());
        }
        JsonObject o = ok("success");
        o.addProperty("total", list.size());
        o.add("list", list);
        return o;
    }

    /** Keeps an uploaded file; its id serves fileserver/download/<id>. */
    synchronized int storeFile(Account a, String name, String contentType, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = id();
        f.owner = a;
        f.name = name == null ? "file" : name;
        f.contentType = contentType == null ? "application/octet-stream" : contentType;
        f.bytes = bytes;
        f.time = now();
        files.put(f.id, f);
        return f.id;
    }

    synchronized StoredFile file(int id) {
        return files.get(id);
    }

    // ------------------------------------------------------------------ clock: upgrades and time plans

    /** Called every second: advances running upgrades, and once a minute runs the time plans due. */
    synchronized void tick() {
        for (Device d : devices.values()) {
            if (d.upgradeBit == 0) continue;
            if (!d.online) { // a module gone off line mid-upgrade: the download was cut off
                d.state.addProperty("install_status", 3);
                d.state.addProperty("update_error_code", "UE2");
                d.upgradeBit = 0;
                changed(d);
                continue;
            }
            int percent = Math.min(100, intOf(d.state, "download_percent", 0) + 25);
            d.state.addProperty("download_percent", percent);
            d.state.addProperty("install_status", percent < 100 ? 1 : 2);
            if (percent == 100) {
                d.upgrade &= ~d.upgradeBit;
                d.upgradeBit = 0;
            }
            changed(d);
        }
        Calendar c = Calendar.getInstance();
        String minute = new SimpleDateFormat("yyyyMMddHHmm").format(c.getTime());
        if (minute.equals(lastMinute)) return;
        lastMinute = minute;
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);
        int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        for (Plan plan : new ArrayList<>(plans.values())) {
            if (plan.status != 1) continue;
            int[] t = parseTime(plan.startTime);
            if (t != null && t[0] == h && t[1] == m && (plan.week & (1 << (weekday - 1))) != 0) {
                runPlan(plan, plan.patternId);
            }
            for (JsonObject i : plan.items) {
                int[] it = parseTime(str(i, "time_start"));
                if (it != null && it[0] == h && it[1] == m && intOf(i, "week", 0) == weekday) {
                    runPlan(plan, intOf(i, "pattern_id", 0));
                }
            }
        }
    }

    private void runPlan(Plan plan, int patternId) {
        Pattern p = patterns.get(patternId);
        if (p == null) return;
        for (Binding b : plan.binds) {
            List<Device> targets = b.groupId > 0 ? groupDevices(plan.owner, b.groupId) : new ArrayList<>();
            Device d = b.mac == null ? null : devices.get(b.mac);
            if (d != null && d.owner == plan.owner) targets.add(d);
            for (Device x : targets) {
                if (x.online) applyPattern(plan.owner, x, b.groupId > 0 ? null : b.bdev, p, null, 3);
            }
        }
    }

    // ------------------------------------------------------------------ device state helpers

    private void apply(Device d, JsonObject params) {
        JsonObject p = params.deepCopy();
        p.remove("mac");
        JsonElement bdev = p.remove("bdev");
        JsonObject target = d.state;
        String sub = bdev != null && bdev.isJsonPrimitive() ? subKey(bdev.getAsString()) : null;
        if (sub != null && d.state.has(sub) && d.state.get(sub).isJsonObject()) target = d.state.getAsJsonObject(sub);
        merge(target, p);
        if (target == d.state && p.has("dis_dev_name")) d.name = str(d.state, "dis_dev_name");
    }

    /** "bdev05" stays, 5 becomes "bdev05", 127 (the main unit) gives null. */
    private static String subKey(String bdev) {
        if (bdev.startsWith("bdev")) return bdev;
        int n = toInt(bdev, 127);
        return n == 127 ? null : String.format("bdev%02d", n);
    }

    /** Deep merge; arrays of objects with "idx" (ACE lamps, curtains) merge element by idx. */
    static void merge(JsonObject target, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            JsonElement old = target.get(e.getKey());
            JsonElement val = e.getValue();
            if (old != null && old.isJsonObject() && val.isJsonObject()) {
                merge(old.getAsJsonObject(), val.getAsJsonObject());
            } else if (old != null && old.isJsonArray() && val.isJsonArray()) {
                for (JsonElement v : val.getAsJsonArray()) {
                    JsonObject match = null;
                    if (v.isJsonObject() && v.getAsJsonObject().has("idx")) {
                        for (JsonElement t : old.getAsJsonArray()) {
                            if (t.isJsonObject() && v.getAsJsonObject().get("idx").equals(t.getAsJsonObject().get("idx"))) {
                                match = t.getAsJsonObject();
                            }
                        }
                    }
                    if (match != null) merge(match, v.getAsJsonObject());
                    else old.getAsJsonArray().add(v.deepCopy());
                }
            } else {
                target.add(e.getKey(), coerce(old, val));
            }
        }
    }

    /** A value keeps the JSON type the device reports for that key ("1" for a number key becomes 1). */
    static JsonElement coerce(JsonElement old, JsonElement val) {
        if (old == null || !old.isJsonPrimitive() || !val.isJsonPrimitive()) return val;
        JsonPrimitive o = old.getAsJsonPrimitive();
        JsonPrimitive v = val.getAsJsonPrimitive();
        try {
            if (o.isNumber() && v.isString()) {
                BigDecimal b = new BigDecimal(v.getAsString().trim());
                try {
                    return new JsonPrimitive(b.intValueExact());
                } catch (ArithmeticException e) {
                    return new JsonPrimitive(b.doubleValue());
                }
            }
            if (o.isString() && !v.isString()) return new JsonPrimitive(v.getAsString());
            if (o.isBoolean() && !v.isBoolean()) {
                String text = v.getAsString().trim();
                return new JsonPrimitive(v.isNumber() ? v.getAsInt() != 0 : Boolean.parseBoolean(text) || text.equals("1"));
            }
        } catch (NumberFormatException e) {
            return val;
        }
        return val;
    }

    private void changed(Device d) {
        d.lastRequest = System.currentTimeMillis();
        sample(d);
        if (d.owner != null) push.send(d.owner, "/deviceChange", deviceJson(d));
        for (Account to : sharedWith(d)) push.send(to, "/deviceChange", deviceJson(d));
    }

    private void resync(Account a) {
        push.send(a, "/resync", ok("success"));
    }

    private void record(Account a, Device d, JsonObject instruct, int source) {
        JsonObject r = new JsonObject();
        r.addProperty("record_id", id());
        r.addProperty("user_id", a.id);
        r.addProperty("device_udid", d.mac);
        r.addProperty("instruct", instruct.toString());
        r.addProperty("source", source);
        r.addProperty("send_result", 1);
        r.addProperty("failed_reason", "");
        r.addProperty("created_time", now());
        records.add(r);
    }

    /**
     * Keeps the hour's readings (dis_pm25in, dis_humi, dis_temp) of a device that has them; the fresh-air panel and
     * the sensors report theirs as status_RH and status_temp, kept under the chart's keys.
     */
    private void sample(Device d) {
        JsonObject s = new JsonObject();
        // Each pair: the key the device reports, the key the history keeps it under.
        String[][] keys = {{"dis_pm25in", "dis_pm25in"}, {"dis_humi", "dis_humi"}, {"dis_temp", "dis_temp"},
                {"status_RH", "dis_humi"}, {"status_temp", "dis_temp"}};
        for (String[] k : keys) {
            // Readings are kept as numeric text: "c22.5" (a Celsius value as the device reports it) becomes "22.5".
            if (d.state.has(k[0]) && d.state.get(k[0]).isJsonPrimitive()) s.addProperty(k[1], d.state.get(k[0]).getAsString().replaceFirst("^c", ""));
        }
        if (s.size() == 0) return;
        Date now = new Date();
        String day = new SimpleDateFormat("dd/MM/yyyy").format(now);
        String hour = new SimpleDateFormat("H").format(now);
        history.computeIfAbsent(d.mac, k -> new HashMap<>()).computeIfAbsent(day, k -> new JsonObject()).add(hour, s);
    }

    private JsonArray devicesJson(List<Device> list) {
        JsonArray a = new JsonArray();
        for (Device d : list) a.add(deviceJson(d));
        return a;
    }

    JsonObject deviceJson(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("mac", d.mac);
        o.addProperty("dev_type", d.devType);
        o.addProperty("dis_dev_name", d.name);
        o.addProperty("req_interval", reqInterval(d));
        o.addProperty("device_json_object", d.state.toString());
        o.addProperty("longitude", d.longitude);
        o.addProperty("latitude", d.latitude);
        o.addProperty("extend_json", "");
        o.addProperty("online", d.online);
        o.addProperty("mcu_program_code", d.mcuProgramCode);
        o.addProperty("is_enabled", d.online ? 1 : 0); // the app reads a device's online state from is_enabled
        o.addProperty("lastRequestTimestampInSeconds", (int) (d.lastRequest / 1000));
        o.addProperty("upgrade", d.upgrade);
        o.addProperty("adcode", d.adcode);
        o.add("versionInfo", d.versionInfo.deepCopy());
        o.addProperty("devTypeString", d.devTypeString);
        return o;
    }

    private static int reqInterval(Device d) {
        return intOf(d.state, "req_interval", 60);
    }

    private static JsonObject defaultVersionInfo() {
        JsonObject v = new JsonObject();
        v.addProperty("A1", 0);
        v.addProperty("A3", 0);
        v.addProperty("A4", 0);
        v.addProperty("HL_YUKT_0001", "");
        v.addProperty("HL_LVKT_0001", "");
        return v;
    }

    // ------------------------------------------------------------------ small helpers

    private Account findLogin(String name) {
        if (empty(name)) return null;
        for (Account a : accounts.values()) {
            if (name.equals(a.mobile) || name.equals(a.mail) || name.equals(a.username)) return a;
        }
        return null;
    }

    private Account byMobile(String mobile) {
        if (empty(mobile)) return null;
        for (Account a : accounts.values()) {
            if (mobile.equals(a.mobile)) return a;
        }
        return null;
    }

    private Account byMail(String mail) {
        if (empty(mail)) return null;
        for (Account a : accounts.values()) {
            if (mail.equalsIgnoreCase(String.valueOf(a.mail))) return a;
        }
        return null;
    }

    private int id() {
        return nextId++;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", message);
        return o;
    }

    static Fail fail(int code, String message) {
        return new Fail(400, code, message);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOf(JsonObject o, String key, int def) {
        return toInt(str(o, key), def);
    }

    static int toInt(String s, int def) {
        try {
            return s == null ? def : new BigDecimal(s.trim()).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** MACs are kept as 12 upper-case hex digits: "a0:c5:f2:00:00:01" → "A0C5F2000001". */
    static String normMac(String mac) {
        return mac == null ? "" : mac.trim().replace(":", "").replace("-", "").toUpperCase();
    }

    /** "H:m" (spaces allowed) → {hour, minute}, or null. */
    static int[] parseTime(String s) {
        if (s == null) return null;
        String[] parts = s.replace(" ", "").split(":");
        if (parts.length != 2) return null;
        int h = toInt(parts[0], -1);
        int m = toInt(parts[1], -1);
        return h < 0 || h > 23 || m < 0 || m > 59 ? null : new int[]{h, m};
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 3×5 glyphs of the digits 0-9, row by row. */
    private static final String[] GLYPHS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A small grey-scale PNG showing the digits (4 pixels per glyph dot). */
    static byte[] captchaPng(String text) {
        int scale = 4;
        int w = 4 + text.length() * (3 * scale + 4);
        int h = 5 * scale + 8;
        byte[] raw = new byte[(w + 1) * h];
        for (int y = 0; y < h; y++) {
            raw[y * (w + 1)] = 0;
            for (int x = 0; x < w; x++) raw[y * (w + 1) + 1 + x] = (byte) 0xF0;
        }
        for (int i = 0; i < text.length(); i++) {
            String g = GLYPHS[text.charAt(i) - '0'];
            for (int r = 0; r < 5; r++) {
                for (int c = 0; c < 3; c++) {
                    if (g.charAt(r * 3 + c) != '1') continue;
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            int x = 4 + i * (3 * scale + 4) + c * scale + dx;
                            int y = 4 + r * scale + dy;
                            raw[y * (w + 1) + 1 + x] = (byte) 0x30;
                        }
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 0, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
            deflater.end();
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
