/*
 * Pages through full-size pictures in a ViewPager. Each page is a RelativeLayout holding a
 * scalable image view, loaded by Picasso from the detail URL, and a centred progress bar that
 * starts hidden. Tapping a picture switches the shared FragmentPictureDetailBinding between two
 * states: picture layout and toolbar shown, or both hidden on a black background. Every page
 * captures the same binding, so all pages act on one screen's layout. destroyItem and
 * isViewFromObject depend on instantiateItem returning the page layout itself as the page key.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.co.milazo.android.blog.data.entity.ImageListItemData;
import jp.co.milazo.android.blog.databinding.FragmentPictureDetailBinding;
import jp.co.milazo.android.blog.utils.CommonUtils;

public class PictureDetailPagerAdapter extends PagerAdapter {

    private Context mContext;

    private List<ImageListItemData> list;

    /**
     * Screen binding whose picture layout, toolbar and root background are toggled by taps on any
     * page.
     */
    private FragmentPictureDetailBinding binding;

    public void setList(List<ImageListItemData> list) {
        this.list = list;
    }

    public List<ImageListItemData>getList(){
        return list;
    }


    public PictureDetailPagerAdapter(Context context, FragmentPictureDetailBinding binding, List<ImageListItemData> list) {
        mContext = context;
        this.binding = binding;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The page count follows the current list; setList does not call notifyDataSetChanged.
        return list.size();
    }

    /**
     * Picassoを使用して画像を読み込む。
     *
     * @param container コンテナ
     * @param position  ポジション
     * @return オブジェクト
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final ImageListItemData imageListItemData = list.get(position);

        RelativeLayout layout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // The page fills the container and is added to it here, because PagerAdapter expects
        // instantiateItem to attach its own view.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(layout, layoutParams);

        ImageView photoView = new ScalableImageView(mContext);
        // The host context serves as click listener only when it implements View.OnClickListener;
        // otherwise null is set.
        photoView.setOnClickListener(getOnClickListener());
        photoView.setOnTouchListener(getTouchListener());
        photoView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        // CENTER_INSIDE keeps the whole picture inside the view without cropping.
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        photoView.setAdjustViewBounds(true);
        // These are the page's RelativeLayout params, which centre the image in the page and
        // replace the FrameLayout params set above.
        layout.addView(photoView, layoutParams);

        ProgressBar progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        // The progress bar is created hidden; nothing in this adapter shows it.
        progressBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(progressBar, progressParams);

        // Loads asynchronously from the item's detail URL into photoView.
        Picasso.with(mContext)
                .load(CommonUtils.getDetailImageUrl(imageListItemData))
                .into(photoView);

        // A view keeps only one click listener, so this toggle takes the place of the one set from
        // getOnClickListener.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //表示、非表示切り替え
                if(binding.pictureLayout.getVisibility() == View.VISIBLE) {
                    // Hiding the picture layout and toolbar leaves only the picture, on black.
                    binding.pictureLayout.setVisibility(View.GONE);
                    binding.layoutPictureToolbar.setVisibility(View.GONE);
                    binding.rootLayout.setBackgroundColor(Color.BLACK);
                } else {
                    binding.pictureLayout.setVisibility(View.VISIBLE);
                    // Showing them again; the root background is cleared so it becomes
                    // see-through.
                    binding.layoutPictureToolbar.setVisibility(View.VISIBLE);
                    //透過したいのでbackgroundを削除する
                    binding.rootLayout.setBackground(null);
                }
            }
        });

        return layout;
    }

    /**
     * クリックリスナーの取得
     *
     * @return　クリックリスナー
     */
    private View.OnClickListener getOnClickListener() {
        if (mContext instanceof View.OnClickListener) {
            return (View.OnClickListener) mContext;
        }

        return null;
    }

    /**
     * スワイプを検出するタッチリスナー
     *
     * @return OnTouchListener
     */
    private View.OnTouchListener getTouchListener() {
        // Each page gets its own listener instance, so the saved down event is not shared between
        // pages.
        return new View.OnTouchListener() {
            // 閾値
            private static final double LOWER_THRESHOLD = 1.3962634015954636;
            // The absolute swipe angle from atan2 is compared against the band between
            // LOWER_THRESHOLD and UPPER_THRESHOLD, in radians.
            private static final double UPPER_THRESHOLD = 1.7453292519943295;

            // Copy of the last ACTION_DOWN event, kept until the matching ACTION_UP recycles it.
            private MotionEvent old;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // obtain copies the event because the system reuses the instance passed
                        // in.
                        old = MotionEvent.obtain(event);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        try {
                            float dx = event.getX() - old.getX();
                            float dy = event.getY() - old.getY();
                            // Movement under 10 pixels counts as a tap and is not consumed, so
                            // click handling can still run. For example, dx = 6 and dy = 6 give
                            // 72, which is less than 100.
                            if (dx * dx + dy * dy < 10 * 10) {
                                return false;
                            }
                            // atan2 gives the movement's angle from the x-axis; the absolute value
                            // folds upward and downward moves into the range 0 to pi.
                            double angle = Math.abs(Math.atan2(dy,dx));
                            // Only gestures whose angle lies strictly inside the band are
                            // consumed; other longer moves fall through to return false.
                            if (angle > LOWER_THRESHOLD && angle < UPPER_THRESHOLD) {
                                return true;
                            }
                        } finally {
                            // The finally block recycles the saved copy on the early returns as
                            // well.
                            old.recycle();
                        }
                    }
                }
                return false;
            }
        };
    }

    /**
     * ImageViewのサイズを表示サイズと画像サイズを比べて調節して返す
     *
     * @param item ImageListItemData
     */
    private ImageView adjustImageView(ImageListItemData item) {

        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // Compares the image's longer side with the matching screen side. A 2000x1000 image on a
        // 1080-wide screen checks 1080 <= 2000, which is true, so the image is fitted. A 500x800
        // image on a 1920-tall screen checks 1920 <= 800, which is false, so the image is centred
        // at its own size. Square images take the height branch.
        boolean isBiggerThanScreen =
                item.getWidth() > item.getHeight()
                        ? size.x <= item.getWidth()
                        : size.y <= item.getHeight();
        if (isBiggerThanScreen) {
            // 画像サイズが画面サイズ以上の場合はImageViewの縦横を適切に拡大、縮小する
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // 画像サイズが画面サイズよりも小さい場合はそのまま中央に表示する
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the layout returned by instantiateItem, so removing it detaches the whole
        // page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the page layout that instantiateItem returned.
        return view.equals(object);
    }
}
