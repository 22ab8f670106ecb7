/*
 * Snaps a RecyclerView so that the item nearest the middle of the list ends up centred, and
 * reports a date as selected once an item rests exactly there. RecyclerView's SnapHelper drives
 * it: findSnapView picks the centred child, calculateDistanceToFinalSnap gives the remaining
 * offset, and findTargetSnapPosition turns fling velocity into a jump of whole items from the
 * current snap view. The calendarView and calendarContext fields are shared state that must be
 * assigned before the first snap, because findSnapView reaches the scroll state, adapter, selector
 * and listener through them. The two OrientationHelper fields cache one helper per axis.
 */
package app.calendar;

import horizontalcalendar.HorizontalCalendar;

import calendardata.CalendarDates;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.talbevel.app.customcalendar.HorizontalCalendarView;

public final class CalendarSnapHelper extends SnapHelper {
    /**
     * Its scroll state is read on every findSnapView call, so this must be set before snapping
     * starts.
     */
    public HorizontalCalendarView calendarView;
    /**
     * Supplies the adapter, its optional date selector, the listener told about selections, and
     * the fallback centre position.
     */
    public HorizontalCalendar calendarContext = null;
    public OrientationHelper horizontalHelper = null;
    public OrientationHelper verticalHelper = null;

    /**
     * Picks the child whose midpoint (decorated start plus half its measurement) lies closest to the
     * middle of the space after the start padding. The comparison is strict, so a tie keeps the
     * earlier child. Returns null when there are no children.
     */
    public static View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        // The container midpoint: start padding 20 and total space 300 give 20 + 150 = 170.
        int start = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        int minDelta = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childSize = helper.getDecoratedMeasurement(child);
            // Integer halving rounds down, so a child of odd size 61 has its centre counted 30
            // pixels from its start.
            int childCenter = (childSize / 2) + childStart;
            int delta = Math.abs(childCenter - start);
            if (delta < minDelta) {
                minDelta = delta;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Override // androidx.recyclerview.widget.SnapHelper
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Each axis is the signed gap between the target's midpoint and the container's midpoint,
        // or 0 if that axis cannot scroll. For example, start 100, size 60 and padding 0, space 200 give 130 - 100
        // = 30.
        int[] result = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            int childStart = helper.getDecoratedStart(targetView);
            int childSize = helper.getDecoratedMeasurement(targetView);
            int childCenter = (childSize / 2) + childStart;
            int containerStart = helper.getStartAfterPadding();
            int containerCenter = containerStart + (helper.getTotalSpace() / 2);
            result[0] = childCenter - containerCenter;
        } else {
            result[0] = 0;
        }
        // Worked out separately from the horizontal axis, so a layout that scrolls both ways gets
        // both components.
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper2 = getVerticalHelper(layoutManager);
            int childStart2 = helper2.getDecoratedStart(targetView);
            int childSize2 = helper2.getDecoratedMeasurement(targetView);
            int childCenter2 = (childSize2 / 2) + childStart2;
            int containerStart2 = helper2.getStartAfterPadding();
            int containerCenter2 = containerStart2 + (helper2.getTotalSpace() / 2);
            result[1] = childCenter2 - containerCenter2;
        } else {
            result[1] = 0;
        }
        return result;
    }

    /**
     * Converts fling velocity into a count of whole items. calculateScrollDistance gives the
     * fling's travel in pixels per axis, the component with the larger magnitude wins with its
     * sign, and it is divided by the average item size measured between the attached children with
     * the lowest and highest adapter positions. For example, children at positions 5 to 9 spanning
     * 0 to 500 pixels average 100 each, so a 350-pixel fling rounds 3.5 up to 4 items.
     */
    public final int estimateFlingDistance(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        int[] distances = calculateScrollDistance(velocityX, velocityY);
        int finalX = distances[0];
        int finalY = distances[1];
        int velocity = Math.abs(finalX) > Math.abs(finalY) ? finalX : finalY;
        int childCount = layoutManager.getChildCount();
        // Average child size along the axis; 1 when it cannot be measured
        float averageSize = 1.0f;
        if (childCount != 0) {
            View minChild = null;
            View maxChild = null;
            int minPosition = Integer.MAX_VALUE;
            int maxPosition = Integer.MIN_VALUE;
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                int position = layoutManager.getPosition(child);
                // Children reporting position -1 have no adapter position and are left out of the
                // span.
                if (position != -1) {
                    if (position < minPosition) {
                        minPosition = position;
                        minChild = child;
                    }
                    if (position > maxPosition) {
                        maxPosition = position;
                        maxChild = child;
                    }
                }
            }
            if (minChild != null && maxChild != null) {
                // Taking the min and max over both children's edges keeps the span positive even
                // when the lowest position lies at the far end of a reversed layout.
                int minOffset = Math.min(helper.getDecoratedStart(minChild), helper.getDecoratedStart(maxChild));
                int maxOffset = Math.max(helper.getDecoratedEnd(minChild), helper.getDecoratedEnd(maxChild));
                int span = maxOffset - minOffset;
                if (span != 0) {
                    int snapPositions = (maxPosition - minPosition) + 1;
                    averageSize = span * 1.0f / snapPositions;
                }
            }
        }
        if (averageSize <= 0.0f) {
            return 0;
        }
        // A negative travel gives a negative item count; findTargetSnapPosition then adjusts the
        // sign for layout direction.
        return Math.round(velocity / averageSize);
    }

    /**
     * Besides returning the child nearest the centre, this calls onDateSelected for the centred
     * date unless the user is dragging or the selector marks that date disabled. With no child
     * found it selects the centre position the calendar view reports; with a child it selects only
     * when that child needs zero snap on both axes. Vertical takes precedence when both axes
     * scroll. Because findTargetSnapPosition calls this too, a selection can fire while a fling
     * target is being computed.
     */
    @Override // androidx.recyclerview.widget.SnapHelper
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View centeredView;
        if (layoutManager.canScrollVertically()) {
            centeredView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            centeredView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        } else {
            centeredView = null;
        }
        // No selection while the list is being dragged
        if (this.calendarView.getScrollState() != 1) {
            boolean shouldSelect = true;
            if (centeredView == null) {
                int selectedPosition = this.calendarContext.calendarView.getPositionOfCenterItem();
                CalendarDates calendarDates = this.calendarContext.adapter;
                CalendarDates.DateSelector selector = calendarDates.selector;
                if (selector != null) {
                    // XOR with true negates, so a date the selector marks disabled is not
                    // reported.
                    shouldSelect = true ^ selector.isDisabled(calendarDates.getDateAt(selectedPosition));
                }
                if (shouldSelect) {
                    CalendarListener calendarListener = this.calendarContext.calendarListener;
                    calendarListener.onDateSelected(this.calendarContext.adapter.getDateAt(selectedPosition), selectedPosition);
                }
            } else {
                int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, centeredView);
                // An item still off-centre by even one pixel is not selected here; a later call,
                // after the snap scroll brings it to zero, can report it.
                if (snapDistance[0] == 0 && snapDistance[1] == 0) {
                    int selectedPosition2 = layoutManager.getPosition(centeredView);
                    CalendarDates calendarDates2 = this.calendarContext.adapter;
                    CalendarDates.DateSelector selector2 = calendarDates2.selector;
                    if (selector2 != null) {
                        shouldSelect = true ^ selector2.isDisabled(calendarDates2.getDateAt(selectedPosition2));
                    }
                    if (shouldSelect) {
                        CalendarListener calendarListener2 = this.calendarContext.calendarListener;
                        calendarListener2.onDateSelected(this.calendarContext.adapter.getDateAt(selectedPosition2), selectedPosition2);
                    }
                }
            }
        }
        return centeredView;
    }

    /**
     * Returns -1 (no target) when the layout cannot give scroll vectors, is empty, has no snap
     * view, the snap view has no position, or the fling is too weak to move a whole item.
     * Otherwise it returns the current position plus the estimated jump, clamped to the list.
     */
    @Override // androidx.recyclerview.widget.SnapHelper
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return -1;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return -1;
        }
        View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return -1;
        }
        int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == -1) {
            return -1;
        }
        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // The vector toward the last item shows the layout's direction; a negative component means
        // higher positions lie to the left or above, so the jump's sign is flipped.
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return -1;
        }
        int vDeltaJump = 0;
        int hDeltaJump = layoutManager.canScrollHorizontally() ? estimateFlingDistance(layoutManager, getHorizontalHelper(layoutManager), velocityX, 0) : 0;
        if (vectorForEnd.x < 0.0f) {
            hDeltaJump = -hDeltaJump;
        }
        if (layoutManager.canScrollVertically()) {
            vDeltaJump = estimateFlingDistance(layoutManager, getVerticalHelper(layoutManager), 0, velocityY);
            if (vectorForEnd.y < 0.0f) {
                vDeltaJump = -vDeltaJump;
            }
        }
        // When both axes scroll, the vertical estimate is the one used.
        int deltaJump = hDeltaJump;
        if (layoutManager.canScrollVertically()) {
            deltaJump = vDeltaJump;
        }
        if (deltaJump == 0) {
            return -1;
        }
        // Clamped to the ends: position 2 with a jump of -5 gives 0, and position 18 with a jump
        // of 4 in 20 items gives 19.
        int targetPos = currentPosition + deltaJump;
        if (targetPos < 0) {
            targetPos = 0;
        }
        if (targetPos >= itemCount) {
            return itemCount - 1;
        }
        return targetPos;
    }

    /**
     * A new helper is created whenever the cached one is null or its layout manager is not this
     * layoutManager. The vertical variant below follows the same rule.
     */
    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper constants = this.horizontalHelper;
        if (constants == null || constants.getLayoutManager() != layoutManager) {
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return this.horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper constants = this.verticalHelper;
        if (constants == null || constants.getLayoutManager() != layoutManager) {
            this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return this.verticalHelper;
    }
}
