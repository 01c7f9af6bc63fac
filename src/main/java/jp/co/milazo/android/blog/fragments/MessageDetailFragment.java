/*
 * Shows one received message. onCreateView binds the MessageData given through newInstance or
 * setMessageData, builds a mailto link from the sender's address, formats the creation time and
 * fills the sender, body and date views. The delete action from the layout arrives at
 * onClickDelete and is passed, with the same message, to the host if the host implements
 * OnFragmentInteractionListener. The message must be set before the view is created, because
 * onCreateView reads it without a check.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.MessageDao;
import jp.co.milazo.android.blog.data.entity.MessageData;
import jp.co.milazo.android.blog.databinding.FragmentMessageDetailBinding;
import jp.co.milazo.android.blog.listener.MessageDetailListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.DateUtil;
import jp.co.milazo.android.blog.utils.StringUtil;

public class MessageDetailFragment extends Fragment implements MessageDetailListener {

    public static String TAG = "TAG_MessageDetailFragment";

    /**
     * Held only in this field, not in the arguments bundle.
     */
    MessageData messageData;

    private MessageDao messageDao;

    FragmentMessageDetailBinding binding;

    /**
     * Fragment Interaction Listener
     */
    public interface OnFragmentInteractionListener {

        /** このメッセージを削除するコールバック */
        void onClickMessageDelete(MessageData messageData);

    }

    /**
     * Taken from the context in onAttach and cleared in onDetach, so it is null whenever the host
     * does not implement the interface.
     */
    private MessageDetailFragment.OnFragmentInteractionListener listener;

    public MessageDetailFragment() {
        // Required empty public constructor
    }

    public void setMessageData(MessageData messageData) {
        this.messageData = messageData;
    }

    public static MessageDetailFragment newInstance(MessageData messageData) {
        MessageDetailFragment fragment = new MessageDetailFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        // The message is stored directly on the instance, and the Bundle stays empty.
        fragment.setMessageData(messageData);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Used below to build the sender-and-IP text for the author line.
        messageDao = new MessageDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_message_detail, container, false);

        view.setBackgroundResource(R.color.white);
        binding = FragmentMessageDetailBinding.bind(view);
        binding.setData(messageData);
        binding.setListener(this);

        // メールアドレスのパース
        TextView emailAddressTextView = binding.authorMail;
        // LinkMovementMethod makes the mailto span tappable.
        emailAddressTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // With an empty address, no email link is set on the binding.
        if (!StringUtil.isEmpty(messageData.getAddress())) {
            // 送信者が入力したアドレスなのでHTMLとして解釈されないようエスケープする
            String escapedAddress = TextUtils.htmlEncode(messageData.getAddress());
            StringBuilder emailLinkTag = new StringBuilder();
            // The escaped address is used both as the mailto target and as the link text. For
            // example, "a<b" appears as "a&lt;b" in the markup and renders back as "a<b".
            emailLinkTag.append("<a href=\"mailto:");
            emailLinkTag.append(escapedAddress);
            emailLinkTag.append("\">");
            emailLinkTag.append(escapedAddress);
            emailLinkTag.append("</a>");

            Spanned emailSpanned = Html.fromHtml(emailLinkTag.toString());
            binding.setEmailLink(emailSpanned);
        }

        StringBuilder date = new StringBuilder();
        // created_at is in epoch seconds; it is turned into a Date, formatted as "yyyy.MM.dd
        // HH:mm" and followed by a fixed string resource.
        date.append(DateUtil.dateToString(DateUtil.epochSecToDate(messageData.getCreated_at()), "yyyy.MM.dd HH:mm"));
        date.append(getString(R.string.message_detail_date_message) );
        binding.messageDate.setText(date.toString());

        binding.authorMail.setText(messageData.getAddress());
        binding.authorName.setText(messageDao.getSenderAndIp(messageData));
        binding.messageBody.setText(messageData.getContent());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtil.trackEvent(App.getInstance(), "message-detail", "view", null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClickDelete() {
        // Without a listener, the delete press does nothing.
        if (listener != null) {
            listener.onClickMessageDelete(messageData);
        }
    }

}
