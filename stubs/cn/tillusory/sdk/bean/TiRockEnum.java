// Stand-in for the beauty SDK's rock effect type: the files name no constant.
package cn.tillusory.sdk.bean;

public enum TiRockEnum {
}
