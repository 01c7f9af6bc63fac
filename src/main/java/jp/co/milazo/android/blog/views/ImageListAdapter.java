/*
 * Shows a RecyclerView grid of image thumbnails from the base adapter's list. Each ProgressStub
 * entry becomes a loading row, and every other entry is cast to ImageListItemData. getItemViewType
 * picks the row type and onCreateViewHolder inflates the matching binding. onBindViewHolder sizes
 * the cell to a quarter of the display width, loads the image with Picasso and marks it against
 * the selected list. Call setListener and setSelectedList before rows are created or bound,
 * because each new binding receives the listener and every bind reads the selected list.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.ImageListItemData;
import jp.co.milazo.android.blog.databinding.LayoutGalleryImageListItemBinding;
import jp.co.milazo.android.blog.databinding.LayoutListLoadingBinding;
import jp.co.milazo.android.blog.listener.GalleryListener;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.DisplayUtils;
import jp.co.milazo.android.blog.utils.ProgressStub;

public class ImageListAdapter extends RecyclerBaseAdapter {

    /**
     * Number of grid columns. Each cell's side is the display width divided by this, so a
     * 1080-pixel-wide display gives 270-pixel squares.
     */
    private static final int COL_NUM = 4;

    /**
     * Images currently picked; their order sets the number shown on each check icon.
     */
    List<ImageData> selectedList;

    GalleryListener listener;

    LayoutInflater layoutInflater = null;

    private Context context;

    public void setListener(GalleryListener listener) {
        this.listener = listener;
    }

    /**
     * コンストラクタ
     */
    public ImageListAdapter(Context context, List<Object> list) {
        super(list);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 選択したイメージをセット
     *
     * @param selectedList
     */
    public void setSelectedList(List<ImageData> selectedList) {
        this.selectedList = selectedList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns TYPE_ITEM for any entry that is not a ProgressStub; every other
        // view type falls through to the loading row.
        if (viewType == TYPE_ITEM) {
            final LayoutGalleryImageListItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.layout_gallery_image_list_item, parent, false);
            // The listener is bound only here, so a listener set after a holder is created does
            // not reach that holder.
            binding.setListener(listener);
            return new PhotoLayoutHolder(binding.getRoot(), binding);

        } else {
            final LayoutListLoadingBinding binding =
                    LayoutListLoadingBinding.inflate(LayoutInflater.from(context));
            return new ProgressBarLayoutHolder(binding.getRoot());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoLayoutHolder) {

            // The URL serves both to load the thumbnail and as the key for finding the item in the
            // selected list.
            String url = CommonUtils.getImageUrl(((ImageListItemData) list.get(position)));
            PhotoLayoutHolder photoHolder = (PhotoLayoutHolder) holder;

            ImageView imageView = photoHolder.mPhotoImageView;

            photoHolder.binding.setItem((ImageListItemData) list.get(position));

            // Integer division drops the remainder, so 1081 / 4 gives 270 and the spare pixel is
            // not spread over the cells.
            int size = DisplayUtils.getDisplayWidthPixels(context) / COL_NUM;

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            imageView.setLayoutParams(layoutParams);

            Picasso.with(context).load(url).into(imageView);

            // Matches by image URL rather than by object. The first match shows its 1-based
            // position, so the third selected image shows "3", and the method returns before the
            // hide step below.
            for (int i = 0; i < selectedList.size(); i++) {
                ImageData imageData = selectedList.get(i);

                if (CommonUtils.getImageUrl(imageData).equals(url)) {
                    photoHolder.binding.checkIcon.setVisibility(View.VISIBLE);
                    photoHolder.binding.checkIcon.setText(String.valueOf(i + 1));
                    return;
                }
            }

            //選択されているのでなければ非表示にする
            photoHolder.binding.checkIcon.setVisibility(View.INVISIBLE);
            // The hidden icon still gets the number the item would take if picked next, e.g. "4"
            // when three images are already selected.
            photoHolder.binding.checkIcon.setText(String.valueOf(selectedList.size() + 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A ProgressStub entry stands for the loading row.
        if (list.get(position) instanceof ProgressStub) {
            return TYPE_PROG;
        }
        return TYPE_ITEM;
    }

    /**
     * 完了していないのことを表す
     */
    public class ProgressBarLayoutHolder extends RecyclerView.ViewHolder {

        /**
         * Root view of the loading row, the same view passed to the ViewHolder constructor.
         */
        public final View progressBarLayout;

        public ProgressBarLayoutHolder(View itemView) {
            super(itemView);
            this.progressBarLayout = itemView;
        }
    }

    /**
     * 画像表示用のホルダー
     */
    public class PhotoLayoutHolder extends RecyclerView.ViewHolder {
        public ImageView mPhotoImageView;
        public TextView mCheck;
        public LayoutGalleryImageListItemBinding binding;

        public PhotoLayoutHolder(View itemView, LayoutGalleryImageListItemBinding binding) {
            super(itemView);
            // These lookups fetch by id views that the binding also exposes. onBindViewHolder uses
            // mPhotoImageView for sizing and loading, and binding.checkIcon for the check mark.
            mPhotoImageView = itemView.findViewById(R.id.iv_photo);
            mCheck = itemView.findViewById(R.id.check_icon);
            this.binding = binding;
        }
    }

}
