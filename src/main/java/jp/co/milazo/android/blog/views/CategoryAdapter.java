/*
 * Supplies category rows whose content comes from data binding alone: getView only attaches the
 * item and, for newly inflated rows, the listener. The category list is set through
 * setCategoryList and must be present before drawing, since getCount reads its size.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.databinding.LayoutCategoryItemBinding;
import jp.co.milazo.android.blog.listener.CategoryItemListener;

public class CategoryAdapter extends BaseAdapter {

    List<CategoryData> categoryList;
    Context context;
    CategoryItemListener listener;

    public CategoryAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCategoryList(List<CategoryData> categoryList) {
        this.categoryList = categoryList;
    }

    public void setListener(CategoryItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final CategoryData data = categoryList.get(position);
        
        LayoutCategoryItemBinding binding;
        if(view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_category_item, parent, false);
            view = binding.getRoot();
            binding.setListener(listener);
            view.setTag(binding);
        } else {
            binding = (LayoutCategoryItemBinding)view.getTag();
        }

        // No view is set directly here, so what the row shows follows from this item variable and
        // the layout's bindings; rebinding is what refreshes a reused row.
        binding.setItem(data);
        
        return view;
    }

    LayoutInflater layoutInflater = null;

}
