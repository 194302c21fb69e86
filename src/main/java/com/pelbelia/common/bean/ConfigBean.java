/*
 * Bean that fastjson fills from the stored config JSON in UserManager.getConfig, matching JSON
 * keys to its properties by name.
 */
package com.pelbelia.common.bean;

public class ConfigBean {
    /**
     * String fields stay null when the config JSON lacks their key, so callers must check before
     * use.
     */
    private String agentShareTitle;
    private String agentShareDes;
    private String shareType;
    /**
     * Int fields default to 0 when the JSON omits their key, so a stored 0 cannot be told apart
     * from a missing value.
     */
    private int beautyMeiBai;
    private int beautyMoPi;
    private int beautyBaoHe;
    private int beautyFenNen;
    private int beautyBigEye;
    private int beautyFace;

    public String getAgentShareTitle() {
        return agentShareTitle;
    }

    public void setAgentShareTitle(String agentShareTitle) {
        this.agentShareTitle = agentShareTitle;
    }

    public String getAgentShareDes() {
        return agentShareDes;
    }

    public void setAgentShareDes(String agentShareDes) {
        this.agentShareDes = agentShareDes;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public int getBeautyMeiBai() {
        return beautyMeiBai;
    }

    /**
     * Plain setters that fastjson or code can call; no range checks are applied to any value.
     */
    public void setBeautyMeiBai(int beautyMeiBai) {
        this.beautyMeiBai = beautyMeiBai;
    }

    public int getBeautyMoPi() {
        return beautyMoPi;
    }

    public void setBeautyMoPi(int beautyMoPi) {
        this.beautyMoPi = beautyMoPi;
    }

    public int getBeautyBaoHe() {
        return beautyBaoHe;
    }

    public void setBeautyBaoHe(int beautyBaoHe) {
        this.beautyBaoHe = beautyBaoHe;
    }

    public int getBeautyFenNen() {
        return beautyFenNen;
    }

    public void setBeautyFenNen(int beautyFenNen) {
        this.beautyFenNen = beautyFenNen;
    }

    public int getBeautyBigEye() {
        return beautyBigEye;
    }

    public void setBeautyBigEye(int beautyBigEye) {
        this.beautyBigEye = beautyBigEye;
    }

    public int getBeautyFace() {
        return beautyFace;
    }

    public void setBeautyFace(int beautyFace) {
        this.beautyFace = beautyFace;
    }
}
