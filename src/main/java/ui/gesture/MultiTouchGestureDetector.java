/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on a MultiTouchListener.
 * onTouchEvent passes each event first to a platform ScaleGestureDetector, whose onScale forwards
 * finite, non-negative factors with the focus point, and then to processTouchEvent, which follows
 * a single active pointer. A move becomes a drag once it covers at least the touch slop; from then
 * on each move reports its delta. On lift, a drag that is fast enough also reports a fling. The
 * pointer id and index, last position and velocity tracker carry over between events, so events
 * must arrive in order.
 */
package ui.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class MultiTouchGestureDetector {

    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop;
    private final float minFlingVelocity;
    private boolean dragging;
    private float lastX;
    private float lastY;
    private VelocityTracker velocityTracker;
    private MultiTouchListener listener;
    /**
     * -1 means no pointer; set on down, cleared on up or cancel, and moved to the other pointer
     * when the active one lifts.
     */
    private int activePointerId = -1;
    /**
     * Recomputed at the end of every processTouchEvent call, because a pointer's index can differ
     * from one event to the next.
     */
    private int activePointerIndex = 0;

    MultiTouchGestureDetector(Context context,
                              MultiTouchListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleDetector) {
                float scale = scaleDetector.getScaleFactor();
                // Returning false here makes the detector keep building on the previous span
                // instead of resetting it.
                if (Float.isNaN(scale) || Float.isInfinite(scale)) {
                    return false;
                }
                if (scale >= 0.0F) {
                    MultiTouchGestureDetector.this.listener.onScale(scale, scaleDetector.getFocusX(), scaleDetector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleDetector) {
            }
        };

        this.scaleDetector = new ScaleGestureDetector(context, onScaleGestureListener);
    }

    /**
     * Falls back to the first pointer when activePointerIndex is not valid for this event, such as
     * -1 from findPointerIndex.
     */
    private float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    private boolean processTouchEvent(MotionEvent ev) {
        MotionEvent event = ev;

        // Raw action codes: 0 down, 1 up, 2 move, 3 cancel, 5 and 6 secondary pointer down and up.
        switch (MotionEvent.ACTION_MASK & event.getAction()) {
            case 0:
                this.activePointerId = event.getPointerId(0);
                this.velocityTracker = VelocityTracker.obtain();
                if (null != this.velocityTracker) {
                    this.velocityTracker.addMovement(event);
                }

                this.lastX = this.getActiveX(event);
                this.lastY = this.getActiveY(event);
                this.dragging = false;
                break;
            case 1:
                this.activePointerId = -1;
                if (this.dragging && null != this.velocityTracker) {
                    this.lastX = this.getActiveX(event);
                    this.lastY = this.getActiveY(event);
                    this.velocityTracker.addMovement(event);
                    // 1000 gives velocities in pixels per second, the same unit as the scaled
                    // minimum fling velocity.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float vX = this.velocityTracker.getXVelocity();
                    float vY = this.velocityTracker.getYVelocity();
                    // Example: minFlingVelocity 50, vX -120 and vY 30 give a maximum of 120, so
                    // onFling receives velocities 120 and -30.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= this.minFlingVelocity) {
                        this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
                    }
                }

                if (null != this.velocityTracker) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case 2:
                float x = this.getActiveX(event);
                float y = this.getActiveY(event);
                float dX = x - this.lastX;
                float dY = y - this.lastY;
                if (!this.dragging) {
                    // Example: with touchSlop 8, dX 3 and dY 4 give a distance of 5, so no drag
                    // yet; dX 6 and dY 8 give 10, which starts one.
                    this.dragging = Math.sqrt(dX * dX + dY * dY) >= touchSlop;
                }

                if (this.dragging) {
                    this.listener.onDrag(dX, dY);
                    // The last position moves only while dragging, so before the slop is crossed
                    // the distance is measured from the down point.
                    this.lastX = x;
                    this.lastY = y;
                    if (null != this.velocityTracker) {
                        this.velocityTracker.addMovement(event);
                    }
                }
                break;
            case 3:
                this.activePointerId = -1;
                if (null != this.velocityTracker) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case 4:
            case 5:
            default:
                break;
            case 6:
                int pointerIndex = MotionActions.getPointerIndex(event.getAction());
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == this.activePointerId) {
                    // If the lifted pointer was at index 0, index 1 takes over, otherwise index 0;
                    // resetting the last position stops the next drag delta from jumping.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = event.getPointerId(newPointerIndex);
                    this.lastX = event.getX(newPointerIndex);
                    this.lastY = event.getY(newPointerIndex);
                }
                break;
        }


        // Without an active pointer, fall back to the pointer with id 0
        activePointerIndex = event.findPointerIndex(
                activePointerId != -1 ? activePointerId : 0);
        // The event is always reported as consumed, so the rest of the gesture keeps arriving.
        return true;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent event = ev;

        try {
            this.scaleDetector.onTouchEvent(event);
            return this.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from either step is dropped, and the event still counts
            // as handled.
            return true;
        }
    }

    public boolean isDragging() {
        return this.dragging;
    }

    public boolean isScaleInProgress() {
        return this.scaleDetector.isInProgress();
    }
}
