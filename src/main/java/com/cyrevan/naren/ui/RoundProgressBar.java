/*
 * Draws a circular progress indicator. It paints a background ring, then a stroked arc or a filled
 * pie sector that sweeps clockwise from the top for progress out of max, with an optional centred
 * percentage. The look is read once from layout attributes in the constructor. Progress and max
 * change through synchronized setters, and setProgress schedules the redraw. The colour and width
 * setters only store their value, which shows on the next onDraw.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cyrevan.naren.CommonListItemAttrs;

public class RoundProgressBar extends View {
    private Paint paint;

    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private float roundProgressWidth;
    private int max;
    private int progress;
    private boolean textVisible;
    /**
     * Style 0 draws a stroked arc plus the percentage text, and style 1 draws a filled pie sector
     * and never the text; any other value draws no progress at all.
     */
    private int style;

    private String extraText;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();

        // Attributes are read by position in the CommonListItemAttrs.RoundProgressBar array, so
        // the indexes below must follow that array's order; each second argument is the value used
        // when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CommonListItemAttrs.RoundProgressBar);

        circleColor = typedArray.getColor(0, 0xFFff0000);
        circleProgressColor = typedArray.getColor(1, 0xFF00ff00);
        textColor = typedArray.getColor(4, 0xFF00ff00);
        textSize = typedArray.getDimension(5, 15);
        roundWidth = typedArray.getDimension(2, 5);
        roundProgressWidth = typedArray.getDimension(3, 5);
        max = typedArray.getInteger(6, 100);
        textVisible = typedArray.getBoolean(7, true);
        style = typedArray.getInt(8, 0);

        typedArray.recycle();
    }

    public int getCricleColor() {
        return circleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundProgressWidth() {
        return roundProgressWidth;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // the circle is centred horizontally and vertically at half the width
        int centreX = getWidth() / 2;
        // Subtracting half the stroke width keeps the whole stroke inside the view. For width 100
        // and roundWidth 10, the centre is 50 and the radius 45, so the stroke spans 40 to 50 from
        // the centre and touches both edges. The vertical centre also uses half the width, so the
        // ring sits in the top square of the view.
        int radius = (int) (centreX - roundWidth / 2);

        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centreX, centreX, radius, paint);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        // Float division keeps the fraction from truncating to 0: progress 37 of max 80 gives
        // 46.25, shown as 46%. With max and progress both 0 the result is NaN, which casts to 0,
        // so no text is drawn.
        float n = (float) progress / (float) max * 100;
        int percent = (int) n;
        String extra = extraText + "/";
        float textWidth = paint.measureText(percent + "%");
        // A zero percent is never labelled, so an empty ring shows no text.
        if (textVisible && percent != 0 && style == 0) {
            // The text starts half its measured width left of centre, with its baseline half the
            // text size below centre, which roughly centres the label in the ring.
            canvas.drawText(percent + "%", centreX - textWidth / 2, centreX + textSize / 2, paint);
        }

        paint.setStrokeWidth(roundProgressWidth);
        paint.setColor(circleProgressColor);

        // The arc's bounds are the ring's own square, so the progress stroke runs along the
        // background circle.
        RectF oval = new RectF(centreX - radius, centreX - radius, centreX + radius,
                centreX + radius);
        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                // The max check avoids integer division by zero. The sweep also uses integer
                // division, so progress 37 of 80 gives 13320 / 80 = 166 degrees, starting at -90,
                // the top of the circle.
                if (max != 0)
                    canvas.drawArc(oval, -90, 360 * progress / max, false, paint);
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0 && max != 0)
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint);
                break;
        }
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public void setExtraText(String text) {
        this.extraText = text;
    }

    /**
     * Only stores the value: progress is not re-clamped and no redraw is scheduled.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * Negative progress throws, and values above max are clamped to max, so the arc never goes
     * past a full circle. postInvalidate lets this be called from a non-UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public void setRoundProgressWidth(float roundProgressWidth) {
        this.roundProgressWidth = roundProgressWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
