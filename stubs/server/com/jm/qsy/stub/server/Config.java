// Stand-in for the app's backend (can't be had here): the startup config (AppInfo / dataDictionary), server knobs and the price lists the server starts with.
package com.jm.qsy.stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class Config {
    private Config() {}

    static void defaults(StubServer s) {
        String b = s.baseUrl();
        Map<String, Object> app = s.app, d = s.dict, k = s.knobs;

        app.put("memberPayId", 1);
        app.put("paymendId", "1");
        app.put("selectType", "alipay");
        app.put("talkPayId", 0);
        app.put("bdcontent", "");
        app.put("upgrade", StubServer.m("isMust", false, "updateUrl", "", "updateTitle", "", "updateDesc", ""));
        app.put("branners", StubServer.m("array", List.of(), "brand", ""));
        app.put("startPopPage", true);
        app.put("startIcon", false);
        app.put("vippop", false);
        app.put("tip", 0);
        app.put("phonetip", "");
        app.put("phonelg", "");

        d.put("appDomainUrl", b + "/");
        d.put("downloadUrl", b + "/help/download.html");
        d.put("memberlock", b + "/dun/dist/memberlock.html");
        d.put("paymentAgree", b + "/agreement/memberAgree.html");
        d.put("privateAgree", b + "/agreement/privateAgree.html");
        d.put("shareUrl", b + "/help/download.html");
        d.put("shareTitle", "去水印助手");
        d.put("shareContent", "视频、图片一键去水印");
        d.put("talklock", "");
        d.put("useHelp", b + "/help/usehelp.html");
        d.put("invited_url", "");
        d.put("invited_title", "");
        d.put("invited_content", "");
        d.put("showtip", "");
        d.put("showad", true);
        d.put("showzhf", false);
        d.put("showfs", false);
        d.put("showfx", false);
        d.put("userAgree", b + "/agreement/userAgree.html");
        d.put("kfurl", b + "/help/kf.html");
        d.put("xlappid", "");
        d.put("fshideUrl", "");
        d.put("fshelpUrl", "");
        d.put("helpnt", "");
        d.put("cjwtUrl", b + "/help/faq.html");
        d.put("phonelock", "");
        d.put("sdkUrl", b + "/agreement/sdkList.html");
        d.put("rules", "");
        d.put("openmemberpop", false);
        d.put("ruleshow", false);
        d.put("stime", 0);
        d.put("note", List.of());
        d.put("rulepop", false);
        d.put("payButton", "立即开通");
        d.put("countdown", "");
        d.put("payDesc1", "");
        d.put("payDesc2", "");
        d.put("clickDesc", "");
        d.put("counttime", "");
        d.put("stResultDesc", "");
        d.put("unlockurl", "");
        d.put("paymentId", "1");
        d.put("comment", "");
        d.put("myshareContent", "视频、图片一键去水印");
        d.put("myshareTitle", "去水印助手");
        d.put("myshareUrl", b + "/help/download.html");
        d.put("help", b + "/help/usehelp.html");
        d.put("ssys", b + "/help/videohelp.html");
        d.put("kw", List.of());
        d.put("isads", 1);
        d.put("showhelp", true);
        d.put("verify", 0);
        d.put("showjl", false);
        d.put("showqnqsy", false);
        d.put("showpic", true);
        d.put("prelogin", false);
        d.put("autotips", false);
        d.put("wxpay", true);
        d.put("alipay", true);
        d.put("autoAgreedkqsy", b + "/agreement/autoAgree.html");
        d.put("picxyz", Base64.getEncoder().encodeToString(("pic-" + StubServer.rand(16)).getBytes(StandardCharsets.UTF_8)));
        d.put("mark", "去水印助手");
        d.put("videojc", b + "/help/videohelp.html");
        d.put("picfree", 3);
        d.put("picslimit", 20);
        d.put("picsdesc", "今日图片处理次数已达上限，请明天再来");
        d.put("uiMode", "v2");
        d.put("lnkimp", true);
        d.put("batchlink", true);
        d.put("apiModel", "aliyun");
        d.put("ghostcutkey", Base64.getEncoder().encodeToString(("gc-" + StubServer.rand(16)).getBytes(StandardCharsets.UTF_8)));
        d.put("autoxf", "ghost");
        d.put("ghostImageSrcLangs", List.of(StubServer.m("code", "zh", "label", "中文"), StubServer.m("code", "en", "label", "英文")));
        d.put("wmProcessPack", "pro");
        d.put("wmProcessPickOrder", List.of("proShortVideo", "proFullErase", "proRegionErase", "logo", "subtitle", "moving"));
        d.put("wmDefaultProcessKey", "logo");
        d.put("wmProcessConsumeRates", StubServer.m("proShortVideo", 1, "proFullErase", 2, "proRegionErase", 2,
                "logo", 1, "subtitle", 1, "moving", 1));
        d.put("wmProcessConsumeRateHint", "该方式按 {x} 倍时长扣减");

        k.put("taskPollsToDone", 2);
        k.put("maxVideoDurationSec", 1800);
        k.put("maxVideoDurationExceededMessage", "视频时长超过 30 分钟，请裁剪后再上传");
        k.put("maxFileSizeBytes", 500L * 1024 * 1024);
        k.put("directUpload", true);
        k.put("parseFreeDaily", 3);
        k.put("retentionDiscountPercent", 80);
        k.put("recordRetentionDays", 7);
        k.put("hideUsageDetail", false);
        k.put("ossBucket", "qsy-stub");
        for (String f : new String[]{Quota.F_LOGO, Quota.F_SUB, Quota.F_UNI}) {
            k.put("trial." + f + ".count", 1);
            k.put("trial." + f + ".maxSec", 60);
            k.put("detail." + f + ".daily", 5);
            k.put("detail." + f + ".maxSec", 300);
        }
        k.put("trial." + Quota.F_IMG + ".count", 2);
        k.put("trial." + Quota.F_IMG + ".maxSec", 3); // the app reads it as manual erases per free-trial picture
        k.put("detail." + Quota.F_IMG + ".daily", 20);
        k.put("detail." + Quota.F_IMG + ".maxSec", 0);

        List<Model.Catalog> c = s.st.catalog;
        c.add(plan(101, "PRO_MONTH", "PRO", "MONTH", "月付", 1, 2990, 3990, 60, 60, 60, 100));
        c.add(plan(102, "PRO_QUARTER", "PRO", "QUARTER", "季付", 3, 7990, 11970, 60, 60, 60, 100));
        c.add(plan(103, "PRO_YEAR", "PRO", "YEAR", "年付", 12, 25900, 47880, 60, 60, 60, 100));
        c.add(plan(201, "MAX_MONTH", "MAX", "MONTH", "月付", 1, 5990, 7990, 200, 200, 200, 500));
        c.add(plan(203, "MAX_YEAR", "MAX", "YEAR", "年付", 12, 49900, 95880, 200, 200, 200, 500));
        c.add(sku(301, "SKU_LOGO_MIN", "LOGO_MINUTES", "标志消除时长", "分钟", 10, 990));
        c.add(sku(302, "SKU_SUB_MIN", "SUBTITLE_MINUTES", "字幕消除时长", "分钟", 10, 990));
        c.add(sku(303, "SKU_VIDEO_MIN", "VIDEO_MINUTES", "视频去水印时长", "分钟", 10, 1290));
        c.add(sku(304, "SKU_IMG_ONE", "IMAGE_COUNT", "图片去水印次数", "张", 10, 590));

        s.st.legacyPlans.add(legacy("1", "月度会员", 1990, 30, 1, false, 0));
        s.st.legacyPlans.add(legacy("2", "年度会员", 9800, 365, 0, false, 0));
        s.st.legacyPlans.add(legacy("3", "连续包月", 1500, 30, 0, true, 0));
        s.st.legacyPlans.add(legacy("4", "单次体验", 300, 1, 0, false, 1));
    }

    private static Model.Catalog plan(int id, String code, String tier, String cycle, String label, int months,
                                      int sale, int list, double logo, double sub, double video, int image) {
        Model.Catalog c = new Model.Catalog();
        c.catalogId = id; c.code = code; c.tier = tier; c.paymentCycle = cycle; c.cycleLabelZh = label; c.months = months;
        c.salePriceFen = sale; c.listPriceFen = list; c.monthlyLogo = logo; c.monthlySubtitle = sub; c.monthlyVideo = video;
        c.monthlyImage = image; c.displayName = tier + " " + label;
        c.discountTag = list > sale ? Math.round(sale * 100.0 / list) / 10.0 + "折" : null;
        return c;
    }

    private static Model.Catalog sku(int id, String code, String type, String name, String unit, double unitQty, int unitFen) {
        Model.Catalog c = new Model.Catalog();
        c.catalogId = id; c.code = code; c.skuType = type; c.displayName = name; c.unitName = unit;
        c.unitQuantity = unitQty; c.unitPriceFen = unitFen;
        return c;
    }

    private static Model.LegacyPlan legacy(String id, String name, int fen, int days, int def, boolean apppay, int kind) {
        Model.LegacyPlan p = new Model.LegacyPlan();
        p.id = id; p.name = name; p.priceFen = fen; p.days = days; p.defaultshow = def; p.apppay = apppay; p.payKind = kind;
        p.describ = days >= 365 ? "全年畅享会员权益" : days >= 30 ? days + " 天会员权益" : "单次体验会员权益";
        return p;
    }

    /** "true"/"false" → Boolean, integers → Integer/Long, decimals → Double, else the text. */
    static Object parseValue(String v) {
        if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) return Boolean.parseBoolean(v);
        if (v.matches("-?\\d{1,9}")) return Integer.parseInt(v);
        if (v.matches("-?\\d+")) return Long.parseLong(v);
        if (v.matches("-?\\d+\\.\\d+")) return Double.parseDouble(v);
        return v;
    }
}
