package com.allara.viewutils.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.t.b.p_2;

import java.util.ArrayList;

/**
 * A LinearLayoutManager that keeps its own scroll offset measured in item sizes,
 * either vertical or horizontal.
 */
public class InfiniteLinearLayoutManager extends LinearLayoutManager {

	public SavedState pendingSavedState;
	public int pendingPosition;
	public float scrollOffset;
	public float itemSize;
	public p_2 orientationHelper;
	public boolean shouldReverseLayout;
	public int mainAxisOffset;
	public int crossAxisOffset;
	public int childMainSize;
	public int childCrossSize;
	public int orientation;
	public boolean reverseLayout;
	public int leftItemCount;
	public int rightItemCount;

	@Override public int G1() {
		return orientation;
	}

	@Override public void M0(Parcelable state) {
		if (state instanceof SavedState) {
			// Keeps a copy so later changes to the passed-in state do not affect the pending
			// restore.
			pendingSavedState = new SavedState((SavedState) state);
			X0();
		}
	}

	@Override public Parcelable N0() {
		if (pendingSavedState != null) {
			// A restore still waiting for layout is handed back unchanged, since the live fields
			// are not updated yet.
			return new SavedState(pendingSavedState);
		}
		SavedState savedState = new SavedState();
		savedState.position = pendingPosition;
		savedState.offset = scrollOffset;
		savedState.reverseLayout = shouldReverseLayout;
		return savedState;
	}

	// Default constructor.
	protected InfiniteLinearLayoutManager() {
		super(HORIZONTAL, false);
	}

	@Override public void P1(int orientation) {
		if ((orientation != HORIZONTAL) && (orientation != VERTICAL)) {
			throw new IllegalArgumentException("invalid orientation:" + orientation);
		} else {
			n(null);
			if (orientation != this.orientation) {
				this.orientation = orientation;
				// The helper depends on the orientation, so it is dropped here and rebuilt on the
				// next layout or scroll.
				orientationHelper = null;
				R0();
			}
		}
	}

	public final int roundedItemPosition() {
		// Rounds to the nearest item, so an offset of 1.6 item sizes gives position 2; an itemSize
		// of zero gives a NaN or infinite quotient.
		return Math.round(scrollOffset / itemSize);
	}

	/**
	 * Sets whether the item list is laid out in reverse order.
	 *
	 * @param enabled <code>true</code> to reverse the layout.
	 */
	@Override public void Q1(boolean enabled) {
		n(null);
		if (enabled != reverseLayout) {
			reverseLayout = enabled;
			R0();
		}
	}

	/**
	 * Tells us if this LayoutManager can scroll vertically.
	 *
	 * @return <code>true</code>, if this LayoutManager can scroll vertically; <code>false</code> otherwise.
	 */
	@Override public boolean q() {
		return orientation == VERTICAL;
	}

	/**
	 * Tells us if this LayoutManager can scroll horizontally.
	 *
	 * @return <code>true</code>, if this LayoutManager can scroll horizontally; <code>false</code>
	 * otherwise.
	 */
	@Override public boolean p() {
		return orientation == HORIZONTAL;
	}

