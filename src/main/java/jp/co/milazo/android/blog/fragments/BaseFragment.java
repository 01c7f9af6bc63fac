/*
 * Base fragment that records the activity it is attached to, offers a generic view lookup cast to
 * the caller's type, and reads resources from the application instance rather than from the
 * activity.
 */
package jp.co.milazo.android.blog.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;

import jp.co.milazo.android.blog.App;

public class BaseFragment extends Fragment {
    //利用画面Activity用の変数
    public Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * 指定されたViewの中からIDで指定されたViewを返す
     * @param id view id
     * @param <T> View generics
     * @return Generics to match view
     */
    public <T extends View> T findView(View v,int id) {
        return (T) v.findViewById(id);
    }

    protected void finish(){
        // Finishes the host activity only while this fragment is resumed; otherwise the call has
        // no effect.
        if(this.isResumed()){
            this.getActivity().finish();
        }
    }

    /**
     * Application.getResourcesを使うメソッド
     * @return アプリケーションのリソース
     */
    public Resources getResourcesFromApplication(){
        return App.getInstance().getResources();
    }
}
