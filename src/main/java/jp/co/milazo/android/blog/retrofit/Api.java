/*
 * Builds Retrofit clients for two base addresses, the blog API and the rich-link (oEmbed) API,
 * read from a BlogApi built from the given context. Each call to base or richLink builds a new
 * Retrofit instance, with Gson body conversion and RxJava 2 call adaptation.
 */
package jp.co.milazo.android.blog.retrofit;

import android.content.Context;

import jp.co.milazo.android.blog.network.api.BlogApi;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofitの生成クラス
 * サービス(retrofit/service)は、ここで生成したRetrofitから作成します。
 */
public class Api {

    private BlogApi mBlogApi;

    public Api(Context context) {
        this.mBlogApi = new BlogApi(context);
    }

    /**
     * ブログAPI用
     * @return Retrofit
     */
    public Retrofit base() {
        // Retrofit rejects a base URL that does not end in "/", so the slash is appended here.
        return create(mBlogApi.getBaseApi() + "/");
    }

    /**
     * リッチリンク(oembed)API用
     * @return Retrofit
     */
    public Retrofit richLink() {
        return create(mBlogApi.getApiRichLinkBase() + "/");
    }

    /**
     * The RxJava 2 adapter lets service interfaces return reactive types such as Observable or
     * Single instead of Call.
     */
    private Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
