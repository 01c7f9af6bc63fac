/*
 * Emoji picker panel that shows a grid of bitmaps loaded from one asset sub-folder under "emoji"
 * at a time, with six tab buttons that switch the folder plus keyboard and back buttons.
 * createEmojiList recycles the previous bitmaps, lists the folder's files and decodes each one
 * into mImgList, keeping mFileList and mImgList in the same order so a grid position maps back to
 * its file name. Tapping a cell trims that file name and reports it with ID_EMOJI, while keyboard
 * and back report ID_KEYBOARD and ID_BACK with a null string. onActivityCreated starts on the
 * first tab, and onDestroy recycles the bitmaps still held.
 */
package jp.co.milazo.android.blog.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.views.EmojiGridAdapter;

public class EmojiPickerFragment extends Fragment {

    private static final String TAG = "EmojiPickerFragment";

    private static final String EMOJI_FOLDER = "emoji";

    private GridView mGridView;

    private ImageView mButtonKeyboard;
    private ImageView mButton00;
    private ImageView mButton01;
    private ImageView mButton02;
    private ImageView mButton03;
    private ImageView mButton04;
    private ImageView mButton05;
    private ImageView mButtonBack;

    EmojiGridAdapter mAdapter;

    /**
     * Sub-folder under EMOJI_FOLDER that is currently shown, one of "00" to "05"; it is always
     * changed together with the selected tab button.
     */
    String mFolderName;
    /**
     * File names from the last folder listing; index i names the bitmap at mImgList index i and
     * grid cell i.
     */
    String[] mFileList;
    /**
     * Decoded bitmaps for the current folder; null between recycleBitmap and the next
     * createEmojiList.
     */
    private ArrayList<Bitmap> mImgList;

    /**
     * Passed as the first argument of onEmojiItemSelected so the host can tell an emoji pick from
     * the keyboard or back buttons.
     */
    public static final int ID_EMOJI = 0;
    public static final int ID_KEYBOARD = 1;
    public static final int ID_BACK = 2;

    /**
     * Set only through setListener; the handlers call it directly, so it must be set before the
     * user can press anything.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Fragment InteractionListener
     */
    public interface OnFragmentInteractionListener {

        /** Emoji を選択した際のコールバック */
        void onEmojiItemSelected(int id, String selectEmoji);
    }

    /**
     * 外部クラスからリスナーをセット
     * @param listener リスナー
     */
    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    public EmojiPickerFragment() {
    }

    public static EmojiPickerFragment newInstance() {
        return new EmojiPickerFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        Log.d(TAG,"START:onAttach");
        super.onAttach(activity);
        Log.d(TAG,"END:onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG,"Called:onCreatView");
        View v = inflater.inflate(R.layout.fragment_emoji_picker, container, false);

        mGridView = v.findViewById(R.id.emoji_grid);
        mGridView.setOnItemClickListener(onItemClickListener);

        mButtonKeyboard = v.findViewById(R.id.emoji_button_keyboard);
        mButton00 = v.findViewById(R.id.emoji_button_00);
        mButton01 = v.findViewById(R.id.emoji_button_01);
        mButton02 = v.findViewById(R.id.emoji_button_02);
        mButton03 = v.findViewById(R.id.emoji_button_03);
        mButton04 = v.findViewById(R.id.emoji_button_04);
        mButton05 = v.findViewById(R.id.emoji_button_05);
        mButtonBack = v.findViewById(R.id.emoji_button_back);

        mButtonKeyboard.setOnClickListener(onClickListener);
        mButton00.setOnClickListener(onClickListener);
        mButton01.setOnClickListener(onClickListener);
        mButton02.setOnClickListener(onClickListener);
        mButton03.setOnClickListener(onClickListener);
        mButton04.setOnClickListener(onClickListener);
        mButton05.setOnClickListener(onClickListener);
        mButtonBack.setOnClickListener(onClickListener);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG,"START:onActivitycityCreated");
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the buttons and grid already exist; each time the activity
        // is created, the picker starts on tab 00.
        clearButtonSelected();
        mButton00.setSelected(true);
        mFolderName = "00";
        createEmojiList();
        Log.d(TAG,"END:onActivitycityCreated");
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "CALL:onClickListener");

            int id = v.getId();

