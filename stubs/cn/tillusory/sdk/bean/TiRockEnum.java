// Stand-in for the beauty SDK's rock effect type: a few plainly named effects, no effect first.
package cn.tillusory.sdk.bean;

public enum TiRockEnum {
    NONE, SHAKE, ECHO, SPLIT, FLASH
}
