/*
 * Shows a swipeable pager of images taken from PictureListFragment's static displayImageList, with
 * a panel giving the current image's name, date, resolution, size and format. An index set before
 * the view exists is kept and applied in onCreateView through setPictureDetailData. When the pager
 * comes to rest three positions before the end, it asks MainActivity for the next page, using
 * PictureListFragment's shared isLoading flag and imageListData pager. updateList then refreshes
 * the adapter from the grown list. Delete, move and post wrap the current image in a one-item
 * ImageData list for the host.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.data.dao.ImageListDao;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.ImageListItemData;
import jp.co.milazo.android.blog.databinding.FragmentPictureDetailBinding;
import jp.co.milazo.android.blog.listener.PictureMenuListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.DateUtil;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.views.PictureDetailPagerAdapter;

public class PictureDetailFragment extends Fragment implements PictureMenuListener {

    private OnFragmentInteractionListener listener;

    FragmentPictureDetailBinding binding;

    private PictureDetailPagerAdapter adapter;
    private ImageListDao imageListDao;

    /**
     * The position to open at; it is kept even while no view exists, so onCreateView can apply it.
     */
    private int index = 0;

    public PictureDetailFragment() {
        // Required empty public constructor
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static PictureDetailFragment newInstance() {
        PictureDetailFragment fragment = new PictureDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageListDao = new ImageListDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_picture_detail, container, false);

        binding = FragmentPictureDetailBinding.bind(view);
        binding.pictureFooterMenuLayout.setListener(this);
        // The close button assumes the host is MainActivity.
        binding.buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).closePictureDetail();
            }
        });
        binding.buttonPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPicturePost();
            }
        });

        setPictureDetailData(index);

        return view;
    }

    /**
     * Always stores the index, but before onCreateView the binding is null and nothing else
     * happens. Otherwise it rebuilds the adapter, jumps to the index and fills the info panel.
     */
    public void setPictureDetailData(int index) {

        this.index = index;
        if (binding == null) {
            return;
        }

        initAdapter();
        binding.viewpager.setCurrentItem(index);

        setPictureInfo();
    }

    private void setPictureInfo() {
        if (binding == null) {
            return;
        }

        // Reads the shared list at the pager's current position, so that position must be within
        // the list's bounds.
        ImageListItemData imageListItemData =
                PictureListFragment.displayImageList.get(binding.viewpager.getCurrentItem());
        binding.pictureInfoName.setText(imageListItemData.getName());
        // Converts the registration time from a dash-separated pattern to a slash-separated one
        // with the same fields.
        binding.pictureInfoRegisterDate.setText(
                DateUtil.stringToString(imageListItemData.getRegist_datetime(), "yyyy-MM-dd HH:mm",
                        "yyyy/MM/dd HH:mm"));
        binding.pictureInfoResolution.setText(App.getInstance()
                .getString(R.string.picture_detail_info_resolution_value,
                        imageListItemData.getWidth(), imageListItemData.getHeight()));
        binding.pictureInfoSize.setText(StringUtil.getSizeStr(imageListItemData.getSize()));
        binding.pictureInfoFormat.setText(StringUtil.getFormatStr(imageListItemData.getType()));
    }

    private void initAdapter() {
        adapter = new PictureDetailPagerAdapter(getContext(), binding,
                PictureListFragment.displayImageList);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The info panel and the load check run only once a swipe settles, not for each
                // frame of a drag.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    setPictureInfo();
                    int position = binding.viewpager.getCurrentItem();
                    // A load is triggered three items before the end: with 30 items, settling at
                    // position 27 requests the next page. Position 0 matches the outer test but
                    // triggers nothing.
                    if (position == 0 || position == adapter.getCount() - 3) {
                        if (position == adapter.getCount() - 3 && !PictureListFragment.isLoading
                                && imageListDao.hasNextPage(PictureListFragment.imageListData)) {
                            // The shared flag is set before the request so that later settles do
                            // not send a second request for the same page.
                            PictureListFragment.isLoading = true;
                            ((MainActivity) getActivity()).loadMorePictureList(
                                    PictureListFragment.imageListData.getPager().getNext_page());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // ログ送信
        AnalyticsUtil.trackEvent(App.getInstance(), "image-detail",
                "view", null);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClickPictureDelete() {
        if (listener != null) {
            listener.onClickPictureDelete(getImageDataList());
        }
    }

    @Override
    public void onClickPictureMove() {
        if (listener != null) {
            listener.onClickPictureMove(getImageDataList());
        }
    }

    @Override
    public void onClickPicturePost() {
        // ログ送信
        AnalyticsUtil.trackEvent(App.getInstance(), "image-detail",
                "click", "post");

        if (listener != null) {
            listener.onClickPicturePost(getImageDataList());
        }
    }

    /**
     * Wraps only the currently shown image, converted to ImageData, in a new list.
     */
    private List<ImageData> getImageDataList() {
        List<ImageData> list = new ArrayList<>();
        list.add(CommonUtils.convertImageListItemDataToImageData(
                PictureListFragment.displayImageList.get(binding.viewpager.getCurrentItem())));
        return list;
    }

    /**
     * Runs on the UI thread and does nothing until initAdapter has created the adapter.
     */
    public void updateList() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (adapter == null) {
                    return;
                }
                // Hands the adapter a copy of the shared list, so later appends show only after
                // the next update.
                adapter.setList(new ArrayList<>(PictureListFragment.displayImageList));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Implemented by the hosting activity to receive events from this fragment.
     */
    public interface OnFragmentInteractionListener {

        void onClickPictureDelete(List<ImageData> imageDataList);

        void onClickPictureMove(List<ImageData> imageDataList);

        void onClickPicturePost(List<ImageData> imageDataList);
    }

}
