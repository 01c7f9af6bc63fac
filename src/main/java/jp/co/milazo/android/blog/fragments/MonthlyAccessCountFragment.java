/*
 * Shows daily page views for one month at a time. Toolbar arrows step between months, and a tap on
 * a day passes that day's date string to the listener. setMonthlyAccessData rebuilds the server
 * report into exactly three month pages, from two months back through the current month, each
 * padded with zero entries so every day up to the month's end, or up to today, has a row.
 * currentPage picks the month page and selectedDate the row inside it. getPrevDate and getNextDate
 * walk those two indices across month borders and save the old pair, so restoreParam can undo one
 * step.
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.DayAccessCountData;
import jp.co.milazo.android.blog.data.entity.MonthAccessReportData;
import jp.co.milazo.android.blog.data.entity.MonthlyAccessData;
import jp.co.milazo.android.blog.databinding.FragmentAccessCountBinding;
import jp.co.milazo.android.blog.listener.AccessCountItemListener;
import jp.co.milazo.android.blog.listener.BackAndForwardListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.views.DayAccessAdapter;

public class MonthlyAccessCountFragment extends Fragment implements AccessCountItemListener, BackAndForwardListener {

    /**
     * Format of a single day, used to render today for comparison with the generated day strings.
     */
    public static final String INPUT_DATETIME_PATTERN = "yyyy-MM-dd";
    /**
     * Month key format: getCustomDays builds keys this way and updateReportData parses them back
     * for the title.
     */
    public static final String INPUT_DATE_PATTERN = "yyyy-MM";
    public static final String OUTPUT_DATE_PATTERN = "yyyy/MM";

    /**
     * Number of months before the current one to include; offsets run from -2 to 0, giving three
     * pages with index 0 the oldest.
     */
    public static final int START_PAGE = 2;
    private OnFragmentInteractionListener listener;
    private MonthlyAccessData monthlyAccessData;
    /**
     * Stays null until onCreateView, and data may arrive earlier, so updateReportData checks it.
     */
    FragmentAccessCountBinding binding = null;

    /**
     * Index into the report list, 0 being the oldest month; it is passed straight to get(), so it
     * must stay within 0..size-1.
     */
    private int currentPage = 0;
    /**
     * currentPage and selectedDate as they were before the last getPrevDate or getNextDate, put
     * back by restoreParam.
     */
    private int preCurrentPage = 0;
    /**
     * Index of the chosen day row within the page at currentPage.
     */
    private int selectedDate = 0;
    private int preSelectDate = 0;

    public MonthlyAccessCountFragment() {
    }

    /**
     * The listener is only ever set through this method, not in onAttach; while it is null, day
     * taps are ignored.
     */
    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No bounds check here; the value is used as a list index at the next updateReportData.
     */
    public void setCurrentPage(int cp) {
        this.currentPage = cp;
    }

    public static MonthlyAccessCountFragment newInstance() {
        MonthlyAccessCountFragment fragment = new MonthlyAccessCountFragment();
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
        binding.toolbar.setListener(this);
        // Draws at once if data was set before the view existed; otherwise it returns early and
        // setMonthlyAccessData draws later.
        updateReportData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsUtil.trackEvent(App.getInstance(), "access-month", "view", null);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onClickDailyAccessCount(String date);
    }

    public void setMonthlyAccessData(MonthlyAccessData monthlyAccessData) {

        List<MonthAccessReportData> monthReports = new ArrayList<>();

        // Only the padded pages are kept; the server report object itself is not stored.
        monthReports = getCustomDays(monthlyAccessData);

        this.monthlyAccessData = new MonthlyAccessData();
        this.monthlyAccessData.setReports(monthReports);

        updateReportData();

    }

    public void updateReportData() {

        if (binding == null) return;

        if (monthlyAccessData == null) return;

        MonthAccessReportData data = monthlyAccessData.getReports().get(currentPage);


        try {
            // The month key is parsed as year-month and rendered as year/month; if parsing fails,
            // the title shows a fixed failure message instead.
            SimpleDateFormat sdf = new SimpleDateFormat(INPUT_DATE_PATTERN);
            Date convDate = sdf.parse(data.getMonth());
            binding.toolbar.toolbarTitle.setText(getDateText(convDate));

        } catch (Exception e) {
            binding.toolbar.toolbarTitle.setText("取得に失敗しました");
        }

        boolean hasPrev = true;
        boolean hasNext = true;
        // The back arrow is hidden on the first page and the forward arrow on the last; with three
        // pages, only the middle page shows both.
        if (currentPage <= 0) {
            hasPrev = false;
        }

        if (currentPage + 1 >= monthlyAccessData.getReports().size()) {
            hasNext = false;
        }

        binding.toolbar.toolbarBackButton.setVisibility(hasPrev ? View.VISIBLE : View.GONE);
        binding.toolbar.toolbarBackButton.setEnabled(hasPrev);
        binding.toolbar.toolbarForwardButton.setVisibility(hasNext ? View.VISIBLE : View.GONE);
        binding.toolbar.toolbarForwardButton.setEnabled(hasNext);

        // 月間合計PVと最大PVを集計
        long sumPv = 0;
        long maxPv = 0;

        // For example, days with 120, 0 and 300 views give a sum of 420 and a maximum of 300.
        for (DayAccessCountData day : data.getDays()) {
            long pvValue = day.getPv();
            sumPv += pvValue;
            if (maxPv < pvValue) {
                maxPv = pvValue;
            }
        }

        binding.pvCountTitle.setText(R.string.monthly_pv_count_title);
        // The total is grouped with separators for the default locale.
        binding.pvCount.setText(NumberFormat.getNumberInstance().format(sumPv));

        // With no days, the no-message view is shown and the previous adapter stays in place.
        if (data.getDays() == null || data.getDays().size() == 0) {
            binding.noMessage.setVisibility(View.VISIBLE);
            return;
        }

        binding.noMessage.setVisibility(View.GONE);

        final ListView listView = binding.listView;

        // A new adapter is built on every redraw and given the month's highest daily PV along with
        // the rows.
        DayAccessAdapter adapter = new DayAccessAdapter(getActivity());
        adapter.setDays(data.getDays());
        adapter.setMaxPv(maxPv);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setVisibility(View.VISIBLE);
    }

    // 直近の月ごとに、今日までの全日付を埋めたレポートを作る（データのない日はPV/UU 0）
    private List<MonthAccessReportData> getCustomDays(MonthlyAccessData report) {
        List<MonthAccessReportData> customDaysList = new ArrayList<>();

        // Today's date in day format; the day loop stops at the row that contains it.
        SimpleDateFormat inputCompSdf = new SimpleDateFormat(INPUT_DATETIME_PATTERN, Locale.JAPAN);
        Date currentDate = new Date();
        String today = inputCompSdf.format(currentDate);

        int moveDateNum = 0;

        // Offsets are relative to the current month, oldest first, so the current month always
        // ends up at index 2.
        for (int loop = START_PAGE * -1; loop <= moveDateNum; loop++) {
            MonthAccessReportData reportData = new MonthAccessReportData();
            String monthStr;
            Calendar locCalendar = Calendar.getInstance();
            // Calendar handles the year change. MONTH is zero-based, so one is added and the
            // result padded to two digits; January becomes 01.
            locCalendar.add(Calendar.MONTH, loop);
            int intMonth = locCalendar.get(Calendar.MONTH) + 1;
            String currentMonth = String.format(Locale.JAPAN, "%02d", intMonth);
            monthStr = String.valueOf(locCalendar.get(Calendar.YEAR)) + "-" + currentMonth;

            // The real length of that month, 28 to 31, so every day gets a row.
            int maxDate = locCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            boolean isSetReport = false;
            if (report.getReports().size() != 0) {
                for (int num = 0; num < report.getReports().size(); num++) {
                    // The first server report whose month text occurs within the generated month
                    // key is used for this page.
                    if (monthStr.contains(report.getReports().get(num).getMonth())) {
                        reportData = report.getReports().get(num);
                        isSetReport = true;
                        break;
                    }
                }
            }

            List<DayAccessCountData> customDays = new ArrayList<>();
            // Days are padded to two digits: day 7 is appended as -07 and day 12 as -12.
            for (int i = 0; i < maxDate; i++) {
                int dayInt = i + 1;
                String dayStr;
                if (dayInt < 10) {
                    dayStr = monthStr + "-0" + String.valueOf(dayInt);
                } else {
                    dayStr = monthStr + "-" + String.valueOf(dayInt);
                }
                if (isSetReport) {
                    boolean isHit = false;
                    for (DayAccessCountData data : reportData.getDays()) {

                        // The first server entry whose date matches exactly is reused; days it
                        // does not cover get a zero PV and UU entry.
                        if (data.getDate().equals(dayStr)) {
                            customDays.add(data);
                            isHit = true;
                            break;
                        }
                    }
                    if (!isHit) {
                        DayAccessCountData data = new DayAccessCountData();
                        data.setDate(dayStr);
                        data.setPv(0);
                        data.setUu(0);
                        customDays.add(data);
                    }
                } else {
                    DayAccessCountData data = new DayAccessCountData();
                    data.setDate(dayStr);
                    data.setPv(0);
                    data.setUu(0);
                    customDays.add(data);
                }

                // Only the current month contains today, so that page stops after today's row
                // while earlier months keep every day.
                if (dayStr.contains(today)) {
                    break;
                }
            }

            // A fresh report keeps only the month key and the padded days.
            MonthAccessReportData customReport = new MonthAccessReportData();
            customReport.setMonth(monthStr);
            customReport.setDays(customDays);
            customDaysList.add(customReport);
        }
        return customDaysList;
    }

    private String getDateText(Date convDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(OUTPUT_DATE_PATTERN);
            return sdf.format((convDate));

        } catch (Exception e) {
            return "取得に失敗しました";
        }
    }

    /**
     * Returns the date string at the given page and row, or an empty string before data is set;
     * the indices are not bounds-checked.
     */
    public String getDate(int monthIndex, int dayIndex) {

        if (monthlyAccessData == null) {
            return "";
        }

        MonthAccessReportData report = monthlyAccessData.getReports().get(monthIndex);

        DayAccessCountData dayData = report.getDays().get(dayIndex);

        return dayData.getDate();
    }

    /**
     * Index of the last month page, or 0 when there is no data.
     */
    public int getLastPageNo() {
        if (monthlyAccessData == null) {
            return 0;
        }

        return monthlyAccessData.getReports().size() - 1;
    }

    /**
     * Index of the last day row in the given month, or 0 when there is no data.
     */
    public int getLastDayNo(int monthIndex) {
        if (monthlyAccessData == null) {
            return 0;
        }

        MonthAccessReportData report = monthlyAccessData.getReports().get(monthIndex);

        return report.getDays().size() - 1;
    }

    /**
     * Steps back one day and returns its date. On row 0 of page 1, it moves to page 0 and that
     * page's last row, such as row 30 for a 31-day month. On row 0 of page 0, nothing changes and
     * the same date is returned. Only the indices move; the list is not redrawn.
     */
    public String getPrevDate() {

        preCurrentPage = currentPage;
        preSelectDate = selectedDate;

        if (selectedDate > 0) {
            selectedDate--;
        } else {
            if (currentPage > 0) {
                currentPage--;
                selectedDate = getLastDayNo(currentPage);
            }

        }

        return getDate(currentPage, selectedDate);
    }

    /**
     * Steps forward one day and returns its date. Past a page's last row it moves to row 0 of the
     * next page, and on the last row of the last page it stays put. The list is not redrawn.
     */
    public String getNextDate() {

        preCurrentPage = currentPage;
        preSelectDate = selectedDate;

        int lastDate = getLastDayNo(currentPage);


        if (selectedDate < lastDate) {
            selectedDate++;
        } else {

            if (currentPage < getLastPageNo()) {

                currentPage++;
                selectedDate = 0;
            }
        }

        return getDate(currentPage, selectedDate);

    }

    /**
     * Undoes only the most recent step, since just one previous pair is kept.
     */
    public void restoreParam() {
        currentPage = preCurrentPage;
        selectedDate = preSelectDate;
    }

    /**
     * True when getPrevDate would move, following the same two bounds it checks.
     */
    public boolean isTherePrevDate() {
        if (selectedDate > 0) {
            return true;
        }

        if (currentPage > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when getNextDate would move, following the same two bounds it checks.
     */
    public boolean isThereNextDate() {
        int lastDateNo = getLastDayNo(currentPage);

        if (selectedDate < lastDateNo) {
            return true;
        }

        if (currentPage < getLastPageNo()) {
            return true;
        }

        return false;
    }

    /**
     * The row position is the day index within the current page; it is stored so that later prev
     * and next steps start from the tapped day.
     */
    @Override
    public void onClickItem(int position) {
        if (listener != null) {
            selectedDate = position;
            listener.onClickDailyAccessCount(getDate(currentPage, position));
        }
    }

    /**
     * Moves to the next month page only when one exists, then redraws; selectedDate is left as it
     * was.
     */
    @Override
    public void onClickForward() {
        if (monthlyAccessData == null) {
            return;
        }

        if (currentPage + 1 < monthlyAccessData.getReports().size()) {
            currentPage++;
            updateReportData();
        }


    }

    /**
     * Moves to the previous month page only when currentPage is above 0, then redraws.
     */
    @Override
    public void onClickBack() {
        if (monthlyAccessData == null) {
            return;
        }

        if (currentPage > 0) {
            currentPage--;
            updateReportData();
        }

    }

}
