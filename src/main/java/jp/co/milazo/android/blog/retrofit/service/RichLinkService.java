/*
 * Retrofit endpoint that sends a GET to oembed/ with url and provider_id query parameters and
 * emits the parsed RichLinkData as a Flowable.
 */
package jp.co.milazo.android.blog.retrofit.service;

import io.reactivex.Flowable;

import jp.co.milazo.android.blog.retrofit.data.RichLinkData;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RichLinkService {

    @GET("oembed/")
    Flowable<RichLinkData> get(@Query("url") String url,
                               @Query("provider_id") String providerId);

}
