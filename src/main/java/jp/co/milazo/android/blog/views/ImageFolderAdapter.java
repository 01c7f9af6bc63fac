/*
 * Lists image folders, and each row shows the folder name, its file count and a thumbnail of its
 * latest image. getView reuses the data binding kept in a recycled row's tag and loads the
 * thumbnail with Picasso. It also wires a long press on the row to the listener given at
 * construction.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.FolderItemData;
import jp.co.milazo.android.blog.databinding.LayoutFolderItemBinding;
import jp.co.milazo.android.blog.listener.ImageFolderListener;

public class ImageFolderAdapter extends BaseAdapter {
    Context context;
    /** インフレーター */
    LayoutInflater layoutInflater = null;
    /**
     * This stays null until setList is called, and getCount reads it directly.
     */
    List<FolderItemData> list;

    ImageFolderListener listener;
    public ImageFolderAdapter(Context context, ImageFolderListener listener) {
        this.context = context;
        // インフレーターの取得
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    /**
     * 一覧で表示するデータの配列を受け取ります。
     *
     * @param datas 一覧で表示する配列
     */
    public void setList(List<FolderItemData> datas) {
        list = datas;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FolderItemData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutFolderItemBinding binding;
        View view = null;
        // 特定の行(position)のデータを得る
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_folder_item, parent, false);
            view = binding.getRoot();
            // The listener is set only at inflation, which is enough here because it never changes
            // after the constructor.
            binding.setListener(listener);
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (LayoutFolderItemBinding) view.getTag();
        }
        final FolderItemData item = getItem(position);
        binding.setItem(item);
        binding.name.setText(item.getName());
        binding.count.setText(String.valueOf(item.getFile_count()));

        // Clearing the image first keeps a recycled row from showing the previous folder's image
        // while the new one loads or when loading fails.
        binding.thumb.setImageDrawable(null);
        try {
            // If anything in this block throws, for example for a folder without a latest image,
            // the catch leaves the cleared thumbnail empty.
            String imageURL = item.getLatest_image().getUrl();
            // The thumbnail's URL is used when the latest image has one; otherwise the full image
            // URL is used.
            if (item.getLatest_image().getThumbnail() != null) {
                imageURL = item.getLatest_image().getThumbnail().getUrl();
            }
            Picasso.with(context).load(imageURL).fit().centerCrop().into(binding.thumb);
        } catch (Exception ignore) {

        }

        // フォルダが長押しされた時のイベント
        binding.listItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This handler is replaced on every bind and holds this position's item, so a
                // recycled row reports the folder it currently shows. Returning true consumes the
                // press, so no click follows it.
                listener.onLongClickImageFolder(item);
                return true;
            }
        });

        return view;
    }
}
