/*
 * Builds the server endpoint URLs and default request headers for the blog API, reading every base
 * address from Android string resources through the stored Context. Each endpoint getter rereads
 * the API base resource on every call and appends a fixed path, so no URL is cached between calls.
 * A separate rich-link base feeds the oEmbed lookup URL. The header map pairs a bearer token with
 * a Host value from resources and suits the headers argument of HTTPClient.request, which applies
 * each entry with setHeader.
 */
package jp.co.milazo.android.blog.network.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.R;

public class BlogApi {

    /**
     * Used only to resolve string resources, so any Context that can read this app's resources
     * works.
     */
    private Context mContext;

    public BlogApi(Context context) {
        this.mContext = context;
    }

    /**
     * Public wrapper over the private getApiBase, giving callers the same base without any path
     * appended.
     */
    public String getBaseApi() {
        return getApiBase();
    }


    // URLなど
    public String getBlogAuthLogin() {
        // No separator is inserted, so the base resource must not end with "/": if the base is B,
        // the result is B + "/auth/login", and a trailing slash on B would produce "//auth/login".
        return getApiBase() + "/auth/login";
    }

    public String getVersion() {
        return getApiBase() + "/version";
    }

    public String getBlogTokenIssue() {
        return getApiBase() + "/token/issue";
    }

    public String getBlogListApi() {
        return getApiBase() + "/select/list";
    }

    public String getBlogInfoApi() {
        return getApiBase() + "/blog/info";
    }

    public String getBlogMemberInfoApi() {
        return getApiBase() + "/member/info";
    }

    public String getPingActiveApi() {
        return getApiBase() + "/member/ping_active";
    }

    public String getBlogAccessData() {
        return getApiBase() + "/blog/access_count";
    }

    public String getLoginCookieApi() {
        return getApiBase() + "/member/login";
    }

    public String getLoginSessionCheckApi() {
        return getApiBase() + "/member/session_status";
    }

    public String getEditArticleApi() {
        return getApiBase() + "/blog/article/edit";
    }

    public String getArticleThemeApi() {
        return getApiBase() + "/blog/article/theme/get";
    }

    public String getSettingApi() {
        return getApiBase() + "/blog/config/post/get";
    }

    public String getPreviewApi() {
        return getApiBase() + "/blog/article/preview";
    }

    public String getArticleList() {
        return getApiBase() + "/blog/article/list";
    }

    public String getArticleApi() {
        return getApiBase() + "/blog/article/get";
    }

    public String getCategoryListApi() {
        return getApiBase() + "/blog/article/category/list";
    }

    public String getCategoryCreateApi() {
        return getApiBase() + "/blog/article/category/create";
    }

    public String getImageFolderApi() {
        return getApiBase() + "/blog/file/folder/list";
    }

    public String getImageApi() {
        return getApiBase() + "/blog/file/image/list";
    }

    public String getImageUploadApi() {
        return getApiBase() + "/blog/file/image/upload";
    }

    public String getImageMoveApi() {
        return getApiBase() + "/blog/file/image/update";
    }

    public String getImageDeleteApi() {
        return getApiBase() + "/blog/file/image/delete";
    }

    public String getRenameFolderApi() {
        return getApiBase() + "/blog/file/folder/update";
    }

    public String getCreateFolderApi() {
        return getApiBase() + "/blog/file/folder/create";
    }

    public String getDeleteFolderApi() {
        return getApiBase() + "/blog/file/folder/delete";
    }

    public String getDeleteArticleApi() {
        return getApiBase() + "/blog/article/delete";
    }

    public String getCommentList() {
        return getApiBase() + "/blog/comment/list";
    }

    public String getCommentReadAllApi() {
        return getApiBase() + "/blog/comment/read_until";
    }

    public String getUnreadCommentCountApi() {
        return getApiBase() + "/blog/comment/unread_count";
    }

    public String getReplyComment() {
        return getApiBase() + "/blog/comment/reply";
    }

    public String getDeleteComment() {
        return getApiBase() + "/blog/comment/delete";
    }

    public String getUnreadMessageCountApi() {
        return getApiBase() + "/blog/message/unread_count";
    }

    public String getDeleteMessage() {
        return getApiBase() + "/blog/message/delete";
    }

    public String getUpdateCommentStatus() {
        return getApiBase() + "/blog/comment/change_status";
    }

    public String getMessageList() {
        return getApiBase() + "/blog/message/list";
    }

    public String getMessageReadAllApi() {
        return getApiBase() + "/blog/message/read_until";
    }

    public String getTagListApi() {
        return getApiBase() + "/blog/tag/list";
    }

    public String getSnippetApi() {
        return getApiBase() + "/blog/snippet/list";
    }

    public String getMonthlyAccessData() {
        return getApiBase() + "/blog/report/access_monthly";
    }

    public String getDailyAccessData() {
        return getApiBase() + "/blog/report/access_daily";
    }

    public String getAccessLogListData() {
        return getApiBase() + "/blog/report/raw_log";
    }

    public String getAmazonIndexListApi() {
        return getApiBase() + "/blog/external/amazon/search_index";
    }

    public String getSearchAmazonApi() {
        return getApiBase() + "/blog/external/amazon/search";
    }

    public String getSearchYoutubeApi() {
        // The path is fixed to the v3 YouTube search route on this server; changing versions means
        // changing this literal.
        return getApiBase() + "/blog/external/youtube/search_v3";
    }

    /**
     * Returns a new HashMap on each call, so callers may add entries without affecting other
     * requests; a null token is concatenated as the text "null".
     */
    public Map<String, String> getDafaultHeader(String accessToken) {
        Map<String, String> header = new HashMap<String, String>();
        header.put("Authorization", "Bearer " + accessToken);
        // When this map is passed to HTTPClient.request, setHeader replaces any Host value derived
        // from the URL with this resource value.
        header.put("Host", mContext.getString(R.string.request_header_host));
        return header;
    }

    /**
     * Read fresh from resources on each call, so every endpoint getter above reflects the current
     * resource value.
     */
    private String getApiBase() {
            return mContext.getString(R.string.api_base_url);
    }

    /**
     * Uses its own resource rather than getApiBase, so rich-link lookups can target a different
     * host from the blog API.
     */
    public String getApiRichLinkBase() {
        return mContext.getString(R.string.rich_link_url);
    }

    public String getRichLinkApi(String serchUrl) {
        // The query value is appended as given without URL-encoding, so for a base R and input U
        // the result is R + "/oembed/?url=" + U, and callers must pre-encode U if it contains
        // characters such as "&" or "#".
        return getApiRichLinkBase() + "/oembed/" + "?url=" + serchUrl;
    }

}
