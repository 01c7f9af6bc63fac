/*
 * Wraps a WebView around the bundled editor page and mirrors the page's state on the Java side.
 * Each setter stores its value in a volatile field and sends a JavaScript call through exec, which
 * drops the call until Bridge.onReady sets isReady; the Bridge getters let the page read the
 * stored title, body and placeholders when it starts. Edits come back through Bridge.onTextChange,
 * which overwrites html and title, and through Bridge.onDecorationChange, which replaces
 * decorationTypes and decorationParams on the UI thread. The query methods such as getHeading,
 * isBullets and getTextColor read only that last posted state.
 */
package jp.co.milazo.android.blog.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.milazo.android.blog.data.dto.ColorDto;
import jp.co.milazo.android.blog.data.entity.ColorData;
import jp.co.milazo.android.blog.utils.JavaScriptUtil;
import jp.co.milazo.android.blog.utils.StringUtil;

/**
 * 記事のWYSIWYGエディタ（タイトル欄と本文欄）
 *
 * The page assets/editor/editor.html does the editing with document.execCommand and reports
 * back through the JavaScript interface: the text of both fields on every input, and the
 * decoration state at the caret. The title and body are held here as well, so getHtml and
 * getTitle answer at once. Until the page's script has started, every setter only updates these
 * values, and the page reads them when it starts. Until then insertions go to the end of the
 * body.
 */
public class CustomRichEditor extends WebView {

    /** エディタのページ */
    private static final String EDITOR_URL = "file:///android_asset/editor/editor.html";
    /** ページから参照するJavaScriptインターフェース名 */
    private static final String BRIDGE_NAME = "RichEditorBridge";

    /**
     * 背景色の初期値（透明に近い白）
     * It is stored as "rgba(255, 255, 255, 0.1)" and turned into transparent on save.
     */
    public static final ColorData DEFAULT_BG_COLOR = ColorDto.newInstance(255, 255, 255, 0.1f);
    /**
     * 文字色の初期値（ページの本文の色）
     * It is not in the palette, so the palette shows its default item for it.
     */
    public static final ColorData DEFAULT_FONT_COLOR = ColorDto.fromArgb(0xFF333333);

    /** rgb(r,g,b) / rgba(r,g,b,a) 形式（空白なし） */
    private static final Pattern COLOR_PATTERN = Pattern.compile("rgba?\\((\\d+),(\\d+),(\\d+)(?:,([0-9.]+))?\\)");

    /**
     * 書式の種類
     * FONT_SIZE, FORE_COLOR and HILIGHT_COLOR are keys of the parameter map only.
     */
    public enum DecorationType {
        /**
         * These names must match the comma-separated tokens the page sends, because
         * onDecorationChange turns each token into a constant with valueOf, which throws
         * IllegalArgumentException for a name the enum lacks.
         */
        BOLD,
        ITALIC,
        UNDERLINE,
        STRIKETHROUGH,
        H1,
        H2,
        H3,
        H4,
        BLOCK_QUOTE,
        ORDEREDLIST,
        UNORDEREDLIST,
        JUSTIFYCENTER,
        JUSTIFYRIGHT,
        FONT_SIZE,
        FORE_COLOR,
        HILIGHT_COLOR
    }

    /**
     * カーソル位置の書式が変わった時のリスナー
     */
    public interface OnTextDecorationStateListener {
        /**
         * Called on the UI thread with the same list and map just stored as the editor's state;
         * params always holds the FONT_SIZE, FORE_COLOR and HILIGHT_COLOR keys, though their
         * values may be null.
         */
        void onDecorationChange(List<DecorationType> types, Map<DecorationType, String> params);
    }

    /**
     * タイトル欄・本文欄がタップされた時のリスナー
     * The kind is "title" or "editor".
     */
    public interface OnTitleClickListener {
        /**
         * Called on the UI thread, posted from Bridge.onClick, with the kind string exactly as the
         * page passed it.
         */
        void onTitleClick(String editor);
    }

    /**
     * 初回のページ読み込み完了時のリスナー
     */
    public interface AfterInitialLoadListener {
        /**
         * Called once, from the first onPageFinished, and always with true.
         */
        void onAfterInitialLoad(boolean shown);
    }

    /** 初回読み込み完了リスナー */
    public AfterInitialLoadListener loadListener;

    private OnTextDecorationStateListener decorationStateListener;
    private OnTitleClickListener titleClickListener;

    /** ページのスクリプトが動き始めたか */
    private volatile boolean isReady = false;
    /**
     * Set by the first onPageFinished so that later loads of the page do not call loadListener
     * again.
     */
    private boolean isInitialLoaded = false;

