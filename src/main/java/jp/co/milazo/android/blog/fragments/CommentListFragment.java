/*
 * Shows a paged list of comments with pull-to-refresh, loading more at the bottom of the list, and
 * a mark-all-read button. The host supplies the data. setCommentListData delivers the first page
 * and builds the adapter, loading footer and scroll listener. addCommentListData appends later
 * pages, and resetCommentListData replaces everything after a refresh. dispComments gathers every
 * loaded page and is copied into the adapter on each update. Reaching the bottom, refreshing,
 * tapping an item and marking all read are all sent to the host. The mark-all-read button is
 * enabled while a loaded comment is unread or the stored unread count is above zero.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.CommentDao;
import jp.co.milazo.android.blog.data.dao.CommentListDao;
import jp.co.milazo.android.blog.data.entity.CommentData;
import jp.co.milazo.android.blog.data.entity.CommentListData;
import jp.co.milazo.android.blog.data.entity.UnreadCountData;
import jp.co.milazo.android.blog.databinding.FragmentCommentListBinding;
import jp.co.milazo.android.blog.databinding.LayoutListLoadingBinding;
import jp.co.milazo.android.blog.listener.CommentListItemListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.views.CommentAdapter;

public class CommentListFragment extends Fragment implements CommentListItemListener, AbsListView.OnScrollListener {

    public static String TAG = "TAG_CommentListFragment";

    private OnFragmentInteractionListener listener;
    private CommentListDao commentListDao;
    private CommentListData commentListData;
    private CommentAdapter commentAdapter;
    private CommentDao commentDao;
    /**
     * Every comment from every page loaded so far, in load order. The adapter receives copies of
     * it.
     */
    private List<CommentData> dispComments = new ArrayList<>();
    /**
     * Whether the previous onScroll call was already at the bottom, so that a next-page request
     * fires only when the list first reaches the bottom.
     */
    private boolean isScrollEnd = false;
    FragmentCommentListBinding binding;
    /**
     * Loading indicator created in initComments. It is attached to the list only while another
     * page exists.
     */
    private View footerView;

    @SuppressWarnings("UnusedReturnValue")
    public static CommentListFragment newInstance() {
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        commentListDao = new CommentListDao(getActivity());
        commentDao = new CommentDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        @SuppressWarnings("all") View view = inflater.inflate(R.layout.fragment_comment_list, container, false);
        binding = FragmentCommentListBinding.bind(view);
        binding.setListener(this);
        // A swipe asks the host to reload. The spinner is stopped later by updateComments or
        // clearRefreshing.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(listener != null) {
                    listener.onRefreshCommentList();
                }
            }
        });
        // With no adapter yet, the list counts as empty and its empty view is shown, so the
        // message is hidden again until setCommentListData decides.
        binding.listView.setEmptyView(binding.noMessage);
        binding.noMessage.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics
        AnalyticsUtil.trackEvent(App.getInstance(), "comment-list", "view", null);
        // 未読数が0件の場合、すべて既読ボタンを無効にする
        UnreadCountData unreadCountData = App.getCommentUnreadCountData(getActivity());
        // Only disables the button; re-enabling happens in initSearchDetailButton when data
        // arrives.
        if (unreadCountData.getUnreadCount() == 0) {
            binding.searchDetailButton.setEnabled(false);
            binding.searchDetailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onClickItem(CommentData commentData) {
        if (this.listener != null) {
            listener.onClickItem(commentData);
        }
    }

    @Override
    public void onClickReadAll() {

        // Analytics
        AnalyticsUtil.trackEvent(App.getInstance(), "comment-list", "click", "mark-all");

        // Uses commentAdapter only when a non-empty list has already been set through
        // setCommentListData.
        if (this.listener != null) {
            // すべて既読にするため、すべて既読ボタンを無効にする
            binding.searchDetailButton.setEnabled(false);
            binding.searchDetailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));

            // 読み込んだ全ページのコメントをすべて既読にする
            for (CommentData data : dispComments) {
                // Marks as read, through the DAO, each comment in every loaded page. Comments on
                // pages not yet loaded are left untouched.
                commentDao.read(data);
            }
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }

            // A freshly constructed UnreadCountData is stored as the saved unread count before the
            // host is told.
            UnreadCountData unreadCountData = new UnreadCountData();
            App.saveCommentUnreadCountData(getActivity(), unreadCountData);

            listener.onClickReadAllComment();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 最後のセルの下端を検出
        boolean isScrollEndNow = ((totalItemCount == firstVisibleItem + visibleItemCount));
        // 最後の行の下端に接触し、最後まで到達した場合
        if (isScrollEndNow && !isScrollEnd) {
            // The request fires only on the scroll that first reaches the bottom. For example,
            // with 20 rows, first visible 15 and 5 visible, 15 + 5 = 20 triggers it once, and
            // later calls with the same values skip it because isScrollEnd is already true. It
            // also needs list data whose pager has a next page.
            if(commentListData != null
                    && commentListDao.hasNextPage(commentListData)) {
                this.listener.loadMoreComment(commentListData.getPager().getNext_page());
            }
        }
        // Remembered for the next call, so scrolling up and back down can request again.
        isScrollEnd = isScrollEndNow;
    }

    /**
     * コメントリストデータを設定する
     *
     * @param commentListData コメントリストデータ
     */
    public void setCommentListData(CommentListData commentListData) {
        // Stored even when null or empty, in which case the empty message is shown and no adapter
        // is built.
        this.commentListData = commentListData;
        if (commentListData != null && !CollectionUtil.isNullOrEmpty(commentListData.getList())) {
            binding.noMessage.setVisibility(View.GONE);
            initComments();
        } else {
            binding.noMessage.setVisibility(View.VISIBLE);
        }
        // フラグ表示切替
        initSearchDetailButton(commentListData);
    }

    /**
     * コメントデータを再読み込みする
     *
     * @param commentListData コメントデータ
     */
    public void resetCommentListData(CommentListData commentListData) {
        // A null response is ignored. An empty list still clears the displayed comments, but
        // updateComments does nothing until an adapter exists.
        if (commentListData == null) {
            return;
        }
        this.commentListData = commentListData;
        dispComments.clear();
        if (commentListData.getList() != null) {
            dispComments.addAll(commentListData.getList());
        }
        updateComments();
    }

    /**
     * コメントデータを追加する
     *
     * @param commentListData コメントデータ
     */
    public void addCommentListData(CommentListData commentListData) {
        // An empty or null page means nothing more to load, so the footer is removed and hidden
        // while the previous pager data is kept.
        if (commentListData != null && !CollectionUtil.isNullOrEmpty(commentListData.getList())) {
            this.commentListData = commentListData;
            dispComments.addAll(commentListData.getList());
            updateComments();
        } else {
            binding.listView.removeFooterView(footerView);
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * コメントを初期化する
     */
    private void initComments() {

        // Starts the accumulated list over from the first page and builds a new adapter with its
        // own DAO.
        dispComments.clear();
        dispComments.addAll(commentListData.getList());

        ListView listView = binding.listView;

        commentAdapter = new CommentAdapter(getActivity());
        commentAdapter.setList(new ArrayList<>(dispComments));
        commentAdapter.setListener(this);
        commentAdapter.setDao(new CommentDao(getActivity()));
        listView.setAdapter(commentAdapter);
        footerView = LayoutListLoadingBinding.inflate(LayoutInflater.from(getActivity())).getRoot();
        footerView.setVisibility(View.GONE);
        listView.setOnScrollListener(this);
        // The footer is attached only when the pager's next_page is above zero.
        if (commentListData.getPager().getNext_page() > 0) {
            listView.addFooterView(footerView);
            footerView.setVisibility(View.VISIBLE);
        }
        listView.setDivider(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        listView.setVisibility(View.VISIBLE);
    }

    private void updateComments() {
        ListView listView = binding.listView;
        // runOnUiThread runs the block at once on the UI thread and posts it otherwise. It does
        // nothing until initComments has created the adapter.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (commentAdapter == null) {
                    return;
                }
                // The adapter gets a copy, so later appends to dispComments change nothing on
                // screen until the next update.
                commentAdapter.setList(new ArrayList<>(dispComments));
                footerView.setVisibility(View.GONE);
                // The footer is always removed first and then re-added only if another page
                // exists, so it is never attached twice.
                listView.removeFooterView(footerView);
                if (commentListDao.hasNextPage(commentListData)) {
                    footerView.setVisibility(View.VISIBLE);
                    listView.addFooterView(footerView);
                }
                commentAdapter.notifyDataSetChanged();
                // フラグ表示切替
                initSearchDetailButton(commentListData);
            }
        });

        // This runs outside the block, so when the block is posted the spinner can stop before the
        // list updates.
        if(binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Lets the host stop the refresh spinner when a refresh ends without new data.
     */
    public void clearRefreshing() {
        if(binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }


    /**
     * すべて既読ボタンの有効・無効を設定する
     * @param commentListData コメントリストデータ
     */
    private void initSearchDetailButton(CommentListData commentListData) {
        // The button is enabled when any loaded comment is unread according to the DAO or the
        // stored unread count is above zero, and disabled and grayed otherwise. For example, 20
        // loaded comments all read with a stored count of 3 still enable it.
        boolean visible = false;
        if (commentListData != null && commentListData.getList() != null) {
            for (CommentData commentData : dispComments) {
                if (!commentDao.isRead(commentData)) {
                    //未読コメントがあったら既読ボタンを表示:有効
                    binding.searchDetailButton.setEnabled(true);
                    binding.searchDetailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    visible = true;
                    break;
                }
            }
        }

        UnreadCountData unreadCountData = App.getCommentUnreadCountData(getActivity());
        if (unreadCountData != null && unreadCountData.getUnreadCount() > 0) {
            // 未読コメントあり
            binding.searchDetailButton.setEnabled(true);
            binding.searchDetailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            visible = true;
        }

        // あてはまらない場合は無効にする
        if (!visible) {
            binding.searchDetailButton.setEnabled(false);
            binding.searchDetailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));
        }
    }

    /**
     * Implemented by the host context to load pages, open items, mark all as read and refresh.
     */
    public interface OnFragmentInteractionListener {
        void loadMoreComment(int page);

        void onClickItem(CommentData commentData);

        void onClickReadAllComment();

        void onRefreshCommentList();
    }
}
