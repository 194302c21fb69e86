/*
 * Runs a three-step first-run guide whose progress lives in the static state, shared by every
 * instance. The constructor starts the guide at step 0 only while the stored "userGuide" flag is
 * unset. showCircleGuide, showHighlightGuide and showFinalGuide act only at states 0, 1 and 2. A
 * click on their highlight, or the final dialog, moves state on, so the three must be reached in
 * that order. The first step's click posts a GuideBean on EventBus for subscribers, and the last
 * step stores the flag so later runs skip the guide.
 */
package com.pelbelia.main.custom;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;

import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.GuideBean;
import com.pelbelia.main.dialog.FinalGuideDialog;

import org.greenrobot.eventbus.EventBus;

public class GuideManager {
    // -1：不显示引导，0：待显示第一个引导，1：待显示第二个引导，2：待显示第三个引导，3：引导完成
    private static int state = -1;
    /**
     * Controller from this instance's latest show call; the click handlers call remove() on it to
     * close the overlay they belong to.
     */
    private Controller controller;
    private boolean enabled;

    private GuideManager() {
        // showFinalGuide stores "userGuide" as true, so enabled is true only until the guide has
        // been finished once.
        this.enabled = !AppConfig.getInstance().getBooleanValue("userGuide");
        // Seeds state only while it is still -1. Because state is static, an instance made
        // mid-guide keeps the step already reached; for example, create() after step one leaves
        // state at 1.
        if (state < 0) {
            state = enabled ? 0 : -1;
        }
    }

    // 第一个引导点击后进入第二个引导
    private void finishStep() {
        state = 1;
        // Posted after state becomes 1, so a subscriber that reacts by calling showHighlightGuide
        // passes its state check.
        EventBus.getDefault().post(new GuideBean());
        controller.remove();
    }

    /**
     * Each call builds a new instance; only the static state carries progress between them.
     */
    public static GuideManager create() {
        return new GuideManager();
    }

    /**
     * Runs the caller's listener first, if there is one, then advances to the final step and
     * closes the highlight overlay.
     */
    private void onStepClicked(View view, View.OnClickListener l) {
        if (l != null) {
            l.onClick(view);
        }
        state = 2;
        controller.remove();
    }

    public void showFinalGuide(FragmentActivity activity, View.OnClickListener l) {
        // Returns silently unless the highlight step was clicked.
        if (state != 2) return;
        FinalGuideDialog dialog = new FinalGuideDialog();
        dialog.setListener(l);
        dialog.show(activity);
        // Persisting the flag makes later constructors leave the guide disabled.
        AppConfig.getInstance().setBooleanValue("userGuide",true);
        // State 3 makes all three show methods no-ops from here on.
        state = 3;
    }

    public void showHighlightGuide(Activity activity, View targetView, View.OnClickListener l) {
        // Acts only after the circle step was clicked.
        if (state != 1) return;
        HighlightOptions.Builder builder = new HighlightOptions.Builder();
        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStepClicked(v, l);
            }
        });
        HighlightOptions highlight = builder.build();
        Builder guideBuilder = NewbieGuide.with(activity);
        guideBuilder.setLabel("Guide");
        // The library's own show-once check is turned off, so the static state alone decides
        // whether the step appears.
        guideBuilder.alwaysShow(true);
        GuidePage guide = GuidePage.newInstance();
        guide.addHighLightWithOptions(targetView, highlight);
        guide.setLayoutRes(R.layout.guide_view2);
        guide.setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(View view, Controller controller) {
            }
        });
        // Tapping outside the highlight does not close the page, so the step advances through the
        // highlight click.
        guide.setEverywhereCancelable(false);
        guideBuilder.addGuidePage(guide);
        controller = guideBuilder.show();
    }

    public void showCircleGuide(ViewGroup container, Activity activity, View targetView) {
        // Acts only for the first step.
        if (state != 0) return;
        HighlightOptions.Builder builder = new HighlightOptions.Builder();
        builder.setOnHighlightDrewListener(new OnHighlightDrewListener() {
            @Override
            public void onHighlightDrew(Canvas canvas, RectF rectF) {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(10);
                paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                // The dashed ring sits 10 px outside the highlight. For example, a highlight 80 px
                // wide gives a radius of 50, drawn as 20 px dashes with 20 px gaps and a 10 px
                // stroke.
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2 + 10, paint);
            }
        });
        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishStep();
            }
        });
        HighlightOptions highlight = builder.build();
        Builder guideBuilder = NewbieGuide.with(activity);
        guideBuilder.setLabel("guide");
        // The overlay is placed in the given container rather than over the whole activity.
        guideBuilder.anchor(container);
        guideBuilder.alwaysShow(true);
        GuidePage guide = GuidePage.newInstance();
        // The CIRCLE shape cuts a round hole over targetView, and the dashed ring is drawn around
        // that hole.
        guide.addHighLight(targetView, HighLight.Shape.CIRCLE, highlight);
        guide.setLayoutRes(R.layout.guide_view);
        guide.setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(View view, Controller controller) {
            }
        });
        guide.setEverywhereCancelable(false);
        guideBuilder.addGuidePage(guide);
        controller = guideBuilder.show();
        // Unlike showHighlightGuide(), this calls remove() right after the controller is built.
        controller.remove();
    }
}
