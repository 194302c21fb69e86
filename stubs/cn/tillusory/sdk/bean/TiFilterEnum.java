// Stand-in for the beauty SDK's filter type: a few plainly named filters, no filter first.
package cn.tillusory.sdk.bean;

public enum TiFilterEnum {
    NONE, WARM, COOL, GRAY, FADE
}
