/*
 * Lists product entries, one bound row per item, with an optional small image that Picasso loads
 * from a URL. The list is set and read back through setAmazonList and getList and must be set
 * before drawing, since getCount uses its size; the listener is attached to each binding when its
 * row is inflated.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.co.milazo.android.blog.data.entity.AmazonData;
import jp.co.milazo.android.blog.databinding.LayoutAmazonItemBinding;
import jp.co.milazo.android.blog.listener.AmazonItemListener;
import jp.co.milazo.android.blog.utils.StringUtil;

public class AmazonAdapter extends BaseAdapter {

    List<AmazonData> amazonList;
    Context context;
    AmazonItemListener listener;

    public AmazonAdapter(Context context) {
        super();
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setAmazonList(List<AmazonData> amazonList) {
        this.amazonList = amazonList;
    }

    public List<AmazonData> getList() {
        return amazonList;
    }
    
    public void setListener(AmazonItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return amazonList.size();
    }

    @Override
    public Object getItem(int position) {
        return amazonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AmazonData data = amazonList.get(position);

        LayoutAmazonItemBinding binding;
        if(view == null) {
            // This inflate is given no parent, so the root layout parameters from the item XML are
            // not resolved against the list, unlike the other adapters, which pass parent with
            // attach set to false.
            binding = LayoutAmazonItemBinding.inflate(LayoutInflater.from(context));
            view = binding.getRoot();
            binding.setListener(listener);
            view.setTag(binding);
        } else {
            binding = (LayoutAmazonItemBinding)view.getTag();
        }
        
        binding.setItem(data);

        String imgurl = data.getSmallImageUrl();
        // Rows with no image URL hide the thumbnail with GONE so the text takes its space, and
        // rows with a URL set it back to VISIBLE because a reused row may have been hidden.
        if(!StringUtil.isEmpty(imgurl)) {
            Picasso.with(context).load(imgurl).into(binding.thumb);
            binding.thumb.setVisibility(View.VISIBLE);
        } else {
            binding.thumb.setVisibility(View.GONE);
        }

        return view;
    }

    LayoutInflater layoutInflater = null;
}
