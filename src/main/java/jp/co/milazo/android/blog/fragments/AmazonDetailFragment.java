/*
 * Shows one Amazon item with its large image and lets the user pick an HTML format in a spinner
 * before handing the item to the host activity for insertion. The item can be set before or after
 * the view is created, because setAmazonData and onCreateView both call initView, which binds only
 * once both exist. The close icon and the layout's buttons go through onClickBack and
 * onClickInsert. These forward to the attached activity only when it implements the listener
 * interface.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AmazonData;
import jp.co.milazo.android.blog.data.enums.HtmlKind;
import jp.co.milazo.android.blog.databinding.FragmentAmazonDetailBinding;
import jp.co.milazo.android.blog.listener.AmazonDetailListener;

/**
 * アマゾン詳細フラグメント
 */
public class AmazonDetailFragment extends Fragment implements AmazonDetailListener {

    /**
     * アイテムデータ
     */
    private AmazonData amazonData;
    /**
     * リスナー
     */
    private OnFragmentInteractionListener listener;

    FragmentAmazonDetailBinding binding;

    /**
     * インスタンスを返却する
     *
     * @return 自身のインスタンス
     */
    public static AmazonDetailFragment newInstance() {
        AmazonDetailFragment fragment = new AmazonDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amazon_detail, container, false);
        binding = FragmentAmazonDetailBinding.bind(view);
        // The layout's buttons call back into this fragment through the binding's listener
        // variable.
        binding.setListener(this);

        binding.toolbar.layoutToolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
        binding.toolbar.layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack();
            }
        });
        // Binds an item that was set before the view existed; later items are bound from
        // setAmazonData.
        initView();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional here, and without it both button callbacks do nothing.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * コールバックを受け取るインターフェイス
     */
    public interface OnFragmentInteractionListener {
        void onClickBack();

        void onClickInsert(AmazonData amazonData);
    }

    /*
     * ボタンタップ処理群
     */

    /**
     * 戻るボタンタップ
     */
    @Override
    public void onClickBack() {
        if (listener != null) {
            listener.onClickBack();
        }
    }

    /**
     * 挿入ボタンタップ
     */
    @Override
    public void onClickInsert() {
        // Returning early also means the chosen format is not written into the item when there is
        // no one to receive it.
        if (listener == null) {
            return;
        }

        // The spinner position maps to an HtmlKind stored as its ordinal: position 0 gives DETAIL,
        // position 2 gives IMAGE_L. Any position outside 0 to 4 leaves the item's previous kind
        // unchanged. amazonData must already be set when insert is tapped.
        switch (binding.index.getSelectedItemPosition()) {
            case 0:
                amazonData.setGenerateHtmlKind(HtmlKind.DETAIL.ordinal());
                break;
            case 1:
                amazonData.setGenerateHtmlKind(HtmlKind.TEXT.ordinal());
                break;
            case 2:
                amazonData.setGenerateHtmlKind(HtmlKind.IMAGE_L.ordinal());
                break;
            case 3:
                amazonData.setGenerateHtmlKind(HtmlKind.IMAGE_M.ordinal());
                break;
            case 4:
                amazonData.setGenerateHtmlKind(HtmlKind.IMAGE_S.ordinal());
                break;
        }
        // The same item instance is passed on, now carrying the chosen format, so the caller's
        // reference sees the change too.
        listener.onClickInsert(amazonData);
    }

    public void setAmazonData(AmazonData amazonData) {
        this.amazonData = amazonData;
        initView();
    }

    private void initView() {
        // Either can still be missing depending on call order, and the other entry point completes
        // the binding later.
        if (amazonData == null || binding == null) {
            return;
        }
        // Picasso loads the image asynchronously, so the thumbnail can appear after the text
        // fields.
        binding.setData(amazonData);
        // 大きい画像をサムネイルに読み込む
        Picasso.with(getContext())
                .load(amazonData.getLargeImageUrl())
                .into(binding.thumb);
    }
}
