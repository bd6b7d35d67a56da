// Stand-in for the app's own backend (the server ApiService posts to), kept in memory, listening on 127.0.0.1 only.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's form POSTs under the paths of core/api/Api.kt in the app's envelope
 * {"reCode","reMsg",...}, serves uploaded files under /files/ and the help page under /html/help.html.
 */
public final class Backend {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long CAPTCHA_LIFETIME_MS = 10 * 60 * 1000L;

    // JSON shapes the app reads; transient fields stay on the server.
    static final class User {
        long userId;
        String token;
        String email;
        String nickName;
        String headImgUrl;
        String isHelp = "1";
        String wechatName;
        String faceBookName;
        List<Device> deviceInfoList = new ArrayList<>();
        List<UserThird> userThirdList = new ArrayList<>();
        transient String pwdMd5;
        transient boolean oldEmailVerified;
        transient String pushToken;
    }

    static final class Device {
        long deviceId;
        String deviceMac;
        String deviceName;
        String headImgUrl;
        String status = "0";
        String isAd;
        String isVoice;
        String latitude;
        String longtitude;
        long breakTime;
        String disconnectAddress;
    }

    static final class UserThird {
        String thirdType;
        String thirdName;
    }

    static final class DeviceType {
        long deviceTypeId;
        String name;
        String isVoice;
        String isAd;
        String typeName;
    }

    static final class PushInfo {
        long userId;
        String type;
        String title;
        String content;
        long addTime;
        String isSuccess = "0";
        boolean isRead;
    }

    static final class PushContent {
        String name;
        String latitude;
        String longtitude;
        String nickName;
        String deviceName;
        String headImgUrl;
        String deviceMac;
        String address;
    }

    static final class HelpPlan {
        String mac;
        double latitude;
        double longtitude;
        transient long uploaderId;
    }

    private static final class Captcha {
        final String code;
        final long time;

