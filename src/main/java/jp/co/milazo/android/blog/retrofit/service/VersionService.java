/*
 * Retrofit endpoint that sends a POST with no parameters to version/ and emits VersionData.
 */
package jp.co.milazo.android.blog.retrofit.service;

import io.reactivex.Flowable;

import jp.co.milazo.android.blog.retrofit.data.VersionData;

import retrofit2.http.POST;

public interface VersionService {

    @POST("version/")
    Flowable<VersionData> post();

}
