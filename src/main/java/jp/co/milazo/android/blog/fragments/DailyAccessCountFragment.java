/*
 * Shows one day's page-view report. updateReportData pads the report to 24 hourly rows, puts the
 * formatted date in the toolbar title, shows or hides the previous and next buttons from two
 * flags, and fills a list with the rows and the day's highest hourly PV. It is called from both
 * onCreateView and setDailyAccessData and returns early until both the view binding and the data
 * exist, so whichever call comes second draws the screen. Toolbar presses come back through
 * onClickBack and onClickForward and are passed on to the host's OnFragmentInteractionListener.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.DailyAccessData;
import jp.co.milazo.android.blog.data.entity.DayAccessReportData;
import jp.co.milazo.android.blog.data.entity.HourAccessCountData;
import jp.co.milazo.android.blog.databinding.FragmentAccessCountBinding;
import jp.co.milazo.android.blog.listener.AccessCountItemListener;
import jp.co.milazo.android.blog.listener.BackAndForwardListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.views.HourAccessAdapter;

/**
 * PV/UU一覧を表示するためのフラグメント
 */
public class DailyAccessCountFragment extends Fragment implements AccessCountItemListener, BackAndForwardListener {

    /**
     * Used to parse the report's date string; a value that does not fit this pattern makes the
     * title show the failure text instead.
     */
    public static final String INPUT_DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Used for the toolbar title, so a dash-separated report date is shown slash-separated.
     */
    public static final String OUTPUT_DATE_PATTERN = "yyyy/MM/dd";

    /**
     * この画面を表示するために必要なデータ
     */
    private DailyAccessData dailyAccessData;

    /**
     * 前の日付へボタンを有効にするかどうか
     */
    private boolean isBackBtnEnabled = false;

    /**
     * 次の日付へボタンを有効にするかどうか
     */
    private boolean isForwardBtnEnabled = false;

    /**
     * Implemented by the host to move to another day; a method is called only when its toolbar
     * button is pressed and a listener has been set.
     */
    public interface OnFragmentInteractionListener {
        /** アクセス情報の前の日付へボタンを押した際のコールバック */
        void onClickPrevDate();
        /** アクセス情報の次の日付へボタンを押した際のコールバック */
        void onClickNextDate();
    }

    /**
     * Assigned only through setListener, not from the attached context, so it stays null until the
     * host sets it; both click handlers check for null.
     */
    private OnFragmentInteractionListener listener;

    FragmentAccessCountBinding binding = null;

    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * 前の日付へボタンを有効にするかどうか
     * @param isBackBtnEnabled true:有効
     */
    public void setBackBtnEnabled(boolean isBackBtnEnabled) {
        // Only stores the flag; it takes effect at the next updateReportData, so set it before
        // setDailyAccessData or before the view is created.
        this.isBackBtnEnabled = isBackBtnEnabled;
    }

    /**
     * 次の日付へボタンを有効にするかどうか
     * @param isForwardBtnEnabled true:有効
     */
    public void setForwardBtnEnabled(boolean isForwardBtnEnabled) {
        // Same timing rule as setBackBtnEnabled: nothing is redrawn here.
        this.isForwardBtnEnabled = isForwardBtnEnabled;
    }

    public DailyAccessCountFragment() {
        // Required empty public constructor
    }

    /**
     * @return 指定した日付のPV/UU一覧を表示するためのフラグメントを返す
     */
    public static DailyAccessCountFragment newInstance() {
        DailyAccessCountFragment fragment = new DailyAccessCountFragment();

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_access_count, container, false);
        binding = FragmentAccessCountBinding.bind(view);
        // Sends the toolbar's back and forward presses to onClickBack and onClickForward below.
        binding.toolbar.setListener(this);

        // Draws nothing if setDailyAccessData has not been called yet; the later setter call then
        // does the rendering.
        updateReportData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtil.trackEvent(App.getInstance(), "access-day", "view", null);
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
     * 表示するデータをセット
     * @param dailyAccessData 日付毎のアクセスデータ
     */
    public void setDailyAccessData(DailyAccessData dailyAccessData) {
        this.dailyAccessData = dailyAccessData;
        updateReportData();
    }

