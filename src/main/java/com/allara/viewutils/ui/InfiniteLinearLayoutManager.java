/*
 * Lays out equal-sized RecyclerView items on one axis with the current item centred, and scrolls
 * them by keeping its own pixel offset, scrollOffset, instead of using LinearLayoutManager's
 * layout. onLayoutChildren measures one item to fix itemSize, the centring gaps and the number of
 * slots on each side. It then turns a pending position or saved state into scrollOffset and calls
 * layoutItems. scrollInternalBy clamps a scroll delta, adds it to scrollOffset and calls
 * layoutItems again. In reversed layout scrollOffset runs from 0 into negative values, and the
 * scroll-bar, position and save methods all allow for that sign.
 */
package com.allara.viewutils.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.OrientationHelper;

import java.util.ArrayList;

/**
 * A LinearLayoutManager that keeps its own scroll offset measured in item sizes,
 * either vertical or horizontal.
 */
public class InfiniteLinearLayoutManager extends LinearLayoutManager {

	/**
	 * Restored state waiting for the next layout; onLayoutChildren applies it and
	 * onLayoutCompleted drops it.
	 */
	public SavedState pendingSavedState;
	/**
	 * Position to centre at the next layout, or NO_POSITION. As an int field it starts at 0, so
	 * the first layout centres position 0.
	 */
	public int pendingPosition;
	/**
	 * Pixel distance of the centred slot from slot 0: position p sits at p * itemSize, or at -p *
	 * itemSize when shouldReverseLayout is set.
	 */
	public float scrollOffset;
	/**
	 * Main-axis size of the one item measured in onLayoutChildren; every slot is spaced by it.
	 */
	public float itemSize;
	public OrientationHelper orientationHelper;
	/**
	 * Effective direction: reverseLayout, inverted for horizontal right-to-left layouts, or taken
	 * from a restored state.
	 */
	public boolean shouldReverseLayout;
	/**
	 * Gaps that centre one item in the available space; the cross-axis gap is crossAxisOffset
	 * below.
	 */
	public int mainAxisOffset;
	public int crossAxisOffset;
	public int childMainSize;
	public int childCrossSize;
	public int orientation;
	public boolean reverseLayout;
	/**
	 * Slots laid out before and after the centred slot, computed in onLayoutChildren.
	 */
	public int leftItemCount;
	public int rightItemCount;
	// Views of the adapter positions laid out in the last pass, for findViewByPosition.
	private final SparseArray<View> viewCache = new SparseArray<>();

	@Override public int getOrientation() {
		return orientation;
	}

