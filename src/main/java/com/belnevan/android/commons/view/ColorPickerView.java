/*
 * Color field view: hue runs across from 359 at the left to 0 at the right, combined with a
 * vertical white-to-black gradient. The field is rendered into a bitmap once per size, and a ring
 * is drawn at the point colorToPoint gives for the current color. When a touch starts inside the
 * bounds, each later position is turned into a color by pointToColor; the color is stored, the
 * view redrawn and the listener told. setColor does the same from code.
 */
package com.belnevan.android.commons.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    private Paint bitmapPaint;
    private Paint strokePaint;

    private Point touchPoint;

    private RectF bounds;

    private ViewIndexListener listener;
    /**
     * Starts at 9 and is multiplied by density once, in initDimensions.
     */
    private float indicatorRadius = 9f;

    /**
     * Static, so each new instance overwrites it with its own display's density.
     */
    private static float density = 1f;

    private int color;

    private Bitmap gradientBitmap;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDimensions();
    }

    private void initDimensions() {
        density = getContext().getResources().getDisplayMetrics().density;
        indicatorRadius *= density;

        initPaints();
    }

    private void initPaints() {
        bitmapPaint = new Paint();

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
    }

    private int[] createHueColors () {
        int count = 360;
        int[] hue = new int[count];

        // Entry j holds hue 359 − j at full saturation and value, so the gradient ends at hue 0 on
        // the right, matching pointToColor.
        int i = hue.length - 1;
        int j = 0;
        while (i >= 0) {
            hue[j] = Color.HSVToColor(new float[] {i, 1f, 1f});
            j++;
            i--;
        }

        return hue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawColorPicker(canvas);
    }

    private void drawColorPicker(Canvas canvas) {
        Shader composeShader;

        // Relies on bounds set by onSizeChanged; because left and top are 0, the bitmap is drawn
        // at the origin.
        RectF bounds = this.bounds;

        LinearGradient hueShader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.top, createHueColors(),
                null,
                Shader.TileMode.CLAMP);

        LinearGradient whiteShader = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom,
                Color.WHITE,
                Color.BLACK,
                Shader.TileMode.CLAMP);

        composeShader = new ComposeShader(whiteShader, hueShader, PorterDuff.Mode.OVERLAY);
        bitmapPaint.setShader(composeShader);

        // The gradient is rendered once per size, at the first draw, and reused afterwards.
        if (gradientBitmap == null) {
            gradientBitmap = Bitmap.createBitmap((int)bounds.width(), (int)bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas bCanvas = new Canvas(gradientBitmap);
            bCanvas.drawRect(bounds, bitmapPaint);
        }

        canvas.drawBitmap(gradientBitmap, 0, 0, new Paint());

        Point point = colorToPoint(color);
        canvas.drawCircle(point.x, point.y, indicatorRadius, strokePaint);
    }

    private Point colorToPoint(int color) {
        RectF bounds = this.bounds;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        float width = bounds.width(), height = bounds.height();
        Point point = new Point();

        // Reverse of pointToColor: with width 360, hue 90 lands at x 270. With saturation 1, value
        // places the point in the lower half (1 at the middle, 0.5 at three quarters). Otherwise
        // only saturation sets y, in the upper half.
        float xPoint = width - hsv[0] * width / 360f;
        point.x = (int)(bounds.left + xPoint);
        if (hsv[1] == 1) {
            point.y = (int)(height - hsv[2] * (height / 2.0));
        } else {
            point.y = (int)(hsv[1] * (height / 2.0));
        }

        return point;
    }

    private int pointToColor(float x, float y) {
        RectF bounds = this.bounds;

        float width = bounds.width(), height = bounds.height();

        // Positions outside the bounds are clamped to the nearest edge, so a drag that leaves the
        // view keeps choosing edge colors.
        if (x < bounds.left) x = 0;
        else if (x > bounds.right) x = width;
        else x = x - bounds.left;

        if (y < bounds.top) y = 0;
        else if (y > bounds.bottom) y = height;
        else y = y - bounds.top;

        // Hue is 360 at the left edge, the same color as 0; with width 360, x 90 gives hue 270.
        float hue = 360f - x * 360f / width;
        float sat, val;

        // With height 200, y 50 gives saturation 0.5 at value 1, and y 150 gives value 0.5 at
        // saturation 1; y 100 gives the pure hue.
        if (y < height / 2.0) {
            sat = (float)(y / (height / 2.0));
            val = 1f;
        } else {
            sat = 1f;
            val = (float)(1.0 - (y - height/2f) / (height/2f));
        }

        return Color.HSVToColor(new float[] {hue, sat, val});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF();

        bounds.left = 0f;
        bounds.right = w;
        bounds.bottom = h;
        bounds.top = 0f;
        // Rendered again at the new size by the next draw.
        gradientBitmap = null;
    }

    public void setOnColorChangedListener(ViewIndexListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();

        // The listener is called on every setColor, even when the value equals the current color.
        if (listener != null) {
            listener.onColorChanged(this, color);
        }
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;

        // Only handled events return true, so when ACTION_DOWN is outside the bounds, super's
        // result decides whether the rest of the gesture reaches this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint = new Point((int)event.getX(), (int)event.getY());
                ret = handleTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                // touchPoint is cleared before handleTouch, so the up event changes nothing and
                // falls through to super.
                touchPoint = null;
                ret = handleTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                ret = handleTouch(event);
                break;
        }

        if (ret) {
            if (listener != null) {
                listener.onColorChanged(this, color);
            }
            invalidate();
            return true;
        }

        return super.onTouchEvent(event);
    }

    private boolean handleTouch(MotionEvent event) {
        boolean ret = false;
        // Only the down position decides whether to respond; the color comes from the current
        // position, so a drag that began inside keeps updating outside the bounds.
        if (touchPoint != null) {
            int x = touchPoint.x, y = touchPoint.y;

            if (bounds.contains(x, y)) {
                color = pointToColor(event.getX(), event.getY());
                ret = true;
            }
        }

        return ret;
    }

}
