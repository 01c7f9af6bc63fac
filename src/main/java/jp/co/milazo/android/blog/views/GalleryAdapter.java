/*
 * Binds device photos into a grid of square thumbnails and marks the ones already picked. Each
 * bind sizes the image view to a quarter of the display width and loads the file at the photo's
 * path with Glide. It then searches selectedList for an entry whose URL equals that path, and a
 * match shows the check label with the photo's 1-based place in the selection. The listener is
 * handed to each binding when it is created.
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

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.PhotoData;
import jp.co.milazo.android.blog.databinding.LayoutGalleryPhotoItemBinding;
import jp.co.milazo.android.blog.listener.GalleryListener;
import jp.co.milazo.android.blog.utils.DisplayUtils;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
    /**
     * インフレーター
     */
    LayoutInflater layoutInflater = null;
    private Context context;
    List<PhotoData> list;
    /**
     * Thumbnails are the display width divided by this number, so four of them span the screen.
     */
    private static final int COL_NUM = 4;

    GalleryListener listener;
    /**
     * onBindViewHolder loops over this list, so setSelectedList has to be given a list before any
     * row binds.
     */
    List<ImageData> selectedList;

    public void setListener(GalleryListener listener) {
        this.listener = listener;
    }

    public GalleryAdapter(Context context, List<PhotoData> list) {
        this.context = context;
        this.list = list;
        // インフレーターの取得
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedList(List<ImageData> list) {
        selectedList = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mCheck;
        public ImageView mPhotoImageView;
        public LayoutGalleryPhotoItemBinding binding;

        public MyViewHolder(View view, LayoutGalleryPhotoItemBinding binding) {
            super(view);
            mPhotoImageView = view.findViewById(R.id.iv_photo);
            mCheck = view.findViewById(R.id.check_icon);
            this.binding = binding;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutGalleryPhotoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_gallery_photo_item, parent, false);
        // The listener is fixed into the binding when the holder is created, so a later
        // setListener reaches only holders created after it.
        binding.setListener(listener);
        return new MyViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PhotoData data = list.get(position);
        final String path = data.getPath();
        holder.binding.setItem(data);
        // サムネイルのサイズを正方形に変更する
        int dispWidth = DisplayUtils.getDisplayWidthPixels(context);
        // Example: a 1080px-wide display gives 270px, which is used for both width and height to
        // make the thumbnail square.
        int ItemWidth = dispWidth / COL_NUM;
        ViewGroup.LayoutParams layoutParams = holder.mPhotoImageView.getLayoutParams();
        layoutParams.width = ItemWidth;
        layoutParams.height = ItemWidth;
        holder.mPhotoImageView.setLayoutParams(layoutParams);

        File file = new File(path);

        Glide.with(context).load(new File(path)).fitCenter().into(holder.mPhotoImageView);
        boolean isSelected = false;
        int number = 1;
        // number is one more than the count of entries passed, so it ends as the matching entry's
        // 1-based index; a match at index 2 shows 3. With no match it ends at size + 1, and the
        // label is hidden.
        for (ImageData item : selectedList) {
            if (item.getUrl().equals(path)) {
                isSelected = true;
                break;
            }
            number++;
        }
        if (isSelected) {
            holder.binding.checkIcon.setVisibility(View.VISIBLE);
            holder.binding.checkIcon.setText(String.valueOf(number));
        } else {
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            holder.binding.checkIcon.setVisibility(View.INVISIBLE);
            holder.binding.checkIcon.setText(String.valueOf(number));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
