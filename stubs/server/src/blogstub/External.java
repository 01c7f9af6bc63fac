package blogstub;

import static blogstub.Store.maps;
import static blogstub.Store.num;
import static blogstub.Store.obj;
import static blogstub.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in blog server (stubs/server): what the blog service fetches from outside for the app,
 * answered from small local catalogs: the Amazon product search, the YouTube video search and
 * the oEmbed cards for rich links.
 */
final class External {
    /** pages that more than fill a phone's screen, so that the list scrolls into its end and loads the next */
    private static final int AMAZON_PER_PAGE = 10;
    private static final int YOUTUBE_PER_PAGE = 10;
    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:v=|youtu\\.be/|/embed/)([\\w-]{6,})");

    private External() {}

    private static boolean matches(Map<String, Object> m, String query, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String k : keys) text.append(str(m, k)).append(' ');
        String t = text.toString().toLowerCase();
        for (String word : query.toLowerCase().trim().split("\\s+")) if (!t.contains(word)) return false;
        return true;
    }

    static Object amazon(Store st, String query, String index, int page) {
        if (query.trim().isEmpty()) return obj("error", "error.query.required");
        List<Map<String, Object>> hit = new ArrayList<>();
        for (Map<String, Object> p : maps(st.amazon, "products")) {
            if ((index.isEmpty() || index.equals("All") || index.equals(str(p, "index")))
                    && matches(p, query, "title", "author", "artist", "actor", "brand", "description")) hit.add(p);
        }
        page = Math.max(1, page);
        int last = Math.max(1, (hit.size() + AMAZON_PER_PAGE - 1) / AMAZON_PER_PAGE);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : Api.slice(hit, page, AMAZON_PER_PAGE)) {
            Map<String, Object> item = new LinkedHashMap<>(p);
            item.remove("index");
            item.remove("color");
            String img = st.base + "/ext/amazon/" + str(p, "id") + ".png";
            item.putAll(obj("url", st.base + "/ext/amazon/" + str(p, "id") + ".html", "type", str(p, "index"),
                    "similarities", new ArrayList<>(), "image_url", img + "?size=medium",
                    "large_image_url", img + "?size=large", "small_image_url", img + "?size=small"));
            items.add(item);
        }
        String q = "?query=" + java.net.URLEncoder.encode(query, java.nio.charset.StandardCharsets.UTF_8) + "&page=";
        Map<String, Object> pager = obj("current_page", String.valueOf(page), "entries_per_page", String.valueOf(AMAZON_PER_PAGE),
                "total_entries", String.valueOf(hit.size()), "first", "1", "first_page", "1", "last_page", String.valueOf(last),
                "previous_page", page > 1 ? String.valueOf(page - 1) : "", "next_page", page < last ? page + 1 : 0,
                "first_url", q + 1, "last_url", q + last, "previous_url", page > 1 ? q + (page - 1) : "",
                "next_url", page < last ? q + (page + 1) : "", "indexes", new ArrayList<>(List.of(index)));
        return obj("list", items, "pager", pager);
    }

    static Object youtube(Store st, String query, String pageToken) {
        if (query.trim().isEmpty()) return obj("error", "error.query.required");
        List<Map<String, Object>> hit = new ArrayList<>();
        for (Map<String, Object> v : st.youtube) if (matches(v, query, "title", "description", "channel")) hit.add(v);
        // The page token is read as a decimal offset into the matches, and Integer.parseInt throws
        // on any other text; YouTube's own page tokens are opaque strings that are passed back
        // unchanged.
        int from = pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> v : hit.subList(Math.min(from, hit.size()), Math.min(from + YOUTUBE_PER_PAGE, hit.size()))) {
            String img = st.base + "/ext/youtube/" + str(v, "video_id") + ".png?size=";
            Map<String, Object> thumbs = obj("default", obj("url", img + "default", "width", "120", "height", "90"),
                    "medium", obj("url", img + "medium", "width", "320", "height", "180"),
                    "high", obj("url", img + "high", "width", "480", "height", "360"));
            items.add(obj("id", obj("kind", "youtube#video", "video_id", str(v, "video_id")),
                    "snippet", obj("title", str(v, "title"), "description", str(v, "description"), "thumbnails", thumbs)));
        }
        Map<String, Object> out = obj("items", items);
        if (from + YOUTUBE_PER_PAGE < hit.size()) out.put("next_page_token", String.valueOf(from + YOUTUBE_PER_PAGE));
        return out;
    }

    /** oEmbed for a rich link: a YouTube video of the catalog, an article of a blog here, or a product here. */
    static Object oembed(Store st, String url) {
        Matcher y = YOUTUBE_ID.matcher(url);
        if (url.contains("youtu") && y.find()) {
            for (Map<String, Object> v : st.youtube) {
                if (str(v, "video_id").equals(y.group(1))) {
                    // The reply holds only status, title and html; the oEmbed standard also
                    // requires type and version, and for a video it also requires width and
                    // height.
                    return obj("status", 200, "title", str(v, "title"), "html", "<iframe width=\"480\" height=\"270\" src=\"https://www.youtube.com/embed/"
                            + y.group(1) + "?rel=0\" frameborder=\"0\" allowfullscreen></iframe>");
                }
            }
        }
        for (Map<String, Object> b : st.blogs.values()) {
            for (Map<String, Object> a : maps(b, "articles")) {
                if (num(a, "status") == 1 && (url.equals(st.articleUrl(b, a.get("id"), false)) || url.equals(st.articleUrl(b, a.get("id"), true)))) {
                    return card(url, str(a, "title"), Pages.text(str(a, "body")), str(b, "title"), st.base + "/icons/" + str(b, "name") + ".png");
                }
            }
        }
        for (Map<String, Object> p : maps(st.amazon, "products")) {
            if (url.startsWith(st.base + "/ext/amazon/" + str(p, "id"))) {
                return card(url, str(p, "title"), str(p, "description"), "Amazon", st.base + "/ext/amazon/" + str(p, "id") + ".png?size=small");
            }
        }
        return obj("status", 404, "error", "error.not_found");
    }

    private static Object card(String url, String title, String text, String site, String image) {
        String t = text.length() > 80 ? text.substring(0, 80) + "…" : text;
        String html = "<blockquote class=\"rich-link\" style=\"border:1px solid #ccc;padding:8px\"><img src=\"" + image
                + "\" width=\"64\" height=\"64\" style=\"float:left;margin-right:8px\"><a href=\"" + Pages.esc(url) + "\">"
                + Pages.esc(title) + "</a><p>" + Pages.esc(t) + "</p><small>" + Pages.esc(site) + "</small></blockquote>";
        return obj("status", 200, "title", title, "html", html);
    }
}
