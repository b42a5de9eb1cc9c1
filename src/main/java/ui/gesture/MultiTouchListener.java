package ui.gesture;

/**
 * Receives the drags, flings and scale steps that MultiTouchGestureDetector recognises.
 */
interface MultiTouchListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
