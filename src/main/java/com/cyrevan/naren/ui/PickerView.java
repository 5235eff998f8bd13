package com.cyrevan.naren.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyrevan.naren.model.CommonItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Vertical wheel picker: the chosen entry sits in the middle, its neighbours shrink and fade above
 * and below. Dragging moves the entries; on release PickerScrollTask and PickerScrollHandler bring
 * the nearest entry back to the middle and then the OnPickerSelectListener gets it. Used by the
 * two-column picker dialog and the resume-source sheet.
 */
public class PickerView extends View {

    /** Gap between two entries, as a multiple of the small text size. */
    private static final float MARGIN_ALPHA = 2.8f;

    private List<CommonItemData> data = new ArrayList<CommonItemData>();
    private int currentSelected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private static final float MAX_TEXT_ALPHA = 255;
    private static final float MIN_TEXT_ALPHA = 120;
    private int textColor = 0xFF333333;
    private int viewHeight;
    private int viewWidth;
    private float lastDownY;
    /** How far the entries are moved off their places, in pixels. */
    float velocity = 0;
    private Timer timer;
    PickerScrollTask scrollTask;
    private final PickerScrollHandler handler = new PickerScrollHandler(this);
    private OnPickerSelectListener selectListener;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Align.CENTER);
        paint.setColor(textColor);
    }

    /**
     * Sets the text colour (0 keeps the default) and the typeface (null keeps the default).
     */
    public void initAttribute(int color, Typeface typeface) {
        if (color != 0) {
            textColor = color;
            paint.setColor(textColor);
        }
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        invalidate();
    }

    public void setOnSelectListener(OnPickerSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Shows the given entries with the middle one chosen.
     */
    public void setData(List<CommonItemData> datas) {
        data = datas;
        currentSelected = datas.size() / 2;
        velocity = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected >= 0 && selected < data.size()) {
            currentSelected = selected;
            invalidate();
        }
    }

    /**
     * Chooses the first entry with this name; an unknown name changes nothing.
     */
    public void setSelected(String name) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).name.equals(name)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * Called by PickerScrollHandler when the entries have settled.
     */
    void onScrollEnd() {
        if (selectListener != null && !data.isEmpty()) {
            CommonItemData item = data.get(currentSelected);
            selectListener.onSelect(item.id, item.name, currentSelected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        maxTextSize = viewHeight / 6.0f;
        minTextSize = maxTextSize / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        drawEntry(canvas, currentSelected, velocity);
        // Entries above and below the chosen one, until they leave the view.
        float step = MARGIN_ALPHA * minTextSize;
        for (int i = 1; currentSelected - i >= 0 && step * i - velocity < viewHeight / 2f + step; i++) {
            drawEntry(canvas, currentSelected - i, velocity - step * i);
        }
        for (int i = 1; currentSelected + i < data.size() && step * i + velocity < viewHeight / 2f + step; i++) {
            drawEntry(canvas, currentSelected + i, velocity + step * i);
        }
    }

    /**
     * Draws entry index at offset pixels from the middle; the further, the smaller and fainter.
     */
    private void drawEntry(Canvas canvas, int index, float offset) {
        float scale = parabola(viewHeight / 4.0f, offset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setColor(textColor);
        paint.setAlpha((int) ((MAX_TEXT_ALPHA - MIN_TEXT_ALPHA) * scale + MIN_TEXT_ALPHA));
        float x = viewWidth / 2.0f;
        float y = viewHeight / 2.0f + offset;
        FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = y - (fmi.bottom / 2.0f + fmi.top / 2.0f);
        canvas.drawText(data.get(index).name, x, baseline, paint);
    }

    /**
     * 1 at x = 0, falling to 0 at |x| = zero.
     */
    private float parabola(float zero, float x) {
        float f = (float) (1 - Math.pow(x / zero, 2));
        return f < 0 ? 0 : f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                }
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                velocity += (event.getY() - lastDownY);
                float step = MARGIN_ALPHA * minTextSize;
                // Past half a step the neighbour becomes the chosen entry.
                if (velocity > step / 2 && currentSelected > 0) {
                    currentSelected--;
                    velocity -= step;
                } else if (velocity < -step / 2 && currentSelected < data.size() - 1) {
                    currentSelected++;
                    velocity += step;
                }
                lastDownY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Starts moving the entries back into place, 10 ms a step.
     */
    private void settle() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer == null) {
            timer = new Timer(true);
        }
        scrollTask = new PickerScrollTask(this, handler);
        timer.schedule(scrollTask, 0, 10);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
