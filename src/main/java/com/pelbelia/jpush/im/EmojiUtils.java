package com.pelbelia.jpush.im;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.pelbelia.common.AppContext;
import com.pelbelia.common.utils.DensityUtil;
import com.pelbelia.common.utils.EmojiResUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

    private static final ForegroundColorSpan GREY_TEXT_SPAN = new ForegroundColorSpan(0xffc8c8c8);
    private static final AbsoluteSizeSpan SMALL_TEXT_SPAN = new AbsoluteSizeSpan(12, true);
    private static final int EMOJI_SIZE = DensityUtil.dp2px(20);
    private static final int EMOJI_HEIGHT = DensityUtil.dp2px(16);
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");

    public static CharSequence buildDrawableSpan(String text, int resourceId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Drawable faceBoundDrawable = ContextCompat.getDrawable(AppContext.sInstance, resourceId);
        faceBoundDrawable.setBounds(0, 0, EMOJI_SIZE, EMOJI_SIZE);
        builder.setSpan(new ImageSpan(faceBoundDrawable, ImageSpan.ALIGN_BOTTOM), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static CharSequence replaceEmojiWithSpans(String messageContent) {

        CharSequence charSequence = messageContent;
        boolean hasEmoji = false;
        SpannableStringBuilder builder = null;

        Matcher matcher = EMOJI_PATTERN.matcher(messageContent);

        while (matcher.find()) {

            String emojiName = matcher.group();

            Integer emojiDrawableId = EmojiResUtils.getResId(emojiName);

            if (emojiDrawableId != null && emojiDrawableId != 0) {

                hasEmoji = true;

                if (null == builder) {
                    builder = new SpannableStringBuilder(messageContent);
                }

                Drawable emojiDrawable = ContextCompat.getDrawable(AppContext.sInstance, emojiDrawableId);
                if (emojiDrawable != null) {
                    emojiDrawable.setBounds(0, 0, EMOJI_SIZE, EMOJI_SIZE);
                    builder.setSpan(new ImageSpan(emojiDrawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.start() + emojiName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }

        if (hasEmoji) {
            charSequence = builder;
        }

        return charSequence;

    }
}
