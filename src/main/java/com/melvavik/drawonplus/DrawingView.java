/*
 * Keeps a finger drawing on an off-screen bitmap. Touch events build a Path, which onDraw shows
 * live over the bitmap and which is painted into the bitmap when the finger lifts. The live
 * preview and the committed stroke share one Paint, drawPaint, so colour, size, look and erase
 * mode set between strokes apply to the next stroke. onSizeChanged must run before any touch or
 * startNew, because it creates both the bitmap and the Canvas that writes into it.
 */
package com.melvavik.drawonplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The canvas. Strokes are kept on a transparent bitmap of the view's own, so the background that
 * Paint sets on the view shows through wherever nothing is drawn or something was erased.
 */
public class DrawingView extends View {
    /**
     * Holds the stroke in progress from ACTION_DOWN to ACTION_UP, and is emptied after each commit
     * to the bitmap.
     */
    private final Path drawPath = new Path();
    private final android.graphics.Paint drawPaint = new android.graphics.Paint();
    /**
     * Only copies the stored bitmap to the screen, with dithering, and is never changed after
     * construction.
     */
    private final android.graphics.Paint canvasPaint = new android.graphics.Paint(android.graphics.Paint.DITHER_FLAG);
    private Canvas drawCanvas;
    private Bitmap canvasBitmap;
    /**
     * Kept apart from drawPaint because setupDrawing resets the paint and must put the colour and
     * size back.
     */
    private int paintColor = Color.BLACK;
    private float brushSize = 6;
    /**
     * Read by onDraw and onTouchEvent to choose between a live preview and drawing straight into
     * the bitmap.
     */
    private boolean erase = false;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDrawing("one", "round");
    }

    /**
     * Readies the brush with the current colour and size, the given end cap ("round" or
     * "square") and one of the ten looks "one" to "ten". It also leaves erase mode.
     */
    public void setupDrawing(String style, String endCap) {
        erase = false;
        // reset clears any earlier mask filter, path effect, alpha and eraser transfer mode, so
        // looks never stack. Picking "one" or any name the switch does not list leaves a plain
        // stroke.
        drawPaint.reset();
        drawPaint.setAntiAlias(true);
        drawPaint.setColor(paintColor);
        drawPaint.setStrokeWidth(brushSize);
        drawPaint.setStyle(android.graphics.Paint.Style.STROKE);
        drawPaint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
        // Any value other than exactly "square" gives a round cap.
        drawPaint.setStrokeCap(endCap.equals("square") ? android.graphics.Paint.Cap.SQUARE : android.graphics.Paint.Cap.ROUND);
        // Each effect is sized from brushSize at this moment. setBrushSize later changes only the
        // stroke width, so an effect keeps its old size until setupDrawing runs again.
        switch (style) {
            case "two":
                drawPaint.setMaskFilter(new BlurMaskFilter(brushSize, BlurMaskFilter.Blur.NORMAL));
                break;
            case "three":
                drawPaint.setMaskFilter(new BlurMaskFilter(brushSize, BlurMaskFilter.Blur.OUTER));
                break;
            case "four":
                drawPaint.setMaskFilter(new BlurMaskFilter(brushSize, BlurMaskFilter.Blur.SOLID));
                break;
            case "five":
                drawPaint.setMaskFilter(new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, brushSize / 2));
                break;
            case "six":
                // At size 6 this draws an 18 px dash, then leaves a 12 px gap, repeating along the
                // path.
                drawPaint.setPathEffect(new DashPathEffect(new float[]{brushSize * 3, brushSize * 2}, 0));
                break;
            case "seven":
                // Dashes of length zero spaced 2 × brushSize apart, 12 px at size 6, so only their
                // end caps mark the path.
                drawPaint.setPathEffect(new DashPathEffect(new float[]{0, brushSize * 2}, 0));
                break;
            case "eight":
                drawPaint.setPathEffect(new DiscretePathEffect(brushSize, brushSize));
                break;
            case "nine":
                drawPaint.setPathEffect(new ComposePathEffect(new DashPathEffect(new float[]{brushSize * 4, brushSize, 0, brushSize}, 0),
                        new CornerPathEffect(brushSize)));
                break;
            case "ten":
                drawPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
                // Alpha 90 of 255 makes the filled stroke see-through.
                drawPaint.setAlpha(90);
                break;
        }
    }

    public void setColor(String newColor) {
        // parseColor reads forms such as "#RRGGBB" and throws IllegalArgumentException for text it
        // cannot read, before paintColor is changed.
        paintColor = Color.parseColor(newColor);
        drawPaint.setColor(paintColor);
    }

    public void setBrushSize(float newSize) {
        brushSize = newSize;
        drawPaint.setStrokeWidth(brushSize);
    }

    /** While on, strokes clear what was drawn; setupDrawing turns it off again. */
    public void setErase(boolean isErase) {
        erase = isErase;
        // CLEAR turns every pixel the stroke covers transparent, and null restores normal drawing.
        drawPaint.setXfermode(isErase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void startNew() {
        // Needs onSizeChanged to have run first, or drawCanvas is still null. Only the bitmap is
        // cleared; the view's background is left as it is.
        drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change makes a new empty bitmap, so strokes drawn before a resize are not
        // carried over. A width or height of zero makes createBitmap throw.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
        // An eraser stroke is applied to the bitmap as it goes; clearing on the screen's canvas
        // would punch through the background too.
        if (!erase) {
            canvas.drawPath(drawPath, drawPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new contour; the previous ACTION_UP left the path empty.
                drawPath.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(touchX, touchY);
                if (erase) {
                    // Redraws the whole path on every move. Clearing pixels that are already clear
                    // changes nothing, so the repeats do no harm and the erased area shows at
                    // once.
                    drawCanvas.drawPath(drawPath, drawPaint);
                }
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(touchX, touchY);
                // Commits the stroke to the bitmap in both modes, then empties the path so the
                // next preview starts fresh.
                drawCanvas.drawPath(drawPath, drawPaint);
                drawPath.reset();
                break;
            default:
                // Actions not listed, such as a second finger, return false and trigger no redraw.
                return false;
        }
        // Redraws at once so the preview or the erased area shows.
        invalidate();
        return true;
    }
}
