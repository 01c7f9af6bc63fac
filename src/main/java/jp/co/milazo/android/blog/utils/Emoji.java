/*
 * Holds one process-wide list of emoji taken from asset folders emoji/00 to emoji/05. Each entry
 * pairs a name cut from the file name with its asset path. The list is filled once, in the
 * constructor, on the first getInstance call. convertEmojiString uses that list to replace
 * <emoji:name> tags in text with square image spans read from assets.
 */
package jp.co.milazo.android.blog.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.EmojiData;

/**
 * 絵文字管理
 * assets の "emoji/<タブ>" にある絵文字画像を読み込み、絵文字名と画像パスを保持します。
 */
public class Emoji {
    private static final String TAG = Emoji.class.getSimpleName();

    /** 絵文字画像フォルダ */
    private static final String EMOJI_FOLDER = "emoji";

    /** 絵文字タグ(EmojiDto.generateEmojiTag の形式) */
    private static final Pattern EMOJI_TAG_PATTERN = Pattern.compile("<emoji:(.+?)>");

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static Emoji sInstance;

    private final Context mContext;

    private final List<EmojiData> mEmojiDataList = new ArrayList<>();

    /**
     * 絵文字カテゴリ(絵文字ピッカーのタブ "00"〜"05")
     */
    public enum Category {
        CATEGORY_00("00"),
        CATEGORY_01("01"),
        CATEGORY_02("02"),
        CATEGORY_03("03"),
        CATEGORY_04("04"),
        CATEGORY_05("05");

        private final String folderName;

        Category(String folderName) {
            this.folderName = folderName;
        }

        public String getFolderName() {
            return folderName;
        }
    }

    private Emoji(Context context) {
        // Keeps the application context, so the cached instance does not hold on to an Activity
        // passed in.
        mContext = context.getApplicationContext();
        for (Category category : Category.values()) {
            String folder = EMOJI_FOLDER + "/" + category.getFolderName();
            try {
                String[] fileList = mContext.getAssets().list(folder);
                // A missing folder is skipped, so the list holds only the categories that exist in
                // assets.
                if (fileList == null) {
                    continue;
                }
                for (String fileName : fileList) {
                    // 絵文字名は EmojiPickerFragment と同じく、ファイル名の先頭7文字と拡張子(4文字)を除いたもの
                    StringBuilder stringBuilder = new StringBuilder(fileName);
                    // Example: a file named "xxxxxxxsmile.png" loses its first 7 characters to
                    // give "smile.png", then its last 4 to give "smile".
                    stringBuilder.delete(0, 7);
                    int index = stringBuilder.length();
                    stringBuilder.delete(index - 4, index);
                    mEmojiDataList.add(new EmojiData(category, stringBuilder.toString(), folder + "/" + fileName));
                }
            } catch (IOException e) {
                // An IOException stops only the current category; earlier entries stay and the
                // next category is still read.
                Log.d(TAG, "error ", e);
            }
        }
    }

    /**
     * インスタンス取得
     * @param context コンテキスト
     * @return 絵文字管理
     */
    public static synchronized Emoji getInstance(Context context) {
        // The method is synchronized, so two threads calling it together cannot build the list
        // twice.
        if (sInstance == null) {
            sInstance = new Emoji(context);
        }
        return sInstance;
    }

    /**
     * 全絵文字データ取得
     * @return 絵文字データリスト
     */
    public List<EmojiData> getEmojiDataList() {
        return mEmojiDataList;
    }

    /**
     * 絵文字名から絵文字データを取得
     * @param name 絵文字名
     * @return 絵文字データ(見つからない場合はnull)
     */
    public EmojiData getEmojiDataByName(String name) {
        // Linear scan that returns the first match; when two categories hold the same name, the
        // earlier category in Category order wins.
        for (EmojiData data : mEmojiDataList) {
            if (data.getName() != null && data.getName().equals(name)) {
                return data;
            }
        }
        return null;
    }

    /**
     * 本文中の絵文字タグ(&lt;emoji:name&gt;)を絵文字画像に変換
     * @param body 本文
     * @param sizePx 絵文字画像のサイズ(px)
     * @return 絵文字画像入りの文字列
     */
    public static Spanned convertEmojiString(String body, int sizePx) {
        // A null body gives null, not an empty Spanned.
        if (body == null) {
            return null;
        }
        Emoji emoji = getInstance(App.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder(body);
        // The non-greedy group stops at the first ">", so "<emoji:a><emoji:b>" yields the two
        // names a and b.
        Matcher matcher = EMOJI_TAG_PATTERN.matcher(body);
        while (matcher.find()) {
            EmojiData data = emoji.getEmojiDataByName(matcher.group(1));
            // An unknown name leaves the tag text as it is in the output.
            if (data == null) {
                continue;
            }
            // タグ部分を画像で置き換えて表示する
            try (InputStream is = emoji.mContext.getAssets().open(data.getImagePath())) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                BitmapDrawable drawable = new BitmapDrawable(emoji.mContext.getResources(), bitmap);
                drawable.setBounds(0, 0, sizePx, sizePx);
                // The span covers the whole tag, so the tag is drawn as the image while the
                // underlying text still contains the tag characters.
                builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IOException e) {
                // If the asset fails to open, that tag is shown as plain text.
                Log.d(TAG, "error ", e);
            }
        }
        return builder;
    }
}
