/*
 * Shows the blog owner's page: a header with blog details and visitor counts sits above a paged
 * article list that supports pull-to-refresh and loads more as the user scrolls. The host fills it
 * through setBlogData, setAccessData and setArticleListData, and these touch the bindings, so they
 * must run after onCreateView. setArticleListData builds the adapter and the loading footer.
 * resetArticleListData and addArticleListData then replace or extend the items through
 * updateArticles. dispArticles holds every item shown, while articleListData keeps only the latest
 * page, whose pager decides whether more pages exist. Taps and the end of scrolling are passed to
 * the host's OnFragmentInteractionListener, most after an analytics event.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.ArticleListDao;
import jp.co.milazo.android.blog.data.entity.AccessData;
import jp.co.milazo.android.blog.data.entity.ArticleListData;
import jp.co.milazo.android.blog.data.entity.ArticleListItemData;
import jp.co.milazo.android.blog.data.entity.BlogData;
import jp.co.milazo.android.blog.databinding.FragmentMypageBinding;
import jp.co.milazo.android.blog.databinding.LayoutListLoadingBinding;
import jp.co.milazo.android.blog.databinding.LayoutMypageHeaderBinding;
import jp.co.milazo.android.blog.listener.ArticleItemListener;
import jp.co.milazo.android.blog.listener.MyPageListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.views.ArticleAdapter;

/**
 * Acts as the data-binding listener for the page and header, as the adapter's item listener, and
 * as the list's scroll listener.
 */
public class MypageFragment extends Fragment implements MyPageListener, ArticleItemListener, AbsListView.OnScrollListener {

    /**
     * Holds the attached context only if it implements the interface, and is null after onDetach.
     */
    private OnFragmentInteractionListener listener;

    FragmentMypageBinding binding;

    LayoutMypageHeaderBinding headerBinding;

    private ArticleListData articleListData;
    /**
     * Holds the items of every page received since the last full set or reset; the adapter is
     * always handed a copy of it.
     */
    private List<ArticleListItemData> dispArticles = new ArrayList<>();
    private ArticleListDao articleListDao;
    private ArticleAdapter adapter;
    private View footerView;
    /**
     * Records whether the previous onScroll call was at the end of the list, so a new page is
     * requested only on the change from not-at-end to at-end.
     */
    private boolean isScrollEnd = false;

    public MypageFragment() {
        // Required empty public constructor
    }

    /**
     * The argument bundle is empty; the fragment gets its data later through the setter methods.
     */
    public static MypageFragment newInstance() {
        MypageFragment fragment = new MypageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used here only to ask hasNextPage about the latest page.
        articleListDao = new ArticleListDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_mypage, container, false);

