// Stand-in for the app's backend (can't be had here): the picture service (AI watermark removal, erase pen) and /wm/image/* with their records.
// AI removal is not done (no served package does it): its result is the uploaded picture itself. The erase pen is real but simple:
// each marked region of the mask is filled with the mean colour of the pixels bordering it (java.awt.image).
package com.jm.qsy.stub.server;

import com.jm.qsy.stub.server.Http.Part;
import com.jm.qsy.stub.server.Http.Req;
import com.jm.qsy.stub.server.Http.Resp;
import com.jm.qsy.stub.server.Model.Account;
import com.jm.qsy.stub.server.Model.ImageRecord;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class Pictures {
    private Pictures() {}

    static void register(StubServer s) {
        s.route("POST", "/api/tasks/visual/external/watermark-remove", (r, m) -> serviceRemove(s, r));
        s.route("POST", "/api/tasks/visual/watermark", (r, m) -> serviceErase(s, r));
        s.route("POST", "/wm/image/ai-remover", (r, m) -> wmAi(s, r));
        s.route("POST", "/wm/image/manual-remover", (r, m) -> wmManual(s, r));
        s.route("GET", "/wm/image/records", (r, m) -> records(s, r));
    }

    /** A picture and its bytes as uploaded. */
    private static final class Pic {
        BufferedImage img;
        byte[] bytes;
        boolean png;
    }

    private static Pic decode(byte[] b) {
        if (b == null || b.length == 0) return null;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(b));
            if (img == null) return null;
            Pic p = new Pic();
            p.img = img;
            p.bytes = b;
            p.png = b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
            return p;
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] encode(BufferedImage img, boolean png) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, png ? "png" : "jpg", out);
        return out.toByteArray();
    }

    /**
     * Fills every marked region (mask pixels bright and opaque, scaled to the picture) with the mean colour of the
     * unmarked pixels around it. Null when nothing is marked.
     */
    static BufferedImage fillMasked(BufferedImage img, BufferedImage mask) {
        int w = img.getWidth(), h = img.getHeight();
        boolean[] marked = new boolean[w * h];
        boolean any = false;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                int lum = (((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff)) / 3;
                marked[y * w + x] = (p >>> 24) > 127 && lum > 127;
                any |= marked[y * w + x];
            }
        }
        if (!any) return null;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) out.setRGB(x, y, img.getRGB(x, y));
        boolean[] seen = new boolean[w * h];
        int[] dx = {1, -1, 0, 0}, dy = {0, 0, 1, -1};
        for (int start = 0; start < w * h; start++) {
            if (!marked[start] || seen[start]) continue;
            List<Integer> region = new ArrayList<>();
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            queue.add(start);
            seen[start] = true;
            long r = 0, g = 0, b = 0, n = 0;
            while (!queue.isEmpty()) {
                int i = queue.poll();
                region.add(i);
                for (int k = 0; k < 4; k++) {
                    int nx = i % w + dx[k], ny = i / w + dy[k];
                    if (nx < 0 || ny < 0 || nx >= w || ny >= h) continue;
                    int j = ny * w + nx;
                    if (marked[j]) {
                        if (!seen[j]) { seen[j] = true; queue.add(j); }
                    } else {
                        int c = img.getRGB(nx, ny);
                        r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                }
            }
            if (n == 0) continue; // the whole picture is marked: nothing to take a colour from
            int mean = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            for (int i : region) out.setRGB(i % w, i / w, mean);
        }
        return out;
    }

    /** Makes an image record for the account. Call under lock. */
    static ImageRecord record(StubServer s, String acct, String mode, String billing, String resultUrl, String sourceUrl) {
        ImageRecord rec = new ImageRecord();
        rec.id = ++s.st.nextId;
        rec.acct = acct;
        rec.removeMode = mode;
        rec.processBilling = billing;
        rec.resultUrl = resultUrl;
        rec.sourceUrl = sourceUrl;
        rec.manualRemaining = "FREE_TRIAL".equals(billing) ? s.knobInt("trial." + Quota.F_IMG + ".maxSec") : 0;
        rec.createdAt = s.now();
        s.st.images.put(rec.id, rec);
        return rec;
    }

    private static Map<String, Object> bean(StubServer s, String taskId, String resultUrl, ImageRecord rec, String removeMode) {
        long now = s.now() / 1000;
        return StubServer.m("completed_at", now, "created_at", now, "processed_at", now, "progress", 100, "return_type", 1,
                "state", 1, "image", resultUrl, "state_detail", "Complete", "task_id", taskId, "file", resultUrl,
                "wmImageRecordId", rec == null ? null : rec.id,
                "freeTrialManualRemaining", rec != null && "FREE_TRIAL".equals(rec.processBilling) ? rec.manualRemaining : null,
                "processBilling", rec == null ? null : rec.processBilling, "removeMode", removeMode);
    }

    /** Stores source and result under pic/<task>/ and returns the result URL. */
    private static String store(StubServer s, String task, Pic src, byte[] result, boolean png) throws IOException {
        String ext = png ? ".png" : ".jpg", type = png ? "image/png" : "image/jpeg";
        s.putFile("pic/" + task + "/source" + (src.png ? ".png" : ".jpg"), src.bytes, src.png ? "image/png" : "image/jpeg");
        return s.putFile("pic/" + task + "/result" + ext, result, type);
    }

    private static Pic upload(Req r, String... names) {
        for (String n : names) {
            Part p = r.part(n);
            if (p != null) return decode(p.data);
        }
        return null;
    }

    // ---- picture service ({"status":200,...}), no quota: the legacy app counts its own uses ----

    private static Resp serviceRemove(StubServer s, Req r) throws Exception {
        Pic src = upload(r, "file");
        if (src == null) return s.pic(400, "image_decode_failed", null);
        String task = "PT" + s.nextId();
        return s.pic(200, "success", bean(s, task, store(s, task, src, src.bytes, src.png), null, null));
    }

    private static Resp serviceErase(StubServer s, Req r) throws Exception {
        Pic src = upload(r, "image_file");
        if (src == null && r.q("image_url") != null) src = decode(s.fetch(r.q("image_url")));
        Pic mask = upload(r, "mask_file");
        if (src == null) return s.pic(400, "image_download_failed", null);
        if (mask == null) return s.pic(400, "mask_decode_failed", null);
        BufferedImage out = fillMasked(src.img, mask.img);
        if (out == null) return s.pic(400, "请先涂抹需要消除的区域", null);
        String task = "PT" + s.nextId();
        return s.pic(200, "success", bean(s, task, store(s, task, src, encode(out, src.png), src.png), null, null));
    }

    // ---- /wm/image/* ({"code":200,...}), charged to the account's image quota ----

    private static Resp wmAi(StubServer s, Req r) throws Exception {
        Pic src = upload(r, "file");
        if (src == null) return s.legacy(400, "image_decode_failed", null);
        String task = "WA" + s.nextId();
        ImageRecord rec;
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return s.legacy(400, "missing_header_u_udid", null);
            s.quota.refresh(a);
            Quota.Plan p = s.quota.planImage(a, false);
            if (!p.ok) return s.legacy(403, p.denyMessage, null);
            p.apply.run();
            rec = record(s, a.key, "IMAGE_AI", p.billing, null, null);
        }
        String url = store(s, task, src, src.bytes, src.png);
        synchronized (s.lock) {
            rec.resultUrl = url;
            rec.sourceUrl = s.fileUrl("pic/" + task + "/source" + (src.png ? ".png" : ".jpg"));
            return s.legacyOk(bean(s, task, url, rec, "IMAGE_AI"));
        }
    }

    private static Resp wmManual(StubServer s, Req r) throws Exception {
        Pic src = upload(r, "image_file"), mask = upload(r, "mask_file");
        if (src == null) return s.legacy(400, "image_download_failed", null);
        if (mask == null) return s.legacy(400, "mask_decode_failed", null);
        BufferedImage out = fillMasked(src.img, mask.img);
        if (out == null) return s.legacy(400, "请先涂抹需要消除的区域", null);
        long recId = Quota.parseInt(r.q("wmImageRecordId"), 0);
        String task = "WM" + s.nextId();
        ImageRecord rec;
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return s.legacy(400, "missing_header_u_udid", null);
            s.quota.refresh(a);
            rec = recId > 0 ? s.st.images.get(recId) : null;
            if (recId > 0 && (rec == null || !a.key.equals(rec.acct))) return s.legacy(404, "记录不存在", null);
            if (rec != null) {
                if ("FREE_TRIAL".equals(rec.processBilling)) {
                    if (rec.manualRemaining <= 0) return s.legacy(403, Quota.TRIAL_MANUAL_MSG, null);
                    rec.manualRemaining--;
                    s.quota.log(a, "FREE_TRIAL_MANUAL", null, "-1次", "image_manual_free");
                }
            } else {
                Quota.Plan p = s.quota.planImage(a, true);
                if (!p.ok) return s.legacy(403, p.denyMessage, null);
                p.apply.run();
                rec = record(s, a.key, "IMAGE_MANUAL", p.billing, null, null);
            }
        }
        String url = store(s, task, src, encode(out, src.png), src.png);
        synchronized (s.lock) {
            rec.resultUrl = url;
            if (rec.sourceUrl == null) rec.sourceUrl = s.fileUrl("pic/" + task + "/source" + (src.png ? ".png" : ".jpg"));
            return s.legacyOk(bean(s, task, url, rec, rec.removeMode));
        }
    }

    private static Resp records(StubServer s, Req r) {
        synchronized (s.lock) {
            Account a = s.account(r);
            if (a == null) return s.wm("WM_MISSING_UDID", "missing_header_u_udid", null);
            List<Map<String, Object>> items = new ArrayList<>();
            for (ImageRecord rec : s.st.images.values()) {
                if (!a.key.equals(rec.acct) || rec.resultUrl == null) continue;
                items.add(0, StubServer.m("id", rec.id, "removeMode", rec.removeMode, "processBilling", rec.processBilling,
                        "resultUrl", rec.resultUrl, "createdAt", rec.createdAt));
            }
            return s.wmOk(StubServer.m("items", items));
        }
    }
}
