// Stand-in for the app's backend (can't be had here): uploads (OSS form policy, STS PutObject, multipart), link import, workspace sources, tasks and files.
// AI video erasing is not done (no served package does it): a task's result is the source file itself, copied, after a few polls.
package com.jm.qsy.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jm.qsy.stub.server.Http.Part;
import com.jm.qsy.stub.server.Http.Req;
import com.jm.qsy.stub.server.Http.Resp;
import com.jm.qsy.stub.server.Model.Account;
import com.jm.qsy.stub.server.Model.Source;
import com.jm.qsy.stub.server.Model.Task;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Sources {
    private Sources() {}

    static void register(StubServer s) {
        s.route("POST", "/wm/ghostcut/oss/upload-policy", (r, m) -> formPolicy(s, r));
        s.route("POST", "/oss/form", (r, m) -> formUpload(s, r));
        s.route("POST", "/wm/source/register-ghostcut-material", (r, m) -> register(s, r, r.q("publicUrl"), "gc/"));
        s.route("POST", "/wm/source/upload-policy", (r, m) -> stsPolicy(s, r));
        s.route("PUT", "/.+", (r, m) -> stsPut(s, r));
        s.route("POST", "/wm/source/register", (r, m) -> register(s, r, r.q("publicUrl") != null ? r.q("publicUrl") : s.fileUrl(String.valueOf(r.q("objectKey"))), "qsy/"));
        s.route("POST", "/wm/source/upload", (r, m) -> multipartUpload(s, r));
        s.route("POST", "/wm/source/link", (r, m) -> link(s, r));
        s.route("GET", "/wm/source/list", (r, m) -> list(s, r));
        s.route("DELETE", "/wm/source/(\\d+)", (r, m) -> delete(s, r, Long.parseLong(m.group(1))));
        s.route("POST", "/wm/source/process", (r, m) -> processNow(s, r));
        s.route("POST", "/wm/task", (r, m) -> createTask(s, r));
        s.route("POST", "/wm/task/reerase", (r, m) -> reerase(s, r));
        s.route("GET", "/wm/task/([^/]+)", (r, m) -> getTask(s, r, URLDecoder.decode(m.group(1), StandardCharsets.UTF_8)));
        s.route("POST", "/wm/image/process", (r, m) -> imageProcess(s, r));
        s.route("GET", "/files/(.+)", (r, m) -> file(s, r, URLDecoder.decode(m.group(1), StandardCharsets.UTF_8)));
    }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    static Integer integer(JsonObject o, String k) {
        try { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : null; } catch (RuntimeException e) { return null; }
    }

    static Long lng(JsonObject o, String k) {
        try { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : null; } catch (RuntimeException e) { return null; }
    }

    private static Resp noAccount(StubServer s) { return s.wm("WM_MISSING_UDID", "missing_header_u_udid", null); }

    private static String b64(byte[] b) { return Base64.getEncoder().encodeToString(b); }

    private static String hmacSha1(String secret, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static Resp ossError(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + StubServer.esc(message)
                + "</Message><RequestId>" + StubServer.rand(24) + "</RequestId></Error>";
        return new Resp(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    // ---- direct upload, form style (OSS PostObject with a signed policy) ----

    private static Resp formPolicy(StubServer s, Req r) throws Exception {
        JsonObject b = r.json();
        int expire = integer(b, "expireSeconds") == null ? 3600 : integer(b, "expireSeconds");
        String type = str(b, "materialFileType") == null ? "video" : str(b, "materialFileType");
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            if (!s.knobBool("directUpload")) return s.wmOk(null); // the app then falls back to /wm/source/upload
            String dir = "gc/" + StubServer.slug(a.key) + "/" + StubServer.rand(8) + "/";
            String policy = b64(s.gson.toJson(StubServer.m("expiration", StubServer.iso(s.now() + expire * 1000L),
                    "conditions", List.of(List.of("content-length-range", 0, s.knobLong("maxFileSizeBytes")),
                            List.of("starts-with", "$key", dir)))).getBytes(StandardCharsets.UTF_8));
            String callback = b64(s.gson.toJson(StubServer.m("callbackUrl", s.baseUrl() + "/oss/callback",
                    "callbackBody", "filename=${object}&size=${size}&mimeType=${mimeType}",
                    "callbackBodyType", "application/x-www-form-urlencoded")).getBytes(StandardCharsets.UTF_8));
            return s.wmOk(StubServer.m("accessid", s.st.ossAccessId, "dir", dir, "host", s.baseUrl() + "/oss/form",
                    "policy", policy, "signature", hmacSha1(s.st.ossSecret, policy), "callback", callback,
                    "urlPrefix", s.baseUrl() + "/files/" + dir.substring(0, dir.length() - 1), "materialFileType", type,
                    "expire", (s.now() / 1000) + expire));
        }
    }

    /** OSS PostObject: checks access key, signature, expiry and the policy's conditions, then stores the file. */
    private static Resp formUpload(StubServer s, Req r) throws Exception {
        String key = r.q("key"), policy = r.q("policy");
        Part file = r.part("file");
        if (!s.st.ossAccessId.equals(r.q("OSSAccessKeyId"))) return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        if (policy == null || !hmacSha1(s.st.ossSecret, policy).equals(r.q("signature"))) {
            return ossError(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
        }
        if (key == null || key.isEmpty() || file == null) return ossError(400, "InvalidArgument", "key and file are required");
        JsonObject p = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        if (java.time.Instant.parse(p.get("expiration").getAsString()).toEpochMilli() < s.now()) {
            return ossError(403, "AccessDenied", "Invalid according to Policy: Policy expired.");
        }
        // Only the content-length-range and starts-with on $key conditions are checked.
        // Object-form conditions are skipped, and so is any other array condition. OSS enforces
        // every condition in the policy and rejects an upload that fails any of them.
        for (JsonElement c : p.getAsJsonArray("conditions")) {
            if (!c.isJsonArray()) continue;
            String op = c.getAsJsonArray().get(0).getAsString();
            if (op.equals("content-length-range")) {
                long min = c.getAsJsonArray().get(1).getAsLong(), max = c.getAsJsonArray().get(2).getAsLong();
                if (file.data.length > max) return ossError(400, "EntityTooLarge", "Your proposed upload exceeds the maximum allowed size.");
                if (file.data.length < min) return ossError(400, "EntityTooSmall", "Your proposed upload is smaller than the minimum allowed size.");
            } else if (op.equals("starts-with") && c.getAsJsonArray().get(1).getAsString().equals("$key")
                    && !key.startsWith(c.getAsJsonArray().get(2).getAsString())) {
                return ossError(403, "AccessDenied", "Invalid according to Policy: Policy Condition failed: [\"starts-with\", \"$key\"]");
            }
        }
        s.putFile(key, file.data, file.contentType);
        String st = r.q("success_action_status");
        int status = "200".equals(st) || "201".equals(st) ? Integer.parseInt(st) : 204;
        if (r.q("callback") != null) status = 200; // with a callback OSS answers with the callback's reply
        // This stub always answers with a JSON body, whatever the status. OSS sends no body with
        // 204 and an XML PostResponse with 201. When a callback is given, OSS posts to the
        // callbackUrl and relays that server's reply. This stub never contacts the callback URL.
        return s.json(status, StubServer.m("Status", "OK", "filename", key, "size", file.data.length, "mimeType", file.contentType));
    }

    // ---- direct upload, STS style (Aliyun OSS SDK PutObject) ----

    private static Resp stsPolicy(StubServer s, Req r) {
        JsonObject b = r.json();
        String name = str(b, "fileName"), kind = str(b, "kind") == null ? "video" : str(b, "kind");
        Long size = lng(b, "fileSizeBytes");
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            long max = s.knobLong("maxFileSizeBytes");
            if (size != null && size > max) return s.wm("WM_FILE_TOO_LARGE", "文件超过大小限制（最大 " + max / 1024 / 1024 + " MB）", null);
            String prefix = "qsy/" + StubServer.slug(a.key) + "/";
            String key = prefix + StubServer.rand(12) + StubServer.ext(name, kind.equals("cover") ? ".jpg" : ".mp4");
            Model.Sts t = new Model.Sts();
            t.accessKeyId = "STS." + StubServer.rand(16);
            t.accessKeySecret = StubServer.rand(30);
            t.securityToken = StubServer.rand(32) + StubServer.rand(32);
            t.expireAt = s.now() + 3_600_000L;
            t.acct = a.key;
            s.st.sts.put(t.securityToken, t);
            String url = s.fileUrl(key);
            return s.wmOk(StubServer.m("bucket", s.knobStr("ossBucket"), "region", "oss-stub", "endpoint", "127.0.0.1:" + s.port(),
                    "objectKey", key, "uploadPrefix", prefix, "publicUrlInternal", url, "publicUrlExternal", url,
                    "maxVideoDurationSec", s.knobInt("maxVideoDurationSec"), "maxVideoDurationExceededMessage", s.knobStr("maxVideoDurationExceededMessage"),
                    "maxFileSizeBytes", max, "sts", StubServer.m("accessKeyId", t.accessKeyId, "accessKeySecret", t.accessKeySecret,
                            "securityToken", t.securityToken, "expiration", StubServer.iso(t.expireAt))));
        }
    }

    /** PutObject, path style (/bucket/key) or virtual-host style (Host: bucket.…); checks the STS token and the key prefix. */
    private static Resp stsPut(StubServer s, Req r) throws Exception {
        String bucket = s.knobStr("ossBucket"), host = r.header("Host") == null ? "" : r.header("Host");
        String key;
        if (host.startsWith(bucket + ".")) key = r.path.substring(1);
        else if (r.path.startsWith("/" + bucket + "/")) key = r.path.substring(bucket.length() + 2);
        else return ossError(404, "NoSuchBucket", "The specified bucket does not exist.");
        key = URLDecoder.decode(key, StandardCharsets.UTF_8);
        String token = r.header("x-oss-security-token"), auth = r.header("Authorization");
        Model.Sts t;
        synchronized (s.lock) { t = token == null ? null : s.st.sts.get(token); }
        // The Authorization header is only checked for the STS access key id as a substring. OSS
        // also recomputes the request signature with the access key secret and rejects a mismatch.
        // This stub never verifies that signature.
        if (t == null || auth == null || !auth.contains(t.accessKeyId)) return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        if (t.expireAt < s.now()) return ossError(403, "SecurityTokenExpired", "The security token you provided has expired.");
        if (!key.startsWith("qsy/" + StubServer.slug(t.acct) + "/")) return ossError(403, "AccessDenied", "You have no right to access this object.");
        if (r.body.length > s.knobLong("maxFileSizeBytes")) return ossError(400, "EntityTooLarge", "Your proposed upload exceeds the maximum allowed size.");
        s.putFile(key, r.body, r.header("Content-Type"));
        String etag = "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(r.body)) + "\"";
        return new Resp(200, null, new byte[0]).header("ETag", etag).header("x-oss-request-id", StubServer.rand(24));
    }

    // ---- registering sources ----

    /** Registers a directly uploaded file (its URL must be one this server stored under the account's prefix). */
    private static Resp register(StubServer s, Req r, String publicUrl, String area) throws Exception {
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            String key = s.keyOfUrl(publicUrl);
            if (key == null) return s.wm("WM_SOURCE_NOT_FOUND", "source_not_found", null);
            if (!key.startsWith(area + StubServer.slug(a.key) + "/")) return s.wm("WM_USER_MISMATCH", "user_mismatch", null);
            return newSource(s, a, key, "UPLOAD", r.q("displayName"), Quota.parseInt(r.q("durationSec"), 0), r.q("batchNo"), r.part("cover"));
        }
    }

    private static Resp multipartUpload(StubServer s, Req r) throws Exception {
        Part f = r.part("file");
        if (f == null || f.data.length == 0) return s.wm("WM_EMPTY_FILE", "请选择要上传的视频", null);
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            long max = s.knobLong("maxFileSizeBytes");
            if (f.data.length > max) return s.wm("WM_FILE_TOO_LARGE", "文件超过大小限制（最大 " + max / 1024 / 1024 + " MB）", null);
            String key = "up/" + StubServer.slug(a.key) + "/" + StubServer.rand(8) + "/" + StubServer.safeName(f.fileName, "upload.mp4");
            s.putFile(key, f.data, f.contentType == null ? "video/mp4" : f.contentType);
            return newSource(s, a, key, "UPLOAD", f.fileName, Quota.parseInt(r.q("durationSec"), 0), r.q("batchNo"), r.part("cover"));
        }
    }

    /** Imports a video by link: a stored file, a direct video URL, or a share page whose video is extracted. */
    private static Resp link(StubServer s, Req r) throws Exception {
        JsonObject b = r.json();
        String url = Share.firstUrl(str(b, "url"));
        if (url == null) return s.wm("WM_LINK_INVALID", "请输入正确的视频链接", null);
        String key = s.keyOfUrl(url), title = null;
        if (key == null) {
            byte[] got = s.fetch(url);
            if (got != null && Share.looksLikeHtml(got)) {
                Share.Parsed p = s.share.extract(new String(got, StandardCharsets.UTF_8), url);
                if (p.videoUrl == null) return s.wm("WM_LINK_PARSE_FAILED", "未从链接中解析到视频", null);
                title = p.title;
                key = s.keyOfUrl(p.videoUrl);
                got = key != null ? null : s.fetch(p.videoUrl);
            }
            if (key == null) {
                if (got == null || got.length == 0) return s.wm("WM_LINK_PARSE_FAILED", "链接解析失败，请检查链接是否可以访问", null);
                synchronized (s.lock) {
                    Account a = s.account(r);
                    if (a == null) return noAccount(s);
                    key = "link/" + StubServer.slug(a.key) + "/" + StubServer.rand(8) + "/video" + StubServer.ext(url, ".mp4");
                }
                s.putFile(key, got, "video/mp4");
            }
        }
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            String type = s.fileType(key);
            if (type != null && type.startsWith("image/")) return s.wm("WM_LINK_PARSE_FAILED", "链接不是视频", null);
            Integer dur = integer(b, "durationSec");
            return newSource(s, a, key, "LINK", title != null ? title : key.substring(key.lastIndexOf('/') + 1),
                    dur == null ? 0 : dur, str(b, "batchNo"), null);
        }
    }

    /** Makes a source for a stored file: duration from the caller or the MP4 header, checked against the limit. Call under lock. */
    private static Resp newSource(StubServer s, Account a, String key, String sourceType, String displayName, int durationSec,
                                  String batchNo, Part cover) throws Exception {
        String type = s.fileType(key);
        boolean image = (type != null && type.startsWith("image/")) || StubServer.ext(key, "").matches("\\.(jpe?g|png|webp|bmp)");
        Integer dur = durationSec > 0 ? Integer.valueOf(durationSec) : image ? null : Share.mp4DurationSec(s.readFile(key));
        int max = s.knobInt("maxVideoDurationSec");
        if (!image && dur != null && max > 0 && dur > max) {
            return s.wm("WM_VIDEO_DURATION_EXCEEDED", s.knobStr("maxVideoDurationExceededMessage"), null);
        }
        Source src = new Source();
        src.id = ++s.st.nextId;
        src.acct = a.key;
        src.fileKey = key;
        src.ossObjectKey = key;
        src.publicUrl = s.fileUrl(key);
        src.displayName = displayName == null || displayName.isBlank() ? key.substring(key.lastIndexOf('/') + 1) : displayName.trim();
        src.sourceType = sourceType;
        src.image = image;
        src.durationSec = dur;
        src.batchNo = batchNo == null || batchNo.isBlank() ? null : batchNo.trim();
        if (cover != null && cover.data.length > 0) {
            String cx = StubServer.ext(cover.fileName, ".jpg");
            src.coverPublicUrl = s.putFile("covers/" + src.id + (cx.matches("\\.(jpe?g|png|webp)") ? cx : ".jpg"), cover.data,
                    cover.contentType == null ? "image/jpeg" : cover.contentType);
        }
        src.createdAt = src.updatedAt = s.now();
        s.st.sources.put(src.id, src);
        return s.wmOk(sourceJson(src));
    }

    static Map<String, Object> sourceJson(Source src) {
        return StubServer.m("id", src.id, "publicUrl", src.publicUrl, "displayName", src.displayName, "ossObjectKey", src.ossObjectKey,
                "sourceType", src.sourceType, "coverPublicUrl", src.coverPublicUrl, "durationSec", src.durationSec, "batchNo", src.batchNo);
    }

    private static Resp list(StubServer s, Req r) {
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            long keep = s.knobInt("recordRetentionDays") * 86_400_000L;
            List<Map<String, Object>> items = new ArrayList<>();
            List<Source> mine = new ArrayList<>();
            for (Source src : s.st.sources.values()) if (a.key.equals(src.acct) && !src.image) mine.add(0, src);
            for (Source src : mine) {
                Task t = src.latestTaskNo == null ? null : s.st.tasks.get(src.latestTaskNo);
                boolean done = t != null && "SUCCESS".equals(t.status);
                boolean expired = s.now() - src.createdAt >= keep;
                Map<String, Object> it = sourceJson(src);
                it.putAll(StubServer.m("sourceId", src.id, "createdAt", src.createdAt, "updatedAt", t != null ? t.updatedAt : src.updatedAt,
                        "taskNo", t == null ? null : t.taskNo, "taskStatus", t == null ? null : t.status,
                        "processType", t == null ? null : t.processType, "eraseEngine", t == null ? null : t.eraseEngine,
                        "proMode", t == null ? null : t.proMode, "processedVideoUrl", done ? t.resultUrl : null,
                        "processBilling", t == null ? null : t.processBilling,
                        "billingMinutesCharged", t != null && t.minutesCharged > 0 ? t.minutesCharged : null,
                        "consumeRate", t == null ? null : t.rate, "apiModel", t == null ? null : t.apiModel,
                        "reerasable", done && s.now() - t.createdAt < keep, "recordDisplayStatus", expired ? "EXPIRED" : null));
                items.add(it);
            }
            return s.wmOk(StubServer.m("items", items));
        }
    }

    private static Resp delete(StubServer s, Req r, long id) {
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            Source src = s.st.sources.get(id);
            if (src == null || !a.key.equals(src.acct)) return s.wm("WM_SOURCE_NOT_FOUND", "source_not_found", null);
            s.st.sources.remove(id);
            return s.wmOk(StubServer.m("id", id, "deleted", true));
        }
    }

    // ---- tasks ----

    private static boolean sameFile(StubServer s, String a, String b) {
        String ka = s.keyOfUrl(a), kb = s.keyOfUrl(b);
        return ka != null ? ka.equals(kb) : a != null && b != null && a.trim().equals(b.trim());
    }

    private static Task newTask(StubServer s, Account a, String kind, String processType, String input, Quota.Plan p) {
        p.apply.run();
        Task t = new Task();
        t.taskNo = (kind.equals("IMAGE") ? "WI" : "WT") + StubServer.fmt("yyyyMMddHHmmss", s.now()) + (++s.st.nextId);
        t.acct = a.key;
        t.kind = kind;
        t.processType = processType;
        t.inputOssUrl = input;
        t.status = "PROCESSING";
        t.processBilling = p.billing;
        t.minutesCharged = p.minutes;
        t.rate = p.rate;
        t.rateKey = p.rateKey;
        t.refund = p.refund;
        t.apiModel = s.quota.ghostcut() ? "ghostcut" : "aliyun";
        t.createdAt = t.updatedAt = s.now();
        s.st.tasks.put(t.taskNo, t);
        return t;
    }

    private static Map<String, Object> created(Task t, boolean reused) {
        return StubServer.m("taskNo", t.taskNo, "taskIds", List.of(t.taskNo), "reused", reused);
    }

    private static Resp createTask(StubServer s, Req r) {
        JsonObject b = r.json();
        String pt = str(b, "processType"), input = str(b, "inputOssUrl"), engine = str(b, "eraseEngine");
        String proMode = str(b, "proMode") != null ? str(b, "proMode") : str(b, "");
        Long sourceId = lng(b, "sourceId");
        if (pt == null || pt.isBlank()) return s.wm("WM_INVALID_ARGUMENT", "invalid_process_type", null);
        if (input == null || input.isBlank()) return s.wm("WM_INVALID_ARGUMENT", "inputOssUrl 不能为空", null);
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            Source src = null;
            if (sourceId != null && sourceId > 0) {
                src = s.st.sources.get(sourceId);
                if (src == null || !a.key.equals(src.acct)) return s.wm("WM_SOURCE_NOT_FOUND", "source_not_found", null);
                if (!sameFile(s, src.publicUrl, input)) return s.wm("WM_INPUT_URL_MISMATCH", "input_oss_url_mismatch", null);
            }
            Integer dur = integer(b, "durationSec");
            if (dur == null && src != null) dur = src.durationSec;
            for (Task t : s.st.tasks.values()) {
                if (a.key.equals(t.acct) && "PROCESSING".equals(t.status) && pt.equals(t.processType) && sameFile(s, input, t.inputOssUrl)
                        && java.util.Objects.equals(proMode, t.proMode) && t.originalTaskNo == null) {
                    return s.wmOk(created(t, true));
                }
            }
            Quota.Plan p = s.quota.planVideo(a, pt, engine, proMode, dur, false);
            if (!p.ok) return s.wm(p.denyCode, p.denyMessage, null);
            Task t = newTask(s, a, "VIDEO", pt, input, p);
            t.sourceId = src == null ? null : src.id;
            t.durationSec = dur;
            t.eraseEngine = engine;
            t.proMode = proMode;
            t.batchNo = str(b, "batchNo");
            t.subtitleRegion = b.get("subtitleRegion");
            t.inpaintMasks = b.get("inpaintMasks");
            if (src != null) {
                src.latestTaskNo = t.taskNo;
                src.updatedAt = s.now();
            }
            s.log("task " + t.taskNo + " " + pt + (proMode == null ? "" : " " + proMode) + " billing " + p.billing);
            return s.wmOk(created(t, false));
        }
    }

    private static Resp reerase(StubServer s, Req r) {
        JsonObject b = r.json();
        String no = str(b, "originalTaskNo");
        JsonElement masks = b.get("inpaintMasks");
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            Task o = no == null ? null : s.st.tasks.get(no.trim());
            if (o == null || !a.key.equals(o.acct)) return s.wm("WM_TASK_NOT_FOUND", "任务不存在", null);
            if (!"SUCCESS".equals(o.status)) return s.wm("WM_TASK_NOT_FINISHED", "原任务尚未处理完成", null);
            int days = s.knobInt("recordRetentionDays");
            if (s.now() - o.createdAt >= days * 86_400_000L) return s.wm("WM_REERASE_EXPIRED", "记录已超过 " + days + " 天，无法重新消除", null);
            if (masks == null || !masks.isJsonArray() || masks.getAsJsonArray().size() == 0) {
                return s.wm("WM_INVALID_ARGUMENT", "请先涂抹需要消除的区域", null);
            }
            Quota.Plan p = s.quota.planVideo(a, o.processType, o.eraseEngine, o.proMode, o.durationSec, true);
            if (!p.ok) return s.wm(p.denyCode, p.denyMessage, null);
            Task t = newTask(s, a, "VIDEO", o.processType, o.inputOssUrl, p);
            t.sourceId = o.sourceId;
            t.durationSec = o.durationSec;
            t.eraseEngine = o.eraseEngine;
            t.proMode = o.proMode;
            t.originalTaskNo = o.taskNo;
            t.inpaintMasks = masks;
            Source src = o.sourceId == null ? null : s.st.sources.get(o.sourceId);
            if (src != null) src.latestTaskNo = t.taskNo;
            return s.wmOk(created(t, false));
        }
    }

    private static Resp imageProcess(StubServer s, Req r) {
        JsonObject b = r.json();
        Long id = lng(b, "sourceId");
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            Source src = id == null ? null : s.st.sources.get(id);
            if (src == null || !a.key.equals(src.acct)) return s.wm("WM_SOURCE_NOT_FOUND", "source_not_found", null);
            if (!src.image) return s.wm("WM_INVALID_ARGUMENT", "invalid_process_type", null);
            Quota.Plan p = s.quota.planImage(a, false);
            if (!p.ok) return s.wm(p.denyCode, p.denyMessage, null);
            Task t = newTask(s, a, "IMAGE", "IMAGE_AI", src.publicUrl, p);
            t.sourceId = src.id;
            t.srcLang = str(b, "srcLang");
            return s.wmOk(created(t, false));
        }
    }

    private static Resp getTask(StubServer s, Req r, String no) {
        Task t;
        boolean finish = false;
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            t = s.st.tasks.get(no.trim());
            if (t == null || !a.key.equals(t.acct)) return s.wm("WM_TASK_NOT_FOUND", "任务不存在", null);
            if ("PROCESSING".equals(t.status) && !t.completing && ++t.polls >= s.knobInt("taskPollsToDone")) {
                t.completing = true;
                finish = true;
            }
        }
        if (finish) finish(s, t);
        synchronized (s.lock) { return s.wmOk(taskJson(s, t)); }
    }

    /** Ends a task: the stand-in result is the input file itself, copied under results/. Runs outside the lock (file IO). */
    static void finish(StubServer s, Task t) {
        byte[] in = s.fetch(t.inputOssUrl);
        String inKey = s.keyOfUrl(t.inputOssUrl);
        String type = inKey == null ? null : s.fileType(inKey);
        String url = null;
        try {
            if (in != null && in.length > 0) {
                String ext = StubServer.ext(inKey != null ? inKey : t.inputOssUrl, t.kind.equals("IMAGE") ? ".jpg" : ".mp4");
                url = s.putFile("results/" + t.taskNo + ext, in, type != null ? type : t.kind.equals("IMAGE") ? "image/jpeg" : "video/mp4");
            }
        } catch (java.io.IOException e) {
            url = null;
        }
        synchronized (s.lock) {
            t.completing = false;
            t.updatedAt = s.now();
            if (url == null) {
                t.status = "FAILED";
                t.failCode = "WM_INPUT_UNAVAILABLE";
                t.failMessage = "素材读取失败，请重新上传";
                if (t.refund != null) t.refund.run();
                return;
            }
            t.status = "SUCCESS";
            t.resultUrl = url;
            if (t.kind.equals("IMAGE")) {
                Model.ImageRecord rec = Pictures.record(s, t.acct, "IMAGE_AI", t.processBilling, url, t.inputOssUrl);
                t.imageRecordId = rec.id;
            }
        }
    }

    static Map<String, Object> taskJson(StubServer s, Task t) {
        boolean done = "SUCCESS".equals(t.status);
        Model.ImageRecord rec = t.imageRecordId == null ? null : s.st.images.get(t.imageRecordId);
        return StubServer.m("taskNo", t.taskNo, "status", t.status, "processType", t.processType, "inputOssUrl", t.inputOssUrl,
                "resultUrl", done ? t.resultUrl : null, "canDownload", done, "failCode", t.failCode, "failMessage", t.failMessage,
                "durationSec", t.durationSec, "wmImageRecordId", t.imageRecordId,
                "freeTrialManualRemaining", rec != null && "FREE_TRIAL".equals(rec.processBilling) ? rec.manualRemaining : null,
                "processBilling", t.processBilling, "eraseEngine", t.eraseEngine, "proMode", t.proMode,
                "billingMinutesCharged", t.minutesCharged > 0 ? t.minutesCharged : null, "consumeRate", t.kind.equals("VIDEO") ? t.rate : null);
    }

    /** The synchronous variant: create, finish at once, return the result URL. */
    private static Resp processNow(StubServer s, Req r) {
        JsonObject b = r.json();
        Long id = lng(b, "sourceId");
        String pt = str(b, "processType");
        Task t;
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return noAccount(s);
            Source src = id == null ? null : s.st.sources.get(id);
            if (src == null || !a.key.equals(src.acct)) return s.wm("WM_SOURCE_NOT_FOUND", "source_not_found", null);
            Integer dur = integer(b, "durationSec") != null ? integer(b, "durationSec") : src.durationSec;
            Quota.Plan p = s.quota.planVideo(a, pt, null, null, dur, false);
            if (!p.ok) return s.wm(p.denyCode, p.denyMessage, null);
            t = newTask(s, a, "VIDEO", pt, src.publicUrl, p);
            t.sourceId = src.id;
            t.durationSec = dur;
            t.subtitleRegion = b.get("subtitleRegion");
            t.completing = true;
            src.latestTaskNo = t.taskNo;
        }
        finish(s, t);
        synchronized (s.lock) {
            if (!"SUCCESS".equals(t.status)) return s.wm(t.failCode, t.failMessage, null);
            return s.wmOk(StubServer.m("processedVideoUrl", t.resultUrl, "sourceId", t.sourceId, "processType", t.processType));
        }
    }

    // ---- files ----

    private static Resp file(StubServer s, Req r, String key) throws Exception {
        byte[] data = s.readFile(key);
        if (data == null) return s.json(404, StubServer.m("code", 404, "message", "file_not_found"));
        String type = s.fileType(key);
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).split("-", -1);
            long start, end;
            if (se[0].isEmpty()) {
                start = Math.max(0, data.length - Long.parseLong(se[1]));
                end = data.length - 1;
            } else {
                start = Long.parseLong(se[0]);
                end = se[1].isEmpty() ? data.length - 1 : Math.min(Long.parseLong(se[1]), data.length - 1);
            }
            if (start >= data.length || start > end) {
                return new Resp(416, type, new byte[0]).header("Content-Range", "bytes */" + data.length);
            }
            return new Resp(206, type, java.util.Arrays.copyOfRange(data, (int) start, (int) end + 1))
                    .header("Content-Range", "bytes " + start + "-" + end + "/" + data.length).header("Accept-Ranges", "bytes");
        }
        return new Resp(200, type, data).header("Accept-Ranges", "bytes");
    }
}