	@Override public void H0(RecyclerView.s recycler, RecyclerView.x state) {
		if (state.b() == 0) { // item count is 0
			S0(recycler);
			scrollOffset = 0;
			return;
		}

		if (orientationHelper == null) {
			orientationHelper = p_2.a(this, orientation);
		}

		if (orientation != VERTICAL) {
			if (H1()) {
				shouldReverseLayout = !reverseLayout;
			} else {
				shouldReverseLayout = reverseLayout;
			}
		} else {
			// no need to reverse layout for VERTICAL
			shouldReverseLayout = reverseLayout;
		}

		int currentPosition = 0;
		// If position 0 cannot be bound, the next bindable position is measured instead; the sizes
		// all rest on that one child.
		View itemView = findViewAtOrAfter(recycler, state, currentPosition);
		// No bindable item at all is treated like an empty adapter.
		if (itemView == null) {
			S0(recycler);
			scrollOffset = 0;
			return;
		}
		m0(itemView, 0, 0);
		childMainSize = orientationHelper.c(itemView);
		childCrossSize = orientationHelper.d(itemView);

		// Centers the first child on the main axis; for a 1080 px wide space and a 300 px child
		// this gives (1080 - 300) / 2 = 390.
		mainAxisOffset = (orientationHelper.l() - childMainSize) / 2;
		int height;
		if (orientation == HORIZONTAL) {
			height = D - getPaddingTop() - getPaddingBottom();
		} else {
			height = C - getPaddingLeft() - getPaddingRight();
		}
		crossAxisOffset = (height - childCrossSize) / 2;
		// Save the sizes
		itemSize = childMainSize;
		// Counts how many item slots fit before the centered item, rounded down, plus one so a
		// partly visible item still counts.
		leftItemCount = (int) Math.abs((0 - childMainSize - orientationHelper.k() - mainAxisOffset) / itemSize) + 1;
		// Counts how many item slots fit after the centered item, plus one for a partial item at
		// the far edge.
		rightItemCount = (int) Math.abs((orientationHelper.l() - mainAxisOffset) / itemSize) + 1;

		// Restore the pending saved state.
		if (pendingSavedState != null) {
			// Saved state overrides the reverse flag just computed from the layout direction, so a
			// restored list keeps its old direction.
			shouldReverseLayout = pendingSavedState.reverseLayout;
			pendingPosition = pendingSavedState.position;
			scrollOffset = pendingSavedState.offset;
		}

		if (pendingPosition != RecyclerView.NO_POSITION) {
			// Reversed layouts store the offset as a negative value, so position 3 with 200 px
			// items gives -600 instead of 600.
			scrollOffset = pendingPosition * (shouldReverseLayout ? -itemSize : itemSize);
		}

		// Clear all attached views into the recycle bin
		B(recycler);
		throw null;
	}

	@Override public void I0(RecyclerView.x state) {
		super.I0(state);
		// Pending state is used for only one layout pass and is cleared when that pass completes.
		pendingSavedState = null;
		pendingPosition = RecyclerView.NO_POSITION;
	}

	// Returns the view for the given position, or for the next position whose view can be obtained.
	public final View findViewAtOrAfter(RecyclerView.s recycler, RecyclerView.x state, int position) {
		View view;
		if (position >= state.b() || position < 0) {
			view = null;
		} else {
			try {
				view = recycler.k(position, false, Long.MAX_VALUE).n;
			} catch (Exception exception) {
				// A failed bind is skipped rather than rethrown, and recursion stops once the
				// position reaches the item count.
				view = findViewAtOrAfter(recycler, state, position + 1);
			}
		}
		return view;
	}

	// Scrolls by the given offset, clamped to the range of the items.
	public final int scrollInternalBy(int offset, RecyclerView.s recycler) {
		if (K() == 0 || offset == 0) {
			return 0;
		}

		if (orientationHelper == null) {
			orientationHelper = p_2.a(this, orientation);
		}

		float distance;
		// Offset is an int, so only zero can pass this test, and zero has already returned above.
		if (Math.abs(offset) < 0.00000001F) {
			return 0;
		} else {
			distance = offset + scrollOffset;
			float minLimit;
			if (shouldReverseLayout) {
				// Reversed offsets run from -(count - 1) * itemSize up to 0; normal offsets run
				// from 0 up to (count - 1) * itemSize.
				minLimit = -(V() - 1) * itemSize;
			} else {
				minLimit = 0;
			}
			float maxLimit;
			if (shouldReverseLayout) {
				maxLimit = 0;
			} else {
				maxLimit = (V() - 1) * itemSize;
			}

			if (distance < minLimit) {
				// Shrinks the step by the overshoot so the offset lands exactly on the lower
				// limit.
				offset -= distance - (shouldReverseLayout ? -(V() - 1) * itemSize : 0);
			} else if (distance > maxLimit) {
				// Sets the step so the offset lands exactly on the upper limit, (count - 1) *
				// itemSize when not reversed.
				offset = (int) ((shouldReverseLayout ? 0 : (V() - 1) * itemSize) - scrollOffset);
			}
		}

		scrollOffset += offset;

		B(recycler);
		throw null;
	}

	@Override public int y(RecyclerView.x state) {
		return scrollExtentSize();
	}

	@Override public int z(RecyclerView.x state) {
		return currentScrollOffset();
	}

	@Override public int A(RecyclerView.x state) {
		return totalScrollRange();
	}

