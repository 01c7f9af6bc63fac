/*
 * Shows a paged list of articles in a ListView with a loading footer, swipe-to-refresh and
 * load-more on scrolling to the end. The host first calls setArticleListData to build the adapter
 * and footer, then addArticleListData to append a page or resetArticleListData to replace the
 * contents. dispArticles holds every article shown, while articleListData holds only the latest
 * page, whose pager the DAO checks to decide whether the footer shows and whether reaching the end
 * requests another page. Clicks, long clicks, refreshes and load-more requests go to the attached
 * activity when it implements OnFragmentInteractionListener.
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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.data.dao.ArticleListDao;
import jp.co.milazo.android.blog.data.entity.ArticleListData;
import jp.co.milazo.android.blog.data.entity.ArticleListItemData;
import jp.co.milazo.android.blog.databinding.FragmentArticleListBinding;
import jp.co.milazo.android.blog.databinding.LayoutListLoadingBinding;
import jp.co.milazo.android.blog.listener.ArticleItemListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.views.ArticleAdapter;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment may implement
 * the {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ArticleListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ArticleListFragment extends Fragment
        implements ArticleItemListener, AbsListView.OnScrollListener {

    private OnFragmentInteractionListener listener;

    /**
     * Latest page received; after an append it holds only the newest page, and its pager is what
     * hasNextPage checks and getNext_page reads.
     */
    private ArticleListData articleListData;

    /**
     * Created in onCreate and used here only to judge whether articleListData has a further page.
     */
    private ArticleListDao articleListDto;

    private ArticleAdapter adapter;

    /**
     * Articles gathered across all pages; the adapter is always given a copy, so changes here
     * reach the screen only on the next setArticleList call.
     */
    private List<ArticleListItemData> dispArticles = new ArrayList<>();

    /**
     * Whether the previous onScroll call saw the end of the list, so load-more fires once on
     * reaching the end rather than on every callback while the end stays visible.
     */
    private boolean isScrollEnd = false;

    /**
     * Loading row attached as the list footer while a further page exists; rebuilt by
     * initArticles, which must run before addArticleListData uses it.
     */
    private View footerView;

    FragmentArticleListBinding binding;

    public ArticleListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ArticleListFragment.
     */
    public static ArticleListFragment newInstance() {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleListDto = new ArticleListDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_article_list, container, false);

        binding = FragmentArticleListBinding.bind(view);

        // Swipe更新のリスナー
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh runs only while a listener is attached, and the host activity is cast to
                // MainActivity, so it must be that class.
                if (listener != null) {
                    ((MainActivity) getActivity()).searchArticleList();
                    listener.onRefreshArticleList();
                }
            }
        });

        // setEmptyView shows the message at once because no adapter is set yet; hiding it
        // afterwards keeps the no-articles text away until data arrives.
        binding.articleListView.setEmptyView(binding.articleNoMessage);
        binding.articleNoMessage.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onStart() {
        AnalyticsUtil.trackEvent(App.getInstance(), "article-list",
                "view",
                null);
        super.onStart();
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
     * 記事一覧を設定する
     * @param articleListData 記事一覧
     */
    public void setArticleListData(ArticleListData articleListData) {
        this.articleListData = articleListData;
        initArticles();
    }

    /**
     * 記事一覧に追加する
     * @param articleListData 記事一覧
     */
    public void addArticleListData(ArticleListData articleListData) {
        // No further articles: the loading row is hidden and removed, and articleListData is kept
        // as it was.
        if (articleListData == null || CollectionUtil.isNullOrEmpty(articleListData.getList())) {
            footerView.setVisibility(View.GONE);
            binding.articleListView.removeFooterView(footerView);
        } else {
            this.articleListData = articleListData;
            dispArticles.addAll(articleListData.getList());
            updateArticles();
        }
    }

    /**
     * 記事一覧を再設定する
     * @param articleListData 記事一覧
     */
    public void resetArticleListData(ArticleListData articleListData) {
        this.articleListData = articleListData;
        dispArticles.clear();
        // A null list leaves dispArticles empty so the empty view appears; articleListData itself
        // must not be null.
        if (articleListData.getList() != null) {
            dispArticles.addAll(articleListData.getList()); // 参照を切る必要あり
        }
        updateArticles();
    }

    /**
     * 記事をクリックした時の動作
     * @param article 対象となる記事情報
     */
    @Override
    public void onClickArticle(ArticleListItemData article) {
        AnalyticsUtil.trackEvent(App.getInstance(), "article-list",
                "click",
                "article");
        if (listener != null) {
            listener.onClickArticle(article);
        }
    }

    @Override
    public void onLongClickArticle(ArticleListItemData article) {
        if (listener != null) {
            listener.onLongClickArticle(article);
        }
    }

    // 以下、スクロールリスナー
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Footer rows count in totalItemCount: with 20 articles plus the footer it is 21, and
        // firstVisibleItem 13 with 8 visible gives 13 + 8 = 21, so endFlag is true.
        boolean endFlag = (totalItemCount == firstVisibleItem + visibleItemCount);
        // Requests the next page only on the step from not-at-end to at-end, and only when the
        // current pager reports another page.
        if (listener != null && endFlag && !isScrollEnd && articleListDto.hasNextPage(articleListData)) {
            // 次ページを取得する
            listener.loadMoreArticle(articleListData.getPager().getNext_page());
        }
        isScrollEnd = endFlag;
    }

    /**
     * 記事一覧の表示を初期化する
     */
    private void initArticles() {
        // Replaces the shown articles with this page; unlike resetArticleListData, the list must
        // not be null here.
        dispArticles.clear();
        dispArticles.addAll(articleListData.getList());

        ListView listView = binding.articleListView;

        // A fresh adapter on every call, given a copy of dispArticles.
        adapter = new ArticleAdapter(getActivity());
        adapter.setArticleList(new ArrayList<>(dispArticles));
        adapter.setListener(this);

        listView.setAdapter(adapter);
        // The previous footer is removed before a new one is inflated so two loading rows never
        // stack.
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        footerView = LayoutListLoadingBinding.inflate(LayoutInflater.from(getActivity())).getRoot();
        footerView.setVisibility(View.GONE);
        // スクロールリスナー
        listView.setOnScrollListener(this);
        // フッター追加
        if (articleListDto.hasNextPage(articleListData)) {
            footerView.setVisibility(View.VISIBLE);
            listView.addFooterView(footerView);
        }
        // Color 0 is fully transparent, so rows show no visible divider.
        listView.setDivider(new ColorDrawable(0));
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 記事一覧表示を更新する
     */
    private void updateArticles() {
        // リストビューの更新
        final ListView listView = binding.articleListView;
        // runOnUiThread runs the block at once on the UI thread or posts it there otherwise; the
        // adapter check skips updates that arrive before initArticles has built it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }

                adapter.setArticleList(new ArrayList<>(dispArticles));
                // Removing and then re-adding only when another page exists keeps at most one
                // footer, placed at the end of the list.
                footerView.setVisibility(View.GONE);
                listView.removeFooterView(footerView);
                if (articleListDto.hasNextPage(articleListData)) {
                    footerView.setVisibility(View.VISIBLE);
                    listView.addFooterView(footerView);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Runs right after posting the update, so the refresh spinner stops even before the list
        // itself has changed.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Stops the refresh spinner without touching the list; binding must already exist.
     */
    public void clearRefreshing() {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * This interface can be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the next page number taken from the current page's pager.
         */
        void loadMoreArticle(int page);
        void onRefreshArticleList();
        void onClickArticle(ArticleListItemData article);
        void onLongClickArticle(ArticleListItemData article);
    }
}
