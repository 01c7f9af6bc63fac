package jp.co.milazo.android.blog.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import blogstub.StubServer;
import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.BlogListItemData;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.network.api.BlogApi;
import jp.co.milazo.android.blog.network.api.JSONApiClient;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;
import jp.co.milazo.android.blog.utils.loader.LoginLoader;

/**
 * Login and the access-token refresh, through the app's own loader and client, against the
 * stand-in blog server (stubs/server) on the port the app's URL resources name.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLoaderServerTest {

    private static StubServer server;

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server = BlogServer.fresh();
    }

    @Test
    public void loginSavesTheTokensAndTheMembersBlogs() {
        assertEquals(1, new LoginLoader(context, " taro ", "taro2024").startLoad());

        TokenData token = App.getTokenData(context);
        assertEquals("taro", token.getMilazoId());
        assertNotNull(token.getAccessToken());
        assertNotNull(token.getRefreshToken());
        List<String> ids = new ArrayList<>();
        for (BlogListItemData blog : App.getBlogListData(context).getList()) {
            ids.add(blog.getId());
        }
        assertEquals(Arrays.asList("102", "103"), ids);
    }

    @Test
    public void wrongPasswordFailsAndMemberWithoutBlogGetsTheNoBlogCode() {
        assertEquals(BaseLoader.RESULT_FAILED, new LoginLoader(context, "hanako", "wrong").startLoad());
        assertEquals(LoginLoader.NOT_EXIST_MEMBER_ERROR, new LoginLoader(context, "jiro", "jiro2024").startLoad());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRepeated() throws Exception {
        server.setTokenLifetime(1);
        try {
            assertEquals(1, new LoginLoader(context, "hanako", "hanako2024").startLoad());
            TokenData token = App.getTokenData(context);
            token.setBlogId("101");
            App.saveTokenData(context, token);
            String expired = token.getAccessToken();
            Thread.sleep(1500);

            Map<String, String> params = new HashMap<>();
            params.put("milazo_id", "hanako");
            params.put("blog_id", "101");
            params.put("access_token", expired);
            JSONObject json = new JSONApiClient().postAsJSONObject(new BlogApi(context).getBlogInfoApi(), params);

            assertEquals("hanako-diary", json.getJSONObject("blog").getString("name"));
            assertNotEquals(expired, App.getTokenData(context).getAccessToken());
        } finally {
            server.setTokenLifetime(3600);
        }
    }
}
