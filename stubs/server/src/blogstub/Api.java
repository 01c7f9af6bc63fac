package blogstub;

import static blogstub.Store.byId;
import static blogstub.Store.list;
import static blogstub.Store.maps;
import static blogstub.Store.num;
import static blogstub.Store.obj;
import static blogstub.Store.str;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Stand-in blog server (stubs/server): the blog API under api_base_url. Every answer is a JSON
 * object computed from the Store; errors carry an "error" key, an expired or unknown access token
 * gets {"message":"invalid_token","error":"invalid_token"} so the app refreshes it at /token/issue.
 */
final class Api {
    static final int TITLE_MAX = 100;
    static final int BODY_MAX = 65535;
    static final int TAG_MAX = 30;
    static final int POST_MAX_YEAR = 2037;

    private final Store st;

    Api(Store st) {
        this.st = st;
    }

    private static Map<String, Object> err(String code) {
        return obj("error", code);
    }

    private static Map<String, Object> ok() {
        return obj("result", "ok");
    }

    Object handle(String path, StubServer.Req r) {
        switch (path) {
            case "/version": case "/version/": return obj("version", st.appVersion);
            case "/auth/login": return login(r);
            case "/token/issue": return tokenIssue(r);
        }
        Map<String, Object> member = member(r);
        if (member == null) return obj("message", "invalid_token", "error", "invalid_token");
        switch (path) {
            case "/select/list": return obj("list", blogList(member));
            case "/member/info": return memberInfo(member);
        }
        Map<String, Object> b = list(member, "blogs").contains(r.get("blog_id")) ? st.blogs.get(r.get("blog_id")) : null;
        if (b == null) return err("error.not_exist_blog");
        switch (path) {
            case "/blog/info": return obj("blog", blogInfo(b, member));
            case "/blog/access_count": return Reports.count(st, b);
            case "/blog/report/access_monthly": return Reports.monthly(st, b);
            case "/blog/report/access_daily": return Reports.daily(st, b, r.get("date"));
            case "/blog/report/raw_log": return Reports.raw(st, b, page(r), per(r, 200));
            case "/blog/article/list": return articleList(b, r);
            case "/blog/article/get": return articleGet(b, r);
            case "/blog/article/edit": return articleEdit(b, r);
            case "/blog/article/preview": return preview(b, r);
            case "/blog/article/delete": return articleDelete(b, r.get("article_id"));
            case "/blog/config/post/get": return b.get("config");
            case "/blog/article/category/list": return obj("list", maps(b, "categories").stream()
                    .map(c -> obj("id", str(c, "id"), "name", str(c, "name"), "parentId", str(c, "parent_id"))).collect(Collectors.toList()));
            case "/blog/article/category/create": return categoryCreate(b, r.get("name").trim());
            case "/blog/tag/list": return obj("list", new ArrayList<>(tags(b)));
            case "/blog/snippet/list": return obj("list", maps(b, "snippets"));
            case "/blog/file/folder/list": return Images.folders(st, b);
            case "/blog/file/image/list": return Images.list(st, b, r.p.get("folder_id"), page(r), per(r, 40), (int) num(r.p, "preview_size"));
            case "/blog/file/image/upload": return Images.upload(st, b, r);
            case "/blog/file/image/update": return Images.move(b, r.get("file_id"), r.get("folder_id"));
            case "/blog/file/image/delete": return Images.delete(st, b, r.get("file_id"));
            case "/blog/file/folder/create": return Images.folderCreate(st, b, r.get("name").trim());
            case "/blog/file/folder/update": return Images.folderRename(b, r.get("folder_id"), r.get("name").trim());
            case "/blog/file/folder/delete": return Images.folderDelete(b, r.get("folder_id"));
            case "/blog/comment/list": return commentList(b, r);
            case "/blog/comment/unread_count": return unread(maps(b, "comments"));
            case "/blog/comment/read_until": return readAll(maps(b, "comments"));
            case "/blog/comment/reply": return reply(b, member, r);
            case "/blog/comment/delete": return remove(maps(b, "comments"), r.get("id"), "error.not_exist_comment");
            case "/blog/comment/change_status": return changeStatus(b, r.get("id"), r.get("status"));
            case "/blog/message/list": return messageList(b, r);
            case "/blog/message/unread_count": return unread(maps(b, "messages"));
            case "/blog/message/read_until": return readAll(maps(b, "messages"));
            case "/blog/message/delete": return remove(maps(b, "messages"), r.get("id"), "error.not_exist_message");
            case "/blog/external/amazon/search_index": return obj("search_index", st.amazon.get("search_index"));
            case "/blog/external/amazon/search": return External.amazon(st, r.get("query"), r.get("search_index"), (int) num(r.p, "page"));
            case "/blog/external/youtube/search_v3": return External.youtube(st, r.get("query"), r.get("page_token"));
            default: return err("error.not_found");
        }
    }

