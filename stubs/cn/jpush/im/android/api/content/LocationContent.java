// Stand-in for the JMessage IM SDK's location content.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Unlike the SDK class, this one offers no getters for the stored values.
 */
public class LocationContent extends MessageContent {

    private final double latitude;
    private final double longitude;
    private final int scale;
    private final String address;

    public LocationContent(double latitude, double longitude, int scale, String address) {
        super(ContentType.location);
        this.latitude = latitude;
        this.longitude = longitude;
        this.scale = scale;
        this.address = address;
    }
}
