/*
 * Shows one selected YouTube video by binding its data to the layout and loading its medium
 * thumbnail with Picasso, and passes close and insert taps to the host activity. The video may
 * arrive before or after the view exists: setYoutubeData and onCreateView both call initView,
 * which draws only once the data and binding are both present. The host receives events only if it
 * implements OnFragmentInteractionListener; otherwise taps are ignored.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.YoutubeData;
import jp.co.milazo.android.blog.data.entity.YoutubeThumbnailData;
import jp.co.milazo.android.blog.databinding.FragmentYoutubeDetailBinding;
import jp.co.milazo.android.blog.listener.YoutubeDetailListener;

/**
 * Youtube選択画面
 */
public class YoutubeDetailFragment extends Fragment implements YoutubeDetailListener {

    FragmentYoutubeDetailBinding binding;
    private OnFragmentInteractionListener listener;
    private YoutubeData youtubeData;

    /**
     * インスタンス作成
     * @return YoutubeDetailFragment
     */
    public static YoutubeDetailFragment newInstance() {
        YoutubeDetailFragment fragment = new YoutubeDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public YoutubeDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtube_detail, container, false);
        binding = FragmentYoutubeDetailBinding.bind(view);
        binding.setListener(this);
        // The toolbar's close icon goes through onClickBack, the same path as the layout's back
        // binding.
        binding.toolbar.layoutToolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
        binding.toolbar.layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack();
            }
        });
        initView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts are accepted without error; the listener stays null and clicks do nothing.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } 
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so no events reach a detached activity.
        listener = null;
    }

    @Override
    public void onClickBack() {
        if (listener != null) {
            listener.onClickBack();
        } 
    }

    @Override
    public void onClickInsert() {
        if (listener != null) {
            // Hands over the current video, which is null if setYoutubeData was never called.
            listener.onClickInsert(youtubeData);
        } 
    }

    public void setYoutubeData(YoutubeData youtubeData) {
        this.youtubeData = youtubeData;
        initView();
    }

    private void initView() {
        if(youtubeData != null && binding != null) {
            binding.setData(youtubeData);
            // The thumbnail map's medium entry is cast to YoutubeThumbnailData and must be
            // present.
            Picasso.with(getContext())
                    .load(((YoutubeThumbnailData) youtubeData.getSnippet().getThumbnails().get("medium")).getUrl())
                    .into(binding.thumb);
        }
    }

    /**
     * Callbacks the host implements to close this screen or insert the shown video.
     */
    public interface OnFragmentInteractionListener {
        void onClickBack();
        void onClickInsert(YoutubeData youtubeData);
    }
}