        binding = FragmentMypageBinding.bind(view);
        binding.setListener(this);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefreshMyPage();
                }
            }
        });

        headerBinding = LayoutMypageHeaderBinding.inflate(inflater);
        headerBinding.setListener(this);
        // The header is added now, while the list has no adapter; a real adapter is attached only
        // in setArticleListData.
        binding.articleListView.addHeaderView(headerBinding.getRoot());
        binding.articleListView.setAdapter(null);

        // カスタムリストビューの高さを動的に設定する
        ViewGroup.LayoutParams layoutParams = binding.articleListView.getLayoutParams();
        // Until data arrives, the list fills its parent and the no-article message stays hidden.
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        binding.articleListView.setLayoutParams(layoutParams);
        binding.noArticleMessage.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // ログ送信
        AnalyticsUtil.trackEvent(App.getInstance(), "mypage",
                "view", null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Reads the second entry of the category's name list, so that list needs at least two entries.
     * The old icon is cleared before Picasso loads the new URL, so it does not stay visible while
     * the download runs.
     */
    public void setBlogData(BlogData blogData) {
        headerBinding.setBlogData(blogData);
        headerBinding.title.setText(blogData.getTitle());
        headerBinding.categoryName.setText(blogData.getCategory().getName().get(1));
        if (!StringUtil.isEmpty(blogData.getIcon())) {
            headerBinding.blogIcon.setImageDrawable(null);
            Picasso.with(getContext()).load(blogData.getIcon()).into(headerBinding.blogIcon);
        } else {
            headerBinding.blogIcon.setImageResource(R.drawable.img_defalt_blog_mypage);
        }
    }

    public void setAccessData(AccessData accessData) {
        headerBinding.setAccessData(accessData);
        // Counts arrive as strings and are parsed as ints, so a non-numeric value throws
        // NumberFormatException; the default locale then adds grouping, for example "12345"
        // becomes "12,345".
        headerBinding.accessCntTotal.setText(
                NumberFormat.getNumberInstance().format(Integer.parseInt(accessData.getTotalUu())));
        headerBinding.accessCntToday.setText(
                NumberFormat.getNumberInstance().format(Integer.parseInt(accessData.getTodayUu())));
        headerBinding.accessCntYesterday.setText(NumberFormat.getNumberInstance()
                .format(Integer.parseInt(accessData.getYesterdayUu())));
    }

    /**
     * Builds a new adapter from the page, unlike resetArticleListData and addArticleListData,
     * which reuse the existing one. Here a null list would throw when it is copied into
     * dispArticles.
     */
    public void setArticleListData(ArticleListData articleListData) {

        this.articleListData = articleListData;

        dispArticles.clear();
        dispArticles.addAll(articleListData.getList());

        final ListView articleListView = binding.articleListView;

        adapter = new ArticleAdapter(getActivity());
        adapter.setArticleList(new ArrayList<>(dispArticles));
        adapter.setListener(this);
        articleListView.setAdapter(adapter);

        // Drops the footer from any earlier call so repeated calls do not stack loading footers.
        if (footerView != null) {
            articleListView.removeFooterView(footerView);
        }
        LayoutListLoadingBinding footerBinding =
                LayoutListLoadingBinding.inflate(LayoutInflater.from(getActivity()));
        footerView = footerBinding.getRoot();
        footerView.setVisibility(View.GONE);
        articleListView.setOnScrollListener(this);
        // The footer is attached only when the pager reports another page, so a single-page list
        // never shows the loading row.
        if (articleListDao.hasNextPage(articleListData)) {
            footerView.setVisibility(View.VISIBLE);
            articleListView.addFooterView(footerView);
        }

        // itemの間の線を消す
        ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
        articleListView.setDivider(color);

        // With no items the list shrinks to its content and the no-article message is shown;
        // otherwise the list fills its parent again.
        if (dispArticles.size() == 0) {
            // カスタムリストビューの高さを動的に設定する
            ViewGroup.LayoutParams layoutParams = binding.articleListView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            binding.articleListView.setLayoutParams(layoutParams);
            binding.noArticleMessage.setVisibility(View.VISIBLE);
        } else {
            // カスタムリストビューの高さを動的に設定する
            ViewGroup.LayoutParams layoutParams = binding.articleListView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.articleListView.setLayoutParams(layoutParams);
            binding.noArticleMessage.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces all items with the given page, and a null list is treated as empty. The view
     * changes only if setArticleListData has already created the adapter.
     */
    public void resetArticleListData(ArticleListData articleListData) {
        this.articleListData = articleListData;

        dispArticles.clear();
        if (articleListData.getList() != null) {
            dispArticles.addAll(articleListData.getList());
        }

        updateArticles();
    }

    /**
     * A null page, or a page with an empty list, drops the loading footer and stops. Otherwise the page
     * is appended and becomes the pager state for the next load.
     */
    public void addArticleListData(ArticleListData articleListData) {

        if (articleListData == null || articleListData.getList() == null
                || articleListData.getList().size() == 0) {
            footerView.setVisibility(View.GONE);
            binding.articleListView.removeFooterView(footerView);
            return;
        }

        this.articleListData = articleListData;

        dispArticles.addAll(articleListData.getList());
        updateArticles();
    }

    /**
     * Pushes dispArticles to the adapter, re-evaluates the empty state and the footer, then stops
     * the refresh spinner. The view work is posted with runOnUiThread, so callers on other threads
     * can use this method.
     */
    private void updateArticles() {
        final ListView articleListView = binding.articleListView;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (adapter == null) {
                    return;
                }
                // Passes a copy, so later changes to dispArticles do not reach the adapter until
                // the next update.
                adapter.setArticleList(new ArrayList<ArticleListItemData>(dispArticles));

                if (dispArticles.size() == 0) {
                    // カスタムリストビューの高さを動的に設定する
                    ViewGroup.LayoutParams layoutParams =
                            binding.articleListView.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    binding.articleListView.setLayoutParams(layoutParams);
                    binding.noArticleMessage.setVisibility(View.VISIBLE);
                } else {
                    // カスタムリストビューの高さを動的に設定する
                    ViewGroup.LayoutParams layoutParams =
                            binding.articleListView.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    binding.articleListView.setLayoutParams(layoutParams);
                    binding.noArticleMessage.setVisibility(View.GONE);
                }

                // The footer is always removed first and re-added only if another page exists, so
                // it is never attached twice.
                footerView.setVisibility(View.GONE);
                articleListView.removeFooterView(footerView);
                if (articleListDao.hasNextPage(articleListData)) {
                    footerView.setVisibility(View.VISIBLE);
                    articleListView.addFooterView(footerView);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // This runs on the calling thread right after the UI work is posted, not inside it.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void clickBlogButton() {
        // ログ送信
        AnalyticsUtil.trackEvent(App.getInstance(), "mypage",
                "click", "myblog");
        // Opens the blog's smartphone URL in whichever app handles ACTION_VIEW.
        Uri uri = Uri.parse(App.getBlogData(getActivity()).getSmartphoneUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void clickAccessAnalysis() {
        // ログ送信
        AnalyticsUtil.trackEvent(App.getInstance(), "mypage",
                "click", "access");

        if (listener != null) {
            listener.clickAccessAnalysis();
        }
    }

    @Override
    public void onClickArticle(ArticleListItemData articleListItemData) {

        // ログ送信
        AnalyticsUtil.trackEvent(App.getInstance(), "mypage",
                "click", "article");

        if (listener != null) {
            listener.onClickArticle(articleListItemData);
        }
    }

    @Override
    public void onLongClickArticle(ArticleListItemData articleListItemData) {
        if (listener != null) {
            listener.onLongClickArticle(articleListItemData);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        boolean endScroll = false;
        // The counts include the header and footer rows. For example, 22 rows (header, 20
        // articles, footer) with row 15 first and 7 visible gives 15 + 7 = 22, which is the end.
        if (totalItemCount == firstVisibleItem + visibleItemCount) {
            endScroll = true;
        }

        // This fires only on the first callback that reaches the end; while the user stays at the
        // end, the flag stops repeat requests.
        if (endScroll && !isScrollEnd) {
            // スクロールの終端にいるかつ、
            // スクロール終端にいない状態からスクロール終端に変化した場合のみ次ページを読み込む。
            if (articleListDao.hasNextPage(articleListData)) {
                // Passes the next page number from the latest page's pager; the host is expected
                // to deliver the result through addArticleListData.
                listener.loadMoreArticle(articleListData.getPager().getNext_page());
            }
        }
        isScrollEnd = endScroll;

        // an empty list leaves the refresh layout enabled
        boolean enable = true;
        // Pull-to-refresh is enabled only when row 0 is first and its top meets the list's top
        // padding, so a downward drag in the middle scrolls the list instead of refreshing.
        if (view.getChildCount() > 0) {
            // check if the first item of the list is visible
            boolean firstItemVisible = view.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = view.getChildAt(0).getTop() == view.getPaddingTop();
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }

        binding.swipeRefresh.setEnabled(enable);
    }

    /**
     * Lets the host stop the spinner when no data update follows a refresh.
     */
    public void clearRefreshing() {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Implemented by the hosting activity to receive events from this fragment.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Called when the user pulls to refresh at the top of the list.
         */
        void onRefreshMyPage();

        void clickAccessAnalysis();

        void onClickArticle(ArticleListItemData articleListItemData);

        void onLongClickArticle(ArticleListItemData articleListItemData);

        /**
         * Receives the page number to fetch, taken from the latest page's pager.
         */
        void loadMoreArticle(int nextPage);
    }

}
