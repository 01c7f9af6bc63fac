/*
 * Searches Amazon items by a chosen index and keyword and lists the results with incremental
 * paging. Submitting the search view sends the selected index and the query to the host activity.
 * The host then calls setSearchResultData with the first page and addSearchResultData with each
 * further page. Results build up in dispDataList, and every refresh gives the adapter a new copy
 * of it. Scrolling to the bottom asks the host for the pager's next page, and a loading footer
 * stays visible while a next page exists. The host activity must implement the listener interface.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AmazonData;
import jp.co.milazo.android.blog.data.entity.AmazonIndexData;
import jp.co.milazo.android.blog.data.entity.AmazonSearchResultData;
import jp.co.milazo.android.blog.databinding.FragmentAmazonMainBinding;
import jp.co.milazo.android.blog.databinding.LayoutListLoadingBinding;
import jp.co.milazo.android.blog.listener.AmazonItemListener;
import jp.co.milazo.android.blog.listener.AmazonMainListener;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.views.AmazonAdapter;

/**
 * AMAZONメインフラグメント
 */
public class AmazonMainFragment extends Fragment implements AmazonMainListener, AmazonItemListener, AbsListView.OnScrollListener {

    /**
     * インデックスデータ
     */
    private List<AmazonIndexData> indexDataList;
    /**
     * 検索結果表示リスト
     */
    List<AmazonData> dispDataList = new ArrayList<>();
    /**
     * リスナー
     */
    private OnFragmentInteractionListener listener;

    /**
     * リストのアダプタ
     */
    private AmazonAdapter adapter;

    private FragmentAmazonMainBinding binding;

    /**
     * Holds the most recently received page; its pager decides whether scrolling can request more.
     */
    AmazonSearchResultData resultData;

    /**
     * スクロール中位置の状態（一番下にいるか否か
     */
    private boolean isScrollEnd = false;

    /**
     * フッタービュー
     */
    private View footerView;

    /**
     * インデックスデータを設定
     *
     * @param list インデックスデータ
     */
    public void setIndexDataList(List<AmazonIndexData> list) {
        indexDataList = list;
    }

