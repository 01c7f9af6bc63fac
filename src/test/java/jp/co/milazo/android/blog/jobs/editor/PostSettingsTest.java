/*
 * Tests the editor's post settings page and the pickers it starts. Most tests open article 1,
 * press the next button to reach the settings page, and start a picker, then build it from the
 * recorded intent and pass its result back with receiveResult. update then posts the article and
 * confirms the dialog, and the server's copy is read back through ArticleLoader to check what was
 * saved. The helpers wait through EditorScreen.idle, which reads a progressDialog field declared
 * on the activity's own class, so click and picker work only on screens that declare one. Some
 * tests start a picker alone with a hand-made intent to check what it refuses.
 */
package jp.co.milazo.android.blog.jobs.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.ArticleActivity;
import jp.co.milazo.android.blog.activity.SelectCategoryActivity;
import jp.co.milazo.android.blog.activity.SelectTagActivity;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.fragments.ArticleSettingFragment;

/**
 * The post settings page's pickers: category (with SelectCategoryActivity), tags (with
 * SelectTagActivity), cover image and reloading the blog info.
 */
@RunWith(RobolectricTestRunner.class)
public class PostSettingsTest {

    /**
     * The application context, used for App's stored data and for picker intents built without the
     * editor.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        EditorScreen.login();
    }

    /** The editor on the settings page of the article. */
    private static ArticleActivity settingsOf(int articleId) {
        // The article id goes in as an int extra; the next button leaves the editor page for the
        // settings page and waits for any load it starts.
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", articleId)).get();
        click(activity, R.id.article_button_next);
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Waiting after each click means a click that starts a server batch returns only once its
        // progress dialog is gone.
        EditorScreen.idle(activity);
    }

    /** Starts the picker the editor asked for and waits for its list. */
    private static <T extends Activity> T picker(Class<T> type, Intent intent) {
        // Fails first if the editor asked for a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T picker = Robolectric.buildActivity(type, intent).setup().get();
        EditorScreen.idle(picker);
        return picker;
    }

