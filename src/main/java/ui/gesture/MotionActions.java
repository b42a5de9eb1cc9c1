package ui.gesture;

import android.view.MotionEvent;

/**
 * Reads the parts packed into a MotionEvent action value.
 */
class MotionActions {

    /**
     * The index of the pointer that went down or up, for ACTION_POINTER_DOWN and ACTION_POINTER_UP.
     */
    static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
