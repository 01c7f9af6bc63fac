/*
 * Static string helpers: null-safe emptiness and defaulting, case-insensitive matching,
 * hiragana-to-katakana shifting, exception-free substring, readable byte sizes and image type
 * detection from paths or URLs. getMimeType and getCompressFormat both get the extension from
 * getSuffix, and containsIgnoreCase uses defaultString so that null behaves as an empty string. No
 * state is shared between calls.
 */
package jp.co.milazo.android.blog.utils;

import android.graphics.Bitmap.CompressFormat;

import java.io.File;
import java.lang.Character.UnicodeBlock;
import java.math.BigDecimal;

/**
 * <p>String操作ユーティリティ
 */
public class StringUtil {
	private static final String TAG = StringUtil.class.getName();
	
	public static final String PREFIX_HTTP = "http";
	
	/**
	 * インスタンス化をprivate化で防ぐ
	 */
	private StringUtil() {}
	
	/**
	 * <p>null or 空文字ではないかチェックし、条件が成立するとtrue
	 * @param str 文字列
	 * @return null or 空文字の時はtrue
	 */
	public static boolean isEmpty(String str) {
		return (str == null || str.equals(""));
	}
	
	/**
	 * <p>大文字、小文字関係なく含んでいるかどうかを判断
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean containsIgnoreCase(String str1, String str2) {
		// A null str2 becomes "", and contains("") is true, so it matches any str1.
		return defaultString(str1).toLowerCase().contains(defaultString(str2).toLowerCase());
	}

	/**
	 * <p>ひらがな文字列をカタカナ文字列に変換
	 * @param originalStr
	 * @return ひらがなからカタカナに変換した文字列
	 */
	public static String hiragana2Katakana(String originalStr) {
		StringBuilder builder = new StringBuilder(originalStr.length()); 
        
		char[] chars = originalStr.toCharArray();
        final int length = chars.length;
        
        for(int i= 0; i< length; i++) {
        	int letter = chars[i];
        	final UnicodeBlock hiragana = UnicodeBlock.of((char) letter);
        	// Two code points inside the hiragana block are left unshifted, along with every
        	// character outside that block.
        	if (hiragana != null && hiragana.equals(UnicodeBlock.HIRAGANA)
        			&& letter != 0x309B && letter != 0x309C) {
        		// The katakana block lies 0x60 above the hiragana block, so U+3042 becomes U+30A2.
        		letter += 0x60;
        		builder.append((char) letter); 
        	} else {
        		builder.append((char) letter);
        	}
        }
        return builder.toString();
	}
	
	/**
	 * <p>最初にnullでも空文字でもない引数の値を返す
	 * @param args
	 * @return
	 */
	public static String coalesce(String... args) {
		for (String arg : args) {
			if(!isEmpty(arg)) {
				return arg;
			}
		}
		// Reached when every argument is null or empty, or when none are passed.
		return null;
	}
	
	/**
	 * <p>文字列のsubstringを文字列長さを座標点に例外などの場合空文字を返す
	 * @return
	 */
	public static String substring(String str, int begin, int end) {
		String text = "";
		if(isEmpty(str)) {
			return text;
		}
		try {
			text = str.substring(begin, end);
		} catch(IndexOutOfBoundsException ie) {
			return "";
		}
		return text;
	}
	
	/**
	 * <p>バイトサイズを文字列に変換するメソッド
	 * @param byteSize
	 * @return
	 */
	public static String getSizeStr(long byteSize) {
		//Kを切り替え境界とする
		BigDecimal temp;
		// Sizes up to 1023 print as raw bytes, 1536 prints as "1.5 KB", and 1048576 prints as "1.0
		// MB".
		if(1024L > byteSize) { //B
			return byteSize + " B";
		}else if(1048576L > byteSize) { //K
			// Going through String.valueOf gives BigDecimal the short decimal form of the double
			// before it is rounded to one place.
			temp = new BigDecimal(String.valueOf((byteSize/1024.0)));
			temp = temp.setScale(1, BigDecimal.ROUND_HALF_UP);
			return temp.doubleValue() + " KB";
		} else { //M
			temp = new BigDecimal(String.valueOf(((byteSize/1024.0)/1024.0)));
			temp = temp.setScale(1, BigDecimal.ROUND_HALF_UP);
			return temp.doubleValue() + " MB";
		}
	}
	
	/**
	 * <p>String型のポストUrlからファイルタイプを取得
	 * @param postUrl
	 * @return
	 */
	public static String getFormatStr(String postUrl) {
		// Matches anywhere in the lowercased URL, not only at the end, so a URL containing both
		// "jpg" and "png" gives "JPG".
		if(postUrl.toLowerCase().contains("jpg") || postUrl.toLowerCase().contains("jpeg")) {
			return "JPG";
		} else if(postUrl.toLowerCase().contains("png")){
			return "PNG";
		} else if(postUrl.toLowerCase().contains("gif")){
			return "GIF";
		}
		return "";
	}
	
	/**
	 * <p>パスからMimeTypeを取得
	 * @param path
	 * @return
	 */
	public static String getMimeType(String path) {
		String ext = getSuffix(path);
		if(ext.toLowerCase().contains("jpg")) {
			return "image/jpg";
		} else if(ext.toLowerCase().contains("png")) {
			return "image/png";
		}else if(ext.toLowerCase().contains("gif")) {
			return "image/gif";
		}
		// The fallback also covers a "jpeg" extension, while "jpg" maps to "image/jpg".
		return "image/jpeg";
	}
	
	/**
	 * <p>パスからCompressFormatを取得
	 * @param path
	 * @return
	 */
	public static CompressFormat getCompressFormat(String path) {
		String ext = getSuffix(path);
		if(ext.toLowerCase().contains("jpg") || ext.toLowerCase().contains("jpeg")) {
			return CompressFormat.JPEG;
		} else if(ext.toLowerCase().contains("png")) {
			return CompressFormat.PNG;
		}
		// GIF and unknown extensions give null.
		return null;
	}
	
	/**
	 * <p>ファイル名を取得
	 * @param path
	 * @return
	 */
	public static String getFileName(String path) {
		String fileName = "";
		try {
			// With no separator, lastIndexOf returns -1, so the whole path is returned; a null
			// path ends in the catch and gives "".
			fileName = path.substring(path.lastIndexOf(File.separator) + 1);
		} catch (Exception e) {
		}
		return fileName;
	}
	
	/**
	 * <p>拡張子を返す
	 * @param filename
	 * @return
	 */
	public static String getSuffix(String filename) {
		if (filename == null) {
			return null;
		}
		int index = filename.lastIndexOf(".");
		if (index != -1) {
			// "a/b.png" gives "png"; with no dot the whole string is returned, and callers then
			// search it whole.
			filename = filename.substring(index + 1);
		}
		return filename;
	}
	
	/**
	 * <p>null判定し、nullの場合空文字列を返す
	 * @param str
	 * @return
	 */
	public static String defaultString(String str) {
		return (str == null ? "" : str);
	}
	
	/**
	 * <p>null判定し、nullの場合defaultStrを返す
	 * @param str
	 * @return
	 */
	public static String defaultString(String str, String defaultStr) {
		return (str == null ? defaultStr : str);
	}
}
