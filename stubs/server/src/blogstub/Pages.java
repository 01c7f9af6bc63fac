package blogstub;

import static blogstub.Store.byId;
import static blogstub.Store.list;
import static blogstub.Store.maps;
import static blogstub.Store.num;
import static blogstub.Store.obj;
import static blogstub.Store.str;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import blogstub.StubServer.Req;
import blogstub.StubServer.Res;

/**
 * Stand-in blog server (stubs/server): the web side. Blog and article pages (with the comment and
 * message forms that feed the app's lists), previews, the settings and design pages, the member,
 * blog-creation and reminder pages, the notice feed, oEmbed, and the image files.
 */
final class Pages {
    private static final Pattern BLOG = Pattern.compile("/blog/([\\w-]+)/(sp/)?(.*)");
    private static final Pattern ARTICLE = Pattern.compile("archives/(\\d+)\\.html");
    private static final String[] THEMES = {"#ffffff", "#fff4e0", "#e8f4ff", "#eef8e8", "#2b2b2b"};

    private final Store st;

    Pages(Store st) {
        this.st = st;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** the text of some HTML, tags dropped */
    static String text(String html) {
        return html.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }

    private static Res html(int status, String title, String body, String bg) {
        String fg = bg.equals(THEMES[4]) ? "#f0f0f0" : "#222222";
        return Res.text(status, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head>"
                + "<body style=\"background:" + bg + ";color:" + fg + ";font-family:sans-serif\"><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    private static Res html(String title, String body) {
        return html(200, title, body, THEMES[0]);
    }

    private static Res notFound() {
        return html(404, "Not found", "<p>This page does not exist.</p>", THEMES[0]);
    }

    private String date(long epoch, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(epoch).atZone(st.zone));
    }

    private static String form(String action, String fields, String button) {
        return "<form method=\"post\" action=\"" + action + "\">" + fields + "<button type=\"submit\">" + button + "</button></form>";
    }

    private static String input(String label, String name, String value) {
        return "<p><label>" + label + " <input name=\"" + name + "\" value=\"" + esc(value) + "\"></label></p>";
    }

    Res handle(Req r) {
        String path = r.path;
        // When External.oembed finds no match, its JSON says status 404 but goes out with HTTP
        // 200; an oEmbed provider answers 404 as the HTTP status.
        if (path.startsWith("/richlink/oembed")) return Res.text(200, "application/json", Json.write(External.oembed(st, r.get("url"))));
        if (path.equals("/notice/feed.xml")) return feed();
        if (path.startsWith("/notice/")) {
            Map<String, Object> n = byId(st.notices, path.replaceAll("\\D", ""));
            return n == null ? notFound() : html(str(n, "title"), "<p>" + date(num(n, "time"), "yyyy/MM/dd") + "</p><p>" + esc(str(n, "body")) + "</p>");
        }
        if (path.startsWith("/files/")) return file(path);
        if (path.startsWith("/icons/")) {
            for (Map<String, Object> b : st.blogs.values()) {
                if (path.equals("/icons/" + str(b, "name") + ".png")) return new Res(200, "image/png", Store.png(96, 96, str(b, "color")));
            }
            return notFound();
        }
        if (path.startsWith("/ext/")) return external(r);
        if (path.startsWith("/preview/")) return preview(path);
        if (path.equals("/member/register")) return register(r);
        if (path.equals("/member/reminder")) return reminder(r);
        if (path.equals("/blog/create")) return create(r);
        Matcher m = BLOG.matcher(path);
        if (!m.matches()) return notFound();
        Map<String, Object> b = null;
        for (Map<String, Object> x : st.blogs.values()) if (str(x, "name").equals(m.group(1))) b = x;
        if (b == null) return notFound();
        String rest = m.group(3);
        Matcher a = ARTICLE.matcher(rest);
        if (a.matches()) return article(b, a.group(1), r, m.group(2) != null);
        switch (rest) {
            case "": return top(b, r, m.group(2) != null);
            case "settings": return settings(b, r);
            case "design": return design(b, r);
            case "images": return images(b);
            case "help": case "contact": case "rules": case "privacy": case "guideline":
                return html(rest.substring(0, 1).toUpperCase() + rest.substring(1),
                        "<p>" + esc(str(b, "title")) + " — the " + rest + " page of the stand-in blog service.</p>");
            default: return notFound();
        }
    }

    private Res feed() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<feed><title>Notices</title>");
        List<Map<String, Object>> l = new ArrayList<>(st.notices);
        l.sort(Comparator.comparingLong((Map<String, Object> n) -> num(n, "time")).reversed());
        for (Map<String, Object> n : l) {
            x.append("<entry><title>").append(esc(str(n, "title"))).append("</title><modified>")
                    .append(DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochSecond(num(n, "time")))).append("</modified><content base=\"")
                    .append(st.base).append("/notice/").append(str(n, "id")).append(".html\">").append(esc(str(n, "body")))
                    .append("</content></entry>");
        }
        return Res.text(200, "application/xml", x.append("</feed>").toString());
    }

    private Res file(String path) {
        String[] p = path.split("/");
        if (p.length < 4) return notFound();
        String key = p[2] + "/" + p[3].replaceAll("\\..*", "");
        Map<String, Object> b = st.blogs.get(p[2]);
        byte[] bytes = st.files.get(key);
        if (b == null || bytes == null) return notFound();
        return new Res(200, str(byId(maps(b, "images"), p[3].replaceAll("\\..*", "")), "type"), bytes);
    }

    private Res external(Req r) {
        String[] p = r.path.split("/");
        if (p.length < 4) return notFound();
        String id = p[3].replaceAll("\\..*", "");
        String size = r.get("size");
        if (p[2].equals("amazon")) {
            Map<String, Object> prod = byId(maps(st.amazon, "products"), id);
            if (prod == null) return notFound();
            int s = size.equals("small") ? 75 : size.equals("large") ? 500 : 160;
            if (p[3].endsWith(".png")) return new Res(200, "image/png", Store.png(s, s, str(prod, "color")));
            return html(str(prod, "title"), "<img src=\"" + id + ".png?size=large\" width=\"250\"><p>" + esc(str(prod, "description"))
                    + "</p><p>" + esc(str(prod, "formattedprice")) + "</p>");
        }
        for (Map<String, Object> v : st.youtube) {
            if (str(v, "video_id").equals(id)) {
                int w = size.equals("default") ? 120 : size.equals("high") ? 480 : 320;
                return new Res(200, "image/png", Store.png(w, w * (size.equals("medium") || size.isEmpty() ? 9 : 12) / 16, str(v, "color")));
            }
        }
        return notFound();
    }

    private String body(Map<String, String> a, boolean withPrivate) {
        boolean newline = "1".equals(a.get("format_newline"));
        StringBuilder s = new StringBuilder();
        for (String k : withPrivate ? new String[] {"body", "body_more", "body_private"} : new String[] {"body", "body_more"}) {
            String part = a.getOrDefault(k, "");
            if (part.isEmpty()) continue;
            if (newline) part = part.replace("\n", "<br />\n");
            s.append("<div class=\"").append(k).append("\">").append(part).append("</div>");
        }
        return s.toString();
    }

    private String categories(Map<String, Object> b, String ids) {
        StringBuilder s = new StringBuilder();
        for (String id : ids.trim().split("\\s+")) {
            Map<String, Object> c = byId(maps(b, "categories"), id);
            if (c != null) s.append("[").append(esc(str(c, "name"))).append("] ");
        }
        return s.toString();
    }

    private Res preview(String path) {
        Map<String, String> p = st.previews.get(path.replaceAll("\\D", ""));
        if (p == null) return notFound();
        Map<String, Object> b = st.blogs.get(p.get("blog_id"));
        long t = p.getOrDefault("regist_datetime", "").matches("\\d+") ? Long.parseLong(p.get("regist_datetime")) : 0;
        String head = "<p><a href=\"ldblog://action/reload\">Reload</a></p><p>" + date(t > 0 ? t : Store.now(), "yyyy/MM/dd HH:mm")
                + " " + categories(b, p.getOrDefault("category_id", "")) + "</p>";
        return html(200, p.getOrDefault("title", ""), head + body(p, true) + "<p>Tags: " + esc(p.getOrDefault("tag", "")) + "</p>", THEMES[(int) num(b, "theme")]);
    }

    private static Map<String, String> fields(Map<String, Object> a) {
        Map<String, String> f = new java.util.HashMap<>();
        for (String k : new String[] {"body", "body_more", "body_private"}) f.put(k, str(a, k));
        @SuppressWarnings("unchecked") Map<String, Object> format = (Map<String, Object>) a.get("format");
        f.put("format_newline", format == null ? "0" : str(format, "newline"));
        return f;
    }

    private Res article(Map<String, Object> b, String id, Req r, boolean sp) {
        Map<String, Object> a = byId(maps(b, "articles"), id);
        if (a == null || num(a, "status") != 1 && !(num(a, "status") == -1 && num(a, "regist_datetime") <= Store.now())) return notFound();
        if (r.method.equals("POST") && num(a, "allow_comment") == 1 && !r.get("body").trim().isEmpty()) {
            maps(b, "comments").add(obj("id", st.newId(), "article_id", id, "author", r.get("author").isEmpty() ? "guest" : r.get("author"),
                    "body", r.get("body"), "status", "1", "unread", 1L, "ip", r.ip, "url", r.get("url"), "email", r.get("email"),
                    "regist_datetime", Store.now()));
        } else {
            st.log(b, Store.now(), r.ip, r.ua, "/" + (sp ? "sp/" : "") + "archives/" + id + ".html", r.referer);
        }
        StringBuilder s = new StringBuilder("<p>" + date(num(a, "regist_datetime"), "yyyy/MM/dd HH:mm") + " "
                + categories(b, list(a, "category_ids").stream().map(Object::toString).reduce("", (x, y) -> x + " " + y)) + "</p>");
        Map<String, Object> cover = byId(maps(b, "images"), str(a, "cover_image_id"));
        if (cover != null) s.append("<img src=\"").append(st.imageUrl(b, cover)).append("\" width=\"100%\">");
        s.append("1".equals(str(a, "private_config")) ? "<p>This article is private.</p>" : body(fields(a), false));
        s.append("<p>Tags: ").append(esc(str(a, "tag"))).append("</p><h2>Comments</h2>");
        for (Map<String, Object> c : maps(b, "comments")) {
            if (str(c, "article_id").equals(id) && str(c, "status").equals("1")) {
                s.append("<p><b>").append(esc(str(c, "author"))).append("</b> ").append(date(num(c, "regist_datetime"), "yyyy/MM/dd HH:mm"))
                        .append("<br>").append(esc(str(c, "body"))).append("</p>");
            }
        }
        if (num(a, "allow_comment") == 1) {
            s.append(form("", input("Name", "author", "") + input("URL", "url", "") + input("Mail", "email", "")
                    + "<p><textarea name=\"body\"></textarea></p>", "Post comment"));
        }
        s.append("<p><a href=\"").append(st.blogUrl(b)).append(sp ? "sp/" : "").append("\">").append(esc(str(b, "title"))).append("</a></p>");
        return html(200, str(a, "title"), s.toString(), THEMES[(int) num(b, "theme")]);
    }

    private Res top(Map<String, Object> b, Req r, boolean sp) {
        String note = "";
        if (r.method.equals("POST") && !r.get("content").trim().isEmpty()) {
            maps(b, "messages").add(obj("id", st.newId(), "sender", r.get("sender"), "address", r.get("address"),
                    "content", r.get("content"), "ip", r.ip, "unread", 1L, "created_at", Store.now()));
            note = "<p>Your message was sent.</p>";
        } else {
            st.log(b, Store.now(), r.ip, r.ua, sp ? "/sp/" : "/", r.referer);
        }
        StringBuilder s = new StringBuilder(note + "<ul>");
        List<Map<String, Object>> l = new ArrayList<>(maps(b, "articles"));
        l.sort(Comparator.comparingLong((Map<String, Object> a) -> num(a, "regist_datetime")).reversed());
        for (Map<String, Object> a : l) {
            if (num(a, "status") == 1 || num(a, "status") == -1 && num(a, "regist_datetime") <= Store.now()) {
                s.append("<li><a href=\"").append(st.articleUrl(b, a.get("id"), sp)).append("\">").append(esc(str(a, "title")))
                        .append("</a> ").append(date(num(a, "regist_datetime"), "yyyy/MM/dd")).append("</li>");
            }
        }
        s.append("</ul><h2>Message to the author</h2>").append(form("", input("Name", "sender", "") + input("Mail", "address", "")
                + "<p><textarea name=\"content\"></textarea></p>", "Send"));
        return html(200, str(b, "title"), s.toString(), THEMES[(int) num(b, "theme")]);
    }

    @SuppressWarnings("unchecked")
    private Res settings(Map<String, Object> b, Req r) {
        Map<String, Object> article = (Map<String, Object>) ((Map<String, Object>) b.get("config")).get("article");
        String note = "";
        if (r.method.equals("POST")) {
            if (r.get("title").trim().isEmpty()) {
                note = "<p>The title must not be empty.</p>";
            } else {
                b.put("title", r.get("title").trim());
                article.put("allow_comment", "1".equals(r.get("allow_comment")) ? "1" : "0");
                article.put("status", "1".equals(r.get("status")) ? "1" : "0");
                note = "<p>Saved.</p>";
            }
        }
        return html("Blog settings", note + form("settings", input("Blog title", "title", str(b, "title"))
                + input("Allow comments by default (1/0)", "allow_comment", str(article, "allow_comment"))
                + input("Publish by default (1/0)", "status", str(article, "status")), "Save"));
    }

    private Res design(Map<String, Object> b, Req r) {
        if (r.method.equals("POST")) {
            int t = (int) num(r.p, "theme");
            if (t >= 0 && t < THEMES.length) b.put("theme", (long) t);
        }
        StringBuilder s = new StringBuilder();
        for (int k = 0; k < THEMES.length; k++) {
            s.append("<p><label style=\"background:").append(THEMES[k]).append(";padding:4px;border:1px solid #888\"><input type=\"radio\" name=\"theme\" value=\"")
                    .append(k).append(num(b, "theme") == k ? "\" checked>" : "\">").append("Design ").append(k + 1).append("</label></p>");
        }
        return html(200, "Blog design", form("design", s.toString(), "Use this design"), THEMES[(int) num(b, "theme")]);
    }

    private Res images(Map<String, Object> b) {
        StringBuilder s = new StringBuilder();
        for (Map<String, Object> im : maps(b, "images")) {
            s.append("<p><img src=\"").append(st.imageUrl(b, im)).append("\" width=\"120\"> ").append(esc(str(im, "name"))).append("</p>");
        }
        return html("Images", s.toString());
    }

    private Res register(Req r) {
        String note = "";
        if (r.method.equals("POST")) {
            if (!r.get("milazo_id").matches("[\\w.-]{3,}") || r.get("password").length() < 6) {
                note = "<p>Use an id of 3 or more letters and a password of 6 or more.</p>";
            } else if (st.member(r.get("milazo_id")) != null) {
                note = "<p>This id is taken.</p>";
            } else {
                st.members.add(obj("id", Long.parseLong(st.newId()), "login", r.get("milazo_id"), "password", r.get("password"),
                        "nickname", r.get("nickname").isEmpty() ? r.get("milazo_id") : r.get("nickname"),
                        "provider", obj("id", 1L, "name", "milazo", "disp_name", "milazo ID"), "blogs", new ArrayList<>()));
                return html("Registered", "<p>Welcome, " + esc(r.get("milazo_id")) + ". Create a blog next: <a href=\"" + st.base + "/blog/create\">new blog</a></p>");
            }
        }
        return html("Member registration", note + form("register", input("ID", "milazo_id", "") + input("Password", "password", "")
                + input("Nickname", "nickname", ""), "Register"));
    }

    private Res reminder(Req r) {
        String note = "";
        if (r.method.equals("POST")) {
            note = st.member(r.get("milazo_id").trim()) == null ? "<p>No member has this id.</p>"
                    : "<p>A password reset notice was sent to the address of " + esc(r.get("milazo_id").trim()) + ".</p>";
        }
        return html("Password reminder", note + form("reminder", input("ID", "milazo_id", ""), "Send"));
    }

    @SuppressWarnings("unchecked")
    private Res create(Req r) {
        String note = "";
        if (r.method.equals("POST")) {
            Map<String, Object> m = st.member(r.get("milazo_id").trim());
            boolean taken = st.blogs.values().stream().anyMatch(x -> str(x, "name").equals(r.get("name")));
            if (m == null || !str(m, "password").equals(r.get("password"))) {
                note = "<p>The id or the password is wrong.</p>";
            } else if (!r.get("name").matches("[a-z0-9-]{3,}") || taken || r.get("title").trim().isEmpty()) {
                note = "<p>Choose a free address (3 or more of a-z, 0-9, -) and a title.</p>";
            } else {
                Map<String, Object> b = obj("id", st.newId(), "name", r.get("name"), "title", r.get("title").trim(), "log", new ArrayList<>());
                Store.fill(b, st.blogDefaults);
                st.blogs.put(str(b, "id"), b);
                list(m, "blogs").add(str(b, "id"));
                return html("Blog created", "<p><a href=\"" + st.blogUrl(b) + "\">" + esc(str(b, "title")) + "</a> is ready.</p>");
            }
        }
        return html("Create a blog", note + form("create", input("ID", "milazo_id", "") + input("Password", "password", "")
                + input("Address", "name", "") + input("Title", "title", ""), "Create"));
    }
}
