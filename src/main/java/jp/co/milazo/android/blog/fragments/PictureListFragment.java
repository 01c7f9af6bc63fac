/*
 * Shows a folder's images in a paged grid and switches between browsing and selecting several
 * images. setImageList rebuilds the adapter from the app's cached image list, keeping the page
 * data and the flat item list in static fields. Scrolling to the last item while no load is
 * pending and another page exists asks MainActivity for that page, which comes back through
 * addListData. In browse mode a tap opens the detail view at the item's position; in selection
 * mode taps update selectedImageList, and the footer menu hands that list to the host's
 * OnFragmentInteractionListener.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.data.dao.ImageListDao;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.ImageListData;
import jp.co.milazo.android.blog.data.entity.ImageListItemData;
import jp.co.milazo.android.blog.data.entity.PhotoData;
import jp.co.milazo.android.blog.databinding.FragmentPictureListBinding;
import jp.co.milazo.android.blog.listener.GalleryListener;
import jp.co.milazo.android.blog.listener.PictureListListener;
import jp.co.milazo.android.blog.listener.PictureMenuListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.ProgressStub;
import jp.co.milazo.android.blog.views.CustomItemDecoration;
import jp.co.milazo.android.blog.views.GridWithProgressLayoutManager;
import jp.co.milazo.android.blog.views.ImageListAdapter;

public class PictureListFragment extends Fragment implements GalleryListener, PictureListListener, PictureMenuListener {
    /**
     * Set in onAttach only when the host implements the interface; while null, upload and footer
     * menu clicks are tracked but go nowhere.
     */
    private OnFragmentInteractionListener listener;
    private ImageListAdapter adapter;
    /**
     * Shared with the adapter through setSelectedList so it can draw the selected state; leaving
     * selection mode replaces it with a new empty list and gives that list to the adapter.
     */
    private List<ImageData> selectedImageList = new ArrayList<>();
    private boolean isSelectedMode = false;
    private ImageListDao imageListDao;
    /**
     * One instance is added and removed each time, so adapter.remove(progressStub) finds the same
     * object that was appended.
     */
    private ProgressStub progressStub = new ProgressStub();
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Static fields are shared by every instance: imageListData is the latest page with its pager,
     * displayImageList holds the items of all pages loaded so far, and isLoading blocks a second
     * page request while one is pending.
     */
    public static ImageListData imageListData;
    public static List<ImageListItemData> displayImageList = new ArrayList<>();
    FragmentPictureListBinding binding;
    public static boolean isLoading = false;
    public boolean isSelectedMode() {
        return isSelectedMode;
    }

    public static PictureListFragment newInstance() {
        PictureListFragment fragment = new PictureListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PictureListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because hasNextPage is needed by setImageList, the scroll listener
        // and updateList.
        imageListDao = new ImageListDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_picture_list, container, false);
        binding = FragmentPictureListBinding.bind(view);
        binding.setListener(this);
        binding.pictureFooterMenuLayout.setListener(this);
        // The view starts in browse mode: upload button shown, selection footer hidden.
        binding.btnUpload.setVisibility(View.VISIBLE);
        binding.pictureFooterMenuLayout.pictureFooterMenu.setVisibility(View.GONE);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MainActivity)getActivity()).reloadPictureList();
            }
        });

        final CustomItemDecoration itemDecoration = new CustomItemDecoration(getContext(), R.dimen.gallery_space);
        binding.rvImages.addItemDecoration(itemDecoration);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "view", null);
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
    public void onClickUpload() {
        AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "upload");
        if(listener != null) {
            listener.onClickUpload();
        }
    }

    @Override
    public void onClickViewList() {

    }

    @Override
    public void onClickFinish() {

    }

    @Override
    public void onClickSelect(View view, PhotoData photoData) {

    }

    @Override
    public void onClickSelect(View view, ImageListItemData itemData) {
        if(isSelectedMode) {
            // 選択モード
            int nowNum = selectedImageList.size();
            // nowNum is taken before the change so showAlertImageMax can compare the counts before
            // and after against MAX_SELECT_PICTURE_LIST_NUM.
            CommonUtils.setSelectedList(selectedImageList, view, CommonUtils.convertImageListItemDataToImageData(itemData), App.MAX_SELECT_PICTURE_LIST_NUM);
            adapter.notifyDataSetChanged();
            setPictureMenu();
            CommonUtils.showAlertImageMax(getActivity(), nowNum, App.MAX_SELECT_PICTURE_LIST_NUM, selectedImageList.size());
        } else {
            // 画像詳細 index
            int index = 0;
            // Linear search by id: with ids [5, 9, 12], tapping 9 stops at index 1. An id that is
            // absent leaves index equal to the list size.
            for(ImageListItemData data : displayImageList) {
                if(data.getId() == itemData.getId()) {
                    break;
                }
                index++;
            }

            MainActivity activity = (MainActivity)getActivity();
            activity.loadPictureDetail(index);
        }
    }

    @Override
    public void onClickPictureDelete() {
        AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "multiedit-remove");
        if(listener != null) {
            // The live selection list is handed over, not a copy.
            listener.onClickPictureDelete(selectedImageList);
        }
    }

    @Override
    public void onClickPictureMove() {
        AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "multiedit-move");
        if(listener != null) {
            listener.onClickPictureMove(selectedImageList);
        }
    }

    @Override
    public void onClickPicturePost() {
        AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "multiedit-post");
        if(listener != null) {
            listener.onClickPicturePost(selectedImageList);
        }
    }

    public void setImageList() {
        // Resets the paging guard, since the whole list is rebuilt from the cached data.
        isLoading = false;
        imageListData = App.getImageListData(getContext());
        // displayImageList is cleared and refilled, so items from earlier paging do not remain.
        displayImageList.clear();
        displayImageList.addAll(imageListData.getList());
        adapter = new ImageListAdapter(getContext(), new ArrayList<>());
        for (ImageListItemData data : displayImageList) {
            adapter.add(data);
        }
        // The progress stub goes last, only when another page exists.
        if (imageListDao.hasNextPage(imageListData)) {
            adapter.add(progressStub);
        }
        adapter.setListener(this);
        adapter.setSelectedList(selectedImageList);
        binding.rvImages.setAdapter(adapter);
        if (displayImageList.size() == 0) {
            binding.noMessage.setVisibility(View.VISIBLE);
        } else {
            binding.noMessage.setVisibility(View.GONE);
        }


        // Uses PICTURE_COL_NUM columns and receives the adapter.
        GridWithProgressLayoutManager glm = new GridWithProgressLayoutManager(getContext(), App.PICTURE_COL_NUM, adapter);
        binding.rvImages.setHasFixedSize(true);
        binding.rvImages.setLayoutManager(glm);
        // Any earlier listener is removed first, so repeated calls leave only one listener
        // requesting pages.
        if (scrollListener != null) {
            binding.rvImages.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!isLoading && imageListDao.hasNextPage(imageListData)) {
                    // The cast needs the grid layout manager to be a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    // With 30 images plus the stub there are 31 items, so the request fires once
                    // position 30, the stub, becomes visible.
                    if (lastVisibleItem >= totalItemCount - 1) {
                        // Set before the request so scroll events that follow skip the check until
                        // a page arrives.
                        isLoading = true;
                        MainActivity activity = (MainActivity)getActivity();
                        activity.loadMorePictureList(imageListData.getPager().getNext_page());
                    }
                }
            }
        };
        binding.rvImages.addOnScrollListener(scrollListener);
        setPictureMenu();
    }

    private void setPictureMenu() {
        binding.pictureFooterMenuLayout.menuFolderMove.setTextColor(getResources().getColorStateList(R.color.btn_text_selector_black));;
        // Delete, move and post are enabled only while at least one image is selected.
        if(selectedImageList.size() == 0) {
            binding.pictureFooterMenuLayout.menuDelete.setEnabled(false);
            binding.pictureFooterMenuLayout.menuFolderMove.setEnabled(false);
            binding.pictureFooterMenuLayout.menuPost.setEnabled(false);

        } else {
            binding.pictureFooterMenuLayout.menuDelete.setEnabled(true);
            binding.pictureFooterMenuLayout.menuFolderMove.setEnabled(true);
            binding.pictureFooterMenuLayout.menuPost.setEnabled(true);
        }
    }

    private void settingMode() {
        if(isSelectedMode) {
            binding.btnUpload.setVisibility(View.GONE);
            binding.pictureFooterMenuLayout.pictureFooterMenu.setVisibility(View.VISIBLE);
            setPictureMenu();
            // Pull-to-refresh is disabled during selection and enabled again when browse mode
            // returns.
            binding.swipeRefresh.setEnabled(false);
        } else {
            binding.btnUpload.setVisibility(View.VISIBLE);
            binding.pictureFooterMenuLayout.pictureFooterMenu.setVisibility(View.GONE);
            // Leaving selection mode discards the selection, repoints the adapter at the empty
            // list and redraws it without highlights.
            selectedImageList = new ArrayList<>();
            adapter.setSelectedList(selectedImageList);
            adapter.notifyDataSetChanged();
            binding.swipeRefresh.setEnabled(true);
        }
    }

    /**
     * Flips between browse and selection mode and applies the matching layout.
     */
    public void changeMode() {
        isSelectedMode = !isSelectedMode;
        settingMode();
    }

    /**
     * Forces browse mode, clearing any selection.
     */
    public void initMode() {
        isSelectedMode = false;
        settingMode();
    }

    public void addListData(ImageListData data) {
        // The emptiness test reads the list of the received page. On this path isLoading
        // stays true, so scrolling requests no further page.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            adapter.remove(progressStub);
            return;
        }

        // A non-empty page frees the loading guard, replaces imageListData so the pager reflects
        // this page, and appends its items.
        isLoading = false;
        imageListData = data;
        displayImageList.addAll(data.getList());
        updateList();
    }

    public void updateList() {
        // The adapter rebuild is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns when setImageList has not built an adapter yet.
                if(adapter == null) {
                    return;
                }
                // The adapter gets a copy, so later changes to the static list do not alter its
                // contents directly.
                ArrayList<Object> copyList = new ArrayList<>(displayImageList);
                adapter.setList(copyList);
                // The stub is removed and then added again only when another page exists, so it
                // stays last or disappears after the final page.
                adapter.remove(progressStub);
                if (imageListDao.hasNextPage(imageListData)) {
                    adapter.add(progressStub);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stops the refresh spinner started by the pull-to-refresh handler.
     */
    public void clearRefreshing() {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Detaches the host callback so menu clicks are no longer forwarded.
     */
    public void removeListener() {
        this.listener = null;
    }

    /**
     * Implemented by the host activity; the three list methods receive the current selection.
     */
    public interface OnFragmentInteractionListener {
        void onClickUpload();
        void onClickPictureDelete(List<ImageData> selectedImageList);
        void onClickPictureMove(List<ImageData> selectedImageList);
        void onClickPicturePost(List<ImageData> selectedImageList);
    }
}
