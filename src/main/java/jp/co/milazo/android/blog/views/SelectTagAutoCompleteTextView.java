/*
 * Sends a picked suggestion straight to the tag screen instead of writing it into the field.
 * AutoCompleteTextView calls replaceText when a suggestion is chosen, so the override hands the
 * text to SelectTagActivity.addTagList and shows a warning for either of its two failure results.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.SelectTagActivity;

/**
 * タグ入力欄。候補を選んだ時は入力欄に入れず、そのままタグとして追加する。
 * 追加処理と警告表示はタグ選択画面に任せるため、setSelectTagActivity で画面を渡しておくこと。
 */
public class SelectTagAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /** タグ選択画面 */
    private SelectTagActivity selectTagActivity;

    public SelectTagAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectTagActivity(SelectTagActivity selectTagActivity) {
        this.selectTagActivity = selectTagActivity;
    }

    /**
     * 候補選択時に呼ばれる。キーボードの確定と同じく、上限超えと不正な文字は警告を出す。
     * 追加できた場合は入力欄のクリアと一覧の更新を addTagList が行う。
     */
    @Override
    protected void replaceText(CharSequence text) {
        // selectTagActivity has to be set before any suggestion can be picked; super is not
        // called, so the field's text is never replaced with the suggestion.
        SelectTagActivity.ResultAddTag result = selectTagActivity.addTagList(text.toString());
        if (result == SelectTagActivity.ResultAddTag.ERROR_OVER) {
            selectTagActivity.showAlert(getContext(), R.string.max_count_tag_warning);
        } else if (result == SelectTagActivity.ResultAddTag.ERROR_INPUT_DATA) {
            selectTagActivity.showAlert(getContext(), R.string.input_tag_warning);
        }
    }
}
