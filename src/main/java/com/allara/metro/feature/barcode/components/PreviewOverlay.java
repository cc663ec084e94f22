/*
 * Draws a scanning viewfinder over a camera preview: a mask around a frame centered vertically,
 * corner brackets, a border between the brackets, and a message below the frame. Colors, sizes and
 * the message come from the PreviewOverlay XML attributes, read once in the constructor. Each
 * drawing step is skipped when its color is transparent or, for the corners and border, when its
 * width or length is not positive. Every onDraw first recomputes the frame bounds from the canvas
 * size with setUpFrame, then draws the mask, corners, border and text in that order.
 */
package com.allara.metro.feature.barcode.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import metro.mobile.R;
import lib.core.common.text.StringUtils;

public class PreviewOverlay extends View {

    public final Paint maskPaint;
    public final Paint frameBorderPaint;
    public final Paint cornerPaint;
    public final TextPaint textPaint;
    /**
     * Built from message on the first draw that has a non-empty message, then reused for every
     * later draw.
     */
    public StaticLayout textLayout;

    //==============================================================================================
    // Properties
    //==============================================================================================
    public int frameHeight;
    /**
     * frameWidth is used as the inset from each side edge, not as the frame's width. For example,
     * a 1080 px view with frameWidth 100 and no margin gives a frame from x 100 to x 980.
     */
    public int frameWidth;
    /**
     * Length of each bracket arm; the border lines are also shortened by this amount at each end.
     */
    public int cornerLength;

    public int frameLeft;
    public int frameRight;
    public int frameTop;
    public int frameBottom;

    public int viewWidth;
    public int viewHeight;

    public int previewWidth;
    public int previewHeight;

    public CharSequence message;

    //==============================================================================================
    // Constructor
    //==============================================================================================
    public PreviewOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        maskPaint = new Paint();
        frameBorderPaint = new Paint();
        cornerPaint = new Paint();
        textPaint = new TextPaint();

        // Without attributes every paint color stays 0, so onDraw skips the mask, corners and
        // border.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PreviewOverlay, 0, 0);
            // A missing color defaults to 0 (transparent), which turns
            // the matching drawing step off in onDraw.
            maskPaint.setColor(typedArray.getColor(R.styleable.PreviewOverlay_overlayColor, 0));
            frameBorderPaint.setColor(typedArray.getColor(R.styleable.PreviewOverlay_lineColor, 0));
            frameBorderPaint.setStrokeWidth(typedArray.getDimension(R.styleable.PreviewOverlay_lineWidth, 0));
            frameHeight = typedArray.getDimensionPixelSize(R.styleable.PreviewOverlay_frameHeight, 0);
            frameWidth = typedArray.getDimensionPixelSize(R.styleable.PreviewOverlay_frameWidth, 0);
            cornerPaint.setColor(typedArray.getColor(R.styleable.PreviewOverlay_cornerColor, 0));
            cornerPaint.setStrokeWidth(typedArray.getDimension(R.styleable.PreviewOverlay_cornerWidth, 0));
            cornerLength = typedArray.getDimensionPixelSize(R.styleable.PreviewOverlay_cornerLength, 0);
            textPaint.setColor(typedArray.getColor(R.styleable.PreviewOverlay_messageTextColor, 0));
            // When the attribute is absent, the paint's current text size is kept.
            textPaint.setTextSize(typedArray.getDimension(R.styleable.PreviewOverlay_messageTextSize, textPaint.getTextSize()));
            textPaint.setTextAlign(Paint.Align.CENTER);

