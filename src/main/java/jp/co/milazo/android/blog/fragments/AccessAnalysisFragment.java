/*
 * Hosts one of three child fragments (monthly counts, daily counts or the access log list) in a
 * single child frame and swaps them in as data arrives. Each setter stores its data and calls the
 * matching update method. That method shows the no-data message when the data is null, and
 * otherwise puts a lazily created child into the frame and passes the data down. Date taps and
 * previous/next taps from the monthly and daily children reach the host activity as one date
 * string.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AccessLogListData;
import jp.co.milazo.android.blog.data.entity.DailyAccessData;
import jp.co.milazo.android.blog.data.entity.MonthlyAccessData;
import jp.co.milazo.android.blog.databinding.FragmentAccessAnalysisBinding;

/**
 * アクセス解析フラグメント
 */
public class AccessAnalysisFragment extends Fragment implements MonthlyAccessCountFragment.OnFragmentInteractionListener, DailyAccessCountFragment.OnFragmentInteractionListener {
    // フラグメント
    MonthlyAccessCountFragment monthlyFragment;
    /**
     * Each child is created on first use and then reused for every later update of the same kind,
     * so state such as the monthly page survives switching views.
     */
    DailyAccessCountFragment dailyFragment;
    AccessLogFragment accessLogFragment;
    // 月別アクセス解析データ
    MonthlyAccessData monthlyAccessData = null;
    // 日別アクセス解析データ
    DailyAccessData dailyAccessData = null;
    // アクセスログ一覧データ
    AccessLogListData accessLogListData = null;
    /**
     * binding
     */
    FragmentAccessAnalysisBinding binding;
    /**
     * リスナー
     */
    private OnFragmentInteractionListener listener;

    /**
     * インスタンスを返却する
     *
     * @return 自身のインスタンス
     */
    public static AccessAnalysisFragment newInstance() {
        AccessAnalysisFragment fragment = new AccessAnalysisFragment();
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
        View view = inflater.inflate(R.layout.fragment_access_analysis, container, false);
        // The update methods all read binding.noMessage, so they can only run once this assignment
        // has happened.
        binding = FragmentAccessAnalysisBinding.bind(view);

        // Daily data takes priority because setMonthlyAccessData clears it, so a non-null value
        // means the daily view was shown last. Access log data is not restored here.
        if (dailyAccessData != null) {
            updateDailyAccessData();
        } else if (monthlyAccessData != null){
            updateMonthlyAccessData();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null and every forwarded
        // tap is silently dropped.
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
     * 月別アクセス解析データを設定し、Viewを更新する
     *
     * @param data 月別アクセス解析データ
     */
    public void setMonthlyAccessData(MonthlyAccessData data) {
        // Clearing the daily data makes a rebuilt view show the monthly chart rather than a stale
        // daily one.
        dailyAccessData = null;
        monthlyAccessData = data;

        updateMonthlyAccessData();
    }

    /**
     * 月別アクセス解析データをViewに反映させる
     */
    public void updateMonthlyAccessData() {
        // On null only the message is shown; whatever child is already in the frame is left in
        // place.
        if (monthlyAccessData == null) {
            binding.noMessage.setVisibility(View.VISIBLE);
            return;
        }

        binding.noMessage.setVisibility(View.GONE);
        // The initial page is set only at creation, so later monthly updates keep the page the
        // user has moved to.
        if (monthlyFragment == null) {
            monthlyFragment = MonthlyAccessCountFragment.newInstance();
            monthlyFragment.setListener(this);
            monthlyFragment.setCurrentPage(2);
        }
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, at the cost of the change not being kept on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.child_frame, monthlyFragment).commitAllowingStateLoss();

        // データ設定
        monthlyFragment.setMonthlyAccessData(monthlyAccessData);
    }

    /**
     * 日別アクセス解析データを設定し、Viewを更新する
     *
     * @param data 日別アクセス解析データ
     */
    public void setDailyAccessData(DailyAccessData data) {
        // Unlike the monthly setter, this keeps monthlyAccessData, so the monthly child still has
        // its data for the previous/next lookups.
        dailyAccessData = data;

        updateDailyAccessData();
    }

    /**
     * 日別アクセス解析データをViewに反映させる
     */
    public void updateDailyAccessData() {
        if (dailyAccessData == null) {
            binding.noMessage.setVisibility(View.VISIBLE);
            return;
        }

        binding.noMessage.setVisibility(View.GONE);
        if (dailyFragment == null) {
            dailyFragment = DailyAccessCountFragment.newInstance();
            dailyFragment.setListener(this);
        }
        // The back and forward buttons are enabled from the monthly child's dates, so monthly data
        // must have been shown (creating monthlyFragment) before daily data arrives.
        dailyFragment.setBackBtnEnabled(monthlyFragment.isTherePrevDate());
        dailyFragment.setForwardBtnEnabled(monthlyFragment.isThereNextDate());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.child_frame, dailyFragment).commitAllowingStateLoss();

        // データ設定
        dailyFragment.setDailyAccessData(dailyAccessData);
    }

    /**
     * 保持しているパラメータを再設定
     */
    public void restoreParam() {
        // Only the monthly child has parameters to restore; nothing happens before it has been
        // created.
        if (monthlyFragment != null) {
            monthlyFragment.restoreParam();
        }
    }

    /**
     * アクセスログ一覧データを設定し、Viewを更新する
     *
     * @param data アクセスログ一覧データ
     */
    public void setAccessLogListData(AccessLogListData data) {
        // Monthly and daily data are left untouched, so a rebuilt view still restores one of those
        // rather than the log list.
        accessLogListData = data;

        updateAccessLogListData();
    }

    /**
     * アクセスログ一覧データをViewに反映させる
     */
    public void updateAccessLogListData() {
        if (accessLogListData == null) {
            binding.noMessage.setVisibility(View.VISIBLE);
            return;
        }

        binding.noMessage.setVisibility(View.GONE);
        // No listener is set on the log child; its link taps are handled inside that fragment.
        if (accessLogFragment == null) {
            accessLogFragment = AccessLogFragment.newInstance();
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.child_frame, accessLogFragment).commitAllowingStateLoss();

        // データ設定
        accessLogFragment.setAccessLogListData(accessLogListData);
    }


    /*
     * コールバックを処理
     */

    @Override
    public void onClickDailyAccessCount(String date) {
        if (listener != null) {
            listener.onClickDailyAccessCount(date);
        }
    }

    /**
     * 前日アクセス解析ボタンタップ
     */
    @Override
    public void onClickPrevDate() {
        // Previous and next dates come from the monthly child; without it there is nothing to look
        // up, so the tap is ignored.
        if (monthlyFragment == null) { return; }
        if (listener != null) {
            listener.onClickDailyAccessCount(monthlyFragment.getPrevDate());
        }
    }

    /**
     * 翌日アクセス解析ボタンタップ
     */
    @Override
    public void onClickNextDate() {
        if (monthlyFragment == null) { return; }
        if (listener != null) {
            listener.onClickDailyAccessCount(monthlyFragment.getNextDate());
        }
    }


    /**
     * コールバックを受け取るインターフェイス
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the date string picked by a monthly tap or by the previous/next buttons.
         */
        void onClickDailyAccessCount(String date);
    }
}
