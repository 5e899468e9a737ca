// Stand-in for the app's backend (can't be had here): startup config, SMS / one-tap / WeChat / QQ login, profile, cancellation, feedback, push ids, events, static pages.
package com.jm.qsy.stub.server;

import com.jm.qsy.stub.server.Http.Req;
import com.jm.qsy.stub.server.Http.Resp;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Users {
    private Users() {}

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long SMS_TTL_MS = 5 * 60_000L;

    static void register(StubServer s) {
        s.route("POST", "/start/up", (r, m) -> startUp(s, r));
        s.route("POST", "/user/vcode", (r, m) -> smsCode(s, r));
        s.route("POST", "/user/vlogin", (r, m) -> smsLogin(s, r));
        s.route("POST", "/user/oneclick", (r, m) -> oneClick(s, r));
        s.route("POST", "/user/wxlogin", (r, m) -> wxLogin(s, r));
        s.route("POST", "/user/qqlogin", (r, m) -> qqLogin(s, r));
        s.route("POST", "/user/myInfo", (r, m) -> myInfo(s, r));
        s.route("POST", "/user/cancel", (r, m) -> cancel(s, r));
        s.route("POST", "/lmessage/leaveMessage", (r, m) -> feedback(s, r));
        s.route("POST", "/start/umengpid", (r, m) -> pushId(s, r));
        s.route("POST", "/event/save", (r, m) -> event(s, r));
    }

    private static Resp startUp(StubServer s, Req r) {
        synchronized (s.lock) {
            String udid = r.q("udid");
            if (udid != null && !udid.isBlank()) s.st.devices.put(udid, new LinkedHashMap<>(r.query));
            Map<String, Object> info = new LinkedHashMap<>(s.app);
            info.put("dataDictionary", new LinkedHashMap<>(s.dict));
            return s.legacyOk(info);
        }
    }

    /** A phone number from the "p" parameter: plain, or Base64 as NetManager sends it; null if neither. */
    static String phoneOf(String p) {
        if (p == null) return null;
        String t = p.trim();
        if (t.matches("1\\d{10}")) return t;
        try {
            String d = new String(Base64.getMimeDecoder().decode(t.replace(' ', '+')), StandardCharsets.UTF_8).trim();
            return d.matches("1\\d{10}") ? d : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Resp smsCode(StubServer s, Req r) {
        String phone = phoneOf(r.q("p"));
        if (phone == null) return s.legacy(400, "手机号格式不正确", null);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        synchronized (s.lock) {
            s.st.smsCodes.put(phone, new String[]{code, String.valueOf(s.now() + SMS_TTL_MS)});
        }
        s.log("SMS to " + phone + ": 验证码 " + code + "（5 分钟内有效）");
        return s.legacyOk(StubServer.m("phone", mask(phone), "expireSec", SMS_TTL_MS / 1000));
    }

    private static Resp smsLogin(StubServer s, Req r) {
        String phone = phoneOf(r.q("p"));
        String code = r.q("code") == null ? "" : r.q("code").trim();
        if (phone == null) return s.legacy(400, "手机号格式不正确", null);
        if (code.isEmpty()) return s.legacy(400, "请输入验证码", null);
        synchronized (s.lock) {
            String[] sent = s.st.smsCodes.get(phone);
            if (sent == null) return s.legacy(400, "请先获取验证码", null);
            if (s.now() > Long.parseLong(sent[1])) {
                s.st.smsCodes.remove(phone);
                return s.legacy(400, "验证码已过期，请重新获取", null);
            }
            if (!sent[0].equals(code)) return s.legacy(400, "验证码错误", null);
            s.st.smsCodes.remove(phone);
            return s.legacyOk(userBean(login(s, "phone", phone, null)));
        }
    }

    private static Resp oneClick(StubServer s, Req r) {
        String phone = null;
        for (String v : new String[]{r.q("accessToken"), r.q("token")}) {
            if (phone == null && v != null && v.trim().startsWith("ql:")) phone = phoneOf(v.trim().substring(3));
        }
        if (phone == null) return s.legacy(400, "一键登录校验失败，请使用验证码登录", null);
        synchronized (s.lock) {
            return s.legacyOk(userBean(login(s, "oneclick", phone, null)));
        }
    }

    private static Resp wxLogin(StubServer s, Req r) {
        String code = r.q("code") == null ? "" : r.q("code").trim();
        if (!code.startsWith("wx:") || code.length() <= 3) return s.legacy(400, "微信授权失败，请重试", null);
        synchronized (s.lock) {
            return s.legacyOk(userBean(login(s, "wechat", null, code)));
        }
    }

    private static Resp qqLogin(StubServer s, Req r) {
        String openId = r.q("openid"), token = r.q("access_token");
        if (openId == null || openId.isBlank() || token == null || token.isBlank()) return s.legacy(400, "QQ 授权失败，请重试", null);
        synchronized (s.lock) {
            return s.legacyOk(userBean(login(s, "qq", null, "qq:" + openId.trim())));
        }
    }

    /** Finds or makes the user for a phone / open id and gives it a new token. Call under lock. */
    private static Model.User login(StubServer s, String type, String phone, String openId) {
        Model.User u = null;
        for (Model.User x : s.st.usersById.values()) {
            if ((phone != null && phone.equals(x.phone)) || (openId != null && openId.equals(x.openId))) u = x;
        }
        if (u == null) {
            u = new Model.User();
            u.userId = String.valueOf(++s.st.nextId);
            u.phone = phone;
            u.openId = openId;
            u.loginType = type;
            u.inviteCode = StubServer.rand(6).toUpperCase();
            u.userName = phone != null ? mask(phone) : (openId.startsWith("wx:") ? "微信用户" : "QQ用户") + u.userId;
            u.headImage = "";
            u.createdAt = s.now();
            s.st.usersById.put(u.userId, u);
        }
        if (u.token != null) s.st.tokens.remove(u.token);
        u.token = StubServer.rand(32);
        s.st.tokens.put(u.token, u.userId);
        s.log("login (" + type + ") user " + u.userId + (phone != null ? " phone " + phone : " " + openId));
        return u;
    }

    private static Map<String, Object> userBean(Model.User u) {
        return StubServer.m("userId", u.userId, "token", u.token, "inviteCode", u.inviteCode, "userName", u.userName,
                "headImage", u.headImage, "phone", u.phone == null ? "" : mask(u.phone), "loginType", u.loginType);
    }

    static String mask(String phone) { return phone.substring(0, 3) + "****" + phone.substring(7); }

    private static Resp myInfo(StubServer s, Req r) {
        synchronized (s.lock) {
            if (StubServer.tokenOf(r) != null && s.user(r) == null) return s.legacy(100, "登录已失效，请重新登录", null);
            Model.Account a = s.account(r);
            if (a == null) return s.legacy(400, "missing_header_u_udid", null);
            Quota q = s.quota;
            q.refresh(a);
            long now = s.now();
            boolean legacyMember = a.memberUntil > now;
            long cycleEnd = 0;
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Model.Entitlement e : a.ents) {
                if (e.expireAt <= now) continue;
                if (!"SUSPENDED".equals(e.status)) cycleEnd = Math.max(cycleEnd, e.expireAt);
                subs.add(StubServer.m("tier", e.tier, "displayName", e.plan.displayName, "expireAt", StubServer.iso(e.expireAt),
                        "monthlyLogoMinutes", e.plan.monthlyLogo, "monthlySubtitleMinutes", e.plan.monthlySubtitle,
                        "monthlyVideoMinutes", e.plan.monthlyVideo, "monthlyImageCount", e.plan.monthlyImage));
            }
            long end = Math.max(legacyMember ? a.memberUntil : 0, cycleEnd);
            List<String> ppLines = new ArrayList<>();
            if (q.ghostcut()) {
                if (a.videoPP > 0) ppLines.add("视频去水印 " + Quota.num(a.videoPP) + " 分钟");
            } else {
                if (a.logoPP > 0) ppLines.add("标志消除 " + Quota.num(a.logoPP) + " 分钟");
                if (a.subtitlePP > 0) ppLines.add("字幕消除 " + Quota.num(a.subtitlePP) + " 分钟");
            }
            if (a.imagePP > 0) ppLines.add("图片去水印 " + a.imagePP + " 张");
            double minutes = q.ghostcut() ? q.pool(a, "video") : q.pool(a, "logo") + q.pool(a, "subtitle");
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("memberStatus", legacyMember || cycleEnd > 0);
            mine.put("expireDate", end > 0 ? StubServer.fmt("yyyy-MM-dd", end) : null);
            mine.put("numberDesc", "剩余时长 " + Quota.num(minutes) + " 分钟");
            mine.put("amountDesc", "剩余图片 " + q.images(a) + " 张");
            mine.put("balance", a.logoPP + a.subtitlePP + a.videoPP);
            mine.put("lockBalance", 0);
            mine.put("dynamicList", menu(s));
            if (a.memberUntil > 0) mine.put("memberDetail", StubServer.m("eligible", legacyMember, "expireTime", StubServer.iso(a.memberUntil)));
            mine.put("wmPeriodSubscriptions", subs);
            mine.put("wmPayPerUseLines", ppLines);
            mine.put("wmConsumeHint", q.consumeHint());
            mine.values().removeIf(v -> v == null);
            return s.legacyOk(mine);
        }
    }

    private static List<Map<String, Object>> menu(StubServer s) {
        String b = s.baseUrl();
        List<Map<String, Object>> l = new ArrayList<>();
        // 只有 App 固定行之外的入口；iconId 是 App 的图片资源 id，服务端不发
        l.add(StubServer.m("useWord", "在线客服", "wordUrl", String.valueOf(s.dict.get("kfurl"))));
        l.add(StubServer.m("useWord", "使用帮助", "wordUrl", b + "/help/usehelp.html"));
        return l;
    }

    private static Resp cancel(StubServer s, Req r) {
        synchronized (s.lock) {
            Model.User u = s.user(r);
            if (u == null) return s.legacy(100, "登录已失效，请重新登录", null);
            String key = "u:" + u.userId;
            s.st.tokens.remove(u.token);
            s.st.usersById.remove(u.userId);
            s.st.accounts.remove(key);
            s.st.sources.values().removeIf(x -> key.equals(x.acct));
            s.st.tasks.values().removeIf(x -> key.equals(x.acct));
            s.st.images.values().removeIf(x -> key.equals(x.acct));
            s.st.orders.values().removeIf(x -> key.equals(x.acct) && !"PAID".equals(x.status));
            s.log("account cancelled: user " + u.userId);
            return s.legacyOk(StubServer.m("userId", u.userId, "cancelled", true));
        }
    }

    private static Resp feedback(StubServer s, Req r) {
        String content = r.q("content") == null ? "" : r.q("content").trim();
        if (content.isEmpty()) return s.legacy(400, "反馈内容不能为空", null);
        synchronized (s.lock) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("userId", r.q("userId"));
            f.put("udid", r.q("udid"));
            f.put("content", content);
            s.st.feedback.add(f);
            return s.legacyOk(StubServer.m("id", s.st.feedback.size()));
        }
    }

    private static Resp pushId(StubServer s, Req r) {
        String id = r.q("umengPid"), udid = r.header("u_udid");
        if (id == null || id.isBlank()) return s.legacy(400, "umengPid 不能为空", null);
        synchronized (s.lock) {
            s.st.pushIds.put(udid == null ? "" : udid, id.trim());
        }
        return s.legacyOk(StubServer.m("umengPid", id.trim()));
    }

    private static Resp event(StubServer s, Req r) {
        String body = new String(r.body, StandardCharsets.UTF_8);
        synchronized (s.lock) {
            s.st.events.add(body);
            return s.legacyOk(StubServer.m("count", s.st.events.size()));
        }
    }

    private static final Map<String, String> PAGES = Map.ofEntries(
            Map.entry("userAgree", "用户协议"), Map.entry("privateAgree", "隐私政策"), Map.entry("memberAgree", "会员服务协议"),
            Map.entry("autoAgree", "自动续费协议"), Map.entry("sdkList", "第三方 SDK 列表"), Map.entry("usehelp", "使用帮助"),
            Map.entry("videohelp", "视频教程"), Map.entry("faq", "常见问题"), Map.entry("kf", "在线客服"),
            Map.entry("download", "下载 App"), Map.entry("wmPayFinish", "支付结果"));

    /** The documents the app opens in its web view (agreements, help), under any of the paths it uses. Register last. */
    static void registerPages(StubServer s) {
        s.route("GET", "/(?:[A-Za-z0-9_\\-]+/)*([A-Za-z]+)\\.html", (r, m) -> {
            String title = PAGES.get(m.group(1));
            if (title == null) return s.html(404, "404", "<h1>页面不存在</h1>");
            String text = m.group(1).equals("wmPayFinish") ? "支付结果以服务端订单状态为准，请返回 App 查看会员状态。"
                    : "本页为 " + title + " 的正文。";
            return s.html(200, title, "<h1>" + title + "</h1><p>" + text + "</p>");
        });
    }
}
