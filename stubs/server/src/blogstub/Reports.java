package blogstub;

import static blogstub.Store.maps;
import static blogstub.Store.num;
import static blogstub.Store.obj;
import static blogstub.Store.str;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in blog server (stubs/server): the access figures, all counted from the blog's access
 * log. PV is the number of hits, UU the number of distinct visitor addresses.
 */
final class Reports {
    private static final Pattern ARTICLE = Pattern.compile("archives/(\\d+)\\.html");

    private Reports() {}

    private static LocalDateTime at(Store st, Map<String, Object> e) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(num(e, "time")), st.zone);
    }

    private static List<Map<String, Object>> hits(Store st, Map<String, Object> b, Predicate<LocalDateTime> when) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> e : maps(b, "log")) if (when.test(at(st, e))) l.add(e);
        return l;
    }

    private static int uu(List<Map<String, Object>> hits) {
        Set<String> ips = new HashSet<>();
        for (Map<String, Object> e : hits) ips.add(str(e, "ip"));
        return ips.size();
    }

    private static List<Map<String, Object>> day(Store st, Map<String, Object> b, LocalDate d) {
        return hits(st, b, t -> t.toLocalDate().equals(d));
    }

    static Map<String, Object> count(Store st, Map<String, Object> b) {
        LocalDate today = LocalDate.now(st.zone);
        YearMonth month = YearMonth.from(today);
        List<Map<String, Object>> t = day(st, b, today), y = day(st, b, today.minusDays(1));
        // total UU: the visitors of each day, summed over all days
        Set<String> visits = new HashSet<>();
        for (Map<String, Object> e : maps(b, "log")) visits.add(at(st, e).toLocalDate() + " " + str(e, "ip"));
        return obj("this_month", hits(st, b, d -> YearMonth.from(d).equals(month)).size(),
                "today_pv", t.size(), "yesterday_pv", y.size(), "today_uu", uu(t), "yesterday_uu", uu(y),
                "total_uu", visits.size());
    }

    /** the current month and the two before it, each day up to today */
    static Map<String, Object> monthly(Store st, Map<String, Object> b) {
        LocalDate today = LocalDate.now(st.zone);
        List<Object> reports = new ArrayList<>();
        for (int k = 2; k >= 0; k--) {
            YearMonth m = YearMonth.from(today).minusMonths(k);
            List<Object> days = new ArrayList<>();
            for (LocalDate d = m.atDay(1); !d.isAfter(m.atEndOfMonth()) && !d.isAfter(today); d = d.plusDays(1)) {
                List<Map<String, Object>> h = day(st, b, d);
                days.add(obj("date", d.toString(), "pv", h.size(), "uu", uu(h)));
            }
            reports.add(obj("month", m.toString(), "days", days));
        }
        return obj("reports", reports);
    }

    static Map<String, Object> daily(Store st, Map<String, Object> b, String date) {
        LocalDate d;
        try {
            d = LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            return obj("error", "error.date.invalid");
        }
        List<Map<String, Object>> h = day(st, b, d);
        List<Object> hours = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            final int hr = hour;
            List<Map<String, Object>> x = new ArrayList<>();
            for (Map<String, Object> e : h) if (at(st, e).getHour() == hr) x.add(e);
            hours.add(obj("hour", String.valueOf(hour), "pv", x.size(), "uu", uu(x)));
        }
        return obj("report", obj("date", d.toString(), "hours", hours));
    }

    /** Newest first. datetime is the blog's local time written as UTC epoch seconds, as the app shows it in UTC. */
    static Map<String, Object> raw(Store st, Map<String, Object> b, int page, int per) {
        List<Map<String, Object>> all = new ArrayList<>(maps(b, "log"));
        all.sort(Comparator.comparingLong((Map<String, Object> e) -> num(e, "time")).reversed());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> e : Api.slice(all, page, per)) {
            Matcher m = ARTICLE.matcher(str(e, "path"));
            Map<String, Object> a = m.find() ? Store.byId(maps(b, "articles"), m.group(1)) : null;
            String ua = str(e, "ua");
            long local = num(e, "time") + st.zone.getRules().getOffset(Instant.ofEpochSecond(num(e, "time"))).getTotalSeconds();
            items.add(obj("page_title", a == null ? "" : str(a, "title"),
                    "page_url", a == null ? "" : st.blogUrl(b) + str(e, "path").substring(1),
                    "ua", ua, "ua1", os(ua), "ua2", browser(ua), "article_id", a == null ? "" : str(a, "id"),
                    "path", str(e, "path"), "hostname", str(e, "ip"), "datetime", String.valueOf(local),
                    "referer", str(e, "referer"), "remote_ip", str(e, "ip")));
        }
        return obj("pager", Api.pager(page, per, all.size()), "list", items);
    }

    static String os(String ua) {
        for (String s : new String[] {"iPhone", "iPad", "Android", "Windows", "Mac OS X", "Linux"}) if (ua.contains(s)) return s;
        return "other";
    }

    static String browser(String ua) {
        for (String s : new String[] {"Edg", "Firefox", "Chrome", "Safari", "milazoBlog"}) if (ua.contains(s)) return s;
        return "other";
    }
}