        Captcha(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    private static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** A refused request: answered with this reCode and message. */
    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final List<DeviceType> deviceTypes;
    private final Map<String, List<Map<String, String>>> ads;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> thirds = new HashMap<>();       // thirdType:thirdId -> user
    private final Map<String, Captcha> captchas = new HashMap<>();  // email|type -> last code
    private final Map<String, String> lastCaptchas = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<PushInfo> messages = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<HelpPlan> helpUploads = new ArrayList<>();
    private long nextUserId = 1;
    private long nextDeviceId = 1;
    private long nextFileId = 1;
    private long lastMessageTime;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        deviceTypes = GSON.fromJson(resource("device-types.json"), new TypeToken<List<DeviceType>>() {}.getType());
        ads = GSON.fromJson(resource("ads.json").replace("{base}", base),
                new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1:port. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last captcha made for this e-mail and purpose (Api.EmailType value), or null. */
    public synchronized String captcha(String email, String type) {
        return lastCaptchas.get(email.toLowerCase() + "|" + type);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Backend backend = start(port);
        System.out.println("Backend stand-in listening on " + backend.base + " (captchas are printed here)");
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod())) {
                serveGet(ex, path);
                return;
            }
            Map<String, String> form = new HashMap<>();
            Map<String, Part> parts = new HashMap<>();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), form, parts);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            Map<String, Object> reply;
            try {
                synchronized (this) {
                    reply = route(path.substring(1), form, parts);
                }
            } catch (Fail f) {
                reply = envelope(f.code, f.getMessage());
            } catch (RuntimeException e) {
                reply = envelope("1", "Bad request: " + e);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/files/")) {
            String name = path.substring(7);
            byte[] bytes;
            synchronized (this) {
                bytes = files.get(name);
            }
            if (bytes == null) {
                bytes = resourceBytes("files/" + name);
            }
            if (bytes != null) {
                String type = URLConnection.guessContentTypeFromName(name);
                send(ex, 200, type != null ? type : "application/octet-stream", bytes);
                return;
            }
        } else if (path.equals("/html/help.html")) {
            send(ex, 200, "text/html; charset=utf-8", resourceBytes("help.html"));
            return;
        }
        send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Values may arrive percent-encoded (Retrofit @Field) or as added with addEncoded (common params, token).
    private static void parseForm(String body, Map<String, String> form) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, Part> parts) {
        byte[] delim = ("\r\n--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(data, delim, start);
            int headersEnd = indexOf(data, headerEnd, start);
            if (next < 0 || headersEnd < 0) break;
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            if (name.find()) {
                if (filename.find()) {
                    parts.put(name.group(1), new Part(filename.group(1), content));
                } else {
                    form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = from; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- endpoints (paths of core/api/Api.kt) ----

    private Map<String, Object> route(String path, Map<String, String> f, Map<String, Part> parts) {
        switch (path) {
            case "app/user/code": {
                String email = need(f, "email");
                String type = need(f, "type");
                if (!type.matches("[0-3]")) throw new Fail("1", "Unknown captcha type " + type);
                String code = String.format("%06d", random.nextInt(1_000_000));
                String key = email.toLowerCase() + "|" + type;
                captchas.put(key, new Captcha(code, System.currentTimeMillis()));
                lastCaptchas.put(key, code);
                System.out.println("Captcha for " + email + " (type " + type + "): " + code);
                return ok("The captcha has been sent to " + email);
            }
            case "app/user/regist": {
                String email = need(f, "email");
                String pwd = need(f, "loginPwd");
                String code = need(f, "code");
                if (byEmail(email) != null) throw new Fail("1", "This e-mail is already registered");
                useCaptcha(email, "0", code);
                User u = newUser();
                u.email = email;
                u.pwdMd5 = md5(pwd);
                return userReply(u, newToken(u), "Registered");
            }
            case "app/user/login": {
                String email = need(f, "email");
                String pwd = need(f, "loginPwd");
                User u = byEmail(email);
                if (u == null || u.pwdMd5 == null || !u.pwdMd5.equalsIgnoreCase(pwd)) {
                    throw new Fail("1", "Wrong e-mail or password");
                }
                return userReply(u, newToken(u), "Signed in");
            }
            case "app/user/reset/pwd": {
                String email = need(f, "email");
                String pwd = need(f, "newPwd");
                String code = need(f, "code");
                User u = byEmail(email);
                if (u == null) throw new Fail("1", "No account with this e-mail");
                useCaptcha(email, "1", code);
                u.pwdMd5 = pwd.toLowerCase();
                return userReply(u, newToken(u), "Password reset");
            }
            case "app/user/modify": {
                User u = auth(f);
                if (f.containsKey("nickName")) u.nickName = f.get("nickName");
                if (f.containsKey("headImgUrl")) u.headImgUrl = f.get("headImgUrl");
                if (f.containsKey("wechatName")) u.wechatName = f.get("wechatName");
                if (f.containsKey("faceBookName")) u.faceBookName = f.get("faceBookName");
                return userReply(u, f.get("token"), "Saved");
            }
            case "app/user/advice": {
                User u = auth(f);
                feedback.add(u.userId + ": " + need(f, "content"));
                return ok("Thank you for your feedback");
            }
            case "app/user/modify/pwd": {
                User u = auth(f);
                String old = need(f, "loginPwd");
                String pwd = need(f, "newPwd");
                if (u.pwdMd5 == null || !u.pwdMd5.equals(md5(old))) throw new Fail("1", "The old password is wrong");
                u.pwdMd5 = md5(pwd);
                return ok("Password changed");
            }
            case "app/sys/upload": {
                auth(f);
                Part part = parts.get("imgFile");
                if (part == null) throw new Fail("1", "Missing file imgFile");
                int dot = part.filename.lastIndexOf('.');
                String name = (nextFileId++) + (dot >= 0 ? part.filename.substring(dot) : "");
                files.put(name, part.bytes);
                return ok("Uploaded").with("url", base + "files/" + name);
            }
            case "app/user/email/old": {
                User u = auth(f);
                String email = need(f, "email");
                String code = need(f, "code");
                if (!email.equalsIgnoreCase(u.email)) throw new Fail("1", "This is not your current e-mail");
                useCaptcha(email, "2", code);
                u.oldEmailVerified = true;
                return ok("E-mail verified");
            }
            case "app/user/email/bind": {
                User u = auth(f);
                String email = need(f, "email");
                String code = need(f, "code");
                if (u.email != null && !u.oldEmailVerified) throw new Fail("1", "Verify your current e-mail first");
                User other = byEmail(email);
                if (other != null && other != u) throw new Fail("1", "This e-mail is used by another account");
                useCaptcha(email, "3", code);
                u.email = email;
                u.oldEmailVerified = false;
                return ok("E-mail bound");
            }
            case "app/user/device/token/update": {
                String deviceToken = need(f, "deviceToken");
                User u = f.get("token") == null ? null : tokens.get(f.get("token"));
                if (u != null) u.pushToken = deviceToken;
                return ok("Saved");
            }
            case "app/user/help": {
                User u = auth(f);
                String status = need(f, "status");
                if (!status.equals("0") && !status.equals("1")) throw new Fail("1", "Unknown status " + status);
                u.isHelp = status;
                return ok(status.equals("0") ? "You joined the help plan" : "You left the help plan");
            }
            case "app/user/third/register": {
                String type = thirdType(f);
                String thirdId = need(f, "thirdId");
                User u = thirds.get(type + ":" + thirdId);
                if (u == null) {
                    u = newUser();
                    u.nickName = f.get("thirdName");
                    u.headImgUrl = f.get("headImgUrl");
                    bindThird(u, type, thirdId, f.get("thirdName"));
                }
                return userReply(u, newToken(u), "Signed in");
            }
            case "app/user/third/bind": {
                User u = auth(f);
                String type = thirdType(f);
                String thirdId = need(f, "thirdId");
                User other = thirds.get(type + ":" + thirdId);
                if (other != null && other != u) throw new Fail("1", "This account is bound to another user");
                bindThird(u, type, thirdId, f.get("thirdName"));
                return userReply(u, f.get("token"), "Bound");
            }
            case "app/user/account/logout": {
                User u = auth(f);
                users.remove(u.userId);
                tokens.values().removeIf(x -> x == u);
                thirds.values().removeIf(x -> x == u);
                messages.removeIf(m -> m.userId == u.userId);
                return ok("Account deleted");
            }
            case "app/device/bind": {
                User u = auth(f);
                String mac = need(f, "deviceMac");
                long typeId = Long.parseLong(need(f, "deviceTypeId"));
                String typeName = need(f, "deviceTypeName");
                for (User owner : users.values()) {
                    for (Device d : owner.deviceInfoList) {
                        if (d.deviceMac.equalsIgnoreCase(mac)) {
                            if (owner != u) throw new Fail("1", "This tag is bound to another account");
                            return ok("Bound").with("deviceInfoDto", d);
                        }
                    }
                }
                DeviceType type = null;
                for (DeviceType t : deviceTypes) {
                    if (t.deviceTypeId == typeId) type = t;
                }
                if (type == null) throw new Fail("1", "Unknown device type " + typeId);
                Device d = new Device();
                d.deviceId = nextDeviceId++;
                d.deviceMac = mac;
                d.deviceName = typeName;
                d.isAd = type.isAd;
                d.isVoice = type.isVoice;
                u.deviceInfoList.add(d);
                return ok("Bound").with("deviceInfoDto", d);
            }
            case "app/device/unbind": {
                User u = auth(f);
                u.deviceInfoList.remove(device(u, f));
                return ok("Unbound");
            }
            case "app/device/lose": {
                User u = auth(f);
                Device d = device(u, f);
                String type = need(f, "type");
                if (type.equals("1")) d.status = "1";
                else if (type.equals("2")) d.status = "0";
                else throw new Fail("1", "Unknown type " + type);
                return ok(type.equals("1") ? "Reported lost" : "Loss cancelled");
            }
            case "app/device/info/update": {
                User u = auth(f);
                Device d = device(u, f);
                d.headImgUrl = need(f, "headImgUrl");
                d.deviceName = need(f, "deviceName");
                return ok("Saved").with("deviceInfoDto", d);
            }
            case "app/device/break": {
                User u = auth(f);
                Device d = device(u, f);
                String latitude = need(f, "latitude");
                String longitude = need(f, "longitude");
                d.breakTime = Long.parseLong(need(f, "breakTime"));
                d.latitude = latitude;
                d.longtitude = longitude;
                return ok("Saved").with("deviceInfoDto", d);
            }
            case "app/device/lose/upload": {
                User uploader = auth(f);
                HelpPlan[] list = GSON.fromJson(need(f, "list"), HelpPlan[].class);
                for (HelpPlan plan : list) {
                    plan.uploaderId = uploader.userId;
                    helpUploads.add(plan);
                    for (User owner : users.values()) {
                        for (Device d : owner.deviceInfoList) {
                            if (d.deviceMac.equalsIgnoreCase(plan.mac) && d.status.equals("1")) {
                                lostDeviceSeen(owner, d, plan);
                            }
                        }
                    }
                }
                return ok("Uploaded");
            }
            case "app/message/list": {
                User u = auth(f);
                long after = Long.parseLong(need(f, "addTime"));
                long newTime = after;
                List<PushInfo> list = new ArrayList<>();
                for (PushInfo m : messages) {
                    if (m.userId == u.userId && m.addTime > after) {
                        list.add(m);
                        newTime = Math.max(newTime, m.addTime);
                    }
                }
                return ok("OK").with("newTime", newTime).with("pushAppList", list);
            }
            case "app/device/type/list":
                return ok("OK").with("deviceTypeList", deviceTypes);
            case "app/sys/content": {
                String keyword = need(f, "keyword");
                byte[] text = keyword.matches("[a-z]+") ? resourceBytes("agreement-" + keyword + ".txt") : null;
                if (text == null) throw new Fail("1", "Unknown keyword " + keyword);
                return ok(new String(text, StandardCharsets.UTF_8));
            }
            case "app/ad/find": {
                List<Map<String, String>> list = ads.get(need(f, "type"));
                return ok("OK").with("adBannerList", list != null ? list : new ArrayList<>());
            }
            default:
                throw new Fail("1", "Unknown path " + path);
        }
    }

    // A tag its owner reported lost was seen by a help-plan phone: tell the owner where (type 102).
    private void lostDeviceSeen(User owner, Device d, HelpPlan plan) {
        PushContent content = new PushContent();
        content.latitude = String.valueOf(plan.latitude);
        content.longtitude = String.valueOf(plan.longtitude);
        content.deviceMac = d.deviceMac;
        content.deviceName = d.deviceName;
        content.headImgUrl = d.headImgUrl;
        content.nickName = owner.nickName;
        content.address = plan.latitude + ", " + plan.longtitude;
        content.name = "Your lost tag " + d.deviceName + " was found near " + content.address;
        PushInfo m = new PushInfo();
        m.userId = owner.userId;
        m.type = "102";
        m.title = content.name;
        m.content = GSON.toJson(content);
        m.addTime = lastMessageTime = Math.max(System.currentTimeMillis(), lastMessageTime + 1);
        messages.add(m);
        d.latitude = content.latitude;
        d.longtitude = content.longtitude;
    }

    // ---- helpers ----

    private static final class Reply extends LinkedHashMap<String, Object> {
        Reply with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    private static Reply envelope(String code, String msg) {
        return new Reply().with("reCode", code).with("reMsg", msg);
    }

    private static Reply ok(String msg) {
        return envelope("0", msg);
    }

    private static Reply userReply(User u, String token, String msg) {
        u.token = token;
        return ok(msg).with("userInfoDto", u);
    }

    private static String need(Map<String, String> f, String key) {
        String value = f.get(key);
        if (value == null) throw new Fail("1", "Missing field " + key);
        return value;
    }

    private User auth(Map<String, String> f) {
        String token = f.get("token");
        User u = token == null ? null : tokens.get(token);
        if (u == null) throw new Fail("66", "Your sign-in has expired, please sign in again");
        return u;
    }

    private static Device device(User u, Map<String, String> f) {
        long id = Long.parseLong(need(f, "deviceId"));
        for (Device d : u.deviceInfoList) {
            if (d.deviceId == id) return d;
        }
        throw new Fail("1", "No such device " + id);
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (email.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    private User newUser() {
        User u = new User();
        u.userId = nextUserId++;
        users.put(u.userId, u);
        return u;
    }

    private String newToken(User u) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, u);
        return token;
    }

    private void useCaptcha(String email, String type, String code) {
        String key = email.toLowerCase() + "|" + type;
        Captcha c = captchas.get(key);
        if (c == null || !c.code.equals(code)) throw new Fail("1", "Wrong captcha");
        captchas.remove(key);
        if (System.currentTimeMillis() - c.time > CAPTCHA_LIFETIME_MS) throw new Fail("1", "The captcha has expired");
    }

    private static String thirdType(Map<String, String> f) {
        String type = need(f, "thirdType");
        if (!type.equals("1") && !type.equals("2")) throw new Fail("1", "Unknown thirdType " + type);
        return type;
    }

    private void bindThird(User u, String type, String thirdId, String thirdName) {
        thirds.put(type + ":" + thirdId, u);
        for (Iterator<UserThird> it = u.userThirdList.iterator(); it.hasNext(); ) {
            if (it.next().thirdType.equals(type)) it.remove();
        }
        UserThird third = new UserThird();
        third.thirdType = type;
        third.thirdName = thirdName;
        u.userThirdList.add(third);
        if (type.equals("1")) u.wechatName = thirdName;
        else u.faceBookName = thirdName;
    }

    private static String md5(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String resource(String name) {
        return new String(resourceBytes(name), StandardCharsets.UTF_8);
    }

    private static byte[] resourceBytes(String name) {
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream("backend/" + name)) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
