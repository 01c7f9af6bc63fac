package jp.co.milazo.android.blog.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;

/**
 * ErrorUtils: the message and the retry choice made from App's error flags.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ErrorUtils.clearErrors();
    }

    @Test
    public void offlineOrTimeoutIsRetryableWithTheNetworkMessage() {
        App.setTimeout(true);
        assertTrue(ErrorUtils.isCommonErrorOccured());
        assertTrue(ErrorUtils.isRetryableError());
        assertEquals(R.string.dialog_network_error, ErrorUtils.getErrorString(context));
        assertTrue(App.isRetryEnabled());

        ErrorUtils.clearErrors();
        App.setOffline(true);
        assertEquals(R.string.dialog_network_error, ErrorUtils.getErrorString(context));

        ErrorUtils.clearErrors();
        assertFalse(ErrorUtils.isCommonErrorOccured());
        // the retry choice is kept for the dialog that is shown after clearErrors
        assertTrue(App.isRetryEnabled());
    }

    @Test
    public void unexpectedErrorIsNotRetryableAndUsesTheGenericMessage() {
        App.setUnexpectedError(true);
        assertTrue(ErrorUtils.isCommonErrorOccured());
        assertFalse(ErrorUtils.isRetryableError());
        assertEquals(R.string.toast_error_message, ErrorUtils.getErrorString(context));
        assertFalse(App.isRetryEnabled());
    }

    @Test
    public void commonErrorToastShowsOnlyWhenAnErrorIsPendingAndClearsIt() {
        ErrorUtils.showCommonErrorToast(context);
        assertNull(ShadowToast.getLatestToast());

        App.setOffline(true);
        ErrorUtils.showCommonErrorToast(context);
        assertEquals(context.getString(R.string.dialog_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ErrorUtils.isCommonErrorOccured());
    }
}
