/*
 * Square HSV color picker view: a hue/saturation disc inside a ring whose left half shows the
 * current color and whose right half selects value. onSizeChanged derives every radius from the
 * width and pre-renders the disc into a bitmap. onDraw paints disc, ring and thumbs from the
 * shared hsv array, which onTouchEvent writes before invalidating. onMeasure forces width and
 * height equal, which the size math needs because it takes all radii from the width alone. hsv
 * survives recreation through a Bundle.
 */
package com.obretix.skineditorminecraft.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {
    public RectF innerRect;
    /**
     * All radii are pixels from the view centre, with wheelRadius < innerRadius < outerRadius;
     * markerSize is how far the value marker reaches past outerRadius.
     */
    public int innerRadius;
    public Path valueHalfPath;
    public RectF outerRect;
    public int outerRadius;
    public Path colorHalfPath;
    public RectF thumbRect;
    public int wheelRadius;
    public int markerSize;
    public Path markerPath;
    public Bitmap wheelBitmap;
    public Matrix shaderMatrix;
    /**
     * Hue 0 to 360, saturation and value 0 to 1; read by onDraw and getColor, written by touch,
     * setColor and state restore; starts as white.
     */
    public float[] hsv = new float[]{0f, 0f, 1f};
    public Paint outerPaint;
    public Paint wheelPaint;
    public Paint gradientPaint;
    public Paint strokePaint;
    public Paint linePaint;
    public Paint markerPaint;

   
    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);
        strokePaint.setARGB(128, 0, 0, 0);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);

        markerPaint = new Paint();

        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setDither(true);

        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);

        colorHalfPath = new Path();
        valueHalfPath = new Path();
        markerPath = new Path();

        outerRect = new RectF();
        innerRect = new RectF();
        thumbRect = new RectF();
    }

   
    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For a 500 px square: cx 250, spacing 25, padding 10, border 20, thickness 50, so
        // outerRadius 220, innerRadius 170, wheelRadius 145, markerSize 20.
        int cx = w / 2;
        int cy = h / 2;
        int spacing = w * 5 / 100;
        int padding = w * 2 / 100;
        int border = w * 4 / 100;
        int thickness = w * 10 / 100;
        outerRadius = cx - padding - border;
        innerRadius = outerRadius - thickness;
        wheelRadius = innerRadius - spacing;

        markerSize = border;

        outerRect.set(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius);
        innerRect.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);

        Bitmap b = Bitmap.createBitmap(wheelRadius * 2, wheelRadius * 2, Bitmap.Config.ARGB_8888);
        int[] colors = new int[13];
        float[] hsv = new float[]{0, 1, 1};

        // Twelve hues 30 degrees apart starting at 180. Since the sweep starts at the right and
        // runs clockwise on screen, hue 180 sits on the right and 270 at the bottom, matching
        // onTouchEvent's atan2 + 180.
        for (int i = 0; i < 12; ++i) {
            int hue = (180 + i * 30) % 360;
            hsv[0] = hue;
            colors[i] = Color.HSVToColor(hsv);
        }
        colors[12] = colors[0]; // Just duplicate the first color to make it a full circle

        float cxw = b.getWidth() / 2f;
        float cyw = b.getHeight() / 2f;

        Shader hueShader = new SweepGradient(cxw, cyw, colors, null);
        // Opaque white at the centre fading to transparent at the rim, drawn over the hue sweep,
        // so saturation rises from 0 at the centre to 1 at the edge.
        Shader wShader = new RadialGradient(cxw, cyw, wheelRadius, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        Shader shader = new ComposeShader(hueShader, wShader, PorterDuff.Mode.SRC_OVER);

        wheelPaint.setShader(shader);
        Canvas c = new Canvas(b);
        c.drawCircle(cxw, cyw, wheelRadius, wheelPaint);
        wheelBitmap = b;

        shaderMatrix = new Matrix();
        shaderMatrix.preRotate(270f, cx, cy);

        // colorHalfPath is the left half of the ring, filled with the current color; valueHalfPath
        // is the right half, filled with the black-to-white gradient.
        colorHalfPath.reset();
        valueHalfPath.reset();
        colorHalfPath.arcTo(outerRect, 270f, -180f);
        colorHalfPath.arcTo(innerRect, 90f, 180f);
        valueHalfPath.arcTo(outerRect, 270f, 180f);
        valueHalfPath.arcTo(innerRect, 90f, -180f);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public final void onDraw(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        // Draw hue wheel
        canvas.drawBitmap(wheelBitmap, cx - wheelRadius, cy - wheelRadius, null);

        // Draw black and white ring + color indicator
        outerPaint.setColor(Color.HSVToColor(hsv));
        canvas.drawPath(colorHalfPath, outerPaint);

        // Rebuilt every frame because its middle stop follows the current hue and saturation at
        // full value. Rotated by shaderMatrix, it runs from black at the top to that color at the
        // bottom of the right half, matching the value mapping in onTouchEvent.
        Shader shader = new SweepGradient(cx, cy, new int[]{Color.BLACK, Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f}), Color.WHITE}, null);
        shader.setLocalMatrix(shaderMatrix);
        gradientPaint.setShader(shader);
        canvas.drawPath(valueHalfPath, gradientPaint);

        // Draw hue wheel thumb
        float ht = (float) Math.toRadians(hsv[0]);
        // The minus signs reverse the angle, so hue 180 at saturation 1 lands wheelRadius right of
        // centre, and saturation 0 lands on the centre.
        int thumbX = cx + (int) (-Math.cos(ht) * hsv[1] * wheelRadius);
        int thumbY = cy + (int) (-Math.sin(ht) * hsv[1] * wheelRadius);
        // Thumb diameter is 7.5% of wheelRadius, about 10.9 px for a 145 px disc.
        float size = wheelRadius * 0.075f;
        thumbRect.set((int) (thumbX - size / 2), (int) (thumbY - size / 2), (int) (thumbX - size / 2) + size, (int) (thumbY - size / 2) + size);
        canvas.drawOval(thumbRect, strokePaint);

        // Draw white/black ring thumb
        linePaint.setColor(Color.HSVToColor(new float[]{0, 0, 1f - hsv[2]}));
        // Value 0 maps to -π/2 (top), 0.5 to 0 (right) and 1 to π/2 (bottom); the line is drawn in
        // the inverse grey of the value.
        double tw = (hsv[2] - 0.5f) * Math.PI;
        float wx = (float) Math.cos(tw);
        float wy = (float) Math.sin(tw);
        canvas.drawLine(cx + wx * innerRadius, cy + wy * innerRadius, cx + wx * outerRadius, cy + wy * outerRadius, linePaint);

        if (markerSize > 0) {
            int x = getWidth() / 2;
            int y = getHeight() / 2;

            double angle = (hsv[2] - 0.5f) * Math.PI;
            // The two back corners sit a small fixed angle either side of the value angle,
            // markerSize beyond outerRadius, while the tip touches the ring's outer edge.
            double angleLeft = angle + 0.032724923474893676;
            double angleRight = angle - 0.032724923474893676;

            double xStart = (Math.cos(angle) * (outerRadius));
            double yStart = Math.sin(angle) * outerRadius;
            double xEndLeft = Math.cos(angleLeft) * (outerRadius + markerSize);
            double yEndLeft = Math.sin(angleLeft) * (outerRadius + markerSize);
            double xEndRight = Math.cos(angleRight) * (outerRadius + markerSize);
            double yEndRight = Math.sin(angleRight) * (outerRadius + markerSize);

            markerPath.reset();
            markerPath.moveTo((float) xStart + x, (float) yStart + y);
            markerPath.lineTo((float) xEndLeft + x, (float) yEndLeft + y);
            markerPath.lineTo((float) xEndRight + x, (float) yEndRight + y);
            markerPath.lineTo((float) xStart + x, (float) yStart + y);

            markerPaint.setColor(Color.HSVToColor(hsv));
            markerPaint.setStyle(Paint.Style.FILL);
            // markerPaint is shared by the fill and outline passes and keeps STROKE into the next
            // frame, so style and color are set before each pass.
            canvas.drawPath(markerPath, markerPaint);

            markerPaint.setStyle(Paint.Style.STROKE);
            markerPaint.setStrokeJoin(Paint.Join.ROUND);
            markerPaint.setColor(Color.BLACK);
            canvas.drawPath(markerPath, markerPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the smaller offered size for both sides.
        int d = Math.min(w, h);
        setMeasuredDimension(d, d);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable s) {
        // Only a Bundle is unpacked; any other Parcelable goes to the superclass unchanged.
        if (s instanceof Bundle) {
            Bundle b = (Bundle) s;
            hsv = b.getFloatArray("color");
            s = b.getParcelable("super");
        }
        super.onRestoreInstanceState(s);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle b = new Bundle();
        b.putFloatArray("color", hsv);
        b.putParcelable("super", super.onSaveInstanceState());
        return b;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only down and move events change the color; other actions get the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int cx = x - getWidth() / 2;
            int cy = y - getHeight() / 2;
            double d = Math.sqrt(cx * cx + cy * cy);

            // Inside the disc, angle gives hue and distance gives saturation, e.g. 72.5 px right
            // of centre on a 145 px disc gives hue 180, saturation 0.5.
            if (d <= wheelRadius) {
                hsv[0] = (float) (Math.toDegrees(Math.atan2(cy, cx)) + 180f);
                hsv[1] = Math.max(0f, Math.min(1f, (float) (d / wheelRadius)));
            } else if (x >= getWidth() / 2 && d >= innerRadius) {
                // Right half at or beyond innerRadius, with no outer bound: value is 0 at the top,
                // 0.5 on the right and 1 at the bottom.
                hsv[2] = (float) Math.max(0f, Math.min(1f, 0.5f + (Math.atan2(cy, cx) / Math.PI)));
            } else {
                // Touches in the gap between disc and ring, or on the ring's left half, are
                // consumed without changing the color.
                return true;
            }

            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Color setter
     *
     * @param color the incoming color in ARGB format
     */
    public void setColor(int color) {
        // Writes into the shared hsv array in place; alpha is dropped, so getColor returns the
        // color fully opaque.
        Color.colorToHSV(color, hsv);
    }
}
