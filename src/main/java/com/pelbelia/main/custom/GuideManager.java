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

import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.GuideBean;
import com.pelbelia.main.dialog.FinalGuideDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * state is static, so progress is shared by every instance from create(). Each show method returns
 * at once unless state is at its own step.
 */
public class GuideManager {
    // -1：不显示引导，0：待显示第一个引导，1：待显示第二个引导，2：待显示第三个引导，3：引导完成
    private static int state = -1;
    /**
     * Replaced by whichever show method ran last. finishStep() and onStepClicked() act on that
     * one.
     */
    private com.app.hubert.guide.core.b_2 controller;
    private boolean enabled;

    private GuideManager() {
        this.enabled = !AppConfig.getInstance().getBooleanValue("userGuide");
        if (state < 0) {
            state = enabled ? 0 : -1;
        }
    }

    // 第一个引导点击后进入第二个引导
    private void finishStep() {
        state = 1;
        EventBus.getDefault().post(new GuideBean());
        controller.k();
    }

    public static GuideManager create() {
        return new GuideManager();
    }

    /**
     * The caller's listener runs before state moves to 2.
     */
    private void onStepClicked(View view, View.OnClickListener l) {
        if (l != null) {
            l.onClick(view);
        }
        state = 2;
        controller.k();
    }

    public void showFinalGuide(FragmentActivity activity, View.OnClickListener l) {
        if (state != 2) return;
        FinalGuideDialog dialog = new FinalGuideDialog();
        dialog.setListener(l);
        dialog.show(activity);
        // Stores userGuide as true and moves to 3, so the final dialog is not shown a second time.
        AppConfig.getInstance().setBooleanValue("userGuide",true);
        state = 3;
    }

    public void showHighlightGuide(Activity activity, View targetView, View.OnClickListener l) {
        if (state != 1) return;
        g.c.a.a.d.c_2.a_2 builder = new g.c.a.a.d.c_2.a_2();
        builder.b(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStepClicked(v, l);
            }
        });
        g.c.a.a.d.c_2 highlight = builder.a();
        com.app.hubert.guide.core.a_2 guideBuilder = g.c.a.a.a_2.a(activity);
        guideBuilder.e("Guide");
        guideBuilder.b(true);
        g.c.a.a.d.a_2 guide = g.c.a.a.d.a_2.m();
        guide.c(targetView, highlight);
        guide.o(R.layout.guide_view2);
        guide.p(new g.c.a.a.c.d_2() {
            @Override
            public void a(View view, com.app.hubert.guide.core.b_2 controller) {
            }
        });
        guide.n(false);
        guideBuilder.a(guide);
        controller = guideBuilder.f();
    }

    public void showCircleGuide(ViewGroup container, Activity activity, View targetView) {
        if (state != 0) return;
        g.c.a.a.d.c_2.a_2 builder = new g.c.a.a.d.c_2.a_2();
        builder.c(new g.c.a.a.c.c_2() {
            @Override
            public void a(Canvas canvas, RectF rectF) {
                // Draws a white dashed ring with a 10px stroke and 20px dashes separated by 20px
                // gaps. The radius is half the target width plus 10, so a 100px-wide target gets a
                // 60px radius.
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(10);
                paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2 + 10, paint);
            }
        });
        builder.b(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishStep();
            }
        });
        g.c.a.a.d.c_2 highlight = builder.a();
        com.app.hubert.guide.core.a_2 guideBuilder = g.c.a.a.a_2.a(activity);
        guideBuilder.e("guide");
        guideBuilder.c(container);
        guideBuilder.b(true);
        g.c.a.a.d.a_2 guide = g.c.a.a.d.a_2.m();
        guide.b(targetView, g.c.a.a.d.b_2.a_2.CIRCLE, highlight);
        guide.o(R.layout.guide_view);
        guide.p(new g.c.a.a.c.d_2() {
            @Override
            public void a(View view, com.app.hubert.guide.core.b_2 controller) {
            }
        });
        guide.n(false);
        guideBuilder.a(guide);
        controller = guideBuilder.f();
        // Unlike showHighlightGuide(), this calls k() right after the controller is built.
        controller.k();
    }
}
