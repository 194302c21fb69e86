/*
 * The BeautyBase that takes the beauty settings: six int values, a sticker chosen by name, and
 * filter, rock and distortion choices as SDK enums.
 */
package com.pelbelia.beauty.interfaces;

import cn.tillusory.sdk.bean.TiDistortionEnum;
import cn.tillusory.sdk.bean.TiFilterEnum;
import cn.tillusory.sdk.bean.TiRockEnum;

public interface BeautyParamsListener extends BeautyBase {
    void setMeiBai(int v);

    void setMoPi(int v);

    void setBaoHe(int v);

    void setFengNen(int v);

    void setBigEye(int v);

    void setFace(int v);

    void setTieZhi(String name);

    void setFilter(TiFilterEnum filter);

    void setRock(TiRockEnum rock);

    void setDistortion(TiDistortionEnum distortion);
}
