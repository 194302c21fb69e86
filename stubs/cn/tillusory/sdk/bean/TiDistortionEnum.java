// Stand-in for the beauty SDK's distortion presets: the constants BeautyPanel names.
package cn.tillusory.sdk.bean;

public enum TiDistortionEnum {
    NO_DISTORTION, ET_DISTORTION, PEAR_FACE_DISTORTION, SLIM_FACE_DISTORTION, SQUARE_FACE_DISTORTION
}
