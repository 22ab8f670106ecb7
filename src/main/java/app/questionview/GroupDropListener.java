/*
 * Drives drag and drop of tagged answer views onto group targets. Each target carries a group
 * number at field 1 of its split tag, and the dragged view's tag, split on '|', carries one at the
 * same position; groups 1 to 8 map to their own background drawables. At drag start every target
 * shows its group color, a matching target gets the highlight on enter and its group color back on
 * exit, and a drop on a matching target moves the dragged view into it, sending any view already
 * there to the wrapper that shares its tag.
 */
package app.questionview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.R;

/**
 * Colors group targets by their group number and moves a dropped view into a matching group
 */
public final class GroupDropListener
        implements View.OnDragListener {

    /**
     * Source of the group drawables; must be set before a drag starts, since every coloring step
     * reads resources through it.
     */
    public Context context;
    /**
     * Drawn on a target while a dragged view of the same group is over it; a null value clears the
     * background.
     */
    public Drawable highlight;

    /**
     * v is cast to LinearLayout in ENTERED, DROP and EXITED, so this listener belongs only on
     * LinearLayout targets whose tag splitTag can read.
     */
    @Override
    public final boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();

        // ENTERED and DROP read this view's tag text and its field 1, so there it needs a tag with
        // at least two '|'-separated fields, or the call throws.
        View dragView = (View) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Only a TextView whose tag starts with questiontag colors the targets; since this
                // event reaches every listening target, all of them show their group color as soon
                // as such a drag begins.
                if (!(dragView instanceof LinearLayout) && dragView instanceof TextView
                        && ((TextView) dragView).getTag().toString().startsWith("questiontag")) {
                    LinearLayout targetLayout = (LinearLayout) v;

                    // Color the target by its group number
                    if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("1")) {
                        // Group 1 uses group_1_drawable and so on up to 8; any other value, such
                        // as 9 or blank, matches no branch and keeps the current background.
                        v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_1_drawable));
                    } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("2")) {
                        v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_2_drawable));
                    } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("3")) {
                        v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_3_drawable));
                    } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("4")) {
                        v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_4_drawable));
                    } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("5")) {
                        v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_5_drawable));
                    } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("6")) {
                        v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_6_drawable));
                    } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("7")) {
                        v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_7_drawable));
                    } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("8")) {
                        v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_8_drawable));
                    }

                    ViewGroup row = (ViewGroup) v.getParent().getParent().getParent();
                    String groupTag = dragView.getTag().toString().split("\\|")[2];
                }
                break;
            // No tag prefix check is made here, unlike at drag start.
            case DragEvent.ACTION_DRAG_ENTERED:
                // Highlight a target of the same group as the dragged view
                if (UiHelper.splitTag("\\|", (LinearLayout) v)[1]
                        .equalsIgnoreCase(dragView.getTag().toString().split("\\|")[1])) {
                    // Example: a dragged tag questiontag|3|x over a target of group 3 gets the
                    // highlight, while over group 2 nothing changes; case is ignored.
                    v.setBackgroundDrawable(highlight);
                }
                break;
            // When the groups differ nothing moves, yet the case still returns true, which Android
            // reports as a handled drop.
            case DragEvent.ACTION_DROP: {
                LinearLayout targetLayout = (LinearLayout) v;
                // Same group test as on enter; only a match reaches the moves below.
                if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase(dragView.getTag().toString().split("\\|")[1])) {
                    // A target with no child, or whose first child is a TextView with blank text,
                    // counts as an empty target.
                    if (targetLayout.getChildCount() == 0
                            || ((TextView) targetLayout.getChildAt(0)).getText().toString().trim().equalsIgnoreCase("")) {
                        // Resetting the group color first takes the highlight from ENTERED off the
                        // target before it takes the view.
                        if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("1")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_1_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("2")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_2_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("3")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_3_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("4")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_4_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("5")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_5_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("6")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_6_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("7")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_7_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("8")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_8_drawable));
                        }

                        // Move the dragged view into the target
                        ((LinearLayout) dragView.getParent()).removeView(dragView);
                        // Removes the blank first child and anything after it, so the dragged view
                        // becomes the only child.
                        if (targetLayout.getChildCount() > 0) {
                            targetLayout.removeAllViews();
                        }
                        // Index -1 appends, and the target is empty by now, so the dragged view
                        // lands at index 0.
                        targetLayout.addView(dragView, -1);
                        ((ViewGroup) targetLayout.getParent()).invalidate();
                        // Made visible at once on a successful move, before ENDED arrives.
                        dragView.setVisibility(View.VISIBLE);
                    } else {
                        // Occupied target, meaning its first child shows non-blank text; its group
                        // color is restored as in the empty case.
                        if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("1")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_1_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("2")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_2_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("3")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_3_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("4")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_4_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("5")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_5_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("6")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_6_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("7")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_7_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("8")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_8_drawable));
                        }

                        ViewGroup row = (ViewGroup) v.getParent().getParent().getParent();
                        LinearLayout targetLayout1 = (LinearLayout) v;
                        if (UiHelper.splitTag("\\|", targetLayout1)[1].equalsIgnoreCase("1")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_1_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout1)[1].equalsIgnoreCase("2")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_2_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout1)[1].equalsIgnoreCase("3")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_3_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout1)[1].equalsIgnoreCase("4")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_4_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout1)[1].equalsIgnoreCase("5")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_5_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout1)[1].equalsIgnoreCase("6")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_6_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout1)[1].equalsIgnoreCase("7")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_7_drawable));
                        } else if (UiHelper.splitTag("\\|", targetLayout1)[1].equalsIgnoreCase("8")) {
                            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_8_drawable));
                        }

                        // Move the dragged view into the target
                        ((LinearLayout) dragView.getParent()).removeView(dragView);
                        // The view already in the target goes back among the answers, into its own
                        // wrapper, found by the tag it shares with it.
                        if (targetLayout1.getChildCount() > 0) {
                            // The occupant is read before removeAllViews so it can be re-parented
                            // afterwards. Once detached it cannot match the search from the root,
                            // which returns another view with an equal tag; if none exists the
                            // result is null and the addView call throws.
                            View placedView = targetLayout1.getChildAt(0);
                            // Clears every child, not only the one sent back.
                            targetLayout1.removeAllViews();
                            ((LinearLayout) v.getRootView().findViewWithTag(placedView.getTag())).addView(placedView);
                        }
                        // The dragged view's old parent had to be a LinearLayout for the earlier
                        // removal's cast, or the drop throws before reaching this point.
                        targetLayout1.addView(dragView, -1);
                        ((ViewGroup) targetLayout1.getParent()).invalidate();
                        dragView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case DragEvent.ACTION_DRAG_ENDED:
                // Runs whether or not any target took the drop, so a view dropped outside the
                // targets or on another group shows again where it was.
                dragView.setVisibility(View.VISIBLE);
                break;

            // Restores the group color, undoing the highlight from ENTERED; for a target of
            // another group it rewrites the color it already had.
            case DragEvent.ACTION_DRAG_EXITED: {
                LinearLayout targetLayout = (LinearLayout) v;

                // Restore the color of the target's group
                if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("1")) {
                    v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_1_drawable));
                } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("2")) {
                    v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_2_drawable));
                } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("3")) {
                    v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_3_drawable));
                } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("4")) {
                    v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_4_drawable));
                } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("4")) {
                    v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_3_drawable));
                } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("5")) {
                    v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_5_drawable));
                } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("6")) {
                    v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_6_drawable));
                } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("7")) {
                    v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_7_drawable));
                } else if (UiHelper.splitTag("\\|", targetLayout)[1].equalsIgnoreCase("8")) {
                    v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.group_8_drawable));
                }
                break;
            }
        }
        // Returning true keeps every target listening after STARTED, also for drags whose view is
        // not a question.
        return true;
    }
}