    /**
     * インスタンスを返却する
     *
     * @return 自身のインスタンス
     */
    public static AmazonMainFragment newInstance() {
        AmazonMainFragment fragment = new AmazonMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAmazonMainBinding.inflate(inflater);
        binding.setListener(this);

        binding.toolbar.layoutToolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
        binding.toolbar.layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickClose();
            }
        });

        List<String> spinnerDataList = new ArrayList<>();
        // setIndexDataList must be called before the view is created, otherwise this loop fails on
        // a null list.
        for (AmazonIndexData data : indexDataList) {
            spinnerDataList.add(data.getLabel());
        }
        ArrayAdapter spinnerAdapter = new ArrayAdapter(
                getActivity(), R.layout.spinner_item, spinnerDataList);
        binding.index.setAdapter(spinnerAdapter);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (listener != null) {
                    // The spinner position indexes straight into indexDataList, which works
                    // because the labels were added above in the same order.
                    listener.onSearch(indexDataList.get(binding.index.getSelectedItemPosition()), query);
                }
                // Returning true marks the submit as handled, so the search view does not run its
                // default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // リストを設定
        adapter = new AmazonAdapter(getActivity());
        // 重要：コピーを参照渡し
        adapter.setAmazonList(new ArrayList<>(dispDataList));
        adapter.setListener(this);
        binding.listView.setAdapter(adapter);

        // フッタービューを設定
        footerView = LayoutListLoadingBinding.inflate(LayoutInflater.from(getActivity())).getRoot();
        // The footer starts hidden and detached from the list; setLoading adds and removes it.
        footerView.setVisibility(View.GONE);
        binding.listView.setOnScrollListener(this);
        binding.listView.setDivider(new ColorDrawable(Color.TRANSPARENT));

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            // Unlike the other fragments here, a host without the interface fails at attach time
            // instead of having its callbacks dropped.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * 検索結果データを設定
     *
     * @param resultData 検索結果データ
     */
    public void setSearchResultData(AmazonSearchResultData resultData) {
        // setSearchResultData needs the view to exist because it touches binding. The result is
        // stored even when it has no items. In that case only the message is shown and the list
        // view keeps whatever it showed before.
        this.resultData = resultData;
        // 最初からヒットがない場合、何もViewに反映させずにヒット件数ゼロを表示させる
        if (CollectionUtil.isNullOrEmpty(resultData.getList())) {
            binding.noMessage.setVisibility(View.VISIBLE);
            binding.noMessage.setText(R.string.search_no_message);
        } else {
            binding.noMessage.setVisibility(View.GONE);
            // The first page replaces earlier results instead of appending to them.
            dispDataList.clear();
            dispDataList.addAll(resultData.getList());
            updateResultList();
            binding.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 検索結果のデータを追加
     *
     * @param resultData 新たなページの要素
     */
    public void addSearchResultData(AmazonSearchResultData resultData) {
        // 新たにデータがとれない場合、フッターを非表示にする
        if (resultData == null || CollectionUtil.isNullOrEmpty(resultData.getList())) {
            // An empty or missing page removes the footer, and resultData stays the previous page.
            setLoading(false);
            return;
        }
        this.resultData = resultData;
        dispDataList.addAll(resultData.getList());
        updateResultList();
    }


    /**
     * 一覧更新処理
     */
    private void updateResultList() {
        // Adapter changes are made on the UI thread, whichever thread delivers the results.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 重要：コピーを参照渡し
                adapter.setAmazonList(new ArrayList<>(dispDataList));
                // A next page of 0 means there are no more pages, so the footer is removed; any
                // other value keeps it showing.
                if (resultData.getPager().getNextPage() != 0) {
                    setLoading(true);
                } else {
                    setLoading(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /*
     * コールバックを処理
     */

    /**
     * 閉じるボタンタップ
     */
    @Override
    public void onClickClose() {
        if (listener != null) {
            listener.onClickClose();
        }
    }

    @Override
    public void onClickItem(AmazonData amazonData) {
        if (listener != null) {
            listener.onClickItem(amazonData);
        }
    }

    /**
     * コールバックを受け取るインターフェイス
     */
    public interface OnFragmentInteractionListener {
        void onClickClose();

        void onClickItem(AmazonData amazonData);

        void onSearch(AmazonIndexData keyword, String query);

        void onLoadMore(int targetPageNum);
    }

    /**
     * スクロールのイベントを拾って、その状態によってフッターローディングを制御する
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with 20 items, the first visible at 12 and 8 on screen, 12 + 8 = 20, so the
        // list counts as scrolled to the end.
        boolean currentScrollEnd = (totalItemCount == firstVisibleItem + visibleItemCount);

        // A load is requested only when the list reaches the end, not on every scroll callback
        // while it stays there, so one arrival at the bottom asks for one page.
        if (currentScrollEnd && !isScrollEnd) {
            // 次のページが取れる、かつ検索結果データがある場合、
            if (resultData != null && resultData.getPager().getNextPage() != 0) {
                if (listener != null) {
                    // 次のページを読み込む
                    listener.onLoadMore(resultData.getPager().getNextPage());
                }
            }
        }
        // Remembering the state is what lets the next callback detect a fresh arrival at the end.
        isScrollEnd = currentScrollEnd;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    /**
     * フッターローディングを表示する
     *
     * @param isShow true：表示・false非表示
     */
    public void setLoading(boolean isShow) {
        // Changes the footer only and keeps the current results.
        setLoading(isShow, false);
    }

    public void setLoading(boolean isShow, boolean isClear) {
        // Clearing empties both the backing list and the adapter's copy before the footer is
        // handled, so a new search starts from an empty list.
        if (isClear) {
            // 消す場合、ここでlistをクリアする
            dispDataList.clear();
            if (adapter != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 重要：コピーを参照渡し
                        adapter.setAmazonList(new ArrayList<>(dispDataList));
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        // フッタービューを一旦Removeして、また入れる
        footerView.setVisibility(View.GONE);
        // Removing the footer first keeps it from being added twice, and when isShow is false it
        // simply stays removed.
        binding.listView.removeFooterView(footerView);

        if (isShow) {
            // While loading, the no-results message is hidden and the list is made visible so the
            // footer can be seen.
            binding.noMessage.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
            binding.listView.addFooterView(footerView);
            binding.listView.setVisibility(View.VISIBLE);
        }
    }
}
