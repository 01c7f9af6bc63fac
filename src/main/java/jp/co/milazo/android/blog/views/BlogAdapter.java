package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.BlogListData;
import jp.co.milazo.android.blog.data.entity.BlogListItemData;
import jp.co.milazo.android.blog.databinding.LayoutSwitchBlogItemBinding;
import jp.co.milazo.android.blog.listener.SwitchBlogListener;

/**
 * ブログ選択画面用アダプタ
 */
public class BlogAdapter extends BaseAdapter {

    /** ブログ一覧情報 */
    private BlogListData blogListData;

    /** コンテキスト */
    private Context context;

    /** レイアウトインフレーター */
    private LayoutInflater layoutInflater = null;

    /** 選択中ブログID */
    private String currentBlogId = null;

    /** リスナ */
    private SwitchBlogListener listener;

    /**
     * コンストラクタ
     *
     * @param context
     */
    public BlogAdapter(Context context) {
        super();
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * リスナを設定する
     */
    public void setListener(SwitchBlogListener listener) {
        this.listener = listener;
    }

    /**
     * 選択中ブログID設定を行う
     */
    public void setCurrentBlogId(String currentBlogId) {
        // Only rows bound after this call reflect the new id; rows already shown keep their check
        // icon until they are redrawn.
        this.currentBlogId = currentBlogId;
    }

    /**
     * ブログ一覧設定を行う
     */
    public void setList(BlogListData blogListData) {
        this.blogListData = blogListData;
    }

    /**
     * 描画アイテム数を取得する
     */
    @Override
    public int getCount() {
        return blogListData.getList().size();
    }

    /**
     * ブログ一覧アイテム取得を行う
     */
    @Override
    public BlogListItemData getItem(int position) {
        return blogListData.getList().get(position);
    }

    /**
     * IDを取得する
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 描画処理を行う
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutSwitchBlogItemBinding binding;
        // The listener is attached only on inflation, so setListener must run before the list
        // first draws its rows.
        if(view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_switch_blog_item, parent, false);
            view = binding.getRoot();
            binding.setListener(listener);
            view.setTag(binding);
        } else {
            binding = (LayoutSwitchBlogItemBinding)view.getTag();
        }

        // 指定位置のアイテムを取得
        BlogListItemData item = getItem(position);

        binding.setItem(item);

        // ブログ名の設定
        binding.blogName.setText(item.getTitle());

        // ブログURLの設定
        binding.blogUrl.setText(item.getUrl().replace("http://", ""));

        // デフォルト画像を設定
        binding.blogThumb.setImageResource(R.drawable.img_defalt_blog);

        // 画像はURLから非同期で来るので、設定
        Picasso.with(context).load(item.getIcon()).into(binding.blogThumb);

        // A null current id marks no row; INVISIBLE rather than GONE keeps the icon's space, so
        // every row has the same layout.
        if (currentBlogId != null && currentBlogId.equals(item.getId())) {
            binding.selectIcon.setVisibility(View.VISIBLE);
        } else {
            binding.selectIcon.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
