/*
 * Fills article list rows with title, registration date, publish state, comment count and an
 * optional cover image, reusing each row's binding through the view tag. Each bind also installs a
 * new long-click handler that passes that row's article to the listener. All field setup runs in
 * one try block; any exception replaces title, date, state and comment with a fixed failure text
 * and clears the thumbnail.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.ArticleListItemData;
import jp.co.milazo.android.blog.databinding.LayoutArticleItemBinding;
import jp.co.milazo.android.blog.listener.ArticleItemListener;
import jp.co.milazo.android.blog.utils.DateUtil;

public class ArticleAdapter extends BaseAdapter {

    /**
     * Four-digit year, month and day with slashes, then hour and minute in 24-hour form.
     */
    public static final String OUTPUT_DATE_PATTERN2 = "yyyy/MM/dd HH:mm";

    List<ArticleListItemData> articleList;
    Context context;
    ArticleItemListener listener;

    public ArticleAdapter(Context context) {
        super();
        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<ArticleListItemData> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleListItemData> articleList) {
        this.articleList = articleList;
    }

    public void setListener(ArticleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return articleList.size();
    }

    @Override
    public Object getItem(int position) {
        return articleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ArticleListItemData data = articleList.get(position);

        LayoutArticleItemBinding binding;
        if(view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_article_item, parent, false);
            view = binding.getRoot();
            binding.setListener(listener);
            view.setTag(binding);
        } else {
            binding = (LayoutArticleItemBinding)view.getTag();
        }

        binding.setItem(data);

        // The handler is replaced on every bind because it captures this position's data; keeping
        // the old one would report the article a reused row showed before. The listener field is
        // read at press time, and returning false leaves the long press unconsumed.
        binding.articleAdapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongClickArticle(data);
                return false;
            }
        });

        // Registration time is in epoch seconds and is scaled by 1000L into milliseconds for Date
        // in long arithmetic, e.g. 1,700,000,000 becomes 1,700,000,000,000; any exception from
        // here through the thumbnail switches the row to the failure text below.
        try {
            // タイトル
            binding.articleTitle.setText(data.getTitle());

            // 状態、日付
            binding.articleDate.setText(getArticleDateText(new Date(data.getRegist_datetime() * 1000L)));
            setArticleState(binding.articleState, binding.articleStateImg, data.getStatus());

            // コメント
            binding.articleComment.setText(
                    context.getString(R.string.article_list_comment_value, data.getComment_count()));

            String imgUrl = data.getCover_image_url();
            if(imgUrl != null) {
                ImageView thumb = binding.articleThumb;
                // Clearing first stops a reused row from showing the previous article's cover
                // until the new one arrives, and VISIBLE undoes a GONE left by a row that had no
                // cover.
                thumb.setImageDrawable(null);
                thumb.setVisibility(View.VISIBLE);
                Picasso.with(context).load(data.getCover_image_url()).into(thumb);
            } else {
                binding.articleThumb.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // タイトル
            binding.articleTitle.setText("取得に失敗しました");

            // 日付
            binding.articleDate.setText("取得に失敗しました");

            // 公開ステータス
            binding.articleState.setText("取得に失敗しました");

            // コメント
            binding.articleComment.setText("取得に失敗しました");

            // 画像
            binding.articleThumb.setImageDrawable(null);
        }

        return view;
    }

    LayoutInflater layoutInflater = null;

    public String getArticleDateText(Date date) {
        try {
            return DateUtil.dateToString(date, OUTPUT_DATE_PATTERN2);
        } catch (Exception e) {
            // A formatting error only changes the date text; the rest of the row is filled as
            // usual.
            return "取得に失敗しました";
        }
    }

    public void setArticleState(TextView desc, ImageView img, int status) {
        switch (status) {
            case 1:// 公開
                desc.setText("公開");
                img.setImageResource(R.drawable.icon_article_list_release);
                break;
            case 0:// 下書き
                desc.setText("下書き");
                img.setImageResource(R.drawable.icon_article_list_draft);
                break;
            case -1:// 未来投稿予約
                desc.setText("予約");
                img.setImageResource(R.drawable.icon_article_list_reservation);
                break;
            default:
                desc.setText("");
                // Resource id 0 clears the icon, so an unknown status does not keep a reused row's
                // previous icon.
                img.setImageResource(0);
                break;
        }
    }
}
