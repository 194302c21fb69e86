/*
 * Builds a beauty-settings panel with six tabs, each tab button showing one content group and
 * hiding the rest through a map from button id to group view. Seek bars, a sticker grid, a filter
 * list, a rock list and five distortion buttons forward the user's choices to a
 * BeautyParamsListener, and every forward is skipped while that listener is null. Seek bars start
 * from the saved config when UserManager has one. show and hide attach or detach the root view and
 * report the change to the callback. release drops both listeners and releases the sticker
 * adapter.
 */
package com.pelbelia.beauty.panel;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.tillusory.sdk.bean.TiDistortionEnum;
import cn.tillusory.sdk.bean.TiRockEnum;

import com.pelbelia.beauty.R;
import com.pelbelia.beauty.adapter.FilterAdapter;
import com.pelbelia.beauty.adapter.RockAdapter;
import com.pelbelia.beauty.adapter.TieZhiAdapter;
import com.pelbelia.beauty.interfaces.BeautyBase;
import com.pelbelia.beauty.interfaces.BeautyPanelApi;
import com.pelbelia.beauty.interfaces.BeautyParamsListener;
import com.pelbelia.beauty.bean.FilterBean;
import com.pelbelia.beauty.bean.TieZhiBean;
import com.pelbelia.beauty.custom.TextSeekBar;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.custom.SpaceItemDecoration;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.common.views.BaseView;

public class BeautyPanel extends BaseView implements View.OnClickListener, BeautyPanelApi {
    private BeautyPanelCallback callback;
    /**
     * Keyed by tab button id; the value is the content group that tab reveals, so keys double as
     * the set of valid tab ids for selectTab.
     */
    private SparseArray<View> groupViews;
    private TieZhiAdapter tieZhiAdapter;
    /**
     * Set by show and cleared by hide regardless of whether a container was present, so it tracks
     * requests rather than actual attachment.
     */
    private boolean showing;
    /**
     * Id of the tab button whose group is currently meant to be visible; selectTab compares
     * against it to skip repeat clicks.
     */
    private int selectedTab;
    /**
     * Stays null until setBeautyListener receives a BeautyParamsListener, and is cleared again by
     * release.
     */
    private BeautyParamsListener beautyListener;

    public BeautyPanel(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_beauty;
    }

    @Override
    public void init() {
        int beautyId=R.id.btn_beauty;
        findViewById(beautyId).setOnClickListener(this);
        int beautyShapeId=R.id.btn_beauty_shape;
        findViewById(beautyShapeId).setOnClickListener(this);
        int mengId=R.id.btn_meng;
        findViewById(mengId).setOnClickListener(this);
        int filterId=R.id.btn_filter;
        findViewById(filterId).setOnClickListener(this);
        findViewById(R.id.btn_hide).setOnClickListener(this);
        int rockId=R.id.btn_rock;
        findViewById(rockId).setOnClickListener(this);
        int hahaId=R.id.btn_haha;
        findViewById(hahaId).setOnClickListener(this);
        findViewById(R.id.btn_haha_0).setOnClickListener(this);
        findViewById(R.id.btn_haha_1).setOnClickListener(this);
        findViewById(R.id.btn_haha_2).setOnClickListener(this);
        findViewById(R.id.btn_haha_3).setOnClickListener(this);
        findViewById(R.id.btn_haha_4).setOnClickListener(this);

        // tab button id -> content group shown for that tab
        groupViews = new SparseArray<>();
        groupViews.put(beautyId, findViewById(R.id.group_beauty));
        groupViews.put(beautyShapeId, findViewById(R.id.group_beauty_shape));
        groupViews.put(mengId, findViewById(R.id.group_meng));
        groupViews.put(filterId, findViewById(R.id.group_filter));
        groupViews.put(rockId, findViewById(R.id.group_rock));
        groupViews.put(hahaId, findViewById(R.id.group_haha));
        // The beauty tab is taken as selected from the start, so a first click on btn_beauty
        // returns early in selectTab without touching visibility.
        selectedTab = beautyId;



        // One listener serves all six seek bars and dispatches on the view id; an id outside the
        // six is ignored, as is every change while beautyListener is null.
        TextSeekBar.OnSeekChangeListener listener = new TextSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekChanged(View seekBar, int progress) {
                if(beautyListener!=null){
                    int id= seekBar.getId();
                    if(id==R.id.seek_meibai){
                        beautyListener.setMeiBai(progress);
                    }
                    else if(id==R.id.seek_mopi){
                        beautyListener.setMoPi(progress);
                    }
                    else if(id==R.id.seek_baohe){
                        beautyListener.setBaoHe(progress);
                    }
                    else if(id==R.id.seek_fengnen){
                        beautyListener.setFengNen(progress);
                    }
                    else if(id==R.id.seek_big_eye){
                        beautyListener.setBigEye(progress);
                    }
                    else if(id==R.id.seek_face){
                        beautyListener.setFace(progress);
                    }
                }
            }


        };
        TextSeekBar seekbar_meibai = (TextSeekBar) findViewById(R.id.seek_meibai);
        TextSeekBar seekbar_mopi = (TextSeekBar) findViewById(R.id.seek_mopi);
        TextSeekBar seekbar_baohe = (TextSeekBar) findViewById(R.id.seek_baohe);
        TextSeekBar seekbar_fengnen = (TextSeekBar) findViewById(R.id.seek_fengnen);
        TextSeekBar seekbar_all_big_eye = (TextSeekBar) findViewById(R.id.seek_big_eye);
        TextSeekBar seekbar_all_face = (TextSeekBar) findViewById(R.id.seek_face);