            setMessage(typedArray.getText(R.styleable.PreviewOverlay_message));
            // The TypedArray must be recycled once all values are read.
            typedArray.recycle();
        }
    }

    //==============================================================================================
    // Method
    //==============================================================================================
    private void setUpFrame(Canvas canvas) {
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
        int margin = 0;
        if (getParent() != null) {
            // The margin is half of how much wider this view is than its parent. For example, a
            // 1215 px overlay inside a 1080 px parent gives a margin of 67, which keeps the frame
            // inside the visible part.
            margin = (viewWidth - ((View) getParent()).getWidth()) / 2;
        }

        frameLeft = margin + frameWidth;
        frameRight = viewWidth - margin - frameWidth;
        // Integer division centers the frame vertically. For example, viewHeight 1920 and
        // frameHeight 601 give frameTop 660 and frameBottom 1260, one pixel shorter than
        // frameHeight.
        frameTop = (viewHeight / 2) - (frameHeight / 2);
        frameBottom = (viewHeight / 2) + (frameHeight / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setUpFrame(canvas);

        // Draw mask
        if (maskPaint.getColor() != Color.TRANSPARENT) {
            // The four rectangles tile the area outside the frame like a pinwheel, without
            // overlapping. A translucent mask color is therefore not applied twice anywhere.
            canvas.drawRect(0, 0, frameLeft, frameBottom, maskPaint);
            canvas.drawRect(0, frameBottom, frameRight, viewHeight, maskPaint);
            canvas.drawRect(frameRight, frameTop, viewWidth, viewHeight, maskPaint);
            canvas.drawRect(frameLeft, 0, viewWidth, frameTop, maskPaint);
        }

        // Draw frame corner
        if (cornerPaint.getColor() != Color.TRANSPARENT && cornerPaint.getStrokeWidth() > 0 && cornerLength > 0) {
            // Each corner is two filled rectangles inside the frame, one horizontal arm and one
            // vertical arm. The stroke width is used as the arm thickness, not as an outline
            // stroke.
            canvas.drawRect(frameLeft, frameTop, frameLeft + cornerLength, frameTop + cornerPaint.getStrokeWidth(), cornerPaint);
            canvas.drawRect(frameLeft, frameTop, frameLeft + cornerPaint.getStrokeWidth(), frameTop + cornerLength, cornerPaint);
            canvas.drawRect(frameLeft, frameBottom - cornerLength, frameLeft + cornerPaint.getStrokeWidth(), frameBottom, cornerPaint);
            canvas.drawRect(frameLeft, frameBottom - cornerPaint.getStrokeWidth(), frameLeft + cornerLength, frameBottom, cornerPaint);
            canvas.drawRect(frameRight - cornerLength, frameBottom - cornerPaint.getStrokeWidth(), frameRight, frameBottom, cornerPaint);
            canvas.drawRect(frameRight - cornerPaint.getStrokeWidth(), frameBottom - cornerLength, frameRight, frameBottom, cornerPaint);
            canvas.drawRect(frameRight - cornerPaint.getStrokeWidth(), frameTop, frameRight, frameTop + cornerLength, cornerPaint);
            canvas.drawRect(frameRight - cornerLength, frameTop, frameRight, frameTop + cornerPaint.getStrokeWidth(), cornerPaint);
        }

        // Draw frame
        if (frameBorderPaint.getColor() != Color.TRANSPARENT && frameBorderPaint.getStrokeWidth() > 0) {
            // The left, bottom, right and top lines run only between the corner arms, inset by
            // cornerLength at each end.
            canvas.drawRect(frameLeft, frameTop + cornerLength, frameLeft + frameBorderPaint.getStrokeWidth(), frameBottom - cornerLength, frameBorderPaint);
            canvas.drawRect(frameLeft + cornerLength, frameBottom - frameBorderPaint.getStrokeWidth(), frameRight - cornerLength, frameBottom, frameBorderPaint);
            canvas.drawRect(frameRight - frameBorderPaint.getStrokeWidth(), frameTop + cornerLength, frameRight, frameBottom - cornerLength, frameBorderPaint);
            canvas.drawRect(frameLeft + cornerLength, frameTop, frameRight - cornerLength, frameTop + frameBorderPaint.getStrokeWidth(), frameBorderPaint);
        }

        // Draw text
        if (textLayout == null && StringUtils.isNotEmpty(message)) {
            // The layout wraps to the full view width, with line spacing multiplier 1, no extra
            // spacing and no font padding.
            textLayout = new StaticLayout(message, textPaint, viewWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }
        if (textLayout != null) {
            // Moves the origin to the horizontal center, 100 px below the frame. The canvas is not
            // restored afterwards, so text is drawn last.
            canvas.translate(viewWidth / 2.0F, (frameBottom + 100));
            textLayout.draw(canvas);
        }
    }

    public void setMessage(CharSequence charSequence) {
        // Only the text is stored; the drawn layout picks it up only if none has been built yet.
        message = charSequence;
    }
}
