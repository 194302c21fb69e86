package com.pelbelia.common.utils;

import com.pelbelia.common.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The face names ("[name]") and their drawables. */
public class EmojiResUtils {

    private static final Map<String, Integer> FACES = new LinkedHashMap<>();

    static {
        String[] names = {"[微笑]", "[大笑]", "[流泪]", "[生气]", "[害羞]", "[惊讶]", "[点赞]", "[爱心]", "[鼓掌]", "[再见]", "[睡觉]", "[玫瑰]"};
        int[] ids = {R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4, R.drawable.emoji_5, R.drawable.emoji_6,
                R.drawable.emoji_7, R.drawable.emoji_8, R.drawable.emoji_9, R.drawable.emoji_10, R.drawable.emoji_11, R.drawable.emoji_12};
        for (int i = 0; i < names.length; i++) {
            FACES.put(names[i], ids[i]);
        }
    }

    /** The drawable of a face, 0 for an unknown name. */
    public static int getResId(String faceName) {
        Integer id = FACES.get(faceName);
        return id == null ? 0 : id;
    }

    /** A new list each call: callers append to it. */
    public static List<String> getFaceNames() {
        return new ArrayList<>(FACES.keySet());
    }
}