            // Keyboard and back leave the folder, tab selection and grid unchanged.
            if (id ==  R.id.emoji_button_keyboard) {
                Log.d(TAG, "onClick:emoji_button_keyboard");
                listener.onEmojiItemSelected(ID_KEYBOARD, null);
            } else if (id ==  R.id.emoji_button_00) {
                Log.d(TAG, "onClick:emoji_button_00");
                // Each tab clears all six, marks the pressed one, switches the folder and reloads;
                // the keyboard and back buttons are not part of this selection group.
                clearButtonSelected();
                v.setSelected(true);
                mFolderName = "00";
                createEmojiList();
            } else if (id ==  R.id.emoji_button_01) {
                Log.d(TAG, "onClick:emoji_button_01");
                clearButtonSelected();
                v.setSelected(true);
                mFolderName = "01";
                createEmojiList();
            } else if (id ==  R.id.emoji_button_02) {
                Log.d(TAG, "onClick:emoji_button_02");
                clearButtonSelected();
                v.setSelected(true);
                mFolderName = "02";
                createEmojiList();
            } else if (id ==  R.id.emoji_button_03) {
                Log.d(TAG, "onClick:emoji_button_03");
                clearButtonSelected();
                v.setSelected(true);
                mFolderName = "03";
                createEmojiList();
            } else if (id ==  R.id.emoji_button_04) {
                Log.d(TAG, "onClick:emoji_button_04");
                clearButtonSelected();
                v.setSelected(true);
                mFolderName = "04";
                createEmojiList();
            } else if (id ==  R.id.emoji_button_05) {
                Log.d(TAG, "onClick:emoji_button_05");
                clearButtonSelected();
                v.setSelected(true);
                mFolderName = "05";
                createEmojiList();
            } else if (id ==  R.id.emoji_button_back) {
                Log.d(TAG, "onClick:emoji_button_back");
                listener.onEmojiItemSelected(ID_BACK, null);
            }
        }
    };

    private void clearButtonSelected() {
        Log.d(TAG, "CALL:clearButtonSelected");

        mButton00.setSelected(false);
        mButton01.setSelected(false);
        mButton02.setSelected(false);
        mButton03.setSelected(false);
        mButton04.setSelected(false);
        mButton05.setSelected(false);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // タップされたアイテムの情報を取得
            Log.d(TAG, "onListItemClick: position = " + position);
            // Drops the first 7 and the last 4 characters of the tapped file's name and sends what
            // is left; for example, "1234567name.ext" becomes "name.ext" and then "name". Names
            // must be at least 11 characters long, since the second delete starts at length minus
            // 4.
            StringBuilder stringBuilder = new StringBuilder(mFileList[position]);
            stringBuilder.delete(0,7);
            int index = stringBuilder.length();
            stringBuilder.delete(index-4,index);

            listener.onEmojiItemSelected(ID_EMOJI, stringBuilder.toString());
        }
    };


    private void createEmojiList() {

        // Frees the previous folder's pixel memory before the new one is decoded, so only one
        // folder's bitmaps are held at a time.
        recycleBitmap();
        mImgList = new ArrayList<>();

        try {
            // The returned names carry no folder path, and their order sets each image's grid
            // position.
            mFileList = getActivity().getAssets().list(EMOJI_FOLDER + "/" + mFolderName);

            for (String fileName : mFileList) {
                Log.d(TAG,"filse name = " + fileName);
                // Each stream is closed by try-with-resources. A file that cannot be decoded
                // yields null from decodeStream and is still added, which keeps positions aligned
                // with mFileList.
                try (InputStream is = getActivity().getAssets().open(EMOJI_FOLDER + "/" + mFolderName + "/" + fileName)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    mImgList.add(bitmap);
                }
            }//end for

        } catch (FileNotFoundException e) {
            Log.d(TAG,"error ", e);
        }catch (IOException e){
            Log.d(TAG,"error ", e);
        }

        // Also reached after an I/O error, so the grid shows the images decoded before the error;
        // mFileList can then list more names than there are cells.
        mAdapter = new EmojiGridAdapter(getActivity(), mImgList);
        mGridView.setAdapter(mAdapter);
    }

    private void recycleBitmap() {
        Log.d(TAG, "CALL:recycleBitmap");

        // Nothing to free before the first load or right after an earlier recycle.
        if(mImgList == null) {
            return;
        }

        for (int i = 0; i < mImgList.size(); i++) {
            mImgList.get(i).recycle();
            Log.d(TAG,"mImgList recycle ="  + i);
        }

        // Clearing both lets the next createEmojiList start fresh and makes a second call, such as
        // the one from onDestroy, return at once.
        mImgList = null;
        mAdapter = null;
    }


    @Override
    public void onStart() {
        Log.d(TAG,"START:onStart");
        super.onStart();
        Log.d(TAG,"END:onStart");
    }

    @Override
    public void onResume() {
        Log.d(TAG,"START:onResume");
        super.onResume();
        Log.d(TAG,"END:onResume");
    }

    @Override
    public void onPause() {
        Log.d(TAG,"START:onPause");
        super.onPause();
        Log.d(TAG,"END:onPause");
    }

    @Override
    public void onStop() {
        Log.d(TAG,"START:onStop");
        super.onStop();
        Log.d(TAG,"END:onStop");
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG,"START:onDestroView");
        super.onDestroyView();
        Log.d(TAG,"END:onDestroView");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG,"START:onDestroy");
        // Frees the current folder's bitmaps when the fragment is destroyed; by this point
        // onDestroyView has already run, so the grid is no longer shown.
        recycleBitmap();
        super.onDestroy();
        Log.d(TAG,"END:onDestroy");
    }

    @Override
    public void onDetach() {
        Log.d(TAG,"START:onDetach");
        super.onDetach();
        Log.d(TAG,"END:onDetach");
    }
}
