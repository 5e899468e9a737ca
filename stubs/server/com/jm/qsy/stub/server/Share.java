// Stand-in for the app's backend (can't be had here): share pages this server serves (/share/video|images|text/<id>), link parsing (/parse/video) and the free-parse allowance.
package com.jm.qsy.stub.server;

import com.jm.qsy.stub.server.Http.Req;
import com.jm.qsy.stub.server.Http.Resp;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class Share {
    private final StubServer s;

    Share(StubServer s) { this.s = s; }

    /** What a page yields: title, text, video (+ cover) or pictures. */
    static final class Parsed {
        String title, text, videoUrl, coverUrl;
        final List<String> images = new ArrayList<>();
    }

    void register() {
        s.route("GET", "/share/(video|images|text)/([A-Za-z0-9]+)", (r, m) -> page(m.group(1), m.group(2)));
        s.route("POST", "/parse/video", (r, m) -> parse(r));
        s.route("POST", "/parse/free", (r, m) -> parseFree(r));
        seed();
    }

    // ---- publishing ----

    private Model.SharePost post(String kind, String title, String text) {
        Model.SharePost p = new Model.SharePost();
        p.id = StubServer.rand(10);
        p.kind = kind;
        p.title = title;
        p.text = text;
        synchronized (s.lock) { s.st.shares.put(p.id, p); }
        return p;
    }

    private String link(Model.SharePost p) { return s.baseUrl() + "/share/" + p.kind + "/" + p.id; }

    String addVideo(String title, byte[] video, byte[] cover) {
        try {
            Model.SharePost p = post("video", title, title);
            p.videoUrl = s.putFile("share/" + p.id + "/video.mp4", video, "video/mp4");
            if (cover != null) p.coverUrl = s.putFile("share/" + p.id + "/cover" + imageExt(cover), cover, imageType(cover));
            return link(p);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String addImages(String title, List<byte[]> images) {
        try {
            Model.SharePost p = post("images", title, title);
            for (int i = 0; i < images.size(); i++) {
                byte[] b = images.get(i);
                p.imageUrls.add(s.putFile("share/" + p.id + "/" + (i + 1) + imageExt(b), b, imageType(b)));
            }
            return link(p);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String addText(String text) { return link(post("text", text.length() > 20 ? text.substring(0, 20) : text, text)); }

    private static boolean isPng(byte[] b) { return b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'; }

    private static String imageExt(byte[] b) { return isPng(b) ? ".png" : ".jpg"; }

    private static String imageType(byte[] b) { return isPng(b) ? "image/png" : "image/jpeg"; }

    /** A few posts to try the parser with from the app; their links are logged. The sample video is an MP4 header only (15 s, no frames). */
    private void seed() {
        try {
            s.log("sample share (text): " + addText("这是一段分享文案，复制后可直接粘贴使用。"));
            s.log("sample share (images): " + addImages("风景图集", List.of(picture(0x4a90e2, 0x50e3c2), picture(0xf5a623, 0xd0021b))));
            s.log("sample share (video): " + addVideo("示例视频", mp4Header(15), picture(0x7ed321, 0x417505)));
        } catch (IOException e) {
            s.log("no samples: " + e);
        }
    }

    private static byte[] picture(int from, int to) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(480, 320, java.awt.image.BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(from), 480, 320, new Color(to)));
        g.fillRect(0, 0, 480, 320);
        g.setColor(new Color(255, 255, 255, 200));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 36));
        g.drawString("@watermark", 250, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** ftyp + moov/mvhd (version 0, timescale 1000): enough for a duration, not for playback. */
    static byte[] mp4Header(int seconds) {
        ByteBuffer b = ByteBuffer.allocate(24 + 8 + 108);
        b.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000)
                .putInt(0x00010000).putShort((short) 0x0100);
        return b.array();
    }

    // ---- pages ----

    private Resp page(String kind, String id) {
        Model.SharePost p;
        synchronized (s.lock) { p = s.st.shares.get(id); }
        if (p == null || !p.kind.equals(kind)) return s.html(404, "分享不存在", "<h1>内容不存在或已删除</h1>");
        StringBuilder head = new StringBuilder(), body = new StringBuilder("<h1>" + StubServer.esc(p.title) + "</h1>");
        head.append("<meta property=\"og:title\" content=\"").append(StubServer.esc(p.title)).append("\">")
                .append("<meta property=\"og:description\" content=\"").append(StubServer.esc(p.text)).append("\">");
        if (p.videoUrl != null) {
            head.append("<meta property=\"og:video\" content=\"").append(p.videoUrl).append("\">");
            body.append("<video controls src=\"").append(p.videoUrl).append("\"").append(p.coverUrl == null ? "" : " poster=\"" + p.coverUrl + "\"").append("></video>");
        }
        for (String u : p.imageUrls) body.append("<img src=\"").append(u).append("\">");
        body.append("<p class=\"share-text\">").append(StubServer.esc(p.text)).append("</p>");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + StubServer.esc(p.title) + "</title>" + head
                + "</head><body>" + body + "</body></html>";
        return new Resp(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- parsing ----

    static String firstUrl(String text) {
        if (text == null) return null;
        Matcher m = Pattern.compile("https?://[^\\s\"'<>，。！？、）)]+").matcher(text);
        return m.find() ? m.group() : null;
    }

    static boolean looksLikeHtml(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 512), StandardCharsets.UTF_8).trim().toLowerCase();
        return head.startsWith("<!doctype html") || head.startsWith("<html") || head.contains("<head") || head.contains("<body");
    }

    private static String attr(String html, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
        return m.find() ? unescape(m.group(1).trim()) : null;
    }

    private static String unescape(String t) {
        return t.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&#39;", "'").replace("&amp;", "&");
    }

    private static String abs(String base, String u) {
        try { return u == null ? null : URI.create(base).resolve(u.trim()).toString(); } catch (RuntimeException e) { return u; }
    }

    /** Reads Open Graph tags, &lt;video&gt;/&lt;source&gt;/&lt;img&gt; and the page text from any HTML page. */
    Parsed extract(String html, String pageUrl) {
        Parsed p = new Parsed();
        p.title = attr(html, "<meta[^>]+property=[\"']og:title[\"'][^>]+content=[\"']([^\"']*)[\"']");
        if (p.title == null) p.title = attr(html, "<title>(.*?)</title>");
        p.text = attr(html, "<meta[^>]+property=[\"']og:description[\"'][^>]+content=[\"']([^\"']*)[\"']");
        if (p.text == null) p.text = attr(html, "<p class=[\"']share-text[\"']>(.*?)</p>");
        String video = attr(html, "<meta[^>]+property=[\"']og:video(?::url)?[\"'][^>]+content=[\"']([^\"']+)[\"']");
        if (video == null) video = attr(html, "<video[^>]*\\ssrc=[\"']([^\"']+)[\"']");
        if (video == null) video = attr(html, "<source[^>]*\\ssrc=[\"']([^\"']+)[\"']");
        p.videoUrl = abs(pageUrl, video);
        p.coverUrl = abs(pageUrl, attr(html, "<video[^>]*\\sposter=[\"']([^\"']+)[\"']"));
        LinkedHashSet<String> imgs = new LinkedHashSet<>();
        Matcher m = Pattern.compile("<img[^>]*\\ssrc=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find()) imgs.add(abs(pageUrl, unescape(m.group(1))));
        String og = attr(html, "<meta[^>]+property=[\"']og:image[\"'][^>]+content=[\"']([^\"']+)[\"']");
        if (p.videoUrl != null) {
            if (p.coverUrl == null) p.coverUrl = abs(pageUrl, og);
        } else {
            if (og != null) imgs.add(abs(pageUrl, og));
            p.images.addAll(imgs);
        }
        return p;
    }

    private Resp parse(Req r) {
        String link = firstUrl(r.q("url"));
        if (link == null) return s.legacy(400, "请输入正确的分享链接", null);
        byte[] got = s.fetch(link); // outside the lock: the link may be a page of this server
        if (got == null || got.length == 0) return s.legacy(400, "链接解析失败，请检查链接是否正确", null);
        Parsed p;
        if (looksLikeHtml(got)) {
            p = extract(new String(got, StandardCharsets.UTF_8), link);
        } else {
            p = new Parsed();
            if (mp4DurationSec(got) != null) p.videoUrl = link;
            else if (isPng(got) || (got.length > 2 && (got[0] & 0xff) == 0xff && (got[1] & 0xff) == 0xd8)) p.images.add(link);
        }
        boolean hasText = p.text != null && !p.text.isBlank();
        if (p.videoUrl == null && p.images.isEmpty() && !hasText) return s.legacy(400, "未解析到可下载的内容", null);
        String title = p.videoUrl == null && p.images.isEmpty() ? p.text : (p.title != null ? p.title : p.text);
        return s.legacyOk(StubServer.m("id", UUID.randomUUID().toString(), "image", p.coverUrl != null ? p.coverUrl : p.images.isEmpty() ? null : p.images.get(0),
                "imgs", p.images.isEmpty() ? null : p.images, "videoUrl", p.videoUrl, "title", title == null ? "" : title,
                "parseUrl", link, "timestamp", s.now()));
    }

    /** The free allowance for saving / copying parse results: members unlimited, others parseFreeDaily per device per day. */
    private Resp parseFree(Req r) {
        String udid = r.q("udid");
        if (udid == null || udid.isBlank()) udid = r.header("u_udid");
        synchronized (s.lock) {
            Model.Account a = s.account(r);
            if (a != null) {
                s.quota.refresh(a);
                if (a.memberUntil > s.now() || s.quota.cycleMember(a)) return s.legacyOk(Map.of("remaining", -1));
            }
            if (udid == null || udid.isBlank()) return s.legacy(400, "missing_header_u_udid", null);
            Model.Account d = s.accountOf("d:" + udid.trim());
            String today = StubServer.fmt("yyyy-MM-dd", s.now());
            if (!today.equals(d.parseDay)) {
                d.parseDay = today;
                d.parseUsed = 0;
            }
            int daily = s.knobInt("parseFreeDaily");
            if (d.parseUsed >= daily) return s.legacy(-1, "今日免费次数已用完，开通会员无限使用", null);
            d.parseUsed++;
            return s.legacyOk(Map.of("remaining", daily - d.parseUsed));
        }
    }

    /** The duration in whole seconds (rounded up) from an MP4's moov/mvhd box; null if it isn't an MP4. */
    static Integer mp4DurationSec(byte[] d) {
        if (d == null) return null;
        ByteBuffer b = ByteBuffer.wrap(d);
        int pos = 0, end = d.length;
        while (pos + 8 <= end) {
            long size = b.getInt(pos) & 0xffffffffL;
            String type = new String(d, pos + 4, 4, StandardCharsets.US_ASCII);
            int hdr = 8;
            if (size == 1 && pos + 16 <= end) { size = b.getLong(pos + 8); hdr = 16; }
            if (size == 0) size = end - pos;
            if (size < hdr || pos + size > d.length) return null;
            if (type.equals("moov")) { end = (int) (pos + size); pos += hdr; continue; }
            if (type.equals("mvhd")) {
                int v = d[pos + hdr];
                long scale = v == 1 ? b.getInt(pos + hdr + 20) & 0xffffffffL : b.getInt(pos + hdr + 12) & 0xffffffffL;
                long dur = v == 1 ? b.getLong(pos + hdr + 24) : b.getInt(pos + hdr + 16) & 0xffffffffL;
                return scale <= 0 ? null : (int) Math.ceil(dur / (double) scale);
            }
            pos += (int) size;
        }
        return null;
    }
}
