/*
 * Shows a list of access log entries, or a no-log message, and opens tapped links in an external
 * viewer. Data can arrive before or after the view exists. Both the setter and onCreateView call
 * updateAccessLogListData, which does nothing until both the binding and the data are present.
 * Each update builds a new adapter that reports link taps back to onClickLink, and onStart records
 * a view event every time the fragment starts.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AccessLogListData;
import jp.co.milazo.android.blog.databinding.FragmentAccessLogBinding;
import jp.co.milazo.android.blog.listener.AccessLogItemListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.ToastMaster;
import jp.co.milazo.android.blog.views.AccessLogAdapter;

/**
 * アクセスログフラグメント
 */
public class AccessLogFragment extends Fragment implements AccessLogItemListener {

    /**
     * binding
     */
    FragmentAccessLogBinding binding = null;

    /**
     * リスナー
     */
    private OnFragmentInteractionListener listener;

    /**
     * アクセスログ一覧データ
     */
    private AccessLogListData accessLogListData;

    /**
     * リスナー設定
     * @param listener リスナ
     */
    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * インスタンスを返却する
     *
     * @return 自身のインスタンス
     */
    public static AccessLogFragment newInstance() {
        AccessLogFragment fragment = new AccessLogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_access_log, container, false);
        binding = FragmentAccessLogBinding.bind(view);

        // Applies data that was set before the view was created; otherwise the list would stay
        // empty until the next setter call.
        updateAccessLogListData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returning from another screen, so one visit can log
        // several view events.
        AnalyticsUtil.trackEvent(App.getInstance(),
                "access-log", "view", null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * アクセスログ一覧データを設定し、Viewを更新する
     *
     * @param data アクセスログ一覧データ
     */
    public void setAccessLogListData(AccessLogListData data) {
        accessLogListData = data;

        updateAccessLogListData();
    }

    /**
     * アクセスログ一覧データをViewに反映させる
     */
    public void updateAccessLogListData() {
        // Covers both orders of arrival: a setter call before onCreateView only stores the data,
        // and onCreateView without data leaves the layout as inflated.
        if (binding == null || accessLogListData == null) {
            return ;
        }

        // A null list and an empty list are treated alike, so both show the message instead of an
        // empty ListView.
        if (accessLogListData.getList() != null && accessLogListData.getList().size() != 0) {
            binding.noMessage.setVisibility(View.GONE);

            ListView listView = binding.listView;
            // A new adapter is built on every update instead of refreshing the old one, so the
            // list scroll position resets each time.
            AccessLogAdapter adapter = new AccessLogAdapter(getActivity());
            adapter.setLogs(accessLogListData.getList());
            adapter.setListener(this);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
        } else {
            // ログが存在しない場合、メッセージ表示
            binding.listView.setVisibility(View.GONE);
            binding.noMessage.setVisibility(View.VISIBLE);
        }
    }


    /*
     * コールバックを処理
     */

    @Override
    public void onClickLink(String url) {
        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
            ToastMaster.showToast(getActivity(), getString(R.string.error_url), Toast.LENGTH_SHORT);
        } else {
            // ACTION_VIEW lets the system choose the app that opens the address.
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            getActivity().startActivity(i);
        }
    }


    /**
     * コールバックを受け取るインターフェイス
     */
    public interface OnFragmentInteractionListener {
    }
}
