package app.ui.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import app.core.AppCoordinator;
import app.resource.Attr;
import app.resource.Layout;

/**
 * A snackbar whose display duration is adjusted to the timeout recommended by the
 * {@code AccessibilityManager}.
 */
public final class AccessibleSnackbar extends BaseSnackbar {

	/**
	 * create reads index 0 as the button style and index 1 as the text style, so this order must
	 * match those getResourceId calls.
	 */
	public static final int[] SNACKBAR_STYLE_ATTRS =
			new int[] {Attr.snackbarButtonStyle, Attr.snackbarTextViewStyle};

	public final AccessibilityManager accessibilityManager;

	public AccessibleSnackbar(
			Context context,
			ViewGroup parent,
			SnackbarContentLayout content,
			SnackbarContentLayout contentLayout) {
		super(context, parent, content, contentLayout);
		// The service comes from the parent's context, the same one create uses for styling and
		// inflation.
		accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
	}

	/**
	 * Looks for a suitable parent for {@link AccessibleSnackbar} given the view.
	 *
	 * @param view the view which can be used to set the parent of {@link AccessibleSnackbar}.
	 * @return a suitable parent, or null if none was found.
	 */
	private static ViewGroup findSuitableParent(View view) {
		// Overwritten at each non-content FrameLayout, so it ends as the highest one passed on the
		// way up.
		ViewGroup fallback = null;
		do {
			if (view instanceof CoordinatorLayout) {
				// We've found a CoordinatorLayout, use it
				return (ViewGroup) view;
			} else if (view instanceof FrameLayout) {
				if (view.getId() == android.R.id.content) {
					// If we've hit the decor content view, then we didn't find a CoL in the
					// hierarchy, so use it.
					return (ViewGroup) view;
				} else {
					// It's not the content view but we'll use it as our fallback
					fallback = (ViewGroup) view;
				}
			}

			// A null view skips the walk and returns null, which create turns into an
			// IllegalArgumentException.
			if (view != null) {
				// Else, we will loop and crawl up the view hierarchy and try to find a parent
				final ViewParent parent = view.getParent();
				// A parent that is not a View ends the walk at the top of the hierarchy.
				view = parent instanceof View ? (View) parent : null;
			}
		} while (view != null);

		// If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
		return fallback;
	}

	/**
	 * Creates {@link AccessibleSnackbar} instances.
	 *
	 * @param duration display duration for the created instance.
	 * @param view view from which parent view can be extracted.
	 * @return the newly created {@link AccessibleSnackbar} instance.
	 */
	public static AccessibleSnackbar create(int duration, View view) {
		final ViewGroup parent = findSuitableParent(view);
		if (parent == null) {
			throw new IllegalArgumentException(
					"No suitable parent found from the given view. Please provide a valid view.");
		}

		final Context context = parent.getContext();
		final LayoutInflater inflater = LayoutInflater.from(context);

		final TypedArray a = context.obtainStyledAttributes(SNACKBAR_STYLE_ATTRS);

		// -1 marks an unset attribute. The material layout is used only when both styles resolve;
		// otherwise the design layout is used.
		final int snackbarButtonStyleResId = a.getResourceId(0, -1);
		final int snackbarTextViewStyleResId = a.getResourceId(1, -1);
		a.recycle();
		// attachToRoot is false, so the parent supplies only layout params and the view is not
		// added here.
		final SnackbarContentLayout content = (SnackbarContentLayout)
				inflater.inflate(
						(snackbarButtonStyleResId != -1 && snackbarTextViewStyleResId != -1)
								? Layout.mtrl_layout_snackbar_include
								: Layout.design_layout_snackbar_include,
						parent,
						false);

		// The same inflated layout is passed for both content arguments.
		final AccessibleSnackbar snackbar = new AccessibleSnackbar(context, parent, content, content);
		TextView textView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView();
		textView.setText("");
		snackbar.duration = duration;
		return snackbar;
	}

	/**
	 * Hands this snackbar to the manager, using the duration recommended for accessibility.
	 */
	public final void updateDuration(){
		final AppCoordinator manager = AppCoordinator.getInstance();
		int duration = this.duration;
		final SnackbarContent record = this.content;
		// -2 is the indefinite duration and is left unchanged
		duration =
				duration == -2
						? duration
						: Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
						? accessibilityManager.getRecommendedTimeoutMillis(duration,
						AccessibilityManager.FLAG_CONTENT_TEXT | AccessibilityManager.FLAG_CONTENT_CONTROLS)
						: duration;
		// All queue state is read and changed under manager.handler, so the current and next
		// records cannot change between these checks.
		synchronized (manager.handler) {
			if (manager.isCurrent(record)) {
				// Already showing: update its duration and restart its timeout
				final SnackbarTimeout current = (SnackbarTimeout) manager.auxiliary;
				current.duration = duration;
				((Handler) manager.executor).removeCallbacksAndMessages(current);
				manager.scheduleTimeout((SnackbarTimeout) manager.auxiliary);
				return;
			}
			final SnackbarTimeout next = (SnackbarTimeout) manager.lock;
			// If this callback is already next in line, only its duration changes; no second
			// record is queued.
			if (next != null && record != null && next.content.get() == record) {
				((SnackbarTimeout) manager.lock).duration = duration;
			} else {
				manager.lock = new SnackbarTimeout(duration, record);
			}

			final SnackbarTimeout current = (SnackbarTimeout) manager.auxiliary;
			if (current != null && manager.postMessage(current, 4)) {
				// The shown snackbar is being dismissed; this one waits in line
				return;
			}
			// Nothing is shown any more, so show the next one now
			manager.auxiliary = null;
			manager.dispatchNext();
		}
	}

}
