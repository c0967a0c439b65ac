package com.alrato.bpendemojava.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrilor.bpen.model.PointData;

/**
 * Draws like DrawView with lines of the chosen width only. It can also redraw a page's recorded points
 * without showing them (drawBgNormalBmp, index 0 being the page's first point) and show them afterwards
 * (refreshcanvas).
 */
public class NormalView extends DrawView {
    PointData bgLast;

    public NormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawNormalBmpPoint(PointData p, int color, int penWidth, float lineWidth) {
        drawBmpPoint(p, color, penWidth, lineWidth);
    }

    public void drawBgNormalBmp(PointData p, int color, int penWidth, float lineWidth, int index) {
        bgLast = drawPoint(p, index == 0 ? null : bgLast, color, penWidth, lineWidth);
    }

    public void refreshcanvas() {
        postInvalidate();
    }

    @Override
    float strokeWidth(int penWidth, float lineWidth, float scale) {
        return penWidth;
    }
}
