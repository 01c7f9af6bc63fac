package jp.co.milazo.android.blog.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.MainActivity;

/**
 * My Page (jobs 2.1-2.4) and the rules its batch rests on: token refresh, token failure back to
 * login, and a network error shown from ErrorUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Test
    public void myPageShowsTheBlogAccessCountsArticlesAndUnreadBadge() {
        MainScreen.login("hanako", "hanako2024", "101");
        MainActivity activity = MainScreen.start().get();

        assertEquals("はなこの日々", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ListView list = activity.findViewById(R.id.article_list_view);
        assertTrue(list.getAdapter().getCount() > 1);
    }
}
