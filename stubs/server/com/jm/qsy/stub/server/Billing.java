// Stand-in for the app's backend (can't be had here): v2 storefront, orders, preparePay and H5 cashier, legacy pay list / Alipay order string; orders stay unpaid unless a test calls markOrderPaid.
package com.jm.qsy.stub.server;

import com.google.gson.JsonObject;
import com.jm.qsy.stub.server.Http.Req;
import com.jm.qsy.stub.server.Http.Resp;
import com.jm.qsy.stub.server.Model.Account;
import com.jm.qsy.stub.server.Model.Catalog;
import com.jm.qsy.stub.server.Model.Entitlement;
import com.jm.qsy.stub.server.Model.Order;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class Billing {
    private Billing() {}

    static void register(StubServer s) {
        s.route("GET", "/wm/billing/storefront", (r, m) -> s.wmOk(storefront(s)));
        s.route("POST", "/wm/billing/order", (r, m) -> createOrder(s, r));
        s.route("GET", "/wm/billing/order/([^/]+)", (r, m) -> getOrder(s, r, m.group(1)));
        s.route("POST", "/wm/billing/order/([^/]+)/preparePay", (r, m) -> preparePay(s, r, m.group(1)));
        s.route("*", "/pay/cashier/([^/]+)", (r, m) -> cashier(s, r, m.group(1)));
        s.route("GET", "/paylist/android", (r, m) -> payList(s));
        s.route("POST", "/auto/dkqsy/apppay", (r, m) -> appPay(s, r));
        s.route("GET", "/(?:[A-Za-z0-9_\\-]+/)*memberlock\\.html", (r, m) -> memberLock(s, r));
    }

    static String yuan(int fen) { return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString(); }

    /** ceil(quantity / unitQuantity) × unitPriceFen, times pct/100 (100 = list price), as the app's pricing computes it. */
    static int lineAmountFen(Catalog sku, BigDecimal qty, int pct) {
        double uq = sku.unitQuantity > 0 ? sku.unitQuantity : 1;
        long units = qty.divide(BigDecimal.valueOf(uq), 0, RoundingMode.CEILING).longValue();
        return BigDecimal.valueOf(units * sku.unitPriceFen).multiply(BigDecimal.valueOf(pct))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).intValue();
    }

    private static Map<String, Object> storefront(StubServer s) {
        synchronized (s.lock) {
            List<Map<String, Object>> plans = new ArrayList<>(), skus = new ArrayList<>();
            Catalog proMonth = null, maxMonth = null;
            for (Catalog c : s.st.catalog) {
                if (c.isPlan()) {
                    if (c.months == 1 && c.tier.equals("PRO") && proMonth == null) proMonth = c;
                    if (c.months == 1 && c.tier.equals("MAX") && maxMonth == null) maxMonth = c;
                    plans.add(StubServer.m("catalogId", c.catalogId, "code", c.code, "tier", c.tier, "paymentCycle", c.paymentCycle,
                            "cycleLabelZh", c.cycleLabelZh, "discountTag", c.discountTag, "displayName", c.displayName,
                            "salePriceFen", c.salePriceFen, "listPriceFen", c.listPriceFen, "packageDurationMonths", c.months,
                            "monthlyLogoMinutes", c.monthlyLogo, "monthlySubtitleMinutes", c.monthlySubtitle,
                            "monthlyVideoMinutes", c.monthlyVideo, "monthlyImageCount", c.monthlyImage,
                            "purchaseHint", "共 " + c.months * 30 + " 天，每 30 天发放一次额度", "ctaLabel", "¥" + yuan(c.salePriceFen) + " 立即开通"));
                } else {
                    skus.add(StubServer.m("catalogId", c.catalogId, "code", c.code, "displayName", c.displayName, "skuType", c.skuType,
                            "unitName", c.unitName, "unitQuantity", c.unitQuantity, "stepMin", c.unitQuantity, "unitPriceFen", c.unitPriceFen,
                            "skuDescription", "按量购买，可与会员叠加，长期有效", "unitPriceDisplay", "¥" + yuan(c.unitPriceFen) + "/" + Quota.num(c.unitQuantity) + c.unitName,
                            "totalSummaryTemplate", "共 {qty}" + c.unitName + "，合计 ¥{amount}"));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            String[][] kinds = {{"VIDEO_LOGO_ERASE", "logo", "标志消除", Quota.F_LOGO, "分钟"}, {"VIDEO_SUBTITLE_ERASE", "subtitle", "字幕消除", Quota.F_SUB, "分钟"},
                    {"VIDEO_UNIFIED", "video", "视频去水印", Quota.F_UNI, "分钟"}, {"IMAGE_WATERMARK", "image", "图片去水印", Quota.F_IMG, "张"}};
            for (String[] k : kinds) {
                rows.add(StubServer.m("processType", k[0], "periodMetricCode", k[1], "rowTitle", k[2],
                        "freeSummary", "免费体验 " + s.knobInt("trial." + k[3] + ".count") + " 次",
                        "proMonthlyDisplay", proMonth == null ? null : metric(proMonth, k[1]) + k[4] + "/月",
                        "maxMonthlyDisplay", maxMonth == null ? null : metric(maxMonth, k[1]) + k[4] + "/月"));
            }
            return StubServer.m("periodPlans", plans, "payPerUseSkus", skus,
                    "compareTemplate", StubServer.m("proMonthCatalogId", proMonth == null ? null : proMonth.catalogId,
                            "maxMonthCatalogId", maxMonth == null ? null : maxMonth.catalogId, "rows", rows),
                    "defaultMonthTier", "PRO", "defaultMonthCatalogId", proMonth == null ? null : proMonth.catalogId,
                    "tabCycleLabel", "会员套餐", "tabPerUseLabel", "按量购买", "tabStackableHint", "按量额度可与会员叠加使用",
                    "planSelectLabel", "选择套餐", "ctaLabel", "立即开通", "tierProLabel", "PRO", "tierMaxLabel", "MAX");
        }
    }

    private static String metric(Catalog c, String code) {
        switch (code) {
            case "logo": return Quota.num(c.monthlyLogo);
            case "subtitle": return Quota.num(c.monthlySubtitle);
            case "video": return Quota.num(c.monthlyVideo);
            default: return String.valueOf(c.monthlyImage);
        }
    }

    private static Resp createOrder(StubServer s, Req r) {
        JsonObject b = r.json();
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return s.wm("WM_MISSING_UDID", "missing_header_u_udid", null);
            int id = b.has("catalogId") ? b.get("catalogId").getAsInt() : 0;
            Catalog c = null;
            for (Catalog x : s.st.catalog) if (x.catalogId == id) c = x;
            if (c == null) return s.wm("WM_CATALOG_NOT_FOUND", "catalog_not_found", null);
            Order o = new Order();
            o.kind = "WM";
            o.acct = a.key;
            o.catalogId = id;
            o.retention = b.has("useRetentionPricing") && b.get("useRetentionPricing").getAsBoolean();
            if (c.isPlan()) {
                o.quantity = BigDecimal.ONE;
                o.amountFen = c.salePriceFen;
            } else {
                try {
                    o.quantity = b.has("quantity") ? new BigDecimal(b.get("quantity").getAsString().trim()) : BigDecimal.valueOf(c.unitQuantity);
                } catch (NumberFormatException e) {
                    return s.wm("WM_INVALID_QUANTITY", "invalid_quantity", null);
                }
                if (o.quantity.signum() <= 0) return s.wm("WM_INVALID_QUANTITY", "invalid_quantity", null);
                o.amountFen = lineAmountFen(c, o.quantity, o.retention ? s.knobInt("retentionDiscountPercent") : 100);
            }
            o.orderNo = "WM" + StubServer.fmt("yyyyMMddHHmmss", s.now()) + (++s.st.nextId);
            o.createdAt = s.now();
            s.st.orders.put(o.orderNo, o);
            s.log("order " + o.orderNo + " catalog " + id + " qty " + o.quantity.toPlainString() + " ¥" + yuan(o.amountFen) + " (unpaid)");
            return s.wmOk(orderJson(o));
        }
    }

    private static Map<String, Object> orderJson(Order o) {
        return StubServer.m("orderNo", o.orderNo, "status", o.status, "catalogId", o.catalogId, "quantity", o.quantity,
                "payAmountFen", o.amountFen, "payAmountYuan", yuan(o.amountFen), "channel", o.channel,
                "createdAt", StubServer.iso(o.createdAt), "paidAt", o.paidAt > 0 ? StubServer.iso(o.paidAt) : null);
    }

    /** The order if the request's account may see it, else null. Call under lock. */
    private static Order ownOrder(StubServer s, Req r, String orderNo) {
        Order o = s.st.orders.get(orderNo);
        Account a = s.account(r);
        return o == null || a == null || !a.key.equals(o.acct) ? null : o;
    }

    private static Resp getOrder(StubServer s, Req r, String orderNo) {
        synchronized (s.lock) {
            Order o = ownOrder(s, r, orderNo);
            return o == null ? s.wm("WM_ORDER_NOT_FOUND", "order_not_found", null) : s.wmOk(orderJson(o));
        }
    }

    private static Resp preparePay(StubServer s, Req r, String orderNo) {
        JsonObject b = r.json();
        synchronized (s.lock) {
            Order o = ownOrder(s, r, orderNo);
            if (o == null) return s.wm("WM_ORDER_NOT_FOUND", "order_not_found", null);
            if ("PAID".equals(o.status)) return s.wm("WM_ORDER_PAID", "订单已支付", null);
            String channel = b.has("channel") ? b.get("channel").getAsString().trim().toUpperCase() : "ALI";
            String returnUrl = b.has("returnUrl") && !b.get("returnUrl").isJsonNull() ? b.get("returnUrl").getAsString() : "";
            o.channel = channel.equals("WX") ? "WX" : "ALI";
            // Both payloads lead to this server's own cashier page, not a payment provider's page.
            // Following either one shows the order and never pays it.
            String cashier = s.baseUrl() + "/pay/cashier/" + o.orderNo;
            if (o.channel.equals("WX")) {
                return s.wmOk(StubServer.m("payType", "WX_MWEB", "payload",
                        cashier + "?channel=WX&returnUrl=" + URLEncoder.encode(returnUrl, StandardCharsets.UTF_8), "orderNo", o.orderNo));
            }
            String form = "<form id=\"alipaysubmit\" name=\"alipaysubmit\" action=\"" + cashier + "\" method=\"POST\">"
                    + "<input type=\"hidden\" name=\"channel\" value=\"ALI\"/>"
                    + "<input type=\"hidden\" name=\"returnUrl\" value=\"" + StubServer.esc(returnUrl) + "\"/>"
                    + "<input type=\"submit\" value=\"立即支付\" style=\"display:none\"/></form>"
                    + "<script>document.forms['alipaysubmit'].submit();</script>";
            return s.wmOk(StubServer.m("payType", "ALI_FORM", "payload", form, "orderNo", o.orderNo));
        }
    }

    /** The H5 cashier the pay links open. It takes no payment: the order stays as it is. */
    private static Resp cashier(StubServer s, Req r, String orderNo) {
        synchronized (s.lock) {
            Order o = s.st.orders.get(orderNo);
            if (o == null) return s.html(404, "收银台", "<h1>订单不存在</h1>");
            String channel = r.q("channel") == null ? (o.channel == null ? "" : o.channel) : r.q("channel");
            String ret = r.q("returnUrl");
            String state = "PAID".equals(o.status) ? "已支付" : "待支付";
            return s.html(200, "收银台", "<h1>收银台</h1><p>订单号：" + StubServer.esc(o.orderNo) + "</p><p>金额：¥" + yuan(o.amountFen)
                    + "</p><p>支付方式：" + (channel.equalsIgnoreCase("WX") ? "微信支付" : "支付宝") + "</p><p id=\"status\">状态：" + state + "</p>"
                    + ("PAID".equals(o.status) && ret != null && !ret.isEmpty() ? "<p><a href=\"" + StubServer.esc(ret) + "\">返回</a></p>" : "")
                    + "<p>本收银台不连接支付通道，订单不会在此完成支付。</p>");
        }
    }

    private static Resp payList(StubServer s) {
        synchronized (s.lock) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Model.LegacyPlan p : s.st.legacyPlans) {
                list.add(StubServer.m("id", p.id, "name", p.name, "money", Quota.num(p.priceFen / 100.0), "message", p.describ,
                        "describ", p.describ, "attr", p.apppay ? "自动续费，可随时取消" : "", "button", "立即开通", "defaultshow", p.defaultshow,
                        "warn", false, "apppay", p.apppay, "trialAmount", yuan(p.priceFen) + "元", "strmoney", "¥" + yuan(p.priceFen),
                        "subsbutton", p.apppay ? "立即订阅" : "立即开通", "period", p.days, "payKind", p.payKind));
            }
            return s.legacyOk(StubServer.m("memberList", list, "payButton", s.dict.get("payButton"), "comment", List.of()));
        }
    }

    private static Order legacyOrder(StubServer s, Account a, Model.LegacyPlan p, String channel) {
        Order o = new Order();
        o.kind = "LEGACY";
        o.acct = a == null ? null : a.key;
        o.paymentId = p.id;
        o.amountFen = p.priceFen;
        o.quantity = BigDecimal.valueOf(p.days);
        o.channel = channel;
        o.orderNo = "LG" + StubServer.fmt("yyyyMMddHHmmss", s.now()) + (++s.st.nextId);
        o.createdAt = s.now();
        s.st.orders.put(o.orderNo, o);
        s.log("order " + o.orderNo + " legacy plan " + p.id + " ¥" + yuan(o.amountFen) + " (unpaid)" + (a == null ? " without account" : ""));
        return o;
    }

    private static Model.LegacyPlan legacyPlan(StubServer s, String id) {
        for (Model.LegacyPlan p : s.st.legacyPlans) if (p.id.equals(id == null ? "" : id.trim())) return p;
        return null;
    }

    /** Alipay app pay: an order string for the Alipay SDK; the order itself stays unpaid. */
    private static Resp appPay(StubServer s, Req r) throws Exception {
        synchronized (s.lock) {
            Model.LegacyPlan p = legacyPlan(s, r.q("paymentId"));
            if (p == null) return s.legacy(400, "套餐不存在", null);
            Account a = s.account(r);
            Order o = legacyOrder(s, a, p, "ALI");
            String biz = s.gson.toJson(StubServer.m("out_trade_no", o.orderNo, "total_amount", yuan(o.amountFen),
                    "subject", p.name, "product_code", "QUICK_MSECURITY_PAY"));
            String content = "app_id=stub&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(StubServer.fmt("yyyy-MM-dd HH:mm:ss", s.now()), StandardCharsets.UTF_8) + "&version=1.0";
            // The sign here is a Base64 SHA-256 digest of the content, and app_id is the fixed
            // text stub. Alipay's app pay format instead expects an RSA2 (SHA256withRSA) signature
            // made with a merchant private key, so the Alipay SDK cannot verify this string.
            String sign = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8)));
            return s.legacyOk(content + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8));
        }
    }

    /** The legacy H5 cashier (dataDictionary.memberlock?paymentId=&type=): makes an order and shows the cashier. */
    private static Resp memberLock(StubServer s, Req r) {
        String orderNo;
        synchronized (s.lock) {
            Model.LegacyPlan p = legacyPlan(s, r.q("paymentId"));
            if (p == null) return s.html(404, "开通会员", "<h1>套餐不存在</h1>");
            orderNo = legacyOrder(s, s.account(r), p, "wxpay".equals(r.q("type")) ? "WX" : "ALI").orderNo;
        }
        return cashier(s, r, orderNo);
    }

    /** Test-only (StubServer.markOrderPaid): marks the order paid and grants what it bought. */
    static boolean markPaid(StubServer s, String orderNo) {
        synchronized (s.lock) {
            Order o = s.st.orders.get(orderNo);
            if (o == null || !"UNPAID".equals(o.status)) return false;
            o.status = "PAID";
            o.paidAt = s.now();
            Account a = o.acct == null ? null : s.st.accounts.get(o.acct);
            if (a != null) {
                s.quota.refresh(a);
                if (o.kind.equals("LEGACY")) {
                    a.memberUntil = Math.max(a.memberUntil, s.now()) + o.quantity.longValue() * 86_400_000L;
                    s.quota.log(a, "PAY_TOPUP", "会员开通", "会员 +" + o.quantity.toPlainString() + "天", "wm_pay");
                } else {
                    Catalog c = null;
                    for (Catalog x : s.st.catalog) if (x.catalogId == o.catalogId) c = x;
                    if (c != null && c.isPlan()) buyPlan(s, a, c);
                    else if (c != null) topUp(s, a, c, o.quantity);
                }
            }
            s.log("order " + orderNo + " marked paid" + (a == null ? " (no account to grant)" : " for " + a.key));
            return true;
        }
    }

    private static void topUp(StubServer s, Account a, Catalog c, BigDecimal qty) {
        double q = qty.doubleValue();
        String label;
        switch (c.skuType) {
            case "LOGO_MINUTES": a.logoPP += q; label = "标志 +" + Quota.num(q) + "分钟"; break;
            case "SUBTITLE_MINUTES": a.subtitlePP += q; label = "字幕 +" + Quota.num(q) + "分钟"; break;
            case "VIDEO_MINUTES": a.videoPP += q; label = "视频 +" + Quota.num(q) + "分钟"; break;
            default: a.imagePP += qty.setScale(0, RoundingMode.CEILING).intValue(); label = "图片 +" + qty.setScale(0, RoundingMode.CEILING) + "张";
        }
        s.quota.log(a, "PAY_TOPUP", c.displayName + "充值", label, "wm_pay");
    }

    /** A period plan: the same tier extends; PRO bought under a running MAX waits (SUSPENDED) until MAX ends. */
    private static void buyPlan(StubServer s, Account a, Catalog c) {
        long now = s.now(), len = c.months * Quota.CYCLE_MS;
        Entitlement same = null, max = null;
        for (Entitlement e : s.quota.live(a)) {
            if (e.tier.equals(c.tier)) same = e;
            if (e.tier.equals("MAX")) max = e;
        }
        if (same != null) {
            same.expireAt += len;
            s.quota.log(a, "PAY_TOPUP", c.tier + " " + c.cycleLabelZh + "续费", "+" + c.months * 30 + "天", "wm_pay");
        } else {
            Entitlement e = new Entitlement();
            e.tier = c.tier;
            e.catalogId = c.catalogId;
            e.plan = c;
            if (c.tier.equals("PRO") && max != null) {
                e.status = "SUSPENDED";
                e.remainingMs = len;
                s.quota.log(a, "PAY_TOPUP", c.tier + " " + c.cycleLabelZh + "开通", "MAX 到期后生效", "wm_pay");
            } else {
                e.expireAt = now + len;
                e.nextGrantAt = now + Quota.CYCLE_MS;
                s.quota.grant(a, e, "PAY_TOPUP", "wm_pay");
                if (c.tier.equals("MAX")) {
                    for (Entitlement p : s.quota.live(a)) {
                        if (!p.tier.equals("PRO")) continue;
                        p.status = "SUSPENDED";
                        p.remainingMs = p.expireAt - now;
                    }
                }
            }
            a.ents.add(e);
        }
        long maxEnd = 0;
        for (Entitlement e : a.ents) if (e.tier.equals("MAX") && "ACTIVE".equals(e.status)) maxEnd = Math.max(maxEnd, e.expireAt);
        for (Entitlement e : a.ents) if ("SUSPENDED".equals(e.status)) e.expireAt = maxEnd + e.remainingMs;
    }
}
