/*
 * Logs in, opens MainActivity and taps the access area of the My Page header before each test,
 * then checks the report fragments that AccessAnalysisFragment hosts in child_frame. Expected
 * values come from the JSON that MainScreen.api returns for the same report paths. Counts are
 * compared after NumberFormat's default-locale formatting, for example 1234 as "1,234" where the
 * grouping sign is a comma. Months and dates are compared after every '-' becomes '/', so
 * "2024-05" reads "2024/05".
 */
package jp.co.milazo.android.blog.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.databinding.ActivityMainBinding;
import jp.co.milazo.android.blog.databinding.LayoutAccessLogItemBinding;
import jp.co.milazo.android.blog.databinding.LayoutMypageHeaderBinding;
import jp.co.milazo.android.blog.fragments.AccessAnalysisFragment;
import jp.co.milazo.android.blog.fragments.AccessLogFragment;
import jp.co.milazo.android.blog.fragments.DailyAccessCountFragment;
import jp.co.milazo.android.blog.fragments.MonthlyAccessCountFragment;
import jp.co.milazo.android.blog.fragments.MypageFragment;

/**
 * Access analysis, opened from the My Page header: the monthly report, a day's
 * hourly report, the raw access log, a logged page opened in the browser, and close and back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessAnalysisTest {

    /**
     * The application context, used only to look up expected strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ActivityMainBinding binding;

    /**
     * Runs before every test, so each one starts from the monthly report opened through the My
     * Page header.
     */
    @Before
    public void openMonthlyReport() {
        MainScreen.login("hanako", "hanako2024", "101");
        activity = MainScreen.start().get();
        binding = MainScreen.binding(activity);
        LayoutMypageHeaderBinding header = DataBindingUtil.findBinding(activity.findViewById(R.id.title));
        header.accessArea.performClick();
        MainScreen.idle(activity);
    }

    @Test
    public void monthlyReportShowsThisMonthsPageViewsDayByDay() throws Exception {
        // The last element of reports is taken as this month and the one before it as the previous
        // month. pv sums the days, so days with 10 and 20 views expect "30" in the header.
        JSONArray reports = MainScreen.api("/blog/report/access_monthly").getJSONArray("reports");
        JSONObject thisMonth = reports.getJSONObject(reports.length() - 1);
        JSONArray days = thisMonth.getJSONArray("days");
        long pv = 0;
        for (int i = 0; i < days.length(); i++) {
            pv += days.getJSONObject(i).getLong("pv");
        }
        View child = child().getView();

        assertEquals(context.getString(R.string.header_main_title_report), binding.toolBarTitle.getText().toString());
        // The main tab bar is hidden while a report is open; the last test checks that it comes
        // back on close.
        assertEquals(View.GONE, binding.tabBarArea.getVisibility());
        assertEquals(thisMonth.getString("month").replace('-', '/'), text(child, R.id.toolbar_title));
        assertEquals(NumberFormat.getNumberInstance().format(pv), text(child, R.id.pv_count));
        assertEquals(days.length(), ((ListView) child.findViewById(R.id.list_view)).getCount());

        // The report's own back button steps one month back inside the same fragment, so the same
        // view now shows the second-to-last month.
        child.findViewById(R.id.toolbar_back_button).performClick();
        assertEquals(reports.getJSONObject(reports.length() - 2).getString("month").replace('-', '/'), text(child, R.id.toolbar_title));
    }

    @Test
    public void tappingADayShowsItsHourlyReportAndBackReturnsToTheMonth() throws Exception {
        ListView days = child().getView().findViewById(R.id.list_view);
        // Takes the date from the fragment itself, so the daily request and the title check use
        // the same day as the row tapped below.
        String date = ((MonthlyAccessCountFragment) child()).getDate(MonthlyAccessCountFragment.START_PAGE, 0);
        long pv = 0;
        JSONArray hours = MainScreen.api("/blog/report/access_daily", "date", date).getJSONObject("report").getJSONArray("hours");
        for (int i = 0; i < hours.length(); i++) {
            pv += hours.getJSONObject(i).getLong("pv");
        }

        // The click goes to the clickable view that MainScreen finds inside row 0, not to the
        // row's root.
        MainScreen.clickable(MainScreen.row(days, 0).getRoot()).performClick();
        MainScreen.idle(activity);

        assertTrue(child() instanceof DailyAccessCountFragment);
        View child = child().getView();
        assertEquals(date.replace('-', '/'), text(child, R.id.toolbar_title));
        assertEquals(NumberFormat.getNumberInstance().format(pv), text(child, R.id.pv_count));
        // The daily list is expected to hold 24 rows, one for each hour.
        assertEquals(24, ((ListView) child.findViewById(R.id.list_view)).getCount());

        // Back from a day's report returns to the monthly report inside access analysis instead of
        // closing it.
        activity.onBackPressed();
        MainScreen.idle(activity);
        assertTrue(child() instanceof MonthlyAccessCountFragment);
    }

    @Test
    public void accessLogTabListsTheRawLogAndOpensOnlyWebLinks() throws Exception {
        binding.accessAnalysisTabbar.accessLogButton.performClick();
        MainScreen.idle(activity);

        assertTrue(child() instanceof AccessLogFragment);
        assertEquals(context.getString(R.string.header_main_title_access_log), binding.toolBarTitle.getText().toString());
        // Requests page 1 with 200 entries per page. The list must hold exactly the number of
        // entries returned.
        JSONArray log = MainScreen.api("/blog/report/raw_log", "page", "1", "entries_per_page", "200").getJSONArray("list");
        ListView list = child().getView().findViewById(R.id.list_view);
        assertEquals(log.length(), list.getCount());

        // page becomes the first entry whose URL starts with http, and top the first entry with an
        // empty URL. Both stay -1 if no such entry exists, and the row lookups below assume both
        // were found.
        int page = -1;
        int top = -1;
        for (int i = 0; i < log.length(); i++) {
            if (page < 0 && log.getJSONObject(i).getString("page_url").startsWith("http")) {
                page = i;
            }
            if (top < 0 && log.getJSONObject(i).getString("page_url").isEmpty()) {
                top = i;
            }
        }
        // Tapping a web link opens it with ACTION_VIEW and the URL unchanged.
        MainScreen.<LayoutAccessLogItemBinding>row(list, page).articleName.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(log.getJSONObject(page).getString("page_url"), intent.getDataString());

        // The earlier intent was already taken off the queue, so null here means this tap started
        // nothing and only showed the error_url toast.
        MainScreen.<LayoutAccessLogItemBinding>row(list, top).articleName.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(context.getString(R.string.error_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeReturnsToThePageTheReportWasOpenedFrom() {
        // Back from the monthly report closes access analysis and restores My Page, its tab bar
        // and its title.
        activity.onBackPressed();
        MainScreen.idle(activity);

        assertTrue(MainScreen.page(activity) instanceof MypageFragment);
        assertEquals(View.VISIBLE, binding.tabBarArea.getVisibility());
        assertEquals(context.getString(R.string.header_main_title_mypage), binding.toolBarTitle.getText().toString());
    }

    /** The report shown inside the access analysis page. */
    private Fragment child() {
        AccessAnalysisFragment page = MainScreen.page(activity);
        // Child fragment commits are not applied at once, so pending ones are run first. Otherwise
        // findFragmentById could still return the report shown before a click or back press.
        page.getChildFragmentManager().executePendingTransactions();
        return page.getChildFragmentManager().findFragmentById(R.id.child_frame);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
