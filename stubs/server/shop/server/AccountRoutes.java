package shop.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sign-in and account endpoints: SMS code, SMS, password and WeChat login (with the bind-phone step),
 * token refresh, user info, the login chain's steps (device data, staff flag, sign, ...), the invite
 * poster and the config switches of the seed file.
 */
final class AccountRoutes {

    private final ShopServer server;
    private final SecureRandom random = new SecureRandom();
    /** Issued captcha digits by phone. */
    private final Map<String, String> captchas = new HashMap<>();

    private AccountRoutes(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        AccountRoutes r = new AccountRoutes(server);
        server.route("/api/login/sms-code", r::sendSmsCode);
        server.route("/api/login/captcha", r::captcha);
        server.route("/api/login/sms", r::smsLogin);
        server.route("/api/login/password", r::passwordLogin);
        server.route("/api/login/wechat", r::weChatLogin);
        server.route("/api/login/bind-phone", r::bindPhone);
        server.route("/api/user/bind-wechat", r::bindWechat);
        server.route("/api/login/password/reset", r::resetPassword);
        server.route("/api/login/refresh", r::refresh);
        server.route("/api/login/check-token", req -> ShopServer.success(ShopServer.requireUser(req) != null));
        server.route("/api/login/channel-config", req -> ShopServer.codeData(0, server.seed.getJSONObject("config").getBooleanValue("inviteCodeOpen")));
        server.route("/api/login/invite-code", req -> ShopServer.codeData(0, server.seed.getJSONArray("inviteCodes").contains(req.param("code", "").toUpperCase())));
        server.route("/api/user/info", req -> ShopServer.success(userView(ShopServer.requireUser(req), null)));
        server.route("/api/user/account", r::account);
        server.route("/api/user/sign", req -> ShopServer.codeData(200, r.sign(ShopServer.requireUser(req))));
        server.route("/api/user/staff", req -> ShopServer.codeData(0, ShopServer.requireUser(req).getBooleanValue("staff")));
        server.route("/api/user/crane-newbie", req -> ShopServer.codeData(0, new JSONObject()
                .fluentPut("craneNewbie", ShopServer.requireUser(req).getBooleanValue("craneNewbie"))
                .fluentPut("posterUrl", server.seed.getJSONObject("poster").getString("posterUrl"))
                .fluentPut("redirectUrl", server.seed.getJSONObject("poster").getString("redirectUrl"))));
        server.route("/api/user/zhongqi-token", req -> ShopServer.codeData(0, zhongQiToken(req)));
        server.route("/api/user/mall-login", req -> ShopServer.codeData(0, zhongQiToken(req)));
        server.route("/api/activity/invite", req -> ShopServer.codeData(0, ShopServer.requireUser(req) != null && server.seed.get("poster") != null));
        server.route("/api/activity/poster", req -> ShopServer.codeData(0, server.seed.getJSONObject("poster")));
        server.route("/api/user/openid-binding", req -> ShopServer.success(new JSONObject()
                .fluentPut("flag", ShopServer.requireUser(req).getString("openid") != null)));
        server.route("/api/user/device-data", r::deviceData);
        server.route("/api/config/switches", r::switches);
        // not the shop's: what the stand-in sent the phone (its SMS code, the picture code it drew), for the runner's sms: and piccode: steps
        server.route("/stand-in/codes", req -> new JSONObject(true).fluentPut("sms", server.smsCodes.get(req.param("userPhone")))
                .fluentPut("piccode", r.captchas.get(req.param("userPhone"))));
    }

