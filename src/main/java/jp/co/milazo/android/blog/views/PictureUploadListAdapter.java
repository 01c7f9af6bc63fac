/*
 * Lists image files queued for upload, one data-bound row each with the file name, a thumbnail
 * loaded by Picasso from the local path, and a progress bar. While showProgressBar is true, every
 * row shows its bar: the first row is indeterminate and the rest are determinate. When it is
 * false, all bars are hidden. setList must be called before the list view asks for rows.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dto.ImageDto;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.databinding.LayoutUploadItemBinding;
import jp.co.milazo.android.blog.listener.PictureUploadListListener;

/**
 * アップロードの画像ファイル一覧のAdapter
 */
public class PictureUploadListAdapter extends BaseAdapter {

    List<ImageData> list;

    LayoutInflater layoutInflater = null;

    Context context;

    PictureUploadListListener listener;

    private boolean showProgressBar = true;

    public PictureUploadListAdapter(Context context, PictureUploadListListener listener) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    public void setList(List<ImageData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ImageData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutUploadItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.layout_upload_item, parent, false);

            convertView = binding.getRoot();
            // The listener is attached once per inflated row; recycled rows reuse the binding from
            // the tag.
            binding.setListener(listener);
            convertView.setTag(binding);

        } else {
            binding = (LayoutUploadItemBinding) convertView.getTag();
        }

        ImageData item = getItem(position);

        binding.setItem(item);

        binding.name.setText(ImageDto.getFileName(item));
        // Clears the thumbnail first so a recycled row does not show the previous item's picture
        // while the new one loads.
        binding.thumb.setImageDrawable(null);

        try {
            // item.getUrl() is read as a local file path. fit and centerCrop fill the thumbnail
            // view and crop the overflow. Any exception leaves the thumbnail empty.
            Picasso.with(context).load(new File(item.getUrl()))
                    .fit()
                    .centerCrop()
                    .into(binding.thumb);
        } catch (Exception e) {
            //エラーの場合は何もしない（ログも出力しない）
        }

        if (showProgressBar) {
            binding.progressBar.setVisibility(View.VISIBLE);

            // 先頭の項目のみ進捗を不定表示にする
            if (position == 0) {
                // Only position 0 spins without progress. The flag is reset for other rows because
                // a recycled row may have been position 0 before.
                binding.progressBar.setIndeterminate(true);
            } else {
                binding.progressBar.setIndeterminate(false);
            }
        } else {
            // With the flag off, the bar takes no space in the row.
            binding.progressBar.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The flag is read on each getView call; this setter itself does not redraw rows.
     */
    public void setShowProgressBar(boolean showProgressBar){
        this.showProgressBar = showProgressBar;
    }
}
