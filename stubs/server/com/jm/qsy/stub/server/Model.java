// Stand-in for the app's backend (can't be had here): the in-memory records (users, accounts, sources, tasks, orders, logs) StubServer keeps.
package com.jm.qsy.stub.server;

import com.google.gson.JsonElement;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Model {
    private Model() {}

    static final class User {
        String userId, phone, openId, loginType, token, inviteCode, userName, headImage;
        long createdAt;
    }

    /** What quota, records and orders hang on: a user ("u:<userId>") or, before login, a device ("d:<udid>"). */
    static final class Account {
        final String key;
        double logoPP, subtitlePP, videoPP; // pay-per-use minutes
        int imagePP;
        final List<Entitlement> ents = new ArrayList<>();
        final Map<String, Integer> trialUsed = new HashMap<>();
        long memberUntil; // main-site (legacy) membership; also the member-detail window
        String dailyDay = "";
        final Map<String, Integer> dailyUsed = new HashMap<>();
        String parseDay = "";
        int parseUsed;
        final List<ChargeLog> logs = new ArrayList<>();

        Account(String key) { this.key = key; }
    }

    /** A PRO / MAX period plan: its own minute and image pools, granted anew every 30 days. */
    static final class Entitlement {
        String tier, status = "ACTIVE";
        int catalogId;
        long expireAt, remainingMs, nextGrantAt;
        double logo, subtitle, video;
        int image;
        Catalog plan;
    }

    static final class Source {
        long id;
        String acct, publicUrl, displayName, ossObjectKey, sourceType, coverPublicUrl, batchNo, fileKey;
        Integer durationSec;
        boolean image;
        String latestTaskNo;
        long createdAt, updatedAt;
    }

    static final class Task {
        String taskNo, acct, kind, processType, eraseEngine, proMode, inputOssUrl, batchNo, srcLang;
        String status, resultUrl, failCode, failMessage, processBilling, originalTaskNo, rateKey, apiModel;
        Long sourceId, imageRecordId;
        Integer durationSec;
        JsonElement subtitleRegion, inpaintMasks;
        double minutesCharged;
        int rate, polls;
        boolean completing;
        long createdAt, updatedAt;
        Runnable refund;
    }

    static final class ImageRecord {
        long id;
        String acct, removeMode, processBilling, resultUrl, sourceUrl;
        int manualRemaining;
        long createdAt;
    }

    static final class Order {
        String orderNo, acct, kind, status = "UNPAID", channel, paymentId;
        int catalogId, amountFen;
        BigDecimal quantity;
        boolean retention;
        long createdAt, paidAt;
    }

    static final class ChargeLog {
        long id, at;
        String scene, changeTypeLabel, amountLabel, remark;
    }

    static final class SharePost {
        String id, kind, title, text, videoUrl, coverUrl;
        List<String> imageUrls = new ArrayList<>();
    }

    /** An item of the v2 storefront: a period plan (PRO/MAX) or a pay-per-use SKU. */
    static final class Catalog {
        int catalogId, salePriceFen, listPriceFen, months, monthlyImage, unitPriceFen;
        String code, tier, paymentCycle, cycleLabelZh, displayName, skuType, unitName, discountTag;
        double monthlyLogo, monthlySubtitle, monthlyVideo, unitQuantity;

        boolean isPlan() { return tier != null; }
    }

    /** An item of the legacy pay list (main-site membership by days). */
    static final class LegacyPlan {
        String id, name, describ;
        int priceFen, days, defaultshow, payKind;
        boolean apppay;
    }

    static final class Sts {
        String accessKeyId, accessKeySecret, securityToken, acct;
        long expireAt;
    }

    /** Everything the server holds, guarded by StubServer.lock. */
    static final class Store {
        final Map<String, User> usersById = new LinkedHashMap<>();
        final Map<String, String> tokens = new HashMap<>(); // token -> userId
        final Map<String, Account> accounts = new HashMap<>();
        final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiresAtMs}
        final Map<Long, Source> sources = new LinkedHashMap<>();
        final Map<String, Task> tasks = new LinkedHashMap<>();
        final Map<Long, ImageRecord> images = new LinkedHashMap<>();
        final Map<String, Order> orders = new LinkedHashMap<>();
        final Map<String, SharePost> shares = new LinkedHashMap<>();
        final Map<String, Sts> sts = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>(); // file key -> content type
        final Map<String, String> pushIds = new LinkedHashMap<>(); // udid -> push id
        final Map<String, Map<String, String>> devices = new LinkedHashMap<>(); // udid -> /start/up query
        final List<Map<String, String>> feedback = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        final List<Catalog> catalog = new ArrayList<>();
        final List<LegacyPlan> legacyPlans = new ArrayList<>();
        final String ossAccessId = "LTAI" + StubServer.rand(12), ossSecret = StubServer.rand(30);
        long nextId = 1000;
    }
}