	@Override public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof SavedState) {
			// The state is copied and a layout is requested, where onLayoutChildren applies it;
			// other Parcelable types are ignored.
			pendingSavedState = new SavedState((SavedState) state);
			requestLayout();
		}
	}

	@Override public Parcelable onSaveInstanceState() {
		if (pendingSavedState != null) {
			// A state restored but not yet laid out is handed back as it is, so it survives a save
			// that comes before the next layout.
			return new SavedState(pendingSavedState);
		}
		SavedState savedState = new SavedState();
		// After a layout pendingPosition is NO_POSITION, so a later restore keeps the saved offset
		// instead of recomputing it from a position.
		savedState.position = pendingPosition;
		savedState.offset = scrollOffset;
		savedState.reverseLayout = shouldReverseLayout;
		return savedState;
	}

	public InfiniteLinearLayoutManager(Context context) {
		super(context, HORIZONTAL, false);
	}

	@Override public void setOrientation(int orientation) {
		if ((orientation != HORIZONTAL) && (orientation != VERTICAL)) {
			throw new IllegalArgumentException("invalid orientation:" + orientation);
		} else {
			assertNotInLayoutOrScroll(null);
			if (orientation != this.orientation) {
				this.orientation = orientation;
				// Clearing the helper makes the next layout build one for the new axis.
				orientationHelper = null;
				removeAllViews();
			}
		}
	}

	public final int roundedItemPosition() {
		// Nearest slot to scrollOffset: with itemSize 200, an offset of 450 gives 2 and -450 gives
		// -2.
		return Math.round(scrollOffset / itemSize);
	}

	/**
	 * Sets whether the item list is laid out in reverse order.
	 *
	 * @param enabled <code>true</code> to reverse the layout.
	 */
	@Override public void setReverseLayout(boolean enabled) {
		assertNotInLayoutOrScroll(null);
		if (enabled != reverseLayout) {
			reverseLayout = enabled;
			removeAllViews();
		}
	}

	/**
	 * Tells us if this LayoutManager can scroll vertically.
	 *
	 * @return <code>true</code>, if this LayoutManager can scroll vertically; <code>false</code> otherwise.
	 */
	@Override public boolean canScrollVertically() {
		return orientation == VERTICAL;
	}

	/**
	 * Tells us if this LayoutManager can scroll horizontally.
	 *
	 * @return <code>true</code>, if this LayoutManager can scroll horizontally; <code>false</code>
	 * otherwise.
	 */
	@Override public boolean canScrollHorizontally() {
		return orientation == HORIZONTAL;
	}

	@Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		if (state.getItemCount() == 0) { // item count is 0
			removeAndRecycleAllViews(recycler);
			scrollOffset = 0;
			return;
		}

		if (orientationHelper == null) {
			orientationHelper = OrientationHelper.createOrientationHelper(this, orientation);
		}

		if (orientation != VERTICAL) {
			if (isLayoutRTL()) {
				// Right-to-left inverts the direction, so with reverseLayout false later positions
				// sit to the left of earlier ones.
				shouldReverseLayout = !reverseLayout;
			} else {
				shouldReverseLayout = reverseLayout;
			}
		} else {
			// no need to reverse layout for VERTICAL
			shouldReverseLayout = reverseLayout;
		}

		int currentPosition = 0;
		// Only the first obtainable item is measured, and its size is used for every slot. If no
		// view can be obtained, everything is cleared as for an empty adapter.
		View itemView = findViewAtOrAfter(recycler, state, currentPosition);
		if (itemView == null) {
			removeAndRecycleAllViews(recycler);
			scrollOffset = 0;
			return;
		}
		measureChildWithMargins(itemView, 0, 0);
		childMainSize = orientationHelper.getDecoratedMeasurement(itemView);
		childCrossSize = orientationHelper.getDecoratedMeasurementInOther(itemView);

		// Centres one item: a 1000-pixel space and a 200-pixel item give 400.
		mainAxisOffset = (orientationHelper.getTotalSpace() - childMainSize) / 2;
		int crossAxisSpace;
		if (orientation == HORIZONTAL) {
			crossAxisSpace = getHeight() - getPaddingTop() - getPaddingBottom();
		} else {
			crossAxisSpace = getWidth() - getPaddingLeft() - getPaddingRight();
		}
		crossAxisOffset = (crossAxisSpace - childCrossSize) / 2;
		// Save the sizes
		itemSize = childMainSize;
		// With 0 start padding, a 1000-pixel space and 200-pixel items, mainAxisOffset 400 gives
		// leftItemCount |(-200 - 0 - 400) / 200| + 1 = 4 and rightItemCount |(1000 - 400) / 200| +
		// 1 = 4. That makes nine slots.
		leftItemCount = (int) Math.abs((0 - childMainSize - orientationHelper.getStartAfterPadding() - mainAxisOffset) / itemSize) + 1;
		rightItemCount = (int) Math.abs((orientationHelper.getTotalSpace() - mainAxisOffset) / itemSize) + 1;

		// Restore the pending saved state.
		if (pendingSavedState != null) {
			// A saved state overrides the direction just worked out, including the right-to-left
			// check, until onLayoutCompleted drops it.
			shouldReverseLayout = pendingSavedState.reverseLayout;
			pendingPosition = pendingSavedState.position;
			scrollOffset = pendingSavedState.offset;
		}

		if (pendingPosition != RecyclerView.NO_POSITION) {
			// A pending position replaces any offset: position 3 with itemSize 200 gives 600, or
			// -600 when reversed.
			scrollOffset = pendingPosition * (shouldReverseLayout ? -itemSize : itemSize);
		}

		// Clear all attached views into the recycle bin
		detachAndScrapAttachedViews(recycler);
		layoutItems(recycler);
	}

	@Override public void onLayoutCompleted(RecyclerView.State state) {
		super.onLayoutCompleted(state);
		pendingSavedState = null;
		// Clearing both after each layout keeps later layouts at the current scrollOffset instead
		// of jumping back to the pending position.
		pendingPosition = RecyclerView.NO_POSITION;
	}

	// Returns the view for the given position, or for the next position whose view can be obtained.
	public final View findViewAtOrAfter(RecyclerView.Recycler recycler, RecyclerView.State state, int position) {
		View view;
		// An out-of-range position gives null and ends the search; each failing getViewForPosition
		// recurses to the next position.
		if (position >= state.getItemCount() || position < 0) {
			view = null;
		} else {
			try {
				view = recycler.getViewForPosition(position);
			} catch (Exception exception) {
				view = findViewAtOrAfter(recycler, state, position + 1);
			}
		}
		return view;
	}

	// Scrolls by the given offset, clamped to the range of the items.
	public final int scrollInternalBy(int offset, RecyclerView.Recycler recycler) {
		// Returns the distance actually scrolled, which RecyclerView treats as consumed; it is 0
		// before any child is laid out.
		if (getChildCount() == 0 || offset == 0) {
			return 0;
		}

		if (orientationHelper == null) {
			orientationHelper = OrientationHelper.createOrientationHelper(this, orientation);
		}

		float distance;
		if (Math.abs(offset) < 0.00000001F) {
			return 0;
		} else {
			distance = offset + scrollOffset;
			float minLimit;
			// The allowed scrollOffset range is 0 to (n-1) * itemSize, or -(n-1) * itemSize to 0
			// when reversed.
			if (shouldReverseLayout) {
				minLimit = -(getItemCount() - 1) * itemSize;
			} else {
				minLimit = 0;
			}
			float maxLimit;
			if (shouldReverseLayout) {
				maxLimit = 0;
			} else {
				maxLimit = (getItemCount() - 1) * itemSize;
			}

			// Take 5 items of 200 pixels and scrollOffset 700. A delta of 300 gives distance 1000,
			// above 800, so the delta becomes 100. From 100, a delta of -300 gives -200, below 0,
			// so it becomes -100.
			if (distance < minLimit) {
				offset -= distance - (shouldReverseLayout ? -(getItemCount() - 1) * itemSize : 0);
			} else if (distance > maxLimit) {
				offset = (int) ((shouldReverseLayout ? 0 : (getItemCount() - 1) * itemSize) - scrollOffset);
			}
		}

		scrollOffset += offset;

		// All views are scrapped and every slot is rebuilt at the new offset, rather than existing
		// views being shifted.
		detachAndScrapAttachedViews(recycler);
		layoutItems(recycler);
		return offset;
	}

	// Lays out the slots from leftItemCount before the centred item to rightItemCount after it. The
	// adapter positions wrap around, so the last item is followed by the first and the list shows no end.
	private void layoutItems(RecyclerView.Recycler recycler) {
		viewCache.clear();
		int count = getItemCount();
		int centre = roundedItemPosition();
		int crossStart = (orientation == HORIZONTAL ? getPaddingTop() : getPaddingLeft()) + crossAxisOffset;
		for (int slot = centre - leftItemCount; slot <= centre + rightItemCount; slot++) {
			// Reversing negates the slot, so positions increase toward the start. With 5 items,
			// slot -2 maps to index -2 and position 3 when not reversed, and to index 2 when
			// reversed.
			int index = shouldReverseLayout ? -slot : slot;
			View view = recycler.getViewForPosition(Math.floorMod(index, count));
			addView(view);
			measureChildWithMargins(view, 0, 0);
			// Each start is the slot's distance from the centred slot. With itemSize 200,
			// scrollOffset 100 and mainAxisOffset 400, slot 0 starts 300 past the start padding
			// and slot -4 at -500.
			int start = orientationHelper.getStartAfterPadding() + mainAxisOffset + Math.round(slot * itemSize - scrollOffset);
			int end = start + orientationHelper.getDecoratedMeasurement(view);
			int crossEnd = crossStart + orientationHelper.getDecoratedMeasurementInOther(view);
			if (orientation == HORIZONTAL) {
				layoutDecoratedWithMargins(view, start, crossStart, end, crossEnd);
			} else {
				layoutDecoratedWithMargins(view, crossStart, start, crossEnd, end);
			}
			// Only unwrapped indices are cached, so a view reached by wrapping is not returned by
			// findViewByPosition.
			if (index >= 0 && index < count) {
				viewCache.put(index, view);
			}
		}
		// Scrapped views that no slot reused are recycled; the loop runs over a copy because
		// recycling changes the recycler's scrap list.
		for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
			removeAndRecycleView(holder.itemView, recycler);
		}
	}

	// The items are laid out here, not by LinearLayoutManager, so it has nothing to prefetch.
	@Override public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry registry) {
	}

	@Override public int computeVerticalScrollExtent(RecyclerView.State state) {
		return scrollExtentSize();
	}

	@Override public int computeVerticalScrollOffset(RecyclerView.State state) {
		return currentScrollOffset();
	}

	@Override public int computeVerticalScrollRange(RecyclerView.State state) {
		return totalScrollRange();
	}

	@Override public int computeHorizontalScrollExtent(RecyclerView.State state) {
		return scrollExtentSize();
	}

	@Override public int computeHorizontalScrollOffset(RecyclerView.State state) {
		return currentScrollOffset();
	}

	@Override public int computeHorizontalScrollRange(RecyclerView.State state) {
		return totalScrollRange();
	}

	public final int scrollExtentSize() {
		// Figures are in pixels with smooth scrollbars and in item counts otherwise; the thumb is
		// one item long.
		if (getChildCount() == 0) {
			return 0;
		} else if (isSmoothScrollbarEnabled()) {
			return (int) itemSize;
		} else {
			return 1;
		}
	}

	public final int currentScrollOffset() {
		int size;
		// Check if we have any children at all.
		if (getChildCount() == 0) {
			size = 0;
		} else if (isSmoothScrollbarEnabled()) {
			if (shouldReverseLayout) {
				// Shifts the negative reversed offset into 0 to (n-1) * itemSize: with 5 items of
				// 200 pixels, -400 becomes 400.
				size = (int) (scrollOffset + (getItemCount() - 1) * itemSize);
			} else {
				size = (int) scrollOffset;
			}
		} else {
			if (shouldReverseLayout) {
				// Reversed counting runs from the far end: with 5 items and centred position 1,
				// the offset is 3.
				size = getItemCount() - currentItemPosition() - 1;
			} else {
				size = currentItemPosition();
			}
		}
		return size;
	}

	public final int totalScrollRange() {
		if (getChildCount() == 0) {
			return 0;
		} else if (isSmoothScrollbarEnabled()) {
			return (int) (getItemCount() * itemSize);
		} else {
			return getItemCount();
		}
	}

	public int currentItemPosition() {
		if (getItemCount() == 0) {
			return 0;
		} else {
			// The absolute value turns the negative slot numbers of reversed layout into adapter
			// positions.
			return Math.abs(roundedItemPosition());
		}
	}

	@Override public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Delegates only on the layout's own axis; otherwise nothing is consumed.
		if (orientation == VERTICAL) {
			return scrollInternalBy(dy, recycler);
		}
		return 0;
	}

	@Override public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		if (orientation == HORIZONTAL) {
			return scrollInternalBy(dx, recycler);
		}
		return 0;
	}

	@Override public void scrollToPosition(int position) {
		// Out-of-range positions are ignored. The offset is also set at once, so queries made
		// before the layout see the new position.
		if (position >= 0 && position < getItemCount()) {
			pendingPosition = position;
			scrollOffset = position * (shouldReverseLayout ? -itemSize : itemSize);
			requestLayout();
		}
	}

	@Override public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
		removeAllViews();
		// A new adapter starts again at slot 0, with no views kept from the old one.
		scrollOffset = 0;
	}

	@Override public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
		// Pixel delta to the target's offset: position 3 with itemSize 200 from scrollOffset 100
		// gives 500. RecyclerView scrolls by it through scrollInternalBy, which clamps it.
		int offset = (int) (position * (shouldReverseLayout ? -itemSize : itemSize) - scrollOffset);
		if (orientation == VERTICAL) {
			view.smoothScrollBy(0, offset, null);
		} else {
			view.smoothScrollBy(offset, 0, null);
		}
	}

	@Override public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
		return null;
	}

	@Override
	public boolean onAddFocusables(RecyclerView parent, ArrayList<View> focusablesOut, int direction, int focusableMode) {
		// Look up the view of the centered item.
		View view = findViewByPosition(currentItemPosition());
		if (view != null) {
			view.addFocusables(focusablesOut, direction, focusableMode);
		}
		// Returning true tells RecyclerView the focusables were handled here, so only the centred
		// item's views are offered.
		return true;
	}

	@Override public View findViewByPosition(int position) {
		if (getItemCount() != 0) {
			// Only positions laid out without wrapping in the last pass are found; any other
			// position gives null.
			return viewCache.get(position);
		}
		return null;
	}

	@Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		// Children without their own layout params wrap their content on both axes.
		return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Parcelable snapshot of the position, offset and direction. writeToParcel and the Parcel
	 * constructor must keep the same field order, with the flag stored as an int.
	 */
	public static class SavedState implements Parcelable {
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
		public int position;
		public float offset;
		public boolean reverseLayout;

		public SavedState() {
			// no op.
		}

		@Override public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(position);
			dest.writeFloat(offset);
			dest.writeInt(reverseLayout ? 1 : 0);
		}

		@Override public int describeContents() {
			return 0;
		}

		public SavedState(Parcel in) {
			position = in.readInt();
			offset = in.readFloat();
			reverseLayout = in.readInt() == 1;
		}

		public SavedState(SavedState other) {
			position = other.position;
			offset = other.offset;
			reverseLayout = other.reverseLayout;
		}
	}
}
