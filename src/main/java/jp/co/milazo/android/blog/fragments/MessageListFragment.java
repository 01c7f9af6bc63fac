/*
 * Shows a paged list of messages in a ListView. The host activity pushes the data in and, if it
 * implements OnFragmentInteractionListener, is told about item clicks, the read-all button,
 * pull-to-refresh and the need for the next page. setMessagetListData builds a fresh adapter for a
 * first page, addMessageListData appends a later page, and resetMessageListData replaces the rows
 * while keeping the existing adapter. All three keep dispMessages as the running list of loaded
 * rows. Scrolling to the bottom asks the host for the next page, and a loading footer stays
 * attached while MessageListDao reports more pages. The read-all button is enabled while a loaded
 * message is unread or the stored unread count is positive.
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
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.MessageDao;
import jp.co.milazo.android.blog.data.dao.MessageListDao;
import jp.co.milazo.android.blog.data.entity.MessageData;
import jp.co.milazo.android.blog.data.entity.MessageListData;
import jp.co.milazo.android.blog.data.entity.UnreadCountData;
import jp.co.milazo.android.blog.databinding.FragmentMessageListBinding;
import jp.co.milazo.android.blog.databinding.LayoutListLoadingBinding;
import jp.co.milazo.android.blog.listener.MessageListItemListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.views.MessageAdapter;

public class MessageListFragment extends Fragment implements MessageListItemListener, AbsListView.OnScrollListener {
    public static String TAG = "TAG_MessageListFragment";
    private OnFragmentInteractionListener listener;
    private MessageAdapter messageAdapter;
    private MessageListDao messageListDao;
    private MessageDao messageDao;
    private MessageListData messageListData;
    private View footerView;

    /**
     * Every row loaded so far, across all pages; the adapter is always handed a new ArrayList
     * copy, so later additions here do not reach it until updateMessages or initMessages runs.
     */
    private List<MessageData> dispMessages = new ArrayList<MessageData>();

    /**
     * Whether the previous onScroll call was already at the bottom, so a page request fires once
     * on reaching the end rather than on every scroll callback while it stays there.
     */
    private boolean isScrollEnd = false;

    FragmentMessageListBinding binding;

    public static MessageListFragment newInstance() {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The list DAO takes the activity as its context, so it is built in onCreate, after
        // attachment.
        this.messageListDao = new MessageListDao(getActivity());
        this.messageDao = new MessageDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        binding = FragmentMessageListBinding.bind(view);

        binding.setListener(this);

        // Pull-to-refresh only forwards to the host; the spinner is stopped later by
        // updateMessages or clearRefreshing.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefreshMessageList();
                }

            }
        });

        // setEmptyView can show the empty view at once because no adapter is set yet, so it is
        // hidden again until setMessagetListData decides the list is empty.
        binding.listView.setEmptyView(binding.noMessage);
        binding.noMessage.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();


        // Checked on every start, so returning to the screen after the stored unread count drops
        // to zero greys out the read-all button.
        if (App.getMessageUnreadCountData(getActivity()).getUnreadCount() == 0) {
            binding.searchDetailButton.setEnabled(false);
            binding.searchDetailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Hosts that do not implement the interface leave listener null, and the null checks below
        // then drop their clicks.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OnFragmentInteractionListener {
        void onClickItem(MessageData data);

        void onClickReadAllMessage();

        void loadMoreMessage(int page);

        void onRefreshMessageList();
    }

    @Override
    public void onClickItem(MessageData data) {
        if (listener != null) {
            listener.onClickItem(data);
        }
    }

    @Override
    public void onClickReadAll() {

        // The analytics event is recorded even when no listener is attached.
        AnalyticsUtil.trackEvent(App.getInstance(), "message-list", "click", "mark-all");

        if (listener != null) {

            // The button is disabled before the host call, so a second tap cannot send a second
            // read-all.
            binding.searchDetailButton.setEnabled(false);
            binding.searchDetailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));

            //ローカルでも読み込んだ全ページを既読にしておく
            for (MessageData data : dispMessages) {
                messageDao.read(data);
            }
            if (messageAdapter != null) {
                // The adapter checks read state through its own MessageDao, so redrawing is enough
                // to show the rows as read.
                messageAdapter.notifyDataSetChanged();
            }

            // The stored unread count is overwritten with a newly constructed UnreadCountData,
            // which onStart and initSearchDetailButton read back later.
            App.saveMessageUnreadCountData(getActivity(), new UnreadCountData());

            listener.onClickReadAllMessage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with 20 rows, the first visible at 15 and 5 visible, 15 + 5 == 20, so the
        // list is at its end; totalItemCount includes the footer row.
        boolean isScrollEnd = (totalItemCount == firstVisibleItem + visibleItemCount);

        if (isScrollEnd && !this.isScrollEnd) {
            // The page to request comes from the pager of the most recently accepted page, so each
            // bottom hit asks for the page after the last one shown.
            if (messageListData != null && messageListDao.hasNextPage(messageListData)) {
                listener.loadMoreMessage(this.messageListData.getPager().getNext_page());
            }
        }

        this.isScrollEnd = isScrollEnd;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Treats the data as a first page. A non-empty list rebuilds the adapter. Null or empty data
     * clears the rows, drops the footer and shows the no-message view. Either way the button state
     * is recomputed.
     */
    public void setMessagetListData(MessageListData messageListData) {
        this.messageListData = messageListData;
        if (messageListData != null && !CollectionUtil.isNullOrEmpty(messageListData.getList())) {
            binding.noMessage.setVisibility(View.GONE);
            initMessages();
        } else {
            dispMessages.clear();
            if (messageAdapter != null) {
                messageAdapter.setList(new ArrayList<MessageData>());
                binding.listView.removeFooterView(footerView);
                messageAdapter.notifyDataSetChanged();
            }
            binding.noMessage.setVisibility(View.VISIBLE);
        }
        initSearchDetailButton(messageListData);
    }

    /**
     * Enables the button if any loaded message is unread or the stored unread count is above zero,
     * and disables it otherwise. With null data only the stored count is consulted.
     */
    private void initSearchDetailButton(MessageListData messageListData) {

        boolean enableDetailButton = false;
        if (messageListData != null) {
            for (MessageData data : dispMessages) {
                if (!messageDao.isRead(data)) {
                    binding.searchDetailButton.setEnabled(true);
                    binding.searchDetailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    enableDetailButton = true;
                    break;
                }
            }
        }

        UnreadCountData unReadData = App.getMessageUnreadCountData(getActivity());

        if (unReadData != null && unReadData.getUnreadCount() > 0) {
            binding.searchDetailButton.setEnabled(true);
            binding.searchDetailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            enableDetailButton = true;
        }

        if (!enableDetailButton) {
            binding.searchDetailButton.setEnabled(false);
            binding.searchDetailButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));
        }
    }

    /**
     * A null or empty page means there is nothing more to load, so the footer is removed and
     * messageListData keeps the previous page's pager.
     */
    public void addMessageListData(MessageListData messageListData) {

        if (messageListData == null || CollectionUtil.isNullOrEmpty(messageListData.getList())) {
            binding.listView.removeFooterView(footerView);
            footerView.setVisibility(View.GONE);
            return;
        }

        this.messageListData = messageListData;

        dispMessages.addAll(messageListData.getList());
        updateMessages();

    }

    /**
     * Each call creates a new adapter and a new footer view. The footer is attached only when the
     * pager's next page number is positive, and the scroll listener is registered here.
     */
    private void initMessages() {
        dispMessages.clear();
        dispMessages.addAll(messageListData.getList());

        final ListView listView = binding.listView;

        messageAdapter = new MessageAdapter(getActivity());
        messageAdapter.setList(new ArrayList<MessageData>(dispMessages));
        messageAdapter.setListener(this);
        messageAdapter.setDao(new MessageDao());

        listView.setAdapter(messageAdapter);

        // The old footer must be detached before its reference is replaced, or it would stay in
        // the list with nothing pointing at it.
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        footerView = LayoutListLoadingBinding.inflate(LayoutInflater.from(getActivity())).getRoot();
        footerView.setVisibility(View.GONE);

        listView.setOnScrollListener(this);

        if (messageListData.getPager().getNext_page() > 0) {
            listView.addFooterView(footerView);
            footerView.setVisibility(View.VISIBLE);
        }
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setVisibility(View.VISIBLE);

    }

    /**
     * Null input is ignored. A null list clears the rows without reaching CollectionUtil. No
     * adapter is created here, so before a first setMessagetListData the update does nothing
     * visible.
     */
    public void resetMessageListData(MessageListData messageListData) {
        if (messageListData == null) {
            return;
        }



        this.messageListData = messageListData;

        dispMessages.clear();
        if (messageListData.getList() != null) {
            dispMessages.addAll(messageListData.getList());
        }


        updateMessages();
    }

    private void updateMessages() {

        final ListView listView = binding.listView;

        // Adapter and footer changes must happen on the UI thread; runOnUiThread runs the block at
        // once when already on it and posts it otherwise.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (messageAdapter == null) {
                    return;
                }

                messageAdapter.setList(new ArrayList<MessageData>(dispMessages));

                footerView.setVisibility(View.GONE);

                // Removing before the conditional add keeps the footer from being attached twice
                // and places it after the current rows.
                listView.removeFooterView(footerView);

                if (messageListDao.hasNextPage(messageListData)) {
                    footerView.setVisibility(View.VISIBLE);
                    listView.addFooterView(footerView);
                }

                messageAdapter.notifyDataSetChanged();


                initSearchDetailButton(messageListData);

            }
        });

        // Any refresh spinner is stopped once the new rows are handed over.
        if (binding.swipeRefresh.isRefreshing()) {

            binding.swipeRefresh.setRefreshing(false);
        }


    }

    /**
     * Lets the host stop the spinner when a refresh brings no new data through updateMessages.
     */
    public void clearRefreshing() {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }

    }


}