    // ---- members and tokens ----

    private Map<String, Object> member(StubServer.Req r) {
        Object[] t = st.accessTokens.get(r.get("access_token"));
        if (t == null || !t[0].equals(r.get("milazo_id").trim())) return null;
        if (System.currentTimeMillis() - (Long) t[1] > st.tokenLifetime * 1000L) return null;
        return st.member((String) t[0]);
    }

    private String issue(String login) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.accessTokens.put(token, new Object[] {login, System.currentTimeMillis()});
        return token;
    }

    private Object login(StubServer.Req r) {
        Map<String, Object> m = st.member(r.get("milazo_id").trim());
        if (m == null || !str(m, "password").equals(r.get("password"))) return err("error.login_failed");
        if (list(m, "blogs").isEmpty()) return err("error.not_exist_member");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        st.refreshTokens.put(refresh, str(m, "login"));
        return obj("access_token", issue(str(m, "login")), "refresh_token", refresh, "expires_in", st.tokenLifetime,
                "list", blogList(m));
    }

    private Object tokenIssue(StubServer.Req r) {
        String login = st.refreshTokens.get(r.get("refresh_token"));
        if (login == null || !login.equals(r.get("milazo_id").trim())) return err("error.invalid_refresh_token");
        st.accessTokens.remove(r.get("access_token"));
        return obj("access_token", issue(login), "expires_in", st.tokenLifetime);
    }

    private List<Object> blogList(Map<String, Object> m) {
        List<Object> l = new ArrayList<>();
        for (Object id : list(m, "blogs")) {
            Map<String, Object> b = st.blogs.get(id.toString());
            l.add(obj("id", str(b, "id"), "title", str(b, "title"), "url", st.blogUrl(b), "icon", st.base + "/icons/" + str(b, "name") + ".png"));
        }
        return l;
    }

    private Object memberInfo(Map<String, Object> m) {
        List<Object> ids = new ArrayList<>();
        for (Object id : list(m, "blogs")) ids.add(Long.parseLong(id.toString()));
        return obj("member", obj("id", m.get("id"), "user_id", str(m, "login"), "nickname", str(m, "nickname"),
                "provider", m.get("provider"), "blog_id_list", ids));
    }

    private Object blogInfo(Map<String, Object> b, Map<String, Object> m) {
        return obj("id", str(b, "id"), "name", str(b, "name"), "title", str(b, "title"), "url", st.blogUrl(b),
                "smartphone_url", st.blogUrl(b) + "sp/", "cms_url", st.blogUrl(b) + "settings",
                "cms_lite_url", st.blogUrl(b) + "settings", "cms_app_url", st.blogUrl(b) + "settings",
                "icon", st.base + "/icons/" + str(b, "name") + ".png", "category", b.get("category"),
                "provider", m.get("provider"), "external", b.get("external"),
                "is_oa_notifier_available", str(b, "is_oa_notifier_available"), "private_auth_data", b.get("private_auth_data"));
    }

    // ---- articles ----

    private static int page(StubServer.Req r) {
        return (int) Math.max(1, num(r.p, "page"));
    }

    private static int per(StubServer.Req r, int dflt) {
        long n = num(r.p, "entries_per_page");
        return n > 0 ? (int) n : dflt;
    }

    static Map<String, Object> pager(int page, int per, int total) {
        int last = Math.max(1, (total + per - 1) / per);
        return obj("current_page", page, "entries_per_page", per, "total_entries", total,
                "previous_page", page > 1 ? page - 1 : 0, "next_page", page < last ? page + 1 : 0, "first", 1, "last", last);
    }

    static <T> List<T> slice(List<T> l, int page, int per) {
        int from = Math.min(l.size(), (page - 1) * per);
        return l.subList(from, Math.min(l.size(), from + per));
    }

    /** A scheduled article whose time has come is published. */
    private static long status(Map<String, Object> a) {
        if (num(a, "status") == -1 && num(a, "regist_datetime") <= Store.now()) a.put("status", 1L);
        return num(a, "status");
    }

    private String month(long epoch) {
        return DateTimeFormatter.ofPattern("yyyy-MM").format(Instant.ofEpochSecond(epoch).atZone(st.zone));
    }

    private List<Map<String, Object>> comments(Map<String, Object> b, String articleId) {
        return maps(b, "comments").stream().filter(c -> str(c, "article_id").equals(articleId)).collect(Collectors.toList());
    }

    private Map<String, Object> image(Map<String, Object> b, Object id) {
        return id == null ? null : byId(maps(b, "images"), id.toString());
    }

    private Object articleList(Map<String, Object> b, StubServer.Req r) {
        String kw = r.get("keyword").toLowerCase();
        List<Map<String, Object>> all = new ArrayList<>(maps(b, "articles"));
        all.sort(Comparator.comparingLong((Map<String, Object> a) -> num(a, "regist_datetime")).reversed());
        List<Map<String, Object>> hit = all.stream()
                .filter(a -> !r.p.containsKey("status") || status(a) == num(r.p, "status"))
                .filter(a -> !r.p.containsKey("category_id") || list(a, "category_ids").stream().anyMatch(c -> c.toString().equals(r.get("category_id"))))
                .filter(a -> r.get("monthly").isEmpty() || month(num(a, "regist_datetime")).equals(r.get("monthly")))
                .filter(a -> kw.isEmpty() || (str(a, "title") + str(a, "body") + str(a, "body_more") + str(a, "tag")).toLowerCase().contains(kw))
                .collect(Collectors.toList());
        int page = page(r), per = per(r, 20);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> a : slice(hit, page, per)) {
            Map<String, Object> cover = image(b, a.get("cover_image_id"));
            items.add(obj("article_id", num(a, "id"), "title", str(a, "title"), "status", status(a),
                    "comment_count", comments(b, str(a, "id")).size(), "allow_comment", num(a, "allow_comment"),
                    "trackback_count", num(a, "trackback_count"), "cover_image_url", cover == null ? null : st.imageUrl(b, cover),
                    "regist_datetime", num(a, "regist_datetime")));
        }
        List<Object> cats = maps(b, "categories").stream().map(c -> obj("id", num(c, "id"), "name", str(c, "name"))).collect(Collectors.toList());
        Set<String> terms = new LinkedHashSet<>();
        for (Map<String, Object> a : all) terms.add(month(num(a, "regist_datetime")));
        return obj("list", items, "categories", cats, "pager", pager(page, per, hit.size()), "post_term", new ArrayList<>(terms));
    }

    @SuppressWarnings("unchecked")
    private Object articleGet(Map<String, Object> b, StubServer.Req r) {
        Map<String, Object> a = byId(maps(b, "articles"), r.get("article_id"));
        if (a == null) return err("error.not_exist_article");
        Map<String, Object> format = new java.util.LinkedHashMap<>((Map<String, Object>) a.get("format"));
        String body = str(a, "body"), more = str(a, "body_more");
        if ("1".equals(r.get("force_wysiwyg")) && "1".equals(str(format, "newline"))) {
            // notation mode to WYSIWYG: line breaks become <br /> and every notation flag is off
            body = body.replace("\n", "<br />\n");
            more = more.replace("\n", "<br />\n");
            format.replaceAll((k, v) -> "0");
        }
        Map<String, Object> cover = image(b, a.get("cover_image_id"));
        List<Object> cats = new ArrayList<>();
        for (Object id : list(a, "category_ids")) {
            Map<String, Object> c = byId(maps(b, "categories"), id.toString());
            if (c != null) cats.add(obj("id", str(c, "id"), "name", str(c, "name"), "parent_id", str(c, "parent_id")));
        }
        Map<String, Object> out = obj("id", str(a, "id"), "editable", 1, "permalink", st.articleUrl(b, a.get("id"), false),
                "title", str(a, "title"), "body", body, "body_more", more, "body_private", str(a, "body_private"),
                "excerpt", str(a, "excerpt"), "category", cats, "regist_datetime", num(a, "regist_datetime"),
                "rating", str(a, "rating"), "rating_icon", str(a, "rating_icon"),
                "trackback_url", st.blogUrl(b) + "tb/" + str(a, "id"), "trackback_ping_url", str(a, "trackback_ping_url"),
                "allow_comment", num(a, "allow_comment"), "allow_ping", num(a, "allow_ping"),
                "comment_count", comments(b, str(a, "id")).size(), "trackback_count", num(a, "trackback_count"),
                "status", status(a), "tag", str(a, "tag"), "format", format,
                "cover_image", cover == null ? "" : obj("id", str(cover, "id"), "url", st.imageUrl(b, cover), "thumbnail", st.imageUrl(b, cover)),
                "allow_blogreader_notify", str(a, "allow_blogreader_notify"), "private_config", str(a, "private_config"),
                "private_auth_data", a.get("private_auth_data") != null ? a.get("private_auth_data") : b.get("private_auth_data"));
        if (a.get("crosspost") != null) out.put("crosspost", a.get("crosspost"));
        return obj("article", out);
    }

    private static String check(StubServer.Req r) {
        if (r.get("title").length() > TITLE_MAX) return "error.title.maxlength";
        if (r.get("body").length() > BODY_MAX) return "error.body.maxlength";
        if (r.get("body_more").length() > BODY_MAX) return "error.body_more.maxlength";
        long t = num(r.p, "regist_datetime");
        if (t > 0 && LocalDateTime.ofEpochSecond(t, 0, java.time.ZoneOffset.UTC).getYear() > POST_MAX_YEAR) return "error.post_entry_max_year.over";
        for (String tag : r.get("tag").split(" ")) if (tag.length() > TAG_MAX) return "error.tag.maxlength";
        return null;
    }

    private Object articleEdit(Map<String, Object> b, StubServer.Req r) {
        String e = check(r);
        if (e != null) return err(e);
        Map<String, Object> a = byId(maps(b, "articles"), r.get("article_id"));
        if (a == null && !r.get("article_id").isEmpty()) return err("error.not_exist_article");
        if (a == null) {
            a = obj("id", Long.parseLong(st.newId()), "trackback_count", 0L);
            maps(b, "articles").add(a);
        }
        for (String k : new String[] {"title", "body", "body_more", "body_private", "excerpt", "rating", "rating_icon",
                "trackback_ping_url", "allow_blogreader_notify", "private_config", "tag"}) {
            a.put(k, r.get(k));
        }
        for (String k : new String[] {"allow_comment", "allow_ping", "status"}) a.put(k, num(r.p, k));
        long t = num(r.p, "regist_datetime");
        a.put("regist_datetime", t > 0 ? t : Store.now());
        List<Object> cats = new ArrayList<>();
        for (String c : r.get("category_id").trim().split("\\s+")) if (!c.isEmpty()) cats.add(Long.parseLong(c));
        a.put("category_ids", cats);
        a.put("cover_image_id", r.p.containsKey("cover_image_attachment_id") ? r.get("cover_image_attachment_id") : null);
        Map<String, Object> format = obj();
        for (String k : new String[] {"newline", "autolink", "escapehtml", "wiki", "decomail"}) {
            format.put(k, r.p.getOrDefault("format_" + k, "0"));
        }
        a.put("format", format);
        Map<String, Object> auth = obj();
        for (String k : new String[] {"allow_users_status", "allow_password_status", "allow_password", "allow_users",
                "allow_openid_status", "allow_cmsid_status"}) {
            if (r.p.containsKey(k)) auth.put(k, r.get(k));
        }
        a.put("private_auth_data", auth.isEmpty() ? null : auth);
        a.put("crosspost", obj("service", obj("twitter", num(r.p, "crosspost_twitter"), "facebook", num(r.p, "crosspost_facebook"),
                "mixi", 0, "line_home", 0, "line_talk", 0), "message", r.get("crosspost_message")));
        return obj("id", str(a, "id"), "url", st.articleUrl(b, a.get("id"), false), "smartphone_url", st.articleUrl(b, a.get("id"), true));
    }

    private Object preview(Map<String, Object> b, StubServer.Req r) {
        String e = check(r);
        if (e != null) return err(e);
        String id = st.newId();
        Map<String, String> p = new TreeMap<>(r.p);
        p.put("blog_id", str(b, "id"));
        st.previews.put(id, p);
        return obj("preview", obj("url", st.base + "/preview/" + id + ".html", "smartphone_url", st.base + "/preview/" + id + "/sp.html"));
    }

    private Object articleDelete(Map<String, Object> b, String id) {
        if (!maps(b, "articles").removeIf(a -> str(a, "id").equals(id))) return err("error.not_exist_article");
        maps(b, "comments").removeIf(c -> str(c, "article_id").equals(id));
        return ok();
    }

    private Object categoryCreate(Map<String, Object> b, String name) {
        if (name.isEmpty()) return err("error.name.required");
        Map<String, Object> c = obj("id", Long.parseLong(st.newId()), "name", name, "parent_id", "0");
        maps(b, "categories").add(c);
        return obj("category", obj("id", str(c, "id"), "name", name, "parent_id", "0"));
    }

    /** the blog's tags and every tag its articles use */
    private static Set<String> tags(Map<String, Object> b) {
        Set<String> s = new LinkedHashSet<>();
        for (Object t : list(b, "tags")) s.add(t.toString());
        for (Map<String, Object> a : maps(b, "articles")) for (String t : str(a, "tag").split(" ")) if (!t.isEmpty()) s.add(t);
        return s;
    }

    // ---- comments and messages ----

    private static List<Map<String, Object>> newest(List<Map<String, Object>> l, String timeKey) {
        List<Map<String, Object>> s = new ArrayList<>(l);
        s.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m, timeKey)).reversed());
        return s;
    }

    private Object commentList(Map<String, Object> b, StubServer.Req r) {
        List<Map<String, Object>> all = newest(maps(b, "comments"), "regist_datetime");
        int page = page(r), per = per(r, 20);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> c : slice(all, page, per)) {
            Map<String, Object> a = byId(maps(b, "articles"), str(c, "article_id"));
            List<Map<String, Object>> same = comments(b, str(c, "article_id"));
            same.sort(Comparator.comparingLong(m -> num(m, "regist_datetime")));
            items.add(obj("comment_id", str(c, "id"), "author", str(c, "author"), "status", str(c, "status"),
                    "unread_flg", num(c, "unread"), "body", str(c, "body"), "article_id", num(c, "article_id"),
                    "article_name", a == null ? "" : str(a, "title"), "permalink", st.articleUrl(b, c.get("article_id"), false),
                    "remote_ip", str(c, "ip"), "url", str(c, "url"), "email", str(c, "email"), "no", same.indexOf(c) + 1,
                    "can_comment_delete", 1, "regist_datetime", num(c, "regist_datetime")));
        }
        return obj("list", items, "pager", pager(page, per, all.size()));
    }

    private Object messageList(Map<String, Object> b, StubServer.Req r) {
        List<Map<String, Object>> all = newest(maps(b, "messages"), "created_at");
        int page = page(r), per = per(r, 20);
        Function<Map<String, Object>, Object> row = m -> obj("message_id", str(m, "id"), "sender", str(m, "sender"),
                "address", str(m, "address"), "content", str(m, "content"), "ip", str(m, "ip"),
                "unread_flg", num(m, "unread"), "created_at", num(m, "created_at"));
        return obj("list", slice(all, page, per).stream().map(row).collect(Collectors.toList()), "pager", pager(page, per, all.size()));
    }

    private static Object unread(List<Map<String, Object>> l) {
        return obj("unread_count", l.stream().filter(m -> num(m, "unread") == 1).count());
    }

    private static Object readAll(List<Map<String, Object>> l) {
        l.forEach(m -> m.put("unread", 0L));
        return ok();
    }

    private static Object remove(List<Map<String, Object>> l, String id, String missing) {
        return l.removeIf(m -> str(m, "id").equals(id)) ? ok() : err(missing);
    }

    private Object reply(Map<String, Object> b, Map<String, Object> m, StubServer.Req r) {
        Map<String, Object> a = byId(maps(b, "articles"), r.get("article_id"));
        if (a == null) return err("error.not_exist_article");
        if (r.get("body").trim().isEmpty()) return err("error.body.required");
        String author = r.get("author").trim().isEmpty() ? str(m, "nickname") : r.get("author");
        maps(b, "comments").add(obj("id", st.newId(), "article_id", str(a, "id"), "author", author, "body", r.get("body"),
                "status", "1", "unread", 0L, "ip", r.ip, "url", st.blogUrl(b), "email", "", "regist_datetime", Store.now()));
        return ok();
    }

    private Object changeStatus(Map<String, Object> b, String id, String status) {
        Map<String, Object> c = byId(maps(b, "comments"), id);
        if (c == null) return err("error.not_exist_comment");
        c.put("status", "1".equals(status) ? "1" : "0");
        return ok();
    }
}
