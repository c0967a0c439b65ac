/*
 * Callers hand in a page map with initDraw, then feed points one at a time to drawBmpPoint. Each
 * point is painted onto its page's bitmap, and that page becomes the one shown.
 */
package com.alrato.bpendemojava.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalrilor.bpen.model.Biji;
import com.dalrilor.bpen.model.PointData;

import java.util.HashMap;

/**
 * Draws pen points onto one bitmap per page ("paperType_pageId") and shows the page of the last point,
 * fitted into the view. Pen coordinates are millimetres on the page, whose size comes from the paper type.
 */
public class DrawView extends View {
    /**
     * Owned by the caller and shared with it; initDraw must run before drawBmpPoint or
     * cleanCanvas, since both dereference this map.
     */
    HashMap<String, Bitmap> bitmaps;
    Bitmap page;
    PointData last;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDraw(HashMap<String, Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void drawBmpPoint(PointData p, int color, int penWidth, float lineWidth) {
        last = drawPoint(p, last, color, penWidth, lineWidth);
        page = pageOf(p);
        invalidate();
    }

    public void cleanCanvas() {
        // Clears the caller's map too, discarding every page, not only the one shown.
        bitmaps.clear();
        page = null;
        last = null;
        invalidate();
    }

    float strokeWidth(int penWidth, float lineWidth, float scale) {
        // Example: penWidth 2, lineWidth 0.5 and scale 5 px/mm give a 4.5 px stroke.
        return penWidth + lineWidth * scale;
    }

    PointData drawPoint(PointData p, PointData prev, int color, int penWidth, float lineWidth) {
        Bitmap bmp = pageOf(p);
        // Pixels per millimetre: a bitmap 1000 px wide on a page 200 wide gives 5.
        float scale = bmp.getWidth() / Biji.getPage(p.getPaper_type())[0];
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth(penWidth, lineWidth, scale));
        Canvas canvas = new Canvas(bmp);
        // A line is drawn only when the previous point has the same paper type and page and p does
        // not start a stroke; otherwise a dot begins a new segment.
        if (prev != null && !p.isStroke_start() && prev.getPage_id() == p.getPage_id() && prev.getPaper_type() == p.getPaper_type()) {
            canvas.drawLine(prev.get_x() * scale, prev.get_y() * scale, p.get_x() * scale, p.get_y() * scale, paint);
        } else {
            canvas.drawPoint(p.get_x() * scale, p.get_y() * scale, paint);
        }
        return p;
    }

    Bitmap pageOf(PointData p) {
        String key = p.getPaper_type() + "_" + p.getPage_id();
        Bitmap bmp = bitmaps.get(key);
        if (bmp == null) {
            float[] size = Biji.getPage(p.getPaper_type());
            // Before layout the view width is 0, so the bitmap falls back to the page width in mm
            // and keeps that size. The height keeps the page ratio: width 1000 on a 200 x 300 page
            // gives 1500.
            int width = getWidth() > 0 ? getWidth() : (int) Math.ceil(size[0]);
            bmp = Bitmap.createBitmap(width, (int) Math.ceil(width * size[1] / size[0]), Bitmap.Config.ARGB_8888);
            bitmaps.put(key, bmp);
        }
        return bmp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page != null) {
            // Scales uniformly so both sides fit: a 1000 x 1500 page in a 1080 x 1920 view gives
            // min(1.08, 1.28) = 1.08, drawn 1080 x 1620 from the top-left.
            float fit = Math.min((float) getWidth() / page.getWidth(), (float) getHeight() / page.getHeight());
            canvas.drawBitmap(page, null, new RectF(0, 0, page.getWidth() * fit, page.getHeight() * fit), null);
        }
    }
}
