/*
 * Shows the user's image folders in a list and lets them open one, or rename, create or delete a
 * folder. setFolderList fills the list from the app's cached folder data and puts a combined entry
 * built from the total file count and latest image at the top. Taps and long presses come back
 * through the ImageFolderListener callbacks. Rename, create and delete all go through
 * ImageFolderTask, which runs a JsonLoadTask with the matching updater, shows the shared progress
 * dialog, toasts the outcome and asks MainActivity to reload the folder list. The binding and
 * progress dialog exist only after onCreateView, so the other methods need the view to have been
 * created first.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.data.dao.FolderDao;
import jp.co.milazo.android.blog.data.entity.FolderData;
import jp.co.milazo.android.blog.data.entity.FolderItemData;
import jp.co.milazo.android.blog.databinding.FragmentPictureFolderListBinding;
import jp.co.milazo.android.blog.listener.ImageFolderListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.utils.ToastMaster;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;
import jp.co.milazo.android.blog.utils.loader.ImageFolderCreateUpdater;
import jp.co.milazo.android.blog.utils.loader.ImageFolderDeleteUpdater;
import jp.co.milazo.android.blog.utils.loader.ImageFolderRenameUpdater;
import jp.co.milazo.android.blog.utils.task.JsonLoadTask;
import jp.co.milazo.android.blog.views.ImageFolderAdapter;

public class PictureFolderListFragment extends Fragment implements ImageFolderListener {
    /**
     * The Bundle is empty; the fragment takes no arguments.
     */
    public static PictureFolderListFragment newInstance() {
        PictureFolderListFragment fragment = new PictureFolderListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String TAG = PictureFolderListFragment.class.getSimpleName();
    FragmentPictureFolderListBinding binding;
    /**
     * Holds the running folder task; both onPostExecute and onCancelled set it back to null.
     */
    private JsonLoadTask ImageTask = null;
    /**
     * Created in onCreateView and shared by showProgressDialog and hideProgressDialog.
     */
    private CustomProgressDialog progressDialog;

    public PictureFolderListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_picture_folder_list, container, false);
        binding = FragmentPictureFolderListBinding.bind(view);
        // Routes the layout's bound click events to this fragment's ImageFolderListener methods.
        binding.setListener(this);
        // Pull-to-refresh only asks MainActivity to reload; the spinner keeps turning until
        // clearRefreshing is called. The cast needs the host activity to be a MainActivity.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MainActivity)getActivity()).reloadPictureFolderList();
            }
        });
        progressDialog = new CustomProgressDialog(getContext());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtil.trackEvent(App.getInstance(), "image-folder-list", "view", null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClickImageFolderClose() {
    }

    @Override
    public void onClickSelect(View view, FolderItemData folderItemData) {
        // Opening a folder is delegated to MainActivity, which receives the tapped folder item.
        MainActivity activity = (MainActivity)getActivity();
        activity.loadPictureList(folderItemData);
    }

    @Override
    public void onLongClickImageFolder(FolderItemData folderItemData) {
        final FolderItemData fData = folderItemData;
        // An id of Integer.MIN_VALUE marks a folder that cannot be changed, so a long press on it
        // shows a toast and opens no menu.
        if (fData.getId() == Integer.MIN_VALUE) {
            ToastMaster.showToast(getContext(), R.string.image_first_folder_no_update_text, Toast.LENGTH_SHORT);
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setItems(R.array.menu_image_folder_update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index into the menu_image_folder_update array: 0 leads
                            // to rename and 1 to delete confirmation; any other index does
                            // nothing.
                            if (which == 0) {
                                AnalyticsUtil.trackEvent(App.getInstance(), "image-folder-list", "click", "rename");
                                showInputDialog(fData, R.string.dialog_folder_rename_text_message);
                            } else if (which == 1) {
                                AnalyticsUtil.trackEvent(App.getInstance(), "image-folder-list", "click", "delete");
                                showConfirmDialog(fData);
                            }
                        }
                    }).create();
            alertDialog.show();
        }
    }

    /**
     * A non-null item means rename, with the field prefilled with its current name; null means
     * create. message is a string resource id shown above the field.
     */
    public void showInputDialog(final FolderItemData item, int message) {
        final View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input, null);
        final EditText editText = layout.findViewById(R.id.input_text);

        if(item != null) {
            editText.setText(item.getName());
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setView(layout)
                .setNegativeButton(R.string.dialog_text_cancel, null)
                .setPositiveButton(R.string.dialog_text_ok, null)
                .create();

        // Once the dialog is on screen, asks the input method to show the keyboard for the text
        // field.
        DialogInterface.OnShowListener dialogOnShowListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager)getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        };

        alertDialog.setOnShowListener(dialogOnShowListener);
        alertDialog.show();

        // The button is fetched after show() because AlertDialog builds its buttons only when
        // shown. Setting this listener here replaces the default one, so the dialog stays open
        // unless the action actually runs.
        final Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString();
                // Empty text leaves the dialog open and sends nothing.
                if (StringUtil.isEmpty(text)) {
                    return;
                }
                if (item != null) {
                    // The folder id is passed to the updater as a String.
                    ImageFolderRename(String.valueOf(item.getId()), text);
                } else {
                    ImageFolderCreate(text);
                }

                alertDialog.dismiss();
            }
        });
        // The prefill at the top ran before the watcher was added, so a rename starts disabled
        // too: with "Trip" prefilled, OK is enabled only after the user edits the text.
        button.setEnabled(false);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enabled whenever the field holds at least one character; the empty check on
                // click still applies.
                button.setEnabled((charSequence.length() > 0));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Asks for confirmation with the folder name formatted into the message; only the Yes button
     * starts the delete, and No just closes the dialog.
     */
    private void showConfirmDialog(final FolderItemData fData) {
        new AlertDialog.Builder(getContext())
                .setMessage(String.format(getString(R.string.dialog_folder_delete_text_message), fData.getName()))
                .setNegativeButton(R.string.dialog_text_no, null)
                .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ImageFolderDelete(String.valueOf(fData.getId()));
                    }
                })
                .create().show();
    }

    /**
     * フォルダ一覧取得
     */
    public void setFolderList() {
        // A new adapter is built on each call, with this fragment as its listener.
        ImageFolderAdapter adapter = new ImageFolderAdapter(getContext(), this);
        FolderData folderData = App.getImageFolderData(getContext());
        FolderDao folderDao = new FolderDao(getContext());
        List<FolderItemData> list = folderDao.getWithoutSystemFolderList(folderData);
        FolderItemData item = CommonUtils.getAllFolderItemData(folderData.getTotal_file_count(), folderData.getLatest_image());
        // Index 0 puts the combined entry ahead of the folders returned by the DAO; the list
        // returned by the DAO must accept insertion.
        list.add(0, item);
        adapter.setList(list);
        binding.listView.setAdapter(adapter);
        binding.listView.setVisibility(View.VISIBLE);
    }

    /**
     * ダイアログ表示
     */
    private void showProgressDialog(int message) {
        // If the dialog is already showing, the call returns without changing its text.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        // 0 means no text; all three folder actions pass 0, so they take the removeText branch.
        if (message != 0) {
            progressDialog.setText(message);
        } else {
            progressDialog.removeText();
        }

        progressDialog.show();
    }

    /**
     * ダイアログ非表示
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each action pairs its updater with its own success and failure toast strings.
     */
    private void ImageFolderCreate(String name) {
        ImageFolderTask(new ImageFolderCreateUpdater(getContext(), name), 0, R.string.toast_folder_create_success_message, R.string.toast_folder_create_ng_message);
    }

    private void ImageFolderRename(String id, String name) {
        ImageFolderTask(new ImageFolderRenameUpdater(getContext(), id, name), 0, R.string.toast_folder_rename_success_message, R.string.toast_folder_rename_ng_message);
    }

    private void ImageFolderDelete(String folderId) {
        ImageFolderTask(new ImageFolderDeleteUpdater(getContext(), folderId), 0, R.string.toast_folder_delete_success_message, R.string.toast_folder_delete_ng_message);
    }

    /**
     * onPreExecute shows the progress dialog; onPostExecute picks the toast from the result, hides
     * the dialog and reloads the folder list.
     */
    private void ImageFolderTask(final BaseLoader loader, final int progressId, final int successId, final int failedId) {
        ImageTask = new JsonLoadTask(getActivity(), loader) {
            @Override
            protected void onPreExecute() {
                showProgressDialog(progressId);
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Cleared first, so the field no longer points at a finished task whichever branch
                // follows.
                ImageTask = null;

                // -4 hides the progress dialog and is then handed to CommonUtils.noTokenIsuue. The
                // toasts and the list reload below are skipped.
                if (result == App.RESULT_NO_TOKEN_ISSUE) {
                    hideProgressDialog();
                    CommonUtils.noTokenIsuue(getActivity());
                    return;
                }

                ErrorUtils.showCommonErrorToast(getActivity());
                // RESULT_OK shows successId; any other result that reaches here shows failedId.
                if (result == App.RESULT_OK) {
                    ToastMaster.showToast(getContext(), successId, Toast.LENGTH_SHORT);
                } else {
                    ToastMaster.showToast(getContext(), failedId, Toast.LENGTH_SHORT);
                }

                // The dialog is hidden and the folder list reloaded after both success and
                // failure, so the list reflects the server state either way.
                hideProgressDialog();
                ((MainActivity)getActivity()).loadPictureFolderList();
            }

            @Override
            protected void onCancelled() {
                Log.d(TAG, "START:onCancelled");
                super.onCancelled();
                // Drops the reference to the cancelled task.
                ImageTask = null;
                Log.d(TAG, "END:onCancelled ImageTask = " + ImageTask);
            }
        };
        ImageTask.execute();
    }

    /**
     * Stops the pull-to-refresh spinner if it is still turning; calling it when idle does nothing.
     */
    public void clearRefreshing() {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }
}