    /**
     * レポートデータを更新
     */
    public void updateReportData() {
        // Either order of view creation and data arrival ends in one full render, because each
        // caller checks both here.
        if (binding == null || dailyAccessData == null) {
            return;
        }

        // データを取得
        DayAccessReportData report = dailyAccessData.getReport();

        // 0-23時のデータを作成
        report.setHours(getCustomHour(report));

        // タイトルをセット
        try {
            // Parsing and formatting share one try block, so any failure leaves the failure text
            // as the title.
            SimpleDateFormat sd = new SimpleDateFormat(INPUT_DATE_PATTERN);
            Date date = sd.parse(report.getDate());
            String headerTitle = getDateText(date);
            binding.toolbar.toolbarTitle.setText(headerTitle);
        } catch (Exception e) {
            binding.toolbar.toolbarTitle.setText("取得に失敗しました");
        }

        // 前後の日付へボタン
        if (isBackBtnEnabled){
            binding.toolbar.toolbarBackButton.setVisibility(View.VISIBLE);
            binding.toolbar.toolbarBackButton.setEnabled(true);
        } else {
            binding.toolbar.toolbarBackButton.setVisibility(View.GONE);
            binding.toolbar.toolbarBackButton.setEnabled(false);
        }

        if (isForwardBtnEnabled){
            binding.toolbar.toolbarForwardButton.setVisibility(View.VISIBLE);
            binding.toolbar.toolbarForwardButton.setEnabled(true);
        } else {
            binding.toolbar.toolbarForwardButton.setVisibility(View.GONE);
            binding.toolbar.toolbarForwardButton.setEnabled(false);
        }


        // 1日あたりのデータとして使うため、PVデータの合計とPV数最大値を取得
        long pvCountTotal = 0;
        // Starts at 0, so on a day where every hour has 0 PV the adapter receives a maximum of 0.
        long maxPv = 0;

        // 時間毎のデータを取得
        List<HourAccessCountData> hours = report.getHours();

        // Runs over the padded 24 rows, so filler hours add 0 to the total and never raise the
        // maximum; for example, PVs of 5, 12 and 3 in three hours give a total of 20 and a maximum
        // of 12.
        for (HourAccessCountData h : hours) {
            long pv = h.getPv();
            pvCountTotal += pv;
            if (maxPv < pv) {
                maxPv = pv;
            }
        }

        // PV合計数表示
        binding.pvCountTitle.setText(R.string.daily_pv_count_title);
        // Formatted with the default locale's grouping, so 12345 becomes "12,345" where commas
        // group digits.
        binding.pvCount.setText(NumberFormat.getNumberInstance().format(pvCountTotal));

        // 時間毎のデータがあるかどうかで表示切り替え
        if (report.getHours() == null || report.getHours().size() == 0) {
            binding.noMessage.setVisibility(View.VISIBLE);
        } else {
            binding.noMessage.setVisibility(View.GONE);

            ListView listView = binding.listView;

            // A new adapter is built on every update, so the list always reflects the latest
            // report and maximum.
            HourAccessAdapter adapter = new HourAccessAdapter(getActivity());
            adapter.setHours(report.getHours());
            adapter.setMaxPv(maxPv);
            adapter.setListener(this);
            listView.setAdapter(adapter);
            listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickItem(int position) {
    }

    @Override
    public void onClickForward() {
        if (listener != null) {
            listener.onClickNextDate();
        }
    }

    @Override
    public void onClickBack() {
        if (listener != null) {
            listener.onClickPrevDate();
        }
    }

    /**
     * 日付を文字列の形式に変更する
     * @param date 日付
     * @return 文字列変換後の日付
     */
    private String getDateText(Date date) {
        try {
            SimpleDateFormat sd = new SimpleDateFormat(OUTPUT_DATE_PATTERN);
            return sd.format(date);
        } catch (Exception e) {
            return "取得に失敗しました";
        }
    }

    /**
     * 0-23時のリストを作成する
     * @param report DailyAccessDataに含まれているPV/UUレポート
     * @return カスタマイズされたリスト
     */
    private List<HourAccessCountData> getCustomHour(DayAccessReportData report) {
        List<HourAccessCountData> customHours = new ArrayList<>();
        // Builds exactly 24 rows in hour order 0 to 23. Each hour i matches a row whose hour
        // string equals String.valueOf(i), so "7" matches but "07" does not, and that hour gets a
        // zero row instead. If two rows carry the same hour, only the first is kept. For example,
        // input hours "3" and "15" give 24 rows, 22 of them new with PV and UU set to 0.
        for (int i = 0; i < 24; i++) {
            boolean isExist = false;
            for (HourAccessCountData data : report.getHours()) {
                if (data.getHour().equals(String.valueOf(i))) {
                    customHours.add(data);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                HourAccessCountData dummyData = new HourAccessCountData();
                dummyData.setHour(String.valueOf(i));
                dummyData.setPv(0);
                dummyData.setUu(0);
                customHours.add(dummyData);
            }
        }

        return customHours;
    }
}
