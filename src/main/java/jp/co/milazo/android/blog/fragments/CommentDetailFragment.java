/*
 * Shows the details of one comment: its date, its author with remote IP, links to the article, the
 * URL and the email, a publish switch, a reply drawer, and a delete button. The comment is held
 * only in a field that newInstance or setCommentData fills, and onCreateView reads it at once, so
 * it must be set before the view is built. Clicks arrive through the CommentDetailListener methods
 * wired into the binding. They are forwarded to the hosting context when that context implements
 * OnFragmentInteractionListener. The switch callback and changeCommentSwitch share one flag, so a
 * toggle made in code is not reported as a user change.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.CommentDao;
import jp.co.milazo.android.blog.data.entity.AppConfigData;
import jp.co.milazo.android.blog.data.entity.CommentData;
import jp.co.milazo.android.blog.databinding.FragmentCommentDetailBinding;
import jp.co.milazo.android.blog.listener.CommentDetailListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.DateUtil;
import jp.co.milazo.android.blog.utils.StringUtil;

public class CommentDetailFragment extends Fragment implements CommentDetailListener {

    public static String TAG = "TAG_CommentDetailFragment";

    private OnFragmentInteractionListener listener;
    private CommentData commentData;
    /**
     * When true, the next switch change is sent to the host. changeCommentSwitch sets it false to
     * mute exactly one change, and the switch callback sets it back to true after every change.
     */
    private boolean isOnChangeCommentStatus = true;
    FragmentCommentDetailBinding binding;
    private CommentDao commentDao;

    public void setCommentData(CommentData commentData) {
        this.commentData = commentData;
    }

    public CommentData getCommentData() {
        return commentData;
    }

    /**
     * The arguments bundle stays empty, so the comment lives only in the field set here.
     */
    public static CommentDetailFragment newInstance(CommentData commentData) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCommentData(commentData);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 開封履歴の取得用
        commentDao = new CommentDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        @SuppressWarnings("all") View view = inflater.inflate(R.layout.fragment_comment_detail, container, false);
        view.setBackgroundResource(R.color.white);

        // The binding gets this fragment as its click listener and the comment as its data.
        // commentData is dereferenced right below, so it must not be null here.
        binding = FragmentCommentDetailBinding.bind(view);
        binding.setListener(this);
        binding.setData(commentData);

        // コメント作成日時
        binding.commentDate.setText(DateUtil.dateToString(DateUtil.epochSecToDate(commentData.getRegist_datetime()), "yyyy.MM.dd HH:mm"));

        // One shared LinkMovementMethod makes the anchors in the article, URL and email views
        // respond to taps.
        MovementMethod method = LinkMovementMethod.getInstance();

        // 記事名リンク
        binding.articleName.setMovementMethod(method);
        // 投稿者
        binding.commentAuthor.setText(commentDao.getAuthorAndRemoteIp(commentData));

        // URLリンク
        binding.url.setMovementMethod(method);
        // メールリンク
        binding.email.setMovementMethod(method);

        // Both values are HTML-escaped before they go into the anchor markup, so quotes or angle
        // brackets cannot break it. For example, a title "A & B" becomes "A &amp; B" and still
        // displays as A & B.
        Spanned html = Html.fromHtml("<a href=\"" + TextUtils.htmlEncode(commentData.getPermalink()) + "\">" + TextUtils.htmlEncode(commentData.getArticle_name()) + "</a>");
        binding.setArticleLink(html);

        // URL
        if (!StringUtil.isEmpty(commentData.getUrl())) {
            // The URL link is built only for a non-empty URL; otherwise the binding's URL link is
            // never set.
            html = Html.fromHtml("<a href=\"" + TextUtils.htmlEncode(commentData.getUrl()) + "\">" + TextUtils.htmlEncode(commentData.getUrl()) + "</a>");
            binding.setUrlLink(html);
        }

        // Email
        if (!StringUtil.isEmpty(commentData.getEmail())) {
            // The mailto: prefix makes a tap on the address open a mail app instead of a web page.
            html = Html.fromHtml("<a href=\"mailto:" + TextUtils.htmlEncode(commentData.getEmail()) + "\">" + TextUtils.htmlEncode(commentData.getEmail()) + "</a>");
            binding.setEmailLink(html);
        }

        // コメントステータス
        binding.commentSwitch.setChecked(commentDao.isOpen(commentData));

        //　コメントの返信元設定
        AppConfigData appConfigData = App.getAppConfigData(getActivity());
        // The reply name is pre-filled only when app config exists and holds a non-empty reply
        // name.
        if (appConfigData != null && !StringUtil.isEmpty(appConfigData.getCommentReplyName())) {
            binding.replyCommentArea.name.setText(appConfigData.getCommentReplyName());
        }

        // コメントステータス変更舞台
        binding.commentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change made by the user reaches the host, sent as status "1" when checked
                // and "0" when unchecked.
                if (isOnChangeCommentStatus) {
                    AnalyticsUtil.trackEvent(App.getInstance(), "comment-detail", "click", "publish");
                    listener.onChangeCommentStatus(commentData, isChecked ? "1" : "0");
                }
                // The flag is reset after every change, so a muted programmatic flip never mutes a
                // later user toggle.
                isOnChangeCommentStatus = true;
            }
        });

        // editabilityにより削除ボタンの表示制御を行う
        if (commentData.getCan_comment_delete() == 0) {
            //コメントを削除できない:ボタンを非表示
            binding.commentDelete.setVisibility(View.GONE);
        } else {
            // Any non-zero can_comment_delete value shows the delete button; zero hides it.
            binding.commentDelete.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Analytics
        AnalyticsUtil.trackEvent(App.getInstance(), "comment-detail", "view", null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null.
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Does nothing before the view exists. Otherwise it deselects the drawer, clears the reply
     * body (the name is kept) and hides the reply area.
     */
    public void closeReply() {
        if (binding == null) {
            return;
        }
        binding.replyCommentDrawer.setSelected(false);
        binding.replyCommentArea.body.setText("");
        binding.replyCommentArea.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onClickArticle() {
        // 記事URL
        String articleUrl = getString(R.string.milazo_blog_article_url, App.getBlogData(getActivity()).getName(), commentData.getArticle_id());

        // WEBブラウザ起動
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(articleUrl));
        // The article URL is built from the blog name and article id through a string resource,
        // then opened with ACTION_VIEW.
        getActivity().startActivity(intent);

    }

    @Override
    public void onClickReplyCommentDrawer() {

        // The drawer's selected state doubles as the open or closed flag, and this toggles it.
        boolean isOpen = !binding.replyCommentDrawer.isSelected();
        binding.replyCommentDrawer.setSelected(isOpen);
        // On close, if the name or body field has focus, the soft keyboard is hidden and the focus
        // cleared, so no keyboard is left over a hidden field.
        if (!isOpen) {
            View focusItem = null;
            if (binding.replyCommentArea.name.hasFocus()) {
                focusItem = binding.replyCommentArea.name;
            } else if (binding.replyCommentArea.body.hasFocus()) {
                focusItem = binding.replyCommentArea.body;
            }
            if (focusItem != null) {
                // フォーカスをあてていたらキーボードを閉じる
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                focusItem.clearFocus();
            }
        }
        // Reply area visibility follows the new drawer state.
        binding.replyCommentArea.getRoot().setVisibility(isOpen ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClickReply(int commentId, String name, String body) {
        AnalyticsUtil.trackEvent(App.getInstance(), "comment-detail", "click", "reply");
        // With no host listener, only the analytics event is recorded.
        if (listener != null) {
            listener.onClickCommentReply(commentId, name, body);
        }
    }

    @Override
    public void onClickDelete() {
        AnalyticsUtil.trackEvent(App.getInstance(), "comment-detail", "click", "delete");
        if (listener != null) {
            listener.onClickCommentDelete(commentData);
        }
    }

    /**
     * Flips the switch without reporting it to the host. The flag is cleared first because
     * setChecked runs the change listener immediately, and since the state always flips, that
     * listener runs and restores the flag.
     */
    public void changeCommentSwitch() {
        isOnChangeCommentStatus = false;
        binding.commentSwitch.setChecked(!binding.commentSwitch.isChecked());
    }


    /**
     * Implemented by the host context to receive reply, delete and publish-status requests for
     * this comment.
     */
    public interface OnFragmentInteractionListener {
        void onClickCommentReply(int commentId, String name, String body);

        void onClickCommentDelete(CommentData commentData);

        void onChangeCommentStatus(CommentData commentData, String status);
    }
}
