// Stand-in for the beauty SDK's filter type: the files name no constant.
package cn.tillusory.sdk.bean;

public enum TiFilterEnum {
}