    private static ListView rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        // populateItems lets the shadow list build its row views, so getChildAt works without a
        // real layout.
        shadowOf(list).populateItems();
        EditorScreen.frame();
        return list;
    }

    /** Posts the update from the settings page and answers the confirmation. */
    private static void update(ArticleActivity activity) {
        // The post button asks for confirmation first; the positive button sends the update, and
        // idle waits for that batch.
        click(activity, R.id.setting_button_post);
        EditorScreen.click(EditorScreen.dialog(), DialogInterface.BUTTON_POSITIVE);
        EditorScreen.idle(activity);
    }

    @Test
    public void categoryPickedFromTheServersListFillsTheSecondSlotAndIsPosted() {
        ArticleActivity activity = settingsOf(1);

        // add_category2 is the second slot; the article's category in the first slot stays as it
        // is.
        click(activity, R.id.add_category2);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectCategoryActivity picker = picker(SelectCategoryActivity.class, request);
        ListView list = rows(picker, R.id.list_view);
        // The server's list gives five rows; child 4, the last, is the category named 猫.
        assertEquals(5, list.getAdapter().getCount());
        list.getChildAt(4).performClick();

        assertTrue(picker.isFinishing());
        // The chosen category comes back in the picker's result intent, and the editor shows its
        // name in the second slot's label.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        EditorScreen.frame();
        assertEquals("猫", ((TextView) activity.findViewById(R.id.category2_text)).getText().toString());
        update(activity);

        ArticleData saved = EditorScreen.serverArticle("1");
        // Order matters: the saved article keeps 日記 first and adds 猫 second.
        assertEquals(Arrays.asList("日記", "猫"), Arrays.asList(saved.getCategory().get(0).getName(), saved.getCategory().get(1).getName()));
    }

    @Test
    public void categorySearchFiltersTheListAndANewCategoryIsCreatedOnTheServer() {
        ArticleActivity activity = settingsOf(1);
        click(activity, R.id.add_category1);
        // Only the picker's own result and the server are checked here, so the result is never
        // passed back to the editor.
        SelectCategoryActivity picker = picker(SelectCategoryActivity.class, shadowOf(activity).getNextStartedActivity());

        ((SearchView) picker.findViewById(R.id.search_view)).setQuery("旅", false);
        // With submit false the filter follows the typed text alone; 旅 leaves a single row.
        assertEquals(1, rows(picker, R.id.list_view).getAdapter().getCount());

        // Adding a category sends the new name to the server and then closes the picker with it as
        // the result.
        addCategory(picker, "温泉");

        assertTrue(picker.isFinishing());
        CategoryData created = (CategoryData) shadowOf(picker).getResultIntent().getSerializableExtra("CategorySelectResult");
        assertEquals("温泉", created.getName());
        // The id in the result must match the id on the server's category list, so the category
        // really exists there.
        assertEquals(created.getId(), EditorScreen.serverCategoryId("温泉"));
    }

    @Test
    public void aBlankNewCategoryIsRefusedAndThePickerStaysOpen() {
        // Started on its own, with no editor behind it, since only the refusal is checked.
        SelectCategoryActivity picker = picker(SelectCategoryActivity.class, new Intent(context, SelectCategoryActivity.class));

        // A name of spaces only counts as blank.
        addCategory(picker, "   ");

        assertFalse(picker.isFinishing());
        // The picker stays open, and a toast reports that the new category was refused.
        assertEquals(EditorScreen.string(R.string.category_toast_upload_ng), ShadowToast.getTextOfLatestToast());
    }

    /** 追加 on the category picker, with the name typed into its dialog. */
    private static void addCategory(SelectCategoryActivity picker, String name) {
        // On this picker the next button adds a category; it opens a dialog with a text field for
        // the name.
        click(picker, R.id.article_button_next);
        AlertDialog dialog = EditorScreen.dialog();
        ((EditText) dialog.findViewById(R.id.input_text)).setText(name);
        EditorScreen.click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Waits for any batch the positive button starts; a refused name leaves the picker open.
        EditorScreen.idle(picker);
    }

    @Test
    public void tagsTypedInThePickerComeBackAndArePosted() {
        ArticleActivity activity = settingsOf(1);

        click(activity, R.id.tag_add);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker gets the article's current tags in TagSelectArg, here a single tag.
        assertEquals(Collections.singletonList("はじめまして"), request.getStringArrayListExtra("TagSelectArg"));
        SelectTagActivity picker = picker(SelectTagActivity.class, request);
        EditText input = picker.findViewById(R.id.edit_text);
        // The ideographic comma 、 separates tags, so this text adds two, 春 and カフェ.
        input.setText("春、カフェ");
        // The done action is what turns the typed text into tags.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(picker, R.id.article_button_next);

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The editor lists the tags joined by a comma and a space, old tags first.
        assertEquals("はじめまして, 春, カフェ", ((TextView) activity.findViewById(R.id.tag_text)).getText().toString());
        update(activity);

        // The server stores the same tags in the same order, joined by single spaces.
        assertEquals("はじめまして 春 カフェ", EditorScreen.serverArticle("1").getTag());
        // The recently used list is newest first: the three tags in reverse of their order in the
        // post.
        assertEquals(Arrays.asList("カフェ", "春", "はじめまして"), App.getRecentlyUsedTagList(context));
    }

    @Test
    public void tagsWithASlashOrBeyondTheTenthAreRefused() {
        // Nine tags are already given, so one more reaches the limit of ten.
        Intent intent = new Intent(context, SelectTagActivity.class)
                .putStringArrayListExtra("TagSelectArg", new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9")));
        SelectTagActivity picker = picker(SelectTagActivity.class, intent);
        EditText input = picker.findViewById(R.id.edit_text);

        // A slash is refused with a warning dialog, and the final count of 10 shows it added no
        // tag.
        input.setText("京都/大阪");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(EditorScreen.string(R.string.input_tag_warning), EditorScreen.message(EditorScreen.dialog()));
        // Dismisses the warning before the next input.
        EditorScreen.click(EditorScreen.dialog(), DialogInterface.BUTTON_POSITIVE);

        // A space separates tags too: two more would make 11, one past the limit.
        input.setText("十 十一");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(EditorScreen.string(R.string.max_count_tag_warning), EditorScreen.message(EditorScreen.dialog()));
        click(picker, R.id.article_button_next);
        // Only 10 come back: one of the two fits and the other is refused with the max-count
        // warning.
        assertEquals(10, shadowOf(picker).getResultIntent().getStringArrayListExtra("TagSelectResult").size());
    }

    @Test
    public void coverImagePickedFromTheUploadedImagesIsPosted() {
        // The image choice needs media read permission, so it is granted first and no permission
        // request comes before the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ArticleActivity activity = settingsOf(1);

        click(activity, R.id.button_select_image);
        // Position 1 is the dialog's second choice, which starts a screen for a result that allows
        // one image.
        EditorScreen.dialog().getListView().performItemClick(null, 1, 1);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, request.getIntExtra("MaxSelectCount", 0));
        ImageData image = new ImageData();
        image.setImageId("14");
        image.setUrl("http://localhost:18089/files/101/14.png");
        // The result intent is empty, so the chosen image reaches the editor only through the
        // upload list set on App before the result arrives.
        App.setUploadImageDataList(new ArrayList<>(Collections.singletonList(image)));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());

        // Once a cover image is set, the button label changes to the change-image text.
        assertEquals(EditorScreen.string(R.string.setting_article_text_change_image),
                ((TextView) activity.findViewById(R.id.setting_button_select_image)).getText().toString());
        update(activity);
        // Image 14 from the list is what the server saves as the cover.
        assertEquals("14", EditorScreen.serverArticle("1").getCoverImage().getId());
    }

    @Test
    public void reloadingTheSettingsFetchesTheBlogInfoAgain() {
        ArticleActivity activity = settingsOf(1);
        // Clearing the stored blog data first means the title checked below can only come from a
        // new load.
        App.saveBlogData(context, null);

        ArticleSettingFragment settings = (ArticleSettingFragment) EditorScreen.field(activity, "settingFragment");
        // The reload runs on the settings fragment taken from the activity's private field, and
        // idle waits for its load.
        settings.reloadSetting();
        EditorScreen.idle(activity);

        assertEquals("はなこの日々", App.getBlogData(context).getTitle());
    }
}
