/*
 * Downloads an XML notice feed from the URL in the notice_list_url string resource, builds
 * NoticeData records from its entry elements and stores them with App.saveNoticeDataList. Parsing
 * is one forward pass with a pull parser. Each start tag selects which field is being read, and an
 * entry start creates a new record. Title, modified and content then fill that record in, and the
 * matching entry end tag adds it to the list.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.NoticeData;
import jp.co.milazo.android.blog.utils.StringUtil;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParser;

public class NoticeListLoader extends BaseLoader {

    private static final String TAG = NoticeListLoader.class.getSimpleName();

    /**
     * Matches timestamps of the form year-month-day, a literal T, hours:minutes:seconds and a
     * literal Z. Because the Z is quoted text, not a zone pattern, the formatter's zone has to be
     * set to UTC separately below.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private Context mContext;

    public NoticeListLoader(Context context) {
        mContext = context;
    }

    @Override
    public int startLoad() {
        InputStream is = null;
        try {
            XmlPullParser parser = Xml.newPullParser();

            URL url = new URL(mContext.getString(R.string.notice_list_url));
            URLConnection con = url.openConnection();
            is = con.getInputStream();
            parser.setInput(is, "UTF-8");

            int eventType;

            List<NoticeData> noticeList = new ArrayList<>();
            NoticeData noticeInfo = null;

            // typeXMLParse starts at -1 so no field is read before the first known tag; every
            // start tag sets it again, and unknown tags set it back to -1.
            int typeXMLParse = -1;
            final int TYPE_XMLPARSE_ENTRY = 0;
            final int TYPE_XMLPARSE_TITLE = 1;
            final int TYPE_XMLPARSE_MODIFIED = 2;
            final int TYPE_XMLPARSE_CONTENT = 3;

            while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Tag names are lower-cased, so Entry, ENTRY and entry all match the same case
                // labels.
                final String TagName = StringUtil.defaultString(parser.getName()).toLowerCase();

                if (eventType == XmlPullParser.START_TAG) {
                    switch (TagName) {
                        case "entry":
                            typeXMLParse = TYPE_XMLPARSE_ENTRY;
                            break;

                        case "title":
                            typeXMLParse = TYPE_XMLPARSE_TITLE;
                            break;

                        case "modified":
                            typeXMLParse = TYPE_XMLPARSE_MODIFIED;
                            break;

                        case "content":
                            typeXMLParse = TYPE_XMLPARSE_CONTENT;
                            break;

                        default:
                            // 上記以外の要素は読み飛ばす
                            typeXMLParse = -1;
                            break;
                    }

                    // Fields are set only while noticeInfo is non-null, so title, modified or
                    // content tags outside an entry, such as a feed-level title, are ignored.
                    switch (typeXMLParse) {
                        case TYPE_XMLPARSE_ENTRY:
                            noticeInfo = new NoticeData();
                            break;

                        case TYPE_XMLPARSE_TITLE:
                            if (noticeInfo != null) {
                                noticeInfo.setTitle(parser.nextText());
                            }
                            break;

                        case TYPE_XMLPARSE_MODIFIED:
                            if (noticeInfo != null) {
                                try {
                                    // タイムスタンプ
                                    SimpleDateFormat df = new SimpleDateFormat(DATE_PATTERN);
                                    df.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    // nextText reads the element's text and leaves the parser on
                                    // its end tag. A timestamp that does not match the pattern
                                    // makes parse throw; the catch sets the date to null instead
                                    // of failing the load.
                                    Date date = df.parse(parser.nextText());
                                    noticeInfo.setDate(date);
                                } catch (Exception e) {
                                    noticeInfo.setDate(null);
                                }
                            }
                            break;

                        case TYPE_XMLPARSE_CONTENT:
                            if (noticeInfo != null) {
                                // Only the base attribute of a content tag is used, as the notice
                                // URL; the content text itself is never read.
                                int attrCount = parser.getAttributeCount();
                                for (int i = 0; i < attrCount; i++) {
                                    if ("base".equalsIgnoreCase(parser.getAttributeName(i))) {
                                        noticeInfo.setUrl(parser.getAttributeValue(i));
                                    }
                                }
                            }
                            break;
                    }

                } else if (eventType == XmlPullParser.END_TAG) {

                    // A record joins the list only when its entry end tag is reached. noticeInfo
                    // is then cleared so later stray title or content tags cannot change it.
                    if ("entry".equals(TagName) && noticeInfo != null) {
                        noticeList.add(noticeInfo);
                        noticeInfo = null;
                    }
                }
            }

            // 永続化処理
            App.saveNoticeDataList(mContext, noticeList);

        } catch (ConnectTimeoutException e) {
            // A connect timeout or unknown host is recorded in App's timeout or offline flag
            // instead of returning RESULT_FAILED. The save is skipped, and control reaches the
            // final return 1. Every other exception returns RESULT_FAILED.
            App.setTimeout(true);
            Log.d(TAG,"error", e);
        } catch (UnknownHostException e) {
            App.setOffline(true);
            Log.d(TAG,"error", e);
        } catch (Exception e) {
            Log.d(TAG, "XMLの解析失敗：" + e);
            return RESULT_FAILED;
        } finally {
            // is stays null when the failure comes before a stream is obtained, so only an opened
            // stream is closed; an error while closing is only logged.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.d(TAG, "error", e);
                }
            }
        }

        return 1;
    }

    @Override public void abort() {
        abortGet();

    }
}
