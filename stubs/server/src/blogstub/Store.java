package blogstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in blog server (stubs/server): the whole state, seeded from data/seed.json and
 * data/access_log.tsv and then changed by the requests. Records are plain maps, as parsed.
 * Seed times are relative ("-12 09:30" = 12 days before today at 09:30), so the month lists and
 * the access figures always fall around the day the server starts.
 */
final class Store {
    final String base;
    final ZoneId zone = ZoneId.systemDefault();
    /** access token lifetime in seconds (system property stub.tokenLifetime) */
    long tokenLifetime = Long.getLong("stub.tokenLifetime", 3600);
    String appVersion;
    final List<Map<String, Object>> members = new ArrayList<>();
    final Map<String, Map<String, Object>> blogs = new LinkedHashMap<>();
    final List<Map<String, Object>> notices = new ArrayList<>();
    /** what a blog made on the blog-creation page starts with */
    Map<String, Object> blogDefaults;
    Map<String, Object> amazon;
    List<Map<String, Object>> youtube;
    /** image bytes by "blogId/imageId" */
    final Map<String, byte[]> files = new HashMap<>();
    /** access token -> {member login id, issued at (ms)}; refresh token -> member login id */
    final Map<String, Object[]> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, Map<String, String>> previews = new HashMap<>();
    private long nextId = 10000;

    @SuppressWarnings("unchecked")
    Store(Path dataDir, String base) throws IOException {
        this.base = base;
        Map<String, Object> seed = (Map<String, Object>) Json.parse(Files.readString(dataDir.resolve("seed.json")));
        appVersion = str(seed, "app_version");
        for (Object o : list(seed, "members")) members.add((Map<String, Object>) o);
        blogDefaults = (Map<String, Object>) seed.get("blog_defaults");
        Map<String, Object> articleDefaults = (Map<String, Object>) seed.get("article_defaults");
        for (Object o : list(seed, "blogs")) {
            Map<String, Object> b = (Map<String, Object>) o;
            fill(b, blogDefaults);
            blogs.put(str(b, "id"), b);
            for (Map<String, Object> a : maps(b, "articles")) {
                fill(a, articleDefaults);
                a.put("regist_datetime", when(str(a, "when")));
            }
            for (Map<String, Object> c : maps(b, "comments")) c.put("regist_datetime", when(str(c, "when")));
            for (Map<String, Object> m : maps(b, "messages")) m.put("created_at", when(str(m, "when")));
            for (Map<String, Object> im : maps(b, "images")) {
                byte[] png = png((int) num(im, "width"), (int) num(im, "height"), str(im, "color"));
                im.put("regist_datetime", when(str(im, "when")));
                im.put("type", "image/png");
                im.put("size", (long) png.length);
                files.put(str(b, "id") + "/" + str(im, "id"), png);
            }
            b.put("log", new ArrayList<Map<String, Object>>());
        }
        for (Object o : list(seed, "notices")) {
            Map<String, Object> n = (Map<String, Object>) o;
            n.put("time", when(str(n, "when")));
            notices.add(n);
        }
        amazon = (Map<String, Object>) seed.get("amazon");
        youtube = maps(seed, "youtube");
        // access_log.tsv: blog id, when, hits, ip, user agent, path, referer (one hit a minute)
        for (String line : Files.readAllLines(dataDir.resolve("access_log.tsv"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            for (int k = 0; k < Integer.parseInt(f[2]); k++) {
                long t = when(f[1]) + 60L * k;
                if (t <= now()) log(blogs.get(f[0]), t, f[3], f[4], f[5], f[6]);
            }
        }
    }

    /** puts a copy of each default the map lacks */
    @SuppressWarnings("unchecked")
    static void fill(Map<String, Object> m, Map<String, Object> defaults) {
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            if (!m.containsKey(e.getKey())) m.put(e.getKey(), Json.parse(Json.write(e.getValue())));
        }
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** "-3 10:15" or "-3 10:15:20" or "+2 09:00": days from today and the local time of day */
    long when(String rel) {
        String[] p = rel.trim().split(" ");
        LocalTime t = p.length > 1 ? LocalTime.parse(p[1]) : LocalTime.NOON;
        return LocalDate.now(zone).plusDays(Long.parseLong(p[0].replace("+", ""))).atTime(t).atZone(zone).toEpochSecond();
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    @SuppressWarnings("unchecked")
    void log(Map<String, Object> blog, long time, String ip, String ua, String path, String referer) {
        Map<String, Object> e = obj("time", time, "ip", ip, "ua", ua, "path", path, "referer", referer);
        ((List<Map<String, Object>>) blog.get("log")).add(e);
    }

    Map<String, Object> member(String login) {
        for (Map<String, Object> m : members) if (str(m, "login").equals(login)) return m;
        return null;
    }

    String blogUrl(Map<String, Object> blog) {
        return base + "/blog/" + str(blog, "name") + "/";
    }

    String articleUrl(Map<String, Object> blog, Object articleId, boolean sp) {
        return blogUrl(blog) + (sp ? "sp/" : "") + "archives/" + articleId + ".html";
    }

    String imageUrl(Map<String, Object> blog, Map<String, Object> image) {
        String ext = str(image, "type").replace("image/", "").replace("jpeg", "jpg");
        return base + "/files/" + str(blog, "id") + "/" + str(image, "id") + "." + ext;
    }

    // ---- map helpers ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static String str(Map<String, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v.toString();
    }

    static long num(Map<String, ?> m, String k) {
        Object v = m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return Long.parseLong(str(m, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String k) {
        return m.get(k) == null ? new ArrayList<>() : (List<Object>) m.get(k);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Map<String, Object> m, String k) {
        if (m.get(k) == null) m.put(k, new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) m.get(k);
    }

    static Map<String, Object> byId(List<Map<String, Object>> l, String id) {
        for (Map<String, Object> m : l) if (str(m, "id").equals(id)) return m;
        return null;
    }

    // ---- images ----

    /** A plain placeholder picture: one solid colour, as PNG. */
    static byte[] png(int w, int h, String color) {
        int rgb = Integer.parseInt(color.replace("#", ""), 16);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** width and height read from a PNG, GIF or JPEG header; {0, 0} when unknown */
    static int[] size(byte[] b) {
        ByteBuffer bb = ByteBuffer.wrap(b);
        if (b.length > 24 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return new int[] {bb.getInt(16), bb.getInt(20)};
        if (b.length > 10 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return new int[] {(b[6] & 0xff) | (b[7] & 0xff) << 8, (b[8] & 0xff) | (b[9] & 0xff) << 8};
        }
        for (int k = 2; k + 9 < b.length && (b[0] & 0xff) == 0xff; ) {
            int marker = b[k + 1] & 0xff;
            if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                return new int[] {bb.getShort(k + 7) & 0xffff, bb.getShort(k + 5) & 0xffff};
            }
            k += 2 + (bb.getShort(k + 2) & 0xffff);
        }
        return new int[] {0, 0};
    }
}
