/*
 * Feeds a grid of emoji bitmaps, where each cell is a grid_emoji_item view whose ImageView shows
 * the bitmap at that position. A ViewHolder stored in the tag of each new view lets recycled cells
 * swap their image without searching the view tree again.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import jp.co.milazo.android.blog.R;

/**
 * EmojiGridAdapter(絵文字)
 *
 */
public class EmojiGridAdapter extends BaseAdapter {
    private List<Bitmap> mImgList;

    private Context mContext;
    private LayoutInflater inflater;


    public EmojiGridAdapter(Context context, List imgList) {
        this.mContext = context;
        this.mImgList = imgList;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mImgList.size();
    }

    public Object getItem(int position) {
        // This returns the position itself, not the bitmap, so getItem hands callers an Integer.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        ImageView imageview;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // convertViewがnullの場合のみ、レイアウト(grid_emoji_item.xml)からViewを新規作成
        if (convertView == null) {
            // The view is inflated without a parent, so it is not attached here; the grid attaches
            // the returned view itself.
            convertView = inflater.inflate(R.layout.grid_emoji_item, null);
            // 新規作成ViewのImageViewを保持
            holder = new ViewHolder();
            holder.imageview = convertView.findViewById(R.id.image_emoji);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is set on every bind, so a recycled cell never keeps the previous position's
        // image.
        holder.imageview.setImageBitmap(mImgList.get(position));
        return convertView;
    }

}