	@Override public int v(RecyclerView.x state) {
		return scrollExtentSize();
	}

	@Override public int w(RecyclerView.x state) {
		return currentScrollOffset();
	}

	@Override public int x(RecyclerView.x state) {
		return totalScrollRange();
	}

	public final int scrollExtentSize() {
		int result;
		if (K() == 0) {
			result = 0;
		} else if (L) {
			result = (int) itemSize;
		} else {
			result = 1;
		}

		return result;
	}

	public final int currentScrollOffset() {
		int size;
		// Check if we have any children at all.
		if (K() == 0) {
			size = 0;
		} else if (L) {
			if (shouldReverseLayout) {
				// Shifts a negative reversed offset into the range 0 to (count - 1) * itemSize so
				// the scrollbar reads the same either way.
				size = (int) (scrollOffset + (V() - 1) * itemSize);
			} else {
				size = (int) scrollOffset;
			}
		} else {
			if (shouldReverseLayout) {
				// Counts from the far end so the reversed position grows in the same direction as
				// the scrollbar.
				size = V() - currentItemPosition() - 1;
			} else {
				size = currentItemPosition();
			}
		}
		return size;
	}

	public final int totalScrollRange() {
		if (K() == 0) {
			return 0;
		} else if (L) {
			return (int) (V() * itemSize);
		} else {
			return V();
		}
	}

	public int currentItemPosition() {
		if (V() == 0) {
			return 0;
		} else {
			// Takes the absolute value because reversed offsets are negative.
			return Math.abs(roundedItemPosition());
		}
	}

	@Override public int a1(int dy, RecyclerView.s recycler, RecyclerView.x state) {
		int result;
		if (orientation == VERTICAL) {
			result = scrollInternalBy(dy, recycler);
		} else {
			result = 0;
		}

		return result;
	}

	@Override public int Y0(int dx, RecyclerView.s recycler, RecyclerView.x state) {
		int result;
		if (orientation == HORIZONTAL) {
			result = scrollInternalBy(dx, recycler);
		} else {
			result = 0;
		}

		return result;
	}

	@Override public void Z0(int position) {
		// Positions outside 0 to count - 1 are ignored without any error.
		if (position >= 0 && position < V()) {
			pendingPosition = position;
			scrollOffset = position * (shouldReverseLayout ? -itemSize : itemSize);
			X0();
		}
	}

	@Override public void p0(RecyclerView.e_2 oldAdapter, RecyclerView.e_2 newAdapter) {
		R0();
		// A new adapter starts scrolling from the first item again.
		scrollOffset = 0;
	}

	@Override public void j1(RecyclerView view, RecyclerView.x state, int position) {
		// Distance in pixels from the current offset to the target item, signed for reversed
		// layouts.
		int offset = (int) (position * (shouldReverseLayout ? -itemSize : itemSize) - scrollOffset);
		if (orientation == VERTICAL) {
			view.l0(0, offset, null);
		} else {
			view.l0(offset, 0, null);
		}
	}

	@Override public View u0(View focused, int direction, RecyclerView.s recycler, RecyclerView.x state) {
		return null;
	}

	@Override
	public boolean q0(RecyclerView parent, ArrayList<View> focusablesOut, int direction, int focusableMode) {
		// Look up the view of the centered item.
		E(currentItemPosition());
		return true;
	}

	@Override public View E(int position) {
		if (V() != 0) {
			throw null;
		}
		return null;
	}

	@Override public RecyclerView.m_2 F() {
		return new RecyclerView.m_2(-2, -2);
	}

	public static class SavedState implements Parcelable {
		public static final Creator<InfiniteLinearLayoutManager.SavedState> CREATOR = new Creator() {
											@Override public InfiniteLinearLayoutManager.SavedState createFromParcel(Parcel in) {
												return new InfiniteLinearLayoutManager.SavedState(in);
											}

											@Override public InfiniteLinearLayoutManager.SavedState[] newArray(int size) {
												return new InfiniteLinearLayoutManager.SavedState[size];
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
			// The boolean is written as an int; the parcel constructor reads it back in this same
			// order.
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

		public SavedState(InfiniteLinearLayoutManager.SavedState other) {
			position = other.position;
			offset = other.offset;
			reverseLayout = other.reverseLayout;
		}
	}
}