    /** POST userPhone (, code: the picture code drawn for the phone, when sent): issues a 6-digit code for the phone and logs it. */
    private Object sendSmsCode(ShopServer.Request req) {
        String phone = req.param("userPhone", "");
        if (!phone.matches("1\\d{10}")) {
            return ShopServer.failure("手机号格式不正确");
        }
        if (req.param("code") != null && !req.param("code").equals(captchas.get(phone))) {
            return ShopServer.failure("图形验证码错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        server.smsCodes.put(phone, code);
        ShopServer.log("SMS code for " + phone + ": " + code);
        return ShopServer.success(null).fluentPut("msg", "验证码已发送");
    }

    /** GET userPhone: a PNG with 4 digits that the password login's code must repeat; also logged. */
    private Object captcha(ShopServer.Request req) throws Exception {
        String phone = req.param("userPhone", "");
        String digits = String.format("%04d", random.nextInt(10000));
        captchas.put(phone, digits);
        ShopServer.log("Captcha code for " + phone + ": " + digits);
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        g.drawString(digits, 24, 35);
        g.dispose();
        return ShopServer.png(image);
    }

    /** POST userPhone, code (, userinfoInvite): the issued code signs in, once; a new phone gets a new user. */
    private Object smsLogin(ShopServer.Request req) {
        String phone = req.param("userPhone", "");
        String code = req.param("code", "");
        if (code.isEmpty() || !code.equals(server.smsCodes.get(phone))) {
            return ShopServer.failure("验证码错误");
        }
        server.smsCodes.remove(phone);
        JSONObject user = server.findBy("users", "userPhone", phone);
        if (user == null) {
            int id = server.list("users").size() + 1;
            user = new JSONObject(true).fluentPut("userId", id).fluentPut("userCode", String.format("U%04d", id))
                    .fluentPut("userName", phone).fluentPut("userNickname", "用户" + phone.substring(7))
                    .fluentPut("userPhone", phone).fluentPut("userType", 1).fluentPut("dataState", 0);
            server.list("users").add(user);
        }
        if (req.param("userinfoInvite") != null) {
            user.put("userinfoInvite", req.param("userinfoInvite"));
        }
        return signIn(user);
    }

    /**
     * POST userOpenid: the user the WeChat open id is bound to signs in (dataObj.userInfo, the login
     * answer as text); an unknown open id answers register true, the bind-phone step.
     */
    private Object weChatLogin(ShopServer.Request req) {
        String openid = req.param("userOpenid", "");
        JSONObject user = server.findBy("users", "openid", openid);
        JSONObject dataObj = new JSONObject(true).fluentPut("userOpenid", openid).fluentPut("register", user == null);
        if (user != null) {
            dataObj.put("userInfo", ((JSONObject) signIn(user)).getJSONObject("dataObj").toJSONString());
        }
        return ShopServer.success(dataObj);
    }

    /** POST userPhone, code (the issued SMS code), userOpenid: signs in as the SMS login does and binds the open id to the user. */
    private Object bindPhone(ShopServer.Request req) {
        JSONObject answer = (JSONObject) smsLogin(req);
        if (answer.getBooleanValue("success")) {
            server.findBy("users", "userPhone", req.param("userPhone")).put("openid", req.param("userOpenid"));
        }
        return answer;
    }

    /** POST userOpenid: binds the WeChat open id to the signed-in user; one bound to another user is refused. */
    private Object bindWechat(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject owner = server.findBy("users", "openid", req.param("userOpenid"));
        if (owner != null && owner != user) {
            return ShopServer.failure("该微信已绑定其他账号");
        }
        user.put("openid", req.param("userOpenid"));
        return ShopServer.success(null).fluentPut("msg", "绑定成功");
    }

    /** The token for the H5 mall of the signed-in user's session (the login chain fetches it, the mall login asks again). */
    private static String zhongQiToken(ShopServer.Request req) {
        return "zq-" + digest(ShopServer.requireUser(req).getString("userCode") + req.token).substring(0, 24);
    }

    /**
     * POST loginName, passwd, key, code: passwd is the seed password encrypted as the app sends it
     * (AES/CBC, the seed's passwordAesKey, the key field as IV, Base64); code repeats the captcha
     * when one was issued for the phone.
     */
    private Object passwordLogin(ShopServer.Request req) throws Exception {
        String phone = req.param("loginName", "");
        JSONObject user = server.findBy("users", "userPhone", phone);
        String captcha = captchas.get(phone);
        if (captcha != null && !captcha.equals(req.param("code"))) {
            return ShopServer.failure("图形验证码错误");
        }
        if (user == null || user.getString("password") == null
                || !encrypt(user.getString("password"), req.param("key", "")).equals(req.param("passwd", "").trim())) {
            return ShopServer.failure("账号或密码错误");
        }
        captchas.remove(phone);
        return signIn(user);
    }

    /**
     * POST userPhone, userPwsswd, code (the issued SMS code), isCheck: with isCheck true only checks
     * the code; otherwise the code (used up) sets the phone's password.
     */
    private Object resetPassword(ShopServer.Request req) {
        String phone = req.param("userPhone", "");
        String code = req.param("code", "");
        JSONObject user = server.findBy("users", "userPhone", phone);
        if (user == null || code.isEmpty() || !code.equals(server.smsCodes.get(phone))) {
            return ShopServer.failure(user == null ? "该手机号未注册" : "验证码错误");
        }
        if ("true".equals(req.param("isCheck"))) {
            return ShopServer.success(null).fluentPut("msg", "验证通过");
        }
        server.smsCodes.remove(phone);
        user.put("password", req.param("userPwsswd", ""));
        return ShopServer.success(null).fluentPut("msg", "密码设置成功");
    }

    private String encrypt(String password, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] key = server.seed.getJSONObject("config").getString("passwordAesKey").getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)));
    }

    /** GET userName, refToken: a new token pair for a valid refresh token; the old pair ends. */
    private Object refresh(ShopServer.Request req) {
        String token = server.refreshTokens.get(req.param("refToken", ""));
        JSONObject user = server.findBy("users", "userCode", token == null ? null : server.tokens.get(token));
        if (user == null || !user.getString("userName").equals(req.param("userName"))) {
            return ShopServer.failure("登录已过期").fluentPut("errorCode", "nologin");
        }
        server.refreshTokens.remove(req.param("refToken"));
        server.tokens.remove(token);
        return signIn(user);
    }

    private Object signIn(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        server.tokens.put(token, user.getString("userCode"));
        server.refreshTokens.put(refreshToken, token);
        return ShopServer.success(userView(user, token).fluentPut("refTokenid", refreshToken)).fluentPut("msg", "登录成功");
    }

    /** The user's fields as the app's login beans read them, without the password. */
    static JSONObject userView(JSONObject user, String token) {
        JSONObject view = new JSONObject(true);
        view.putAll(user);
        view.remove("password");
        view.put("userInfoCode", user.getString("userCode"));
        view.put("userinfoCode", user.getString("userCode"));
        if (token != null) {
            view.put("ticketTokenid", token);
        }
        return view;
    }

    private JSONObject sign(JSONObject user) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        return new JSONObject(true).fluentPut("phone", user.getString("userPhone")).fluentPut("timestamp", timestamp)
                .fluentPut("sign", digest(user.getString("userCode") + user.getString("userPhone") + timestamp));
    }

    /** The account and sign data of the signed-in user: {code:200, data:{sign, phone, timestamp, account}}. */
    private Object account(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject data = sign(user);
        data.put("account", new JSONObject(true).fluentPut("userCode", user.getString("userCode"))
                .fluentPut("memberCode", user.getString("memberCode")).fluentPut("authStatus", user.getString("authStatus")));
        return ShopServer.codeData(200, data);
    }

    /** The device (class tree node) the user chose, as {dataObj:{classtreeId, classtreeCode, ...}}. */
    private Object deviceData(ShopServer.Request req) {
        JSONObject user = ShopServer.requireUser(req);
        JSONObject node = server.findBy("classtree", "classtreeCode", user.getString("classtreeCode"));
        return ShopServer.success(node == null ? null : CatalogRoutes.deviceBean(node));
    }

    /** GET key: the value of one config switch of the seed file, or all of them without a key. */
    private Object switches(ShopServer.Request req) {
        JSONObject switches = server.seed.getJSONObject("switches");
        String key = req.param("key");
        return ShopServer.success(key == null ? switches : new JSONObject().fluentPut(key, switches.get(key)));
    }

    static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
