// Stand-in for the JMessage IM SDK's custom (key/value) content.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public class CustomContent extends MessageContent {

    private final Map<String, String> stringValues = new HashMap<>();

    public CustomContent(Map<?, ?> values) {
        super(ContentType.custom);
        // Only String values are kept; the SDK's custom content also holds numbers and booleans.
        for (Map.Entry<?, ?> e : values.entrySet()) {
            if (e.getValue() instanceof String) {
                stringValues.put(String.valueOf(e.getKey()), (String) e.getValue());
            }
        }
    }

    public Map<String, String> getAllStringValues() {
        return new HashMap<>(stringValues);
    }
}
