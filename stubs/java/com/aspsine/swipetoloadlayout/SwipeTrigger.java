/*
 * Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout): the swipe progress calls the
 * layout makes on a header/footer child that implements this.
 */
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    /** A swipe starts from the resting state. */
    void onPrepare();

    /** The child is pulled out by y pixels (negative for the footer); isComplete when the refresh/load finished. */
    void onMove(int y, boolean isComplete, boolean automatic);

    /** The finger was lifted past the trigger distance. */
    void onRelease();

    /** The refresh/load finished. */
    void onComplete();

    /** Back at the resting state. */
    void onReset();
}
