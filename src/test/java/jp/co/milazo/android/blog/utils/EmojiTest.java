package jp.co.milazo.android.blog.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.milazo.android.blog.data.entity.EmojiData;

/**
 * Emoji tags in a comment body become inline images; unknown names stay text.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emojiTagBecomesAnImageSpanOverTheTag() {
        // an emoji from the picker's assets, looked up by the name the picker hands over
        assertFalse(Emoji.getInstance(context).getEmojiDataList().isEmpty());
        EmojiData emoji = Emoji.getInstance(context).getEmojiDataList().get(0);
        assertEquals(emoji, Emoji.getInstance(context).getEmojiDataByName(emoji.getName()));
        String tag = "<emoji:" + emoji.getName() + ">";
        String body = "Hi " + tag + " and <emoji:no_such_emoji>";

        Spanned spanned = Emoji.convertEmojiString(body, 46);

        ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(3, spanned.getSpanStart(spans[0]));
        assertEquals(3 + tag.length(), spanned.getSpanEnd(spans[0]));
        assertEquals(46, spans[0].getDrawable().getBounds().width());
        assertEquals(body, spanned.toString());
    }
}