        seekbar_meibai.setOnSeekChangeListener(listener);
        seekbar_mopi.setOnSeekChangeListener(listener);
        seekbar_baohe.setOnSeekChangeListener(listener);
        seekbar_fengnen.setOnSeekChangeListener(listener);
        seekbar_all_big_eye.setOnSeekChangeListener(listener);
        seekbar_all_face.setOnSeekChangeListener(listener);

        // With no saved config the seek bars keep whatever progress the layout gives them.
        ConfigBean configBean=UserManager.getInstance().getConfig();
        if(configBean!=null){
            seekbar_meibai.setProgress(configBean.getBeautyMeiBai());
            seekbar_mopi.setProgress(configBean.getBeautyMoPi());
            seekbar_baohe.setProgress(configBean.getBeautyBaoHe());
            seekbar_fengnen.setProgress(configBean.getBeautyFenNen());
            seekbar_all_big_eye.setProgress(configBean.getBeautyBigEye());
            seekbar_all_face.setProgress(configBean.getBeautyFace());
        }


        RecyclerView tieZhiRecyclerView = (RecyclerView) findViewById(R.id.tiezhi_recyclerView);
        tieZhiRecyclerView.setHasFixedSize(true);
        // Six columns per row, scrolling vertically.
        tieZhiRecyclerView.setLayoutManager(new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(context, 0, 8.0F, 8.0F);
        spaceItemDecoration.setIncludeEdge(true);
        tieZhiRecyclerView.addItemDecoration(spaceItemDecoration);
        tieZhiAdapter = new TieZhiAdapter(context);
        tieZhiAdapter.setItemClickListener(new ItemClickListener<TieZhiBean>() {
            @Override
            public void onItemClick(TieZhiBean bean, int position) {
                if(beautyListener!=null){
                    // Only the sticker's name is passed on, not the bean itself.
                    beautyListener.setTieZhi(bean.getName());
                }
            }
        });
        tieZhiRecyclerView.setAdapter(tieZhiAdapter);

        RecyclerView filterRecyclerView = (RecyclerView) findViewById(R.id.filter_recyclerView);
        filterRecyclerView.setHasFixedSize(true);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        FilterAdapter filterAdapter = new FilterAdapter(context);
        filterAdapter.setItemClickListener(new ItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(FilterBean bean, int position) {
                if(beautyListener!=null){
                    // The filter is passed as the enum carried by the bean, not by its list
                    // position.
                    beautyListener.setFilter(bean.getTiFilterEnum());
                }
            }
        });
        filterRecyclerView.setAdapter(filterAdapter);

