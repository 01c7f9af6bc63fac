package jp.co.milazo.android.blog.jobs.main;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import blogstub.StubServer;
import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.databinding.ActivityMainBinding;
import jp.co.milazo.android.blog.network.api.JSONApiClient;
import jp.co.milazo.android.blog.support.BlogServer;

/**
 * Test support for the MainActivity job tests: a fresh stand-in server, the app's static flags
 * reset, a member logged in through the real LoginLoader with a blog chosen as LoginActivity does,
 * and MainActivity started on My Page with its first batch finished.
 */
final class MainScreen {

    private static StubServer server;

    private MainScreen() {}

    /** Fresh server and flags, then login of the member with the blog id saved in the token. */
    static StubServer login(String member, String password, String blogId) {
        server = BlogServer.loggedIn(member, password, blogId);
        MainActivity.currentPage = MainActivity.Page.NONE;
        MainActivity.previewPage = MainActivity.Page.NONE;
        return server;
    }

    /** One call to the stand-in server's API with the saved token, to set up or check its state. */
    static JSONObject api(String path, String... keyValues) {
        TokenData token = App.getTokenData(RuntimeEnvironment.getApplication());
        Map<String, String> params = new HashMap<>();
        params.put("milazo_id", token.getMilazoId());
        params.put("blog_id", token.getBlogId());
        params.put("access_token", token.getAccessToken());
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        try {
            return new JSONApiClient().postAsJSONObject("http://localhost:" + BlogServer.PORT + "/api" + path, params);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts MainActivity and waits until its first batch (My Page) is handled. */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(controller.get());
        return controller;
    }

    /** A form posted to the stand-in blog's web side, as a visitor leaves a comment or a message. */
    static void visitorPost(String path, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:" + BlogServer.PORT + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            http.getInputStream().readAllBytes();
            http.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A pull on a SwipeRefreshLayout: its refresh listener (the one the fragment set) is told. */
    static void pull(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view under root, depth first, with a click listener (the one a binding wired). */
    static View clickable(View root) {
        if (root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity's own binding, found from its root view. */
    static ActivityMainBinding binding(MainActivity activity) {
        return DataBindingUtil.findBinding(activity.findViewById(R.id.drawer_layout));
    }

    /** The fragment shown in the main frame. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** The rows of a list: the adapter under any header and footer. */
    static Adapter rows(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Builds the view of one row (position among the rows) and returns its binding, bound. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T row(ListView list, int position) {
        View view = rows(list).getView(position, null, list);
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding == null) {
            binding = (ViewDataBinding) view.getTag();
        }
        binding.executePendingBindings();
        return (T) binding;
    }

    /**
     * The alert dialog on screen shown last whose message starts with the text, or, for null, the
     * last one without a message (a menu). Other dialogs (the version check) may show meanwhile.
     */
    static AlertDialog shownDialog(String message) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!(dialogs.get(i) instanceof AlertDialog) || !dialogs.get(i).isShowing()) {
                continue;
            }
            AlertDialog dialog = (AlertDialog) dialogs.get(i);
            TextView text = dialog.findViewById(android.R.id.message);
            boolean hasMessage = text != null && text.getVisibility() == View.VISIBLE && text.getText().length() > 0;
            if (message == null ? !hasMessage : hasMessage && text.getText().toString().startsWith(message)) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog " + message);
    }

    /**
     * Waits until no progress dialog is shown, i.e. the batch in flight has been handled, then lets
     * a frame pass (layout, and the selection callbacks a spinner sends after it) and waits again
     * for any batch that started.
     */
    static void idle(MainActivity activity) {
        BlogServer.await("the batch to finish", () -> activity.isFinishing() || !progressShowing(activity));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        BlogServer.await("the batch to finish", () -> activity.isFinishing() || !progressShowing(activity));
    }

    private static boolean progressShowing(MainActivity activity) {
        return MainScreen.<Dialog>field(activity, "progressDialog").isShowing();
    }

    /** A field of the activity the test cannot otherwise see (its own dialogs). */
    @SuppressWarnings("unchecked")
    static <T> T field(MainActivity activity, String name) {
        try {
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
