package blogstub;

import static blogstub.Store.byId;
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

/**
 * Stand-in blog server (stubs/server): image folders and images. Uploaded bytes are kept in the
 * Store and served back at the image URL; the thumbnail and preview URLs serve the same bytes
 * with the scaled size given in the JSON.
 */
final class Images {
    private Images() {}

    private static String folder(Map<String, Object> im) {
        String f = str(im, "folder_id");
        return f.equals("0") ? "" : f;
    }

    private static List<Map<String, Object>> newest(Map<String, Object> b, String folderId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> im : maps(b, "images")) if (folderId == null || folder(im).equals(folderId)) l.add(im);
        l.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m, "regist_datetime")).reversed());
        return l;
    }

    /** {width, height, url} of the picture fitted into a box of the given long side */
    private static Map<String, Object> scaled(Store st, Map<String, Object> b, Map<String, Object> im, long box, String kind) {
        long w = num(im, "width"), h = num(im, "height");
        double f = Math.min(1.0, (double) box / Math.max(1, Math.max(w, h)));
        return obj("width", String.valueOf(Math.round(w * f)), "height", String.valueOf(Math.round(h * f)),
                "url", st.imageUrl(b, im) + "?size=" + kind);
    }

    @SuppressWarnings("unchecked")
    private static long thumbBox(Map<String, Object> b) {
        Map<String, Object> image = (Map<String, Object>) ((Map<String, Object>) b.get("config")).get("image");
        return num((Map<String, Object>) image.get("thumbnail"), "width");
    }

    private static Object latest(Store st, Map<String, Object> b, List<Map<String, Object>> l) {
        if (l.isEmpty()) return null;
        Map<String, Object> im = l.get(0);
        return obj("id", str(im, "id"), "url", st.imageUrl(b, im), "thumbnail", scaled(st, b, im, thumbBox(b), "thumbnail"));
    }

    static Object folders(Store st, Map<String, Object> b) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> f : maps(b, "folders")) {
            List<Map<String, Object>> in = newest(b, str(f, "id"));
            l.add(obj("id", num(f, "id"), "name", str(f, "name"), "file_count", in.size(), "latest_image", latest(st, b, in),
                    "system", num(f, "system")));
        }
        List<Map<String, Object>> all = newest(b, null);
        Object latest = latest(st, b, all);
        return obj("list", l, "total_file_count", all.size(), "latest_image", latest == null ? "" : latest);
    }

    private static Map<String, Object> item(Store st, Map<String, Object> b, Map<String, Object> im, long previewSize) {
        String date = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(num(im, "regist_datetime")).atZone(st.zone));
        return obj("id", num(im, "id"), "name", str(im, "name"), "type", str(im, "type"), "size", num(im, "size"),
                "regist_datetime", date, "width", num(im, "width"), "height", num(im, "height"), "url", st.imageUrl(b, im),
                "thumbnail", scaled(st, b, im, thumbBox(b), "thumbnail"), "preview", scaled(st, b, im, previewSize, "preview"));
    }

    static Object list(Store st, Map<String, Object> b, String folderId, int page, int per, int previewSize) {
        List<Map<String, Object>> l = newest(b, folderId == null ? null : folderId.equals("0") ? "" : folderId);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> im : Api.slice(l, page, per)) items.add(item(st, b, im, previewSize > 0 ? previewSize : 480));
        return obj("list", items, "pager", Api.pager(page, per, l.size()));
    }

    static Object upload(Store st, Map<String, Object> b, StubServer.Req r) {
        byte[] bytes = r.files.get("file");
        if (bytes == null || bytes.length == 0) return obj("error", "error.file.required");
        String folderId = r.get("folder_id").equals("0") ? "" : r.get("folder_id");
        if (!folderId.isEmpty() && byId(maps(b, "folders"), folderId) == null) return obj("error", "error.not_exist_folder");
        String name = r.fileNames.getOrDefault("file", "image.jpg");
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        int[] size = Store.size(bytes);
        Map<String, Object> im = obj("id", Long.parseLong(st.newId()), "folder_id", folderId, "name", name,
                "type", "image/" + (ext.equals("jpg") ? "jpeg" : ext), "size", (long) bytes.length,
                "width", (long) size[0], "height", (long) size[1], "regist_datetime", Store.now());
        maps(b, "images").add(im);
        st.files.put(str(b, "id") + "/" + str(im, "id"), bytes);
        Map<String, Object> file = item(st, b, im, Math.max(1, Store.num(r.p, "preview_size")));
        file.put("folder", obj("id", folderId.isEmpty() ? null : folderId));
        return obj("file", file);
    }

    static Object move(Map<String, Object> b, String fileId, String folderId) {
        Map<String, Object> im = byId(maps(b, "images"), fileId);
        if (im == null) return obj("error", "error.not_exist_file");
        if (!folderId.equals("0") && byId(maps(b, "folders"), folderId) == null) return obj("error", "error.not_exist_folder");
        im.put("folder_id", folderId.equals("0") ? "" : folderId);
        return obj("result", "ok");
    }

    static Object delete(Store st, Map<String, Object> b, String fileId) {
        if (!maps(b, "images").removeIf(im -> str(im, "id").equals(fileId))) return obj("error", "error.not_exist_file");
        st.files.remove(str(b, "id") + "/" + fileId);
        return obj("result", "ok");
    }

    static Object folderCreate(Store st, Map<String, Object> b, String name) {
        if (name.isEmpty()) return obj("error", "error.name.required");
        Map<String, Object> f = obj("id", Long.parseLong(st.newId()), "name", name, "system", 0L);
        maps(b, "folders").add(f);
        return obj("folder", f);
    }

    private static Map<String, Object> userFolder(Map<String, Object> b, String id) {
        Map<String, Object> f = byId(maps(b, "folders"), id);
        return f == null || num(f, "system") != 0 ? null : f;
    }

    static Object folderRename(Map<String, Object> b, String id, String name) {
        Map<String, Object> f = userFolder(b, id);
        if (f == null) return obj("error", "error.not_exist_folder");
        if (name.isEmpty()) return obj("error", "error.name.required");
        f.put("name", name);
        return obj("folder", f);
    }

    /** The folder goes; its pictures stay, outside any folder. */
    static Object folderDelete(Map<String, Object> b, String id) {
        Map<String, Object> f = userFolder(b, id);
        if (f == null) return obj("error", "error.not_exist_folder");
        maps(b, "folders").remove(f);
        for (Map<String, Object> im : maps(b, "images")) if (folder(im).equals(id)) im.put("folder_id", "");
        return obj("result", "ok");
    }
}
