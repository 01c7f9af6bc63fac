/*
 * Runs the YouTube search screen: query submissions, item taps, close and scrolling to the end are
 * passed to the host activity. The host performs the search and pushes results back through
 * setSearchResultData or addSearchResultData. Results build up in dispDataList, and each update
 * gives the adapter a fresh copy. A loading footer shows while the latest result still has a
 * next-page token. onScroll fires onLoadMore only on arriving at the list's end, using the token
 * from the last result. The host must implement OnFragmentInteractionListener or attaching throws.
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

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.YoutubeData;
import jp.co.milazo.android.blog.data.entity.YoutubeSearchResultData;
import jp.co.milazo.android.blog.databinding.FragmentYoutubeMainBinding;
import jp.co.milazo.android.blog.databinding.LayoutListLoadingBinding;
import jp.co.milazo.android.blog.listener.YoutubeItemListener;
import jp.co.milazo.android.blog.listener.YoutubeMainListener;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.utils.DialogUtil;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.views.YoutubeAdapter;

/**
 * Youtube検索画面
 */
public class YoutubeMainFragment extends Fragment implements YoutubeMainListener, YoutubeItemListener, AbsListView.OnScrollListener {

    private FragmentYoutubeMainBinding binding;
    private OnFragmentInteractionListener listener;
    private View footerView;
    /**
     * Latest page received; its next-page token drives both the footer and the load-more request.
     */
    YoutubeSearchResultData resultData;
    /**
     * Items gathered across pages; the adapter is only ever given copies of this list.
     */
    List<YoutubeData> dispDataList = new ArrayList<>();
    private YoutubeAdapter adapter;
    /**
     * Whether the previous onScroll saw the end, so a load fires only on the change from
     * not-at-end to at-end.
     */
    private boolean isScrollEnd = false;

    /**
     * インスタンス作成
     * @return YoutubeMainFragment
     */
    public static YoutubeMainFragment newInstance() {
        YoutubeMainFragment fragment = new YoutubeMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public YoutubeMainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentYoutubeMainBinding.inflate(inflater);
        binding.setListener(this);
        binding.toolbar.layoutToolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
        binding.toolbar.layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClose();
            }
        });

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (listener != null) {
                    listener.onSearch(query);
                }
                // Returning true marks the submit as handled here.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView's default handling.
                return false;
            }
        });

        adapter = new YoutubeAdapter(getActivity());
        adapter.setYoutubeList(new ArrayList<>(dispDataList));
        adapter.setListener(this);
        binding.listView.setAdapter(adapter);
        footerView = LayoutListLoadingBinding.inflate(LayoutInflater.from(getActivity())).getRoot();
        // Created hidden and attached to the list only by setLoading(true).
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
            // A host without the listener fails at attach time rather than at the first tap.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void setSearchResultData(YoutubeSearchResultData resultData) {
        this.resultData = resultData;
        // A null or empty result shows an alert and the no-results message and leaves the current
        // list as it is.
        if(this.resultData == null || CollectionUtil.isNullOrEmpty(this.resultData.getItems())) {
            DialogUtil.showAlert(getActivity(), "一時的にYoutube動画の検索機能が行えませんでした。後程お試しください。");
            binding.noMessage.setVisibility(View.VISIBLE);
            binding.noMessage.setText(R.string.search_no_message);
        } else {
            binding.noMessage.setVisibility(View.GONE);
            // A new search replaces the list rather than appending.
            dispDataList.clear();
            dispDataList.addAll(resultData.getItems());
            updateResultList();
            binding.listView.setVisibility(View.VISIBLE);
        }
    }

    public void addSearchResultData(YoutubeSearchResultData resultData) {
        // An empty extra page only hides the footer; resultData keeps the previous page and its
        // token.
        if(resultData == null || CollectionUtil.isNullOrEmpty(resultData.getItems())) {
            setLoading(false);
            return;
        }

        this.resultData = resultData;
        dispDataList.addAll(resultData.getItems());
        updateResultList();
    }

    private void updateResultList() {
        // Adapter changes are posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setYoutubeList(new ArrayList<>(dispDataList));

                // The footer stays while another page can be requested.
                if(!StringUtil.isEmpty(resultData.getNextPageToken())) {
                    setLoading(true);
                } else {
                    setLoading(false);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickClose() {
        if (listener != null) {
            listener.onClickClose();
        } 
    }

    @Override
    public void onClickItem(YoutubeData data) {
        if (listener != null) {
            listener.onClickItem(data);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean isEnd;
        // Example: 20 rows, first visible 12 and 8 visible gives 20 == 12 + 8, so the end is
        // reached.
        if(totalItemCount == firstVisibleItem + visibleItemCount) {
            isEnd = true;
        } else {
            isEnd = false;
        }

        if(isEnd && !isScrollEnd) {
            if(resultData != null && !StringUtil.isEmpty(resultData.getNextPageToken())) {
                // 追加読み込み＆表示
                if(listener != null) {
                    listener.onLoadMore(resultData.getNextPageToken());
                }
            }
        }

        // Stored so staying at the end across many scroll events requests a page only once.
        isScrollEnd = isEnd;
    }

    public void setLoading(boolean loading) {
        setLoading(loading, false);
    }

    /**
     * newClear empties the results first, for example before showing a fresh search.
     */
    public void setLoading(boolean loading, boolean newClear) {
        if(newClear) {
            dispDataList.clear();
            if(adapter != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setYoutubeList(new ArrayList<>(dispDataList));
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        // The footer is always removed first, so repeated calls never add it twice.
        footerView.setVisibility(View.GONE);
        binding.listView.removeFooterView(footerView);

        if(loading) {
            binding.noMessage.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
            binding.listView.addFooterView(footerView);
            // Showing the footer also hides the no-results message and reveals the list.
            binding.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks the host implements to run searches, load more pages, open an item or close the
     * screen.
     */
    public interface OnFragmentInteractionListener {
        void onClickItem(YoutubeData data);
        void onClickClose();
        void onLoadMore(String nextToken);

        void onSearch(String query);
    }
}
