/*
 * Fetches the blog's posting and image settings, maps the JSON reply into a SettingData and stores
 * it with App.saveSettingData. startLoad returns 1 only when the reply has no "error" key, every
 * required key parses and the save returns true. Every other path returns RESULT_FAILED.
 * toCrosspostStatus turns each sharing service's entry into a CrosspostStatus.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.SettingData;
import jp.co.milazo.android.blog.data.enums.CrosspostStatus;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingLoader extends BaseLoader {

	private static final String TAG = "SettingLoader";

	private Context mContext;

	public SettingLoader(final Context context){
		mContext = context;
	}

	@Override
	public int startLoad() {

		BlogApi api = new BlogApi(mContext);

		// jsonobjectを取得
		JSONObject json = postAsJSONObject(api.getSettingApi(), null, mContext);

		if (json == null){
			return RESULT_FAILED;
		}

		try {
			if (json.has("error")){
				String error = json.getString("error");

				Log.d( TAG, "設定取得失敗" + " error = " + error);

				return RESULT_FAILED;
			} else {

				SettingData settingData = new SettingData();

				// article, article.format and every getString key below are required. A missing
				// key throws JSONException, which the catch turns into RESULT_FAILED, so nothing
				// is saved.
				JSONObject articleObj = json.getJSONObject("article");
				JSONObject formatObj = articleObj.getJSONObject("format");

				settingData.setNewLine(formatObj.getString("newline"));
				settingData.setAutoLink(formatObj.getString("autolink"));
				settingData.setEscapeHtml(formatObj.getString("escapehtml"));
				settingData.setWiki(formatObj.getString("wiki"));
				settingData.setStatus(articleObj.getString("status"));
				settingData.setAllowComment(articleObj.getString("allow_comment"));
				settingData.setAllowPing(articleObj.getString("allow_ping"));
				settingData.setEmojiType(articleObj.getString("emoji_type"));
				// wysiwyg arrives as text and is parsed to an int. A non-numeric value throws
				// NumberFormatException, which is also caught below.
				settingData.setWysiwyg(Integer.valueOf(articleObj.getString("wysiwyg")) );

				Log.d(TAG,  "NewLine = " + settingData.getNewLine() +
							" AutoLink = " + settingData.getAutoLink() +
							" EscapeHtml = " + settingData.getEscapeHtml() +
							"Wiki = " + settingData.getWiki() +
							" Status = " + settingData.getStatus() +
							" AllowComment = " + settingData.getAllowComment() +
							" AllowPing = " + settingData.getAllowPing() +
							" EmojiType = " + settingData.getEmojiType()
						);

				JSONObject imageObj = json.getJSONObject("image");
				// The image object is required, but thumbnail, size and the image fields below are
				// optional. isNull is true for a missing key or a JSON null, and then the setter
				// is skipped. optString renders numbers as text, so a width of 120 is stored as
				// "120".
				JSONObject thumbnailObj  = imageObj.optJSONObject("thumbnail");
				if (thumbnailObj != null) {
					if (!thumbnailObj.isNull("width")) {
						settingData.setTmbWidth(thumbnailObj.optString("width"));
					}

					if (!thumbnailObj.isNull("height")) {
						settingData.setTmbHeight(thumbnailObj.optString("height"));
					}
				}

				JSONObject sizeObj = imageObj.optJSONObject("size");
				if (sizeObj != null) {
					if (!sizeObj.isNull("long")) {
						settingData.setLong(sizeObj.optString("long"));
					}
					if (!sizeObj.isNull("short")) {
						settingData.setShort(sizeObj.optString("short"));
					}
				}


				Log.d(TAG, "  imageObj.isNull(quality) = " + imageObj.isNull("quality"));
				if (!imageObj.isNull("quality")) {
					settingData.setQuality(imageObj.optString("quality", null));
				}

				if (!imageObj.isNull("meta_strip")) {
					settingData.setMetaStrip(imageObj.optString("meta_strip"));
				}
				if (!imageObj.isNull("alignment")) {
					settingData.setAlignment(imageObj.optString("alignment"));
				}

				// crosspost, its message and its service object are required, like the article
				// fields.
				JSONObject crosspostObj = articleObj.getJSONObject("crosspost");

				settingData.setCrosspostMessage(crosspostObj.getString("message"));

				JSONObject serviceObj = crosspostObj.getJSONObject("service");

				settingData.setCrosspostFacebook(toCrosspostStatus(serviceObj, "facebook"));
				settingData.setCrosspostTwitter(toCrosspostStatus(serviceObj, "twitter"));
				settingData.setCrosspostMixi(toCrosspostStatus(serviceObj, "mixi"));
				settingData.setCrosspostLineHome(toCrosspostStatus(serviceObj, "line_home"));
				settingData.setCrosspostLineTalk(toCrosspostStatus(serviceObj, "line_talk"));

				Log.d(TAG,  "TmbWidth = " + settingData.getTmbWidth() +
							" TmbHeight = " + settingData.getTmbHeight() +
							" Long = " + settingData.getLong() +
							" Short = " + settingData.getShort() +
							" Quality = " + settingData.getQuality() +
							" MetaStrip = " + settingData.getMetaStrip() +
							" Alignment = " + settingData.getAlignment()

						);

				// Saving is the last step, so stored settings change only after the whole reply
				// has parsed.
				boolean ret = App.saveSettingData(mContext, settingData);
				Log.d(TAG, "Save setting Data = " + ret);
				if (!ret) {
					Log.d(TAG, "Save swetting data error return = -1");
					return RESULT_FAILED;
				}

				return 1;
			}
		}catch (Exception e){
			Log.d(TAG, "取得失敗(パース)",e);
			return RESULT_FAILED;
		}
	}

	/**
	 * A missing or null service entry gives NO_ACCOUNT. A non-null auth_error gives HAS_AUTH_ERROR
	 * whatever post holds. Otherwise a post of 1 gives DO_POST and any other integer, such as 0,
	 * gives DO_NOT_POST. A missing post, or an entry that is not an object, throws JSONException
	 * to startLoad.
	 */
	private CrosspostStatus toCrosspostStatus(JSONObject jsonObject, String name) throws JSONException {
		if (jsonObject.isNull(name)) {
			return CrosspostStatus.NO_ACCOUNT;
		}

		JSONObject object = jsonObject.getJSONObject(name);
		if (!object.isNull("auth_error")) {
			return CrosspostStatus.HAS_AUTH_ERROR;
		}

		int post = object.getInt("post");
		return post == 1 ? CrosspostStatus.DO_POST : CrosspostStatus.DO_NOT_POST;
	}

	@Override
	public void abort() {
		// Hands cancellation to the inherited abortGet.
		abortGet();
	}

}
