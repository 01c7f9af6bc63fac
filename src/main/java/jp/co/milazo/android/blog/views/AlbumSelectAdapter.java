/*
 * Shows album choices as rows with a name, an item count and a thumbnail that Picasso loads from a
 * local file path, reusing each row's binding through the view tag. The listener is fixed at
 * construction and attached when a row is inflated; the list comes from setList and must be set
 * before the adapter is drawn, since getCount reads its size.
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
import jp.co.milazo.android.blog.data.entity.AlbumSelectData;
import jp.co.milazo.android.blog.data.entity.FolderData;
import jp.co.milazo.android.blog.databinding.LayoutAlbumSelectItemBinding;
import jp.co.milazo.android.blog.listener.AlbumSelectListener;

public class AlbumSelectAdapter extends BaseAdapter {

    List<AlbumSelectData> list;
    Context context;
    FolderData data;
    AlbumSelectListener listener;
    public AlbumSelectAdapter(Context context, AlbumSelectListener listener) {
        this.context = context;
        this.layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    public void setList(List<AlbumSelectData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AlbumSelectData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutAlbumSelectItemBinding binding;
        if(view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_album_select_item, parent, false);
            view = binding.getRoot();
            binding.setListener(listener);
            view.setTag(binding);
        } else {
            binding = (LayoutAlbumSelectItemBinding)view.getTag();
        }
        // Every call rebinds the item, so a reused row never keeps the previous album's data.
        AlbumSelectData data = getItem(position);
        binding.setItem(data);

        binding.name.setText(data.getName());
        // The count is turned into a String because setText with a bare int would be read as a
        // string resource id.
        binding.count.setText(String.valueOf(data.getCount()));
        // With a null path no load is started; any pending load is cancelled and the thumbnail is cleared.
        if(data.getPath() != null) {
            // fit and centerCrop scale the file to the thumbnail's measured size and crop the
            // overflow; into also replaces any earlier Picasso request bound to this reused view.
            Picasso.with(context).load(new File(data.getPath())).fit().centerCrop().into(binding.thumb);
        } else {
            Picasso.with(context).cancelRequest(binding.thumb);
            binding.thumb.setImageDrawable(null);
        }
        return view;
    }

    LayoutInflater layoutInflater = null;
}