    /**
     * Written by the setters and insert methods on the caller's thread and by onTextChange on the
     * JavaBridge thread, which is why these fields are volatile.
     */
    private volatile String html = "";
    private volatile String title = "";
    /**
     * The placeholders are kept only so the page can read them through the Bridge getters; no Java
     * getter returns them.
     */
    private volatile String placeholder = "";
    private volatile String titlePlaceholder = "";

    /**
     * Replaced as a whole, never changed in place, by the Runnable posted from onDecorationChange;
     * it stays empty until the page's first report, so until then isBullets and the alignment
     * checks answer false and getHeading answers 0.
     */
    private List<DecorationType> decorationTypes = new ArrayList<>();
    /**
     * Empty until the first report as well, so getFontSize falls back to "3" and the color getters
     * find no match and return null.
     */
    private Map<DecorationType, String> decorationParams = new HashMap<>();

    @SuppressLint("SetJavaScriptEnabled")
    public CustomRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript must be on for the page's script to run and call back through the bridge.
        getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl because an injected object only becomes visible to JavaScript
        // on the next page load.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // リンクをタップしてもエディタのページから移動しない
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire again on later loads; only the first one is reported.
                if (isInitialLoaded) return;
                isInitialLoaded = true;
                if (loadListener != null) loadListener.onAfterInitialLoad(true);
            }
        });
        // Loading is asynchronous, so setters called right after construction still see isReady
        // false and only update the fields.
        loadUrl(EDITOR_URL);
    }

    /**
     * 書式状態リスナーを設定する
     */
    public void setOnTextDecorationStateListener(OnTextDecorationStateListener listener) {
        this.decorationStateListener = listener;
    }

    /**
     * タイトル欄・本文欄タップのリスナーを設定する
     */
    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    /**
     * 本文のHTMLを設定する
     */
    public void setHtml(String html) {
        this.html = StringUtil.defaultString(html);
        // The value is stored before the call so it survives when exec drops the call before
        // onReady; the page then reads it through Bridge.getHtml.
        exec("RE.setHtml(" + toJsString(this.html) + ")");
    }

    /**
     * 本文のHTMLを取得する
     */
    public String getHtml() {
        return html;
    }

    /**
     * タイトルを設定する
     */
    public void setTitle(String title) {
        this.title = StringUtil.defaultString(title);
        exec("RE.setTitle(" + toJsString(this.title) + ")");
    }

    /**
     * タイトルを取得する
     */
    public String getTitle() {
        return title;
    }

    /**
     * 本文欄のプレースホルダを設定する
     */
    public void setPlaceholder(String placeholder) {
        this.placeholder = StringUtil.defaultString(placeholder);
        exec("RE.setPlaceholder(" + toJsString(this.placeholder) + ")");
    }

    /**
     * タイトル欄のプレースホルダを設定する
     */
    public void setTitlePlaceholder(String placeholder) {
        this.titlePlaceholder = StringUtil.defaultString(placeholder);
        exec("RE.setTitlePlaceholder(" + toJsString(this.titlePlaceholder) + ")");
    }

    /**
     * 本文欄にフォーカスを当てる
     */
    public void focusEditor() {
        // requestFocus gives the WebView itself input focus, while the script asks the page to
        // focus the body field; the script part is dropped before onReady.
        requestFocus();
        exec("RE.focus()");
    }

    /**
     * カーソル位置にHTMLを挿入する
     */
    public void insertHtml(String html) {
        if (!isReady) {
            // Before onReady the markup is appended to the stored body, which the page reads on
            // start; for example a body "<p>a</p>" and an insert "<img>" give "<p>a</p><img>".
            this.html = this.html + html;
            return;
        }
        exec("RE.insertHtml(" + toJsString(html) + ")");
    }

    /**
     * カーソル位置にリッチリンク（oEmbedのHTML）を挿入する
     * Unlike insertHtml, the markup is kept whole, scripts included, and none of it runs.
     */
    public void insertRichLink(String html) {
        if (!isReady) {
            // Same fallback as insertHtml: the markup is appended to the stored body as it is.
            this.html = this.html + html;
            return;
        }
        exec("RE.insertRichLink(" + toJsString(html) + ")");
    }

    /**
     * カーソル位置にリンクを挿入する
     */
    public void insertLink(String href, String title) {
        if (!isReady) {
            // The fallback builds the anchor here and HTML-escapes both parts, since they go
            // straight into the body; for example href a&b and title x<y give <a
            // href="a&amp;b">x&lt;y</a>.
            this.html = this.html + "<a href=\"" + TextUtils.htmlEncode(href) + "\">"
                    + TextUtils.htmlEncode(title) + "</a>";
            return;
        }
        // Once ready, the raw strings are passed, each quoted by toJsString, with no HTML escaping
        // on the Java side.
        exec("RE.insertLink(" + toJsString(href) + "," + toJsString(title) + ")");
    }

    /**
     * 指定URLの画像までスクロールする
     */
    public void scrollTo(String url) {
        exec("RE.scrollToImage(" + toJsString(url) + ")");
    }

    /**
     * カーソルの前の1文字（または選択範囲）を削除する
     */
    public void delete() {
        exec("RE.delete()");
    }

    public void undo() {
        exec("RE.undo()");
    }

    public void redo() {
        exec("RE.redo()");
    }

    public void removeFormat() {
        exec("RE.removeFormat()");
    }

    public void setBold() {
        exec("RE.setBold()");
    }

    public void setItalic() {
        exec("RE.setItalic()");
    }

    public void setUnderline() {
        exec("RE.setUnderline()");
    }

    public void setStrikeThrough() {
        exec("RE.setStrikeThrough()");
    }

    /**
     * 取り消し線が付いていれば外す
     */
    public void disableStrikeThrough() {
        exec("RE.disableStrikeThrough()");
    }

    /**
     * 見出しを設定する（0で見出しなし）
     */
    public void setHeading(int heading) {
        exec("RE.setHeading(" + heading + ")");
    }

    /**
     * カーソル位置の見出しレベルを取得する（見出しでなければ0）
     */
    public int getHeading() {
        // Checked from H1 down, so if several heading types were reported together, the smallest
        // level number is returned.
        if (decorationTypes.contains(DecorationType.H1)) return 1;
        if (decorationTypes.contains(DecorationType.H2)) return 2;
        if (decorationTypes.contains(DecorationType.H3)) return 3;
        if (decorationTypes.contains(DecorationType.H4)) return 4;
        return 0;
    }

    /**
     * 引用を切り替える
     */
    public void setBlockquote() {
        exec("RE.setBlockquote()");
    }

    public void setBullets() {
        exec("RE.setBullets()");
    }

    public void setNumbers() {
        exec("RE.setNumbers()");
    }

    /**
     * リストを解除する
     */
    public void clearList() {
        exec("RE.clearList()");
    }

    /**
     * Like the other is-methods, this answers from the state last posted by onDecorationChange,
     * not by asking the page.
     */
    public boolean isBullets() {
        return decorationTypes.contains(DecorationType.UNORDEREDLIST);
    }

    public boolean isNumbers() {
        return decorationTypes.contains(DecorationType.ORDEREDLIST);
    }

    public void setAlignLeft() {
        exec("RE.setJustify('Left')");
    }

    public void setAlignCenter() {
        exec("RE.setJustify('Center')");
    }

    public void setAlignRight() {
        exec("RE.setJustify('Right')");
    }

    public boolean isAlignCenter() {
        return decorationTypes.contains(DecorationType.JUSTIFYCENTER);
    }

    public boolean isAlignRight() {
        return decorationTypes.contains(DecorationType.JUSTIFYRIGHT);
    }

    /**
     * 文字サイズを設定する（1〜6、3が標準）
     */
    public void setFontSize(int size) {
        // size is not checked against the 1 to 6 range here and goes into the script as written.
        exec("RE.setFontSize(" + size + ")");
    }

    /**
     * カーソル位置の文字サイズを取得する（未取得なら標準の"3"）
     */
    public String getFontSize() {
        // A null or empty reported size, as before the first report, gives "3".
        String size = decorationParams.get(DecorationType.FONT_SIZE);
        return StringUtil.isEmpty(size) ? "3" : size;
    }

    /**
     * 文字色を設定する
     */
    public void setTextColor(ColorData color) {
        exec("RE.setTextColor(" + toJsString(ColorDto.getRgbaString(color)) + ")");
    }

    /**
     * 背景色を設定する
     */
    public void setTextBackgroundColor(ColorData color) {
        exec("RE.setTextBackgroundColor(" + toJsString(ColorDto.getRgbaString(color)) + ")");
    }

    /**
     * カーソル位置の文字色を取得する（不明ならnull）
     */
    public ColorData getTextColor() {
        // Spaces are removed because COLOR_PATTERN allows none; for example "rgb(51, 51, 51)"
        // becomes "rgb(51,51,51)" and parses to 51, 51, 51 with alpha 1.
        return convColorStr2ColorData(StringUtil.defaultString(decorationParams.get(DecorationType.FORE_COLOR)).replace(" ", ""));
    }

    /**
     * カーソル位置の背景色を取得する（不明ならnull）
     */
    public ColorData getTextBackgroundColor() {
        return convColorStr2ColorData(StringUtil.defaultString(decorationParams.get(DecorationType.HILIGHT_COLOR)).replace(" ", ""));
    }

    /**
     * "rgb(r,g,b)"・"rgba(r,g,b,a)"（空白なし）の文字列を色に変換する
     * rgb gives alpha 1. Any other string gives null.
     */
    public static ColorData convColorStr2ColorData(String colorStr) {
        // matches needs the whole string to fit the pattern, so "#333333" or a value with a
        // trailing space gives null; "rgba(255,255,255,0.1)" yields the groups 255, 255, 255 and
        // "0.1".
        Matcher m = COLOR_PATTERN.matcher(StringUtil.defaultString(colorStr));
        if (!m.matches()) return null;
        // Group 4 is the optional alpha, which is null for the rgb form.
        float a = m.group(4) == null ? 1f : Float.parseFloat(m.group(4));
        return ColorDto.newInstance(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), a);
    }

    /**
     * ページのスクリプトを実行する（スクリプト開始前は何もしない）
     */
    private void exec(String script) {
        // Calls are dropped, not queued, so anything that must reach the page before onReady has
        // to sit in a field that the page reads on start.
        if (!isReady) return;
        // evaluateJavascript must be called on the UI thread, so every public method that reaches
        // exec has to be called there.
        evaluateJavascript(script, null);
    }

    /**
     * JavaScriptの文字列リテラルにする
     */
    private static String toJsString(String str) {
        // Backslashes are doubled before quotes are escaped; in the other order the backslash
        // added before each quote would be doubled as well. For example it's \ becomes 'it\'s \\'.
        String escaped = StringUtil.defaultString(str).replace("\\", "\\\\").replace("'", "\\'");
        return "'" + JavaScriptUtil.escapeControlCharacter(escaped) + "'";
    }

    /**
     * ページから呼ばれるインターフェース（JavaBridgeスレッドで呼ばれる）
     */
    private class Bridge {

        /**
         * スクリプト開始時に呼ばれる。以後の設定はページへ送る
         */
        @JavascriptInterface
        public void onReady() {
            // Runs on the JavaBridge thread; because isReady is volatile, the next exec on the UI
            // thread sees it, and from then on calls reach the page.
            isReady = true;
        }

        @JavascriptInterface
        public String getHtml() {
            // Returns whatever is stored, including markup appended by insert calls made before
            // onReady.
            return html;
        }

        @JavascriptInterface
        public String getTitle() {
            return title;
        }

        @JavascriptInterface
        public String getPlaceholder() {
            return placeholder;
        }

        @JavascriptInterface
        public String getTitlePlaceholder() {
            return titlePlaceholder;
        }

        /**
         * 入力のたびに本文とタイトルを受け取る
         */
        @JavascriptInterface
        public void onTextChange(String html, String title) {
            // Writes the fields directly on the JavaBridge thread, with no post, so getHtml and
            // getTitle return the new text as soon as this returns.
            CustomRichEditor.this.html = StringUtil.defaultString(html);
            CustomRichEditor.this.title = StringUtil.defaultString(title);
        }

        /**
         * カーソル位置の書式を受け取る
         * types is a comma-separated list of DecorationType names.
         */
        @JavascriptInterface
        public void onDecorationChange(String types, String fontSize, String foreColor, String hiliteColor) {
            // The list and map are filled on the JavaBridge thread and reach the fields only
            // inside the posted Runnable, so the UI thread never sees them half built.
            final List<DecorationType> typeList = new ArrayList<>();
            // "BOLD,H2" gives [BOLD, H2]; an empty types string splits into a single empty token,
            // which is skipped, so no types are recorded.
            for (String type : StringUtil.defaultString(types).split(",")) {
                if (!StringUtil.isEmpty(type)) typeList.add(DecorationType.valueOf(type));
            }
            final Map<DecorationType, String> params = new HashMap<>();
            params.put(DecorationType.FONT_SIZE, fontSize);
            params.put(DecorationType.FORE_COLOR, foreColor);
            params.put(DecorationType.HILIGHT_COLOR, hiliteColor);
            // post moves the update to the UI thread, where the getters and the listener run.
            post(new Runnable() {
                @Override
                public void run() {
                    decorationTypes = typeList;
                    decorationParams = params;
                    if (decorationStateListener != null) {
                        decorationStateListener.onDecorationChange(typeList, params);
                    }
                }
            });
        }

        /**
         * タイトル欄（"title"）・本文欄（"editor"）がタップされた
         */
        @JavascriptInterface
        public void onClick(final String kind) {
            // onClick arrives on the JavaBridge thread, so the kind is posted unchanged and the
            // listener runs on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    if (titleClickListener != null) titleClickListener.onTitleClick(kind);
                }
            });
        }
    }
}
