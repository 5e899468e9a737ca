// Stand-in for the app's backend (can't be had here): quota arithmetic (period plans, pay-per-use, member-detail daily counts, free trial), /wm/quota, check, charge logs, retention quote, device merge.
package com.jm.qsy.stub.server;

import com.google.gson.JsonObject;
import com.jm.qsy.stub.server.Http.Req;
import com.jm.qsy.stub.server.Http.Resp;
import com.jm.qsy.stub.server.Model.Account;
import com.jm.qsy.stub.server.Model.Entitlement;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Quota {
    static final String F_LOGO = "videoLogoErase", F_SUB = "videoSubtitleErase", F_UNI = "videoUnifiedErase", F_IMG = "imageWatermark";
    static final long CYCLE_MS = 30L * 86_400_000L;
    static final String DETAIL_BLOCK_MSG = "今日该能力使用次数已达上限，请明日再试或升级正式会员。";
    static final String TRIAL_COUNT_MSG = "免费体验次数已用完，开通会员或购买时长后可继续使用";
    static final String TRIAL_MANUAL_MSG = "手动擦除次数已用完，请升级会员";

    private final StubServer s;

    Quota(StubServer s) { this.s = s; }

    void register() {
        s.route("GET", "/wm/quota", (r, m) -> withAccount(r, a -> s.wmOk(payload(a))));
        s.route("POST", "/wm/quota/check", (r, m) -> withAccount(r, a -> check(a, r.json())));
        s.route("GET", "/wm/charge-logs", (r, m) -> withAccount(r, a -> chargeLogs(a, r.q("limit"))));
        s.route("GET", "/wm/billing/retention-quote", (r, m) -> withAccount(r, a -> retention(a, r)));
        s.route("POST", "/wm/billing/account/mergeFromDevice", (r, m) -> merge(r));
    }

    interface AccountFn { Resp apply(Account a) throws Exception; }

    /** Runs fn under the lock with the request's account; the /wm error for a request without user or device. */
    Resp withAccount(Req r, AccountFn fn) throws Exception {
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return s.wm("WM_MISSING_UDID", "missing_header_u_udid", null);
            refresh(a);
            return fn.apply(a);
        }
    }

    boolean ghostcut() { return "ghostcut".equalsIgnoreCase(String.valueOf(s.dict.get("apiModel")).trim()); }

    static int minutesNeeded(Integer sec) { return sec == null || sec <= 0 ? 1 : (sec + 59) / 60; }

    static String num(double d) { return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString(); }

    int rate(String rateKey) {
        Object rates = s.dict.get("wmProcessConsumeRates");
        Object v = rates instanceof Map ? ((Map<?, ?>) rates).get(rateKey) : null;
        return v instanceof Number ? Math.max(1, ((Number) v).intValue()) : 1;
    }

    String consumeHint() {
        Map<String, String> names = Map.of("proShortVideo", "短视频专用", "proFullErase", "全部擦除", "proRegionErase", "指定区域擦除",
                "logo", "标志消除", "subtitle", "字幕消除", "moving", "移动水印消除");
        List<String> parts = new ArrayList<>();
        for (String k : List.of("proShortVideo", "proFullErase", "proRegionErase", "logo", "subtitle", "moving")) {
            if (rate(k) > 1) parts.add(names.get(k) + " ×" + rate(k));
        }
        return parts.isEmpty() ? null : "按时长扣减倍率：" + String.join("、", parts);
    }

    // ---- time-based state: daily counts, suspended plans, monthly grants (call under lock) ----

    void refresh(Account a) {
        long now = s.now();
        String today = StubServer.fmt("yyyy-MM-dd", now);
        if (!today.equals(a.dailyDay)) {
            a.dailyDay = today;
            a.dailyUsed.clear();
        }
        boolean maxRunning = a.ents.stream().anyMatch(e -> "MAX".equals(e.tier) && "ACTIVE".equals(e.status) && e.expireAt > now);
        for (Entitlement e : a.ents) {
            if ("SUSPENDED".equals(e.status) && !maxRunning && e.expireAt > now) {
                e.status = "ACTIVE";
                e.nextGrantAt = e.expireAt - e.remainingMs;
                e.remainingMs = 0;
            }
            while ("ACTIVE".equals(e.status) && e.nextGrantAt <= now && e.nextGrantAt < e.expireAt) {
                grant(a, e, "MONTHLY_GRANT", "wm_monthly_grant");
                e.nextGrantAt += CYCLE_MS;
            }
        }
    }

    /** Fills a plan's pools with its monthly amounts. */
    void grant(Account a, Entitlement e, String scene, String remark) {
        e.logo = e.plan.monthlyLogo;
        e.subtitle = e.plan.monthlySubtitle;
        e.video = e.plan.monthlyVideo;
        e.image = e.plan.monthlyImage;
        String what = ghostcut() ? "视频 " + num(e.video) + "分钟" : "标志 " + num(e.logo) + "分钟 · 字幕 " + num(e.subtitle) + "分钟";
        log(a, scene, e.tier + " " + e.plan.cycleLabelZh + (scene.equals("PAY_TOPUP") ? "开通" : "额度重置"),
                what + " · 图片 " + e.image + "张", remark);
    }

    List<Entitlement> live(Account a) {
        long now = s.now();
        List<Entitlement> out = new ArrayList<>();
        for (Entitlement e : a.ents) if ("ACTIVE".equals(e.status) && e.expireAt > now) out.add(e);
        out.sort(Comparator.comparingLong(e -> e.expireAt));
        return out;
    }

    boolean cycleMember(Account a) { return !live(a).isEmpty(); }

    boolean detailActive(Account a) { return a.memberUntil > s.now(); }

    static double get(Entitlement e, String pool) { return pool.equals("logo") ? e.logo : pool.equals("subtitle") ? e.subtitle : e.video; }

    static void set(Entitlement e, String pool, double v) {
        if (pool.equals("logo")) e.logo = v;
        else if (pool.equals("subtitle")) e.subtitle = v;
        else e.video = v;
    }

    static double pp(Account a, String pool) { return pool.equals("logo") ? a.logoPP : pool.equals("subtitle") ? a.subtitlePP : a.videoPP; }

    static void addPP(Account a, String pool, double d) {
        if (pool.equals("logo")) a.logoPP += d;
        else if (pool.equals("subtitle")) a.subtitlePP += d;
        else a.videoPP += d;
    }

    double period(Account a, String pool) { return live(a).stream().mapToDouble(e -> get(e, pool)).sum(); }

    double pool(Account a, String pool) { return period(a, pool) + pp(a, pool); }

    int imagesPeriod(Account a) { return live(a).stream().mapToInt(e -> e.image).sum(); }

    int images(Account a) { return imagesPeriod(a) + a.imagePP; }

    boolean trialEligible(Account a) {
        if (cycleMember(a) || detailActive(a) || a.imagePP > 0) return false;
        return ghostcut() ? a.videoPP <= 1e-9 : a.logoPP <= 1e-9 && a.subtitlePP <= 1e-9;
    }

    void log(Account a, String scene, String label, String amount, String remark) {
        Model.ChargeLog l = new Model.ChargeLog();
        l.id = ++s.st.nextId;
        l.at = s.now();
        l.scene = scene;
        l.changeTypeLabel = label;
        l.amountLabel = amount;
        l.remark = remark;
        a.logs.add(l);
    }

    // ---- routing of one charge ----

    /** The outcome of routing one video / picture to a quota: allowed with a billing mode, or denied. */
    static final class Plan {
        boolean ok;
        String billing, denyCode, denyMessage, rateKey;
        double minutes;
        int rate = 1;
        Runnable apply, refund;
    }

    static Plan deny(String code, String message) {
        Plan p = new Plan();
        p.denyCode = code;
        p.denyMessage = message;
        return p;
    }

    /** The consume-rate key of a process type, as the app's pick keys name them; null if not a video type. */
    static String rateKey(String processType, String engine, String proMode) {
        String pt = processType == null ? "" : processType.trim();
        String mode = proMode == null ? "" : proMode.trim();
        if (pt.startsWith("pro:")) {
            mode = pt.substring(4).trim();
            pt = "VIDEO_PRO";
        }
        boolean pro = pt.equals("VIDEO_PRO") || ("pro".equalsIgnoreCase(engine) && !mode.isEmpty());
        if (pro) return mode.equals("REGION_ERASE") ? "proRegionErase" : mode.equals("SHORT_VIDEO") ? "proShortVideo" : "proFullErase";
        switch (pt) {
            case "VIDEO_LOGO_ERASE": return "logo";
            case "VIDEO_SUBTITLE_ERASE": return "subtitle";
            case "VIDEO_MOVING_ERASE": return "moving";
            default: return null;
        }
    }

    private static String kindOf(String rateKey) {
        switch (rateKey) {
            case "proRegionErase": return "pro_region";
            case "proShortVideo": return "pro_short";
            case "proFullErase": return "pro_full";
            default: return rateKey;
        }
    }

    /** Routes one video: period minutes → pay-per-use minutes → member-detail daily count → free trial. Call under lock. */
    Plan planVideo(Account a, String processType, String engine, String proMode, Integer durationSec, boolean reerase) {
        String rk = rateKey(processType, engine, proMode);
        boolean gc = ghostcut();
        String pt = processType == null ? "" : processType.trim();
        boolean basicAliyun = pt.equals("VIDEO_LOGO_ERASE") || pt.equals("VIDEO_SUBTITLE_ERASE");
        if (rk == null || (!gc && !basicAliyun)) return deny("WM_INVALID_PROCESS_TYPE", "invalid_process_type");
        int max = s.knobInt("maxVideoDurationSec");
        if (durationSec != null && max > 0 && durationSec > max) {
            return deny("WM_VIDEO_DURATION_EXCEEDED", s.knobStr("maxVideoDurationExceededMessage"));
        }
        int rate = rate(rk);
        double need = (double) minutesNeeded(durationSec) * rate;
        String pool = gc ? "video" : pt.equals("VIDEO_LOGO_ERASE") ? "logo" : "subtitle";
        String feature = gc ? F_UNI : pool.equals("logo") ? F_LOGO : F_SUB;
        String kind = kindOf(rk), re = reerase ? "_reerase" : "";
        Plan p = new Plan();
        p.rate = rate;
        p.rateKey = rk;
        if (pool(a, pool) + 1e-9 >= need) {
            p.ok = true;
            p.billing = "PAID_MINUTES";
            p.minutes = need;
            String remark = "video_" + kind + re + "_paid";
            p.apply = () -> {
                Runnable undo = takeMinutes(a, pool, need);
                log(a, "CONSUME_VIDEO", null, "-" + num(need) + "分钟", remark);
                p.refund = () -> {
                    undo.run();
                    log(a, "ROLLBACK", null, "+" + num(need) + "分钟", remark);
                };
            };
            return p;
        }
        Plan detailDeny = null;
        if (detailActive(a)) {
            int lim = s.knobInt("detail." + feature + ".daily"), used = a.dailyUsed.getOrDefault(feature, 0);
            int maxSec = s.knobInt("detail." + feature + ".maxSec");
            if (lim > used) {
                if (maxSec > 0 && durationSec != null && durationSec > maxSec) {
                    return deny("WM_DETAIL_DAY_DURATION", "会员单个视频时长不超过 " + maxSec + " 秒");
                }
                return counted(p, "DETAIL_DAY", () -> a.dailyUsed.merge(feature, 1, Integer::sum),
                        () -> a.dailyUsed.merge(feature, -1, Integer::sum), a, "CONSUME_VIDEO", "-1次", "member_detail_" + kind);
            }
            detailDeny = deny("WM_DETAIL_DAY_COUNT", DETAIL_BLOCK_MSG);
        }
        if (trialEligible(a)) {
            int cnt = s.knobInt("trial." + feature + ".count"), used = a.trialUsed.getOrDefault(feature, 0);
            int maxSec = s.knobInt("trial." + feature + ".maxSec");
            if (cnt > used) {
                if (maxSec > 0 && durationSec != null && durationSec > maxSec) {
                    return deny("WM_FREE_TRIAL_DURATION_EXCEEDED", trialDurationMsg(maxSec));
                }
                return counted(p, "FREE_TRIAL", () -> a.trialUsed.merge(feature, 1, Integer::sum),
                        () -> a.trialUsed.merge(feature, -1, Integer::sum), a, "FREE_TRIAL_CONSUME", "-1次", "video_" + kind + "_free");
            }
            return deny("WM_FREE_TRIAL_EXHAUSTED", TRIAL_COUNT_MSG);
        }
        if (detailDeny != null) return detailDeny;
        return deny("WM_QUOTA_EXCEEDED", gc ? "quota_denied" : pool.equals("logo") ? "logo_minutes_insufficient" : "subtitle_minutes_insufficient");
    }

    /** Routes one picture: period images → pay-per-use images → member-detail daily count → free trial. Call under lock. */
    Plan planImage(Account a, boolean manual) {
        String kind = manual ? "image_manual" : "image_ai";
        Plan p = new Plan();
        if (images(a) >= 1) {
            Entitlement from = null;
            for (Entitlement e : live(a)) if (from == null && e.image > 0) from = e;
            Entitlement src = from;
            return counted(p, "PAID_IMAGE", () -> { if (src != null) src.image--; else a.imagePP--; },
                    () -> { if (src != null) src.image++; else a.imagePP++; }, a,
                    manual ? "CONSUME_IMAGE_MANUAL" : "CONSUME_IMAGE_AI", "-1张", kind + "_paid");
        }
        Plan detailDeny = null;
        if (detailActive(a)) {
            int lim = s.knobInt("detail." + F_IMG + ".daily"), used = a.dailyUsed.getOrDefault(F_IMG, 0);
            if (lim > used) {
                return counted(p, "DETAIL_DAY", () -> a.dailyUsed.merge(F_IMG, 1, Integer::sum),
                        () -> a.dailyUsed.merge(F_IMG, -1, Integer::sum), a, manual ? "CONSUME_IMAGE_MANUAL" : "CONSUME_IMAGE_AI",
                        "-1张", "member_detail_image");
            }
            detailDeny = deny("WM_DETAIL_DAY_COUNT", DETAIL_BLOCK_MSG);
        }
        if (trialEligible(a) && s.knobInt("trial." + F_IMG + ".count") > a.trialUsed.getOrDefault(F_IMG, 0)) {
            return counted(p, "FREE_TRIAL", () -> a.trialUsed.merge(F_IMG, 1, Integer::sum),
                    () -> a.trialUsed.merge(F_IMG, -1, Integer::sum), a, manual ? "FREE_TRIAL_MANUAL" : "FREE_TRIAL_CONSUME",
                    "-1张", kind + "_free");
        }
        return detailDeny != null ? detailDeny : deny("WM_QUOTA_EXCEEDED", "image_count_insufficient");
    }

    private Plan counted(Plan p, String billing, Runnable take, Runnable giveBack, Account a, String scene, String amount, String remark) {
        p.ok = true;
        p.billing = billing;
        p.apply = () -> {
            take.run();
            log(a, scene, null, amount, remark);
            p.refund = () -> {
                giveBack.run();
                log(a, "ROLLBACK", null, amount.replace('-', '+'), remark);
            };
        };
        return p;
    }

    /** Takes minutes from the plans expiring first, then from pay-per-use; returns the undo. */
    private Runnable takeMinutes(Account a, String pool, double need) {
        List<Runnable> undo = new ArrayList<>();
        double left = need;
        for (Entitlement e : live(a)) {
            double t = Math.min(get(e, pool), left);
            if (t > 0) {
                set(e, pool, get(e, pool) - t);
                undo.add(() -> set(e, pool, get(e, pool) + t));
                left -= t;
            }
        }
        if (left > 1e-9) {
            double l = left;
            addPP(a, pool, -l);
            undo.add(() -> addPP(a, pool, l));
        }
        return () -> undo.forEach(Runnable::run);
    }

    private static String trialDurationMsg(int maxSec) { return "免费体验仅支持 " + maxSec + " 秒以内的视频，请开通会员或购买时长"; }

    // ---- /wm/quota ----

    Map<String, Object> payload(Account a) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("apiModel", ghostcut() ? "ghostcut" : "aliyun");
        for (String pool : new String[]{"video", "logo", "subtitle"}) {
            q.put(pool + "Minutes" + (pool.equals("video") ? "Total" : "Left"), pool(a, pool));
            q.put(pool + "MinutesPeriod", period(a, pool));
            q.put(pool + "MinutesPayPerUse", pp(a, pool));
        }
        q.put("imageCountLeft", images(a));
        q.put("imageCountPeriod", imagesPeriod(a));
        q.put("imageCountPayPerUse", a.imagePP);
        Map<String, Object> trial = new LinkedHashMap<>();
        for (String f : new String[]{F_LOGO, F_SUB, F_UNI, F_IMG}) {
            int cnt = s.knobInt("trial." + f + ".count"), used = a.trialUsed.getOrDefault(f, 0), maxSec = s.knobInt("trial." + f + ".maxSec");
            trial.put(f, StubServer.m("maxSuccessCount", cnt, "maxDurationSecPerUse", maxSec, "successUsed", used,
                    "successRemaining", Math.max(0, cnt - used), "successCountExceededMessage", TRIAL_COUNT_MSG,
                    "durationExceededMessage", f.equals(F_IMG) ? TRIAL_MANUAL_MSG : trialDurationMsg(maxSec)));
        }
        q.put("freeTrial", trial);
        List<Entitlement> live = live(a);
        Entitlement dom = live.stream().filter(e -> e.tier.equals("MAX")).findFirst().orElse(live.isEmpty() ? null : live.get(0));
        if (dom != null) {
            long anchor = dom.nextGrantAt - CYCLE_MS;
            q.put("periodStart", StubServer.iso(anchor));
            q.put("periodEnd", StubServer.iso(dom.expireAt));
            q.put("dominantTier", dom.tier);
            q.put("nextResetAt", StubServer.iso(Math.min(dom.nextGrantAt, dom.expireAt)));
            q.put("billingCycleAnchorAt", StubServer.iso(anchor));
            q.put("billingCycleDays", 30);
            q.put("periodMonthlyLogoMinutes", dom.plan.monthlyLogo);
            q.put("periodMonthlySubtitleMinutes", dom.plan.monthlySubtitle);
            q.put("periodMonthlyVideoMinutes", dom.plan.monthlyVideo);
            q.put("periodMonthlyImageCount", dom.plan.monthlyImage);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Entitlement e : a.ents) {
            if (e.expireAt <= s.now()) continue;
            rows.add(StubServer.m("tier", e.tier, "status", e.status, "remainingDurationMs", e.status.equals("SUSPENDED") ? e.remainingMs : null,
                    "catalogId", e.catalogId, "expireAt", StubServer.iso(e.expireAt),
                    "periodMonthlyLogoMinutes", e.plan.monthlyLogo, "periodMonthlySubtitleMinutes", e.plan.monthlySubtitle,
                    "periodMonthlyVideoMinutes", e.plan.monthlyVideo, "periodMonthlyImageCount", e.plan.monthlyImage,
                    "videoMinutesRemaining", e.video, "logoMinutesRemaining", e.logo, "subtitleMinutesRemaining", e.subtitle,
                    "imageCountRemaining", e.image));
        }
        q.put("periodEntitlements", rows);
        if (a.memberUntil > 0) {
            Map<String, Object> daily = new LinkedHashMap<>();
            for (String f : new String[]{F_LOGO, F_SUB, F_UNI, F_IMG}) {
                int lim = s.knobInt("detail." + f + ".daily"), used = a.dailyUsed.getOrDefault(f, 0), maxSec = s.knobInt("detail." + f + ".maxSec");
                daily.put(f, StubServer.m("dailyLimit", lim, "usedToday", used, "remainingToday", Math.max(0, lim - used),
                        "maxDurationSecPerUse", maxSec, "blockedMessage", DETAIL_BLOCK_MSG,
                        "durationExceededMessage", maxSec > 0 ? "会员单个视频时长不超过 " + maxSec + " 秒" : null));
            }
            q.put("memberDetail", StubServer.m("eligible", detailActive(a), "expireTime", StubServer.iso(a.memberUntil), "dailyQuota", daily));
        }
        q.put("hideUsageDetail", s.knobBool("hideUsageDetail"));
        q.put("wmProcessConsumeRatesLocked", s.dict.get("wmProcessConsumeRates"));
        if (s.dict.get("wmProcessPickConsumeTips") != null) q.put("wmProcessPickConsumeTips", s.dict.get("wmProcessPickConsumeTips"));
        if (s.dict.get("wmProcessConsumeRateHint") != null) q.put("wmProcessConsumeRateHint", s.dict.get("wmProcessConsumeRateHint"));
        q.put("maxVideoDurationSec", s.knobInt("maxVideoDurationSec"));
        q.put("maxVideoDurationExceededMessage", s.knobStr("maxVideoDurationExceededMessage"));
        return q;
    }

    private Resp check(Account a, JsonObject body) {
        String pt = body.has("processType") && !body.get("processType").isJsonNull() ? body.get("processType").getAsString() : "";
        Integer dur = body.has("durationSec") && !body.get("durationSec").isJsonNull() ? body.get("durationSec").getAsInt() : null;
        boolean image = pt.trim().toUpperCase().startsWith("IMAGE");
        Plan p = image ? planImage(a, pt.trim().equalsIgnoreCase("IMAGE_MANUAL")) : planVideo(a, pt, null, null, dur, false);
        return s.wmOk(StubServer.m("allowed", p.ok, "denyCode", p.denyCode, "denyMessage", p.denyMessage, "reason", p.denyCode,
                image ? "imageBillingMode" : "videoBillingMode", p.billing));
    }

    private Resp chargeLogs(Account a, String limitRaw) {
        int limit = limitRaw == null || !limitRaw.matches("\\d+") ? 80 : Integer.parseInt(limitRaw);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = a.logs.size() - 1; i >= 0 && items.size() < limit; i--) {
            Model.ChargeLog l = a.logs.get(i);
            items.add(StubServer.m("id", l.id, "scene", l.scene, "changeTypeLabel", l.changeTypeLabel, "amountLabel", l.amountLabel,
                    "createdAt", StubServer.fmt("yyyy-MM-dd HH:mm:ss", l.at), "remark", l.remark));
        }
        return s.wmOk(StubServer.m("items", items));
    }

    /** The SKU type that pays for a process type, as the app maps it per model; null if none. */
    String skuTypeFor(String processType) {
        String pt = processType == null ? "" : processType.trim().toUpperCase();
        if (pt.equals("IMAGE") || pt.startsWith("IMAGE_")) return "IMAGE_COUNT";
        if (ghostcut()) return pt.equals("VIDEO_SUBTITLE_ERASE") || pt.equals("VIDEO_MOVING_ERASE") || pt.equals("VIDEO_LOGO_ERASE") ? "VIDEO_MINUTES" : null;
        return pt.equals("VIDEO_SUBTITLE_ERASE") ? "SUBTITLE_MINUTES" : pt.equals("VIDEO_LOGO_ERASE") ? "LOGO_MINUTES" : null;
    }

    private Resp retention(Account a, Req r) {
        String scene = r.q("scene") == null ? "" : r.q("scene").trim().toUpperCase();
        String pt = r.q("processType");
        boolean image = scene.equals("IMAGE");
        String type = image ? "IMAGE_COUNT" : skuTypeFor(pt);
        Model.Catalog sku = null;
        for (Model.Catalog c : s.st.catalog) if (!c.isPlan() && c.skuType.equals(type)) sku = c;
        int pct = s.knobInt("retentionDiscountPercent");
        if (sku == null || pct <= 0 || pct >= 100) {
            return s.wmOk(StubServer.m("enabled", false, "scene", scene, "processType", pt, "message", sku == null ? "no_sku" : "retention_disabled"));
        }
        int qty;
        if (image) qty = Math.max(1, parseInt(r.q("imageCount"), 1));
        else qty = Math.max(1, parseInt(r.q("billingMinutes"), minutesNeeded(parseInt(r.q("durationSec"), 0))));
        int fen = Billing.lineAmountFen(sku, BigDecimal.valueOf(qty), pct);
        String unit = image ? "张" : "分钟";
        return s.wmOk(StubServer.m("enabled", true, "scene", scene, "processType", pt, "quantity", qty, "catalogId", sku.catalogId,
                "amountFen", fen, "amountYuan", Billing.yuan(fen), "dialogTitle", "限时优惠",
                "dialogMessage", "本次需要 " + qty + " " + unit + "，限时 " + num(pct / 10.0) + " 折仅需 ¥" + Billing.yuan(fen),
                "positiveButton", "立即购买", "negativeButton", "放弃优惠"));
    }

    static int parseInt(String v, int dflt) { return v != null && v.trim().matches("-?\\d+") ? Integer.parseInt(v.trim()) : dflt; }

    /** After login: moves the device's balances, plans, records and orders onto the user. */
    private Resp merge(Req r) {
        synchronized (s.lock) {
            Model.User u = s.user(r);
            String udid = r.header("u_udid");
            if (u == null) return s.wm("WM_LOGIN_REQUIRED", "NO_PERMISSION", null);
            Account to = s.accountOf("u:" + u.userId);
            Account from = udid == null || udid.isBlank() ? null : s.st.accounts.get("d:" + udid.trim());
            int moved = 0;
            if (from != null) {
                String fk = from.key;
                to.logoPP += from.logoPP;
                to.subtitlePP += from.subtitlePP;
                to.videoPP += from.videoPP;
                to.imagePP += from.imagePP;
                boolean hadValue = from.logoPP + from.subtitlePP + from.videoPP + from.imagePP > 0 || !from.ents.isEmpty();
                from.logoPP = from.subtitlePP = from.videoPP = 0;
                from.imagePP = 0;
                to.ents.addAll(from.ents);
                from.ents.clear();
                to.memberUntil = Math.max(to.memberUntil, from.memberUntil);
                from.trialUsed.forEach((f, n) -> to.trialUsed.merge(f, n, Math::max));
                for (Model.Source x : s.st.sources.values()) if (fk.equals(x.acct)) { x.acct = to.key; moved++; }
                for (Model.Task x : s.st.tasks.values()) if (fk.equals(x.acct)) x.acct = to.key;
                for (Model.ImageRecord x : s.st.images.values()) if (fk.equals(x.acct)) x.acct = to.key;
                for (Model.Order x : s.st.orders.values()) if (fk.equals(x.acct)) x.acct = to.key;
                if (hadValue) log(to, "DEVICE_ATTACH", "设备归户", "", "device " + udid.trim());
            }
            refresh(to);
            return s.wmOk(StubServer.m("userId", u.userId, "merged", from != null, "movedSources", moved));
        }
    }
}
