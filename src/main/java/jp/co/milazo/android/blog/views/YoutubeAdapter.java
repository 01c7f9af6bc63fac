/*
 * Shows YouTube search results, binding each YoutubeData to a reused LayoutYoutubeItemBinding and
 * loading its "default" thumbnail with Picasso. A new row gets the adapter's YoutubeItemListener
 * once; every call rebinds the item and sets the thumbnail's visibility again, so a reused row
 * does not keep the visibility left by an earlier result.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.co.milazo.android.blog.data.entity.YoutubeData;
import jp.co.milazo.android.blog.data.entity.YoutubeThumbnailData;
import jp.co.milazo.android.blog.databinding.LayoutYoutubeItemBinding;
import jp.co.milazo.android.blog.listener.YoutubeItemListener;
import jp.co.milazo.android.blog.utils.StringUtil;

/**
 * Youtube検索結果一覧のアダプタ。getCount は null チェックしないので、表示前に setYoutubeList を呼ぶこと。
 */
public class YoutubeAdapter extends BaseAdapter {

    List<YoutubeData> youtubeList;
    Context context;
    YoutubeItemListener listener;

    public YoutubeAdapter(Context context) {
        super();
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setYoutubeList(List<YoutubeData> youtubeList) {
        this.youtubeList = youtubeList;
    }

    public void setListener(YoutubeItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return youtubeList.size();
    }

    @Override
    public Object getItem(int position) {
        return youtubeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        YoutubeData data = youtubeList.get(position);

        LayoutYoutubeItemBinding binding;
        if (view == null) {
            // Inflated with no parent, so the root layout attributes of the row layout are not
            // applied.
            binding = LayoutYoutubeItemBinding.inflate(LayoutInflater.from(context));
            view = binding.getRoot();
            // リスナは初回インフレート時のみ設定する
            binding.setListener(listener);
            view.setTag(binding);
        } else {
            // A reused row keeps the listener it was given at inflation, so a later setListener
            // reaches new rows only.
            binding = (LayoutYoutubeItemBinding) view.getTag();
        }

        binding.setItem(data);

        // サムネイルは "default" サイズを表示する。無ければ非表示(再利用行で隠れている場合があるので都度設定)
        String imgurl = null;
        // Any missing link among the snippet, the thumbnails map and the "default" entry leaves
        // imgurl null, which hides the thumbnail.
        if (data.getSnippet() != null && data.getSnippet().getThumbnails() != null) {
            YoutubeThumbnailData thumbnail = data.getSnippet().getThumbnails().get("default");
            if (thumbnail != null) {
                imgurl = thumbnail.getUrl();
            }
        }
        if (!StringUtil.isEmpty(imgurl)) {
            // Picasso loads asynchronously, and a new request into the same ImageView replaces one
            // still pending for a reused row.
            Picasso.with(context).load(imgurl).into(binding.thumb);
            binding.thumb.setVisibility(View.VISIBLE);
        } else {
            binding.thumb.setVisibility(View.GONE);
        }

        return view;
    }

    LayoutInflater layoutInflater = null;
}
