/*
 * Gives each bindable field name a fixed integer id, with _all first and the named fields numbered
 * alphabetically from 1, so generated binding code can refer to a field by number instead of by
 * name.
 */
package jp.co.milazo.android.blog;

/**
 * A generated class to help track which fields are used in data binding expressions.
 */
public class BR {
    /**
     * Id 0 is kept for _all, separate from every named field, which run from 1 (accessData) to 21
     * (version).
     */
    public static final int _all = 0;

    public static final int accessData = 1;

    public static final int articleData = 2;

    public static final int articleLink = 3;

    public static final int blogData = 4;

    public static final int category1 = 5;

    public static final int category2 = 6;

    public static final int color = 7;

    public static final int currentTagNum = 8;

    public static final int dao = 9;

    public static final int data = 10;

    public static final int editor = 11;

    public static final int emailLink = 12;

    public static final int id = 13;

    public static final int item = 14;

    public static final int listener = 15;

    public static final int maxTagNum = 16;

    public static final int no = 17;

    public static final int tagList = 18;

    public static final int title = 19;

    public static final int urlLink = 20;

    public static final int version = 21;
}