        RecyclerView rockRecyclerView = (RecyclerView) findViewById(R.id.rock_recyclerView);
        rockRecyclerView.setHasFixedSize(true);
        rockRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        RockAdapter rockAdapter = new RockAdapter(context);
        rockAdapter.setRockSelectListener(new RockAdapter.RockSelectListener() {
            @Override
            public void onRockSelect(TiRockEnum rock) {
                if(beautyListener!=null){
                    beautyListener.setRock(rock);
                }
            }
        });
        rockRecyclerView.setAdapter(rockAdapter);

    }

    @Override
    public void show() {
        if (callback != null) {
            callback.onVisibilityChanged(true);
        }
        // A view can have only one parent, so any existing parent is detached first; otherwise
        // adding rootView again throws IllegalStateException. The callback hears of the change
        // before the view is attached, and with no container or root view only the flag changes.
        if (container != null && rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
            container.addView(rootView);
        }
        showing = true;
    }


    @Override
    public void hide() {
        // The view is hidden before the callback is told, the reverse of the order in show.
        hideView();
        if (callback != null) {
            callback.onVisibilityChanged(false);
        }
        showing = false;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setCallback(BeautyPanelCallback callback) {
        this.callback = callback;
    }

    /**
     * Repeat clicks on the current tab return here. Otherwise the chosen group is made VISIBLE and
     * every other visible group INVISIBLE, which keeps its layout space; visibility is set only
     * when it actually differs. Example: from beauty to filter, group_filter becomes VISIBLE and
     * group_beauty INVISIBLE.
     */
    private void selectTab(int tabId) {
        if (selectedTab == tabId) {
            return;
        }
        selectedTab = tabId;
        int count = groupViews.size();
        for (int i = 0; i < count; i++) {
            View view = groupViews.valueAt(i);
            if (groupViews.keyAt(i) == tabId) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The six tab buttons switch groups, btn_hide hides the panel, and btn_haha_0 to
        // btn_haha_4 pick a distortion, with btn_haha_0 clearing it through NO_DISTORTION.
        if (i == R.id.btn_beauty ||
                i == R.id.btn_beauty_shape ||
                i == R.id.btn_meng ||
                i == R.id.btn_filter ||
                i == R.id.btn_rock ||
                i == R.id.btn_haha
        ) {
            selectTab(v.getId());
        } else if (i == R.id.btn_hide) {
            hide();
        } else if (i == R.id.btn_haha_0) {
            if (beautyListener != null) {
                beautyListener.setDistortion(TiDistortionEnum.NO_DISTORTION);
            }
        } else if (i == R.id.btn_haha_1) {
            if (beautyListener != null) {
                beautyListener.setDistortion(TiDistortionEnum.ET_DISTORTION);
            }
        } else if (i == R.id.btn_haha_2) {
            if (beautyListener != null) {
                beautyListener.setDistortion(TiDistortionEnum.PEAR_FACE_DISTORTION);
            }
        } else if (i == R.id.btn_haha_3) {
            if (beautyListener != null) {
                beautyListener.setDistortion(TiDistortionEnum.SLIM_FACE_DISTORTION);
            }
        } else if (i == R.id.btn_haha_4) {
            if (beautyListener != null) {
                beautyListener.setDistortion(TiDistortionEnum.SQUARE_FACE_DISTORTION);
            }
        }
    }

    @Override
    public void setBeautyListener(BeautyBase beautyListener) {
        // A null argument or a BeautyBase that is not a BeautyParamsListener leaves the previously
        // set listener in place rather than clearing it.
        if(beautyListener!=null&&beautyListener instanceof BeautyParamsListener){
            this.beautyListener = (BeautyParamsListener) beautyListener;
        }
    }

    @Override
    public void release() {
        // After this all user actions become no-ops, because every forward checks beautyListener,
        // and show and hide stop notifying.
        callback = null;
        beautyListener = null;
        if (tieZhiAdapter != null) {
            tieZhiAdapter.release();
        }
    }
}
