/*
 * Freehand drawing pad. Touch moves extend a smoothed Path, and lifting the finger commits the
 * path into an offscreen bitmap. onDraw paints white, then the committed bitmap, then the stroke
 * still in progress. The bitmap is created in onSizeChanged, and clear wipes it to white.
 * getBitmap returns that same live bitmap, so it keeps changing as the user draws.
 */
package com.velberio.minishop.uicomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawView extends View
{
    private Path path;
    private Paint bitmapPaint;
    private Bitmap bitmap;
    private Canvas canvas;
    Paint paint;

    public DrawView(Context context)
    {
        super(context);

        initPaint();
    }

    public DrawView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initPaint();

    }

    private void  initPaint()
    {
        path = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The stroke is opaque black and 10 pixels wide, with round joins.
        paint.setColor(0XFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(10);

    }

    private float lastX, lastY;
    /**
     * Moves shorter than 1 pixel on both axes are ignored. Otherwise the previous point becomes
     * the control point and the midpoint becomes the end point: from (0,0) to (10,4) the call is
     * quadTo(0,0,5,2).
     */
    private void touchMove(float x, float y)
    {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 1 || dy >= 1)
        {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private void touchDown(float x, float y)
    {
        touchCount = 0;

        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void touchUp()
    {
        // Closes the gap between the last midpoint and the last recorded point.
        path.lineTo(lastX, lastY);
        // The stroke is drawn into the bitmap canvas before the path is reset, so it persists
        // after the reset.
        canvas.drawPath(path, paint);
        path.reset();

    }

    private int touchCount = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                touchDown(x, y);
                touchCount = 0;

                Paint newPaint = new Paint();
                newPaint.setColor(0XFF000000);
                newPaint.setStyle(Paint.Style.FILL);
                // A filled dot of radius 5 marks the touch point, so a tap without movement still
                // leaves a mark.
                canvas.drawCircle(x, y, 5, newPaint);

                break;

            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;

            case MotionEvent.ACTION_UP:
                // touchCount is 0 after a down or up event, so both always trigger a redraw.
                touchCount = 0;
                touchUp();

                newPaint = new Paint();
                newPaint.setColor(0XFF000000);
                newPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, 5, newPaint);

                break;
        }

        // redraw only on every third touch event
        if (touchCount % 3 == 0) invalidate();
        touchCount++;

        return true;
    }

    public void clear()
    {
        if (bitmap != null)
        {
            bitmap.eraseColor(0XFFFFFFFF);

            // A fresh canvas is wrapped around the erased bitmap.
            canvas = new Canvas(bitmap);
        }

        invalidate();
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawColor(0XFFFFFFFF);
        // Relies on onSizeChanged having created the bitmap.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, paint);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH)
    {
        super.onSizeChanged(w, h, oldW, oldH);

        // Zero sizes are skipped. Each real resize replaces the bitmap, which discards anything
        // drawn before.
        if ((w > 0) && (h > 0))
        {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
    }
}
