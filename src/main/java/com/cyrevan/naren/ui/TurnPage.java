/*
 * Shows a page-corner fold that follows the finger. ACTION_DOWN picks a corner by the quadrant of
 * the touch. Each touch event then puts the fold line on the perpendicular bisector of the segment
 * from the touch to that corner, pulls the touch back when the fold would cross the middle of the
 * page, and redraws. onDraw fills the view white, the region bounded by the touch, the two fold
 * points and the corner light grey, and the triangle of the touch and the two fold points yellow.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TurnPage extends View {

	PointF touchPoint = new PointF();
	PointF cornerPoint = new PointF();
	PointF middlePoint = new PointF();
	PointF controlPointX = new PointF();
	PointF controlPointY = new PointF();
	/**
	 * Stays None until the first ACTION_DOWN, so until then onDraw shows a plain white page.
	 */
	CornerPosition corner = CornerPosition.None;

	Path pagePath = new Path();
	Path shadowPath = new Path();

	public TurnPage(Context context) {
		super(context);
	}

	public TurnPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void updateCorner() {
		// The quadrant of the touch, found against half the width and half the height, selects the
		// corner; cornerPoint is that corner of the view.
		if (touchPoint.x < getWidth() / 2 && touchPoint.y < getHeight() / 2) {
			corner = CornerPosition.LeftTop;
			cornerPoint.x = 0;
			cornerPoint.y = 0;
		} else if (touchPoint.x < getWidth() / 2 && touchPoint.y >= getHeight() / 2) {
			corner = CornerPosition.LeftBottom;
			cornerPoint.x = 0;
			cornerPoint.y = getHeight();
		} else if (touchPoint.x >= getWidth() / 2 && touchPoint.y < getHeight() / 2) {
			corner = CornerPosition.RightTop;
			cornerPoint.x = getWidth();
			cornerPoint.y = 0;
		} else if (touchPoint.x >= getWidth() / 2 && touchPoint.y >= getHeight() / 2) {
			corner = CornerPosition.RightBottom;
			cornerPoint.x = getWidth();
			cornerPoint.y = getHeight();
		} else {
			corner = CornerPosition.None;
		}
	}

	private void computeControlPoints() {
		middlePoint.x = (touchPoint.x + cornerPoint.x) / 2;
		middlePoint.y = (touchPoint.y + cornerPoint.y) / 2;
		// Both points lie where the perpendicular bisector of the touch-to-corner segment meets
		// the corner's edges: controlPointX on its horizontal edge and controlPointY on its
		// vertical edge. For a 400x600 view with corner (400,600) and touch (300,500), the middle
		// is (350,550), controlPointX is (300,600) and controlPointY is (400,500).
		controlPointX.x = middlePoint.x - (cornerPoint.y - middlePoint.y) * (cornerPoint.y - middlePoint.y) / (cornerPoint.x - middlePoint.x);
		controlPointX.y = cornerPoint.y;
		controlPointY.x = cornerPoint.x;
		controlPointY.y = middlePoint.y - (cornerPoint.x - middlePoint.x) * (cornerPoint.x - middlePoint.x) / (cornerPoint.y - middlePoint.y);
	}

	private void buildPaths() {
		// pagePath runs through the touch, controlPointX, the corner and controlPointY; shadowPath
		// is the triangle of the touch, controlPointX and controlPointY.
		pagePath.reset();
		pagePath.moveTo(touchPoint.x, touchPoint.y);
		pagePath.lineTo(controlPointX.x, controlPointX.y);
		pagePath.lineTo(cornerPoint.x, cornerPoint.y);
		pagePath.lineTo(controlPointY.x, controlPointY.y);
		pagePath.close();
		shadowPath.reset();
		shadowPath.moveTo(touchPoint.x, touchPoint.y);
		shadowPath.lineTo(controlPointX.x, controlPointX.y);
		shadowPath.lineTo(controlPointY.x, controlPointY.y);
		shadowPath.close();
	}

	private void adjustCorner() {
		if (touchPoint.x < 0 && touchPoint.x > getWidth()) {
			return;
		}

		// For a left corner the fold may meet the edge only in the left half of the width, and for
		// a right corner only in the right half; outside those ranges the touch point is pulled
		// in.
		if (corner == CornerPosition.LeftTop || corner == CornerPosition.LeftBottom) {
			if (controlPointX.x >= 0 && controlPointX.x < getWidth() / 2)
				return;
			if (corner == CornerPosition.LeftTop)
				adjustLeftTop();
			else
				adjustLeftBottom();
		}

		if (corner == CornerPosition.RightTop || corner == CornerPosition.RightBottom) {
			if (controlPointX.x >= getWidth() / 2 && controlPointX.x < getWidth())
				return;
			if (corner == CornerPosition.RightTop)
				adjustRightTop();
			else
				adjustRightBottom();
		}
	}

	private void adjustLeftTop() {
		// boundry is the middle of the top edge. The touch is moved along its line from there to a
		// distance of half the width, and the control points are recomputed. For width 400 and
		// touch (0,150), dist is 250, so the touch becomes (40,120), which is 200 from (200,0).
		PointF boundry = new PointF(getWidth() / 2, 0);
		float dist = (float) Math.hypot((touchPoint.x - boundry.x),
				(touchPoint.y - boundry.y));
		float dY = Math.abs(boundry.y - touchPoint.y);
		float dX = Math.abs(boundry.x - touchPoint.x);
		dX = dX * boundry.x / dist;
		dY = dY * boundry.x / dist;
		// dY is a distance, so the new touch always lands below the top edge.
		touchPoint.y = dY;
		if (touchPoint.x > boundry.x) {
			touchPoint.x = boundry.x + dX;
		} else {
			touchPoint.x = boundry.x - dX;
		}
		computeControlPoints();
	}

	private void adjustLeftBottom() {
		// Works like adjustLeftTop but measures from the middle of the bottom edge, counting the
		// new y up from the bottom.
		PointF boundry = new PointF(getWidth() / 2, getHeight());
		float dist = (float) Math.hypot((touchPoint.x - boundry.x),
				(touchPoint.y - boundry.y));
		float dY = Math.abs(boundry.y - touchPoint.y);
		float dX = Math.abs(boundry.x - touchPoint.x);
		dX = dX * boundry.x / dist;
		dY = dY * boundry.x / dist;
		touchPoint.y = getHeight() - dY;
		if (touchPoint.x > boundry.x) {
			touchPoint.x = boundry.x + dX;
		} else {
			touchPoint.x = boundry.x - dX;
		}
		computeControlPoints();
	}

	private void adjustRightTop() {
		PointF boundry = new PointF(getWidth() / 2, 0);
		float dist = (float) Math.hypot((touchPoint.x - boundry.x),
				(touchPoint.y - boundry.y));
		// Uses the same scaling from the middle of the top edge as adjustLeftTop.
		float dY = Math.abs(touchPoint.y);
		float dX = Math.abs(touchPoint.x - boundry.x);
		dX = dX * boundry.x / dist;
		dY = dY * boundry.x / dist;
		touchPoint.y = dY;

		if (touchPoint.x > boundry.x) {
			touchPoint.x = boundry.x + dX;
		} else {
			touchPoint.x = boundry.x - dX;
		}
		computeControlPoints();
	}

	private void adjustRightBottom() {
		PointF boundry = new PointF(getWidth() / 2, getHeight());
		float dist = (float) Math.hypot((touchPoint.x - boundry.x),
				(touchPoint.y - boundry.y));
		float dY = Math.abs(boundry.y - touchPoint.y);
		float dX = Math.abs(touchPoint.x - boundry.x);
		dX = dX * boundry.x / dist;
		dY = dY * boundry.x / dist;

		touchPoint.y = boundry.y - dY;
		if (touchPoint.x > boundry.x) {
			touchPoint.x = boundry.x + dX;
		} else {
			touchPoint.x = boundry.x - dX;
		}
		computeControlPoints();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);

		if (corner != CornerPosition.None) {
			buildPaths();
			// The first clip limits drawing to the fold region, and intersecting with shadowPath
			// narrows it to the triangle, so the yellow covers only the area inside both.
			canvas.clipPath(pagePath);
			canvas.drawColor(Color.LTGRAY);
			canvas.clipPath(shadowPath, Region.Op.INTERSECT);
			canvas.drawColor(Color.YELLOW);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		// Every event moves the touch point, but the corner changes only on ACTION_DOWN, so a drag
		// keeps folding the same corner.
		touchPoint.x = event.getX();
		touchPoint.y = event.getY();

		if (action == MotionEvent.ACTION_DOWN) {
			updateCorner();
		}

		computeControlPoints();

		adjustCorner();

		postInvalidate();

		// Returning true claims the gesture, so move and up events keep arriving.
		return true;
	}

}
