/*
 * Handles drops onto the answer container built by DragDropQuestionView, where it is set as the
 * drag listener. For most drag events it only logs positions. On a drop of a view tagged
 * "answertag|group|choiceId" whose parent is not one of the container's answer wrappers, it puts a
 * new coloured text view, copied from the dragged one, into the matching wrapper and blanks the
 * dragged view.
 */
package app.questionview;

import app.tasks.TouchListener;

import android.content.Context;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevel.app.uilib.ResourceIds;

public final class AnswerDragListener implements View.OnDragListener {
	
	/**
	 * Used to create the replacement TextView and to load the group drawables.
	 */
	public final Context context;

    public AnswerDragListener(Context context) {
        this.context = context;
    }

    @Override
    public final boolean onDrag(View view, DragEvent motionEvent) {
    	int action = motionEvent.getAction();
    	// The dragged view travels as the drag's local state. It is read before the switch, so
    	// every event type expects it to be a View.
    	final View droppedQuestion = (View) motionEvent.getLocalState();
    	switch (motionEvent.getAction()) {
    	case DragEvent.ACTION_DRAG_STARTED:
    		// Debug output only. It logs the view's bottom and top under the labels x and y, then
    		// the event's coordinates.
    		Log.d("VIEW X ANY VIEW started", "x="+view.getBottom()+"y="+view.getTop());
    		Log.d("VIEW X anyEVENT started", "x="+motionEvent.getX()+"y="+motionEvent.getY());
            break;
        case DragEvent.ACTION_DRAG_ENTERED:
        	Log.d("VIEW X ANY VIEW Entered", "x="+view.getBottom()+"y="+view.getTop());
        	Log.d("VIEW X anyEVENT Entered", "x="+motionEvent.getX()+"y="+motionEvent.getY());
            break;
        case DragEvent.ACTION_DRAG_EXITED :
        	Log.d("VIEW X AND Y VIEW", "x="+view.getBottom()+"y="+view.getTop());
        	Log.d("VIEW X and Y EVENT", "x="+motionEvent.getX()+"y="+motionEvent.getY());
            break;
        case DragEvent.ACTION_DRAG_LOCATION  :
            break;
        case DragEvent.ACTION_DRAG_ENDED   :
        	break;
        case DragEvent.ACTION_DROP:
            // Answer chips carry tags like "answertag|3|17", so this test lets only answer chips
            // through.
            if(droppedQuestion.getTag().toString().startsWith("answertag")){
                LinearLayout parent = (LinearLayout) droppedQuestion.getParent();
                String parent1 = parent.getTag().toString();
                // In the container, each chip sits inside a LinearLayout whose tag also starts
                // with "answertag". This branch therefore runs only for a chip whose current
                // parent is some other layout.
                if(!parent1.startsWith("answertag")){
                    // The second "|" field of the tag is the group, so "answertag|3|17" gives 3
                    // and group_3_drawable. A value outside 1 to 8 leaves the default background.
                    int tagGroup = Integer.parseInt(droppedQuestion.getTag().toString().split("\\|")[1]) ;
                    TextView first = new TextView(context);
                    if (tagGroup==1)
						first.setBackgroundDrawable(context.getResources().getDrawable(ResourceIds.drawable.group_1_drawable));
                    else if (tagGroup==2)
						first.setBackgroundDrawable(context.getResources().getDrawable(ResourceIds.drawable.group_2_drawable));
                    else if (tagGroup==3)
						first.setBackgroundDrawable(context.getResources().getDrawable(ResourceIds.drawable.group_3_drawable));
                    else if (tagGroup==4)
						first.setBackgroundDrawable(context.getResources().getDrawable(ResourceIds.drawable.group_4_drawable));
                    else if (tagGroup==5)
						first.setBackgroundDrawable(context.getResources().getDrawable(ResourceIds.drawable.group_5_drawable));
                    else if (tagGroup==6)
						first.setBackgroundDrawable(context.getResources().getDrawable(ResourceIds.drawable.group_6_drawable));
                    else if (tagGroup==7)
						first.setBackgroundDrawable(context.getResources().getDrawable(ResourceIds.drawable.group_7_drawable));
                    else if (tagGroup==8)
						first.setBackgroundDrawable(context.getResources().getDrawable(ResourceIds.drawable.group_8_drawable));
                    TextView droppedView = (TextView) droppedQuestion;
                    first.setText(droppedView.getText());
                    first.setTag(droppedQuestion.getTag());
                    first.setTextSize(20.0f);
                    first.setPadding(50, 0, 50, 0);
                    first.setOnTouchListener(new TouchListener(5));

                    // The dragged view stays where it is but is emptied. It keeps a minimum width
                    // of 12 ems so the empty slot is still visible.
                    droppedView.setMinEms(12);
                    droppedView.setPadding(5, 5, 5, 5);
                    droppedView.setText("");
                    droppedQuestion.setVisibility(View.VISIBLE);
                    // Wrappers and their chips share the same tag, so this finds the chip's own
                    // wrapper in the container, searching depth-first from the drop target.
                    LinearLayout linParent = (LinearLayout)view.findViewWithTag(droppedQuestion.getTag());
                    linParent.removeAllViews();
                    linParent.addView(first);
                    // Clearing the tag stops the emptied view from matching this wrapper lookup or
                    // the "answertag" test again.
                    droppedQuestion.setTag(null);


                }
            }
            view.setVisibility(View.VISIBLE);

            

            break;
    	}
        // Returning true for ACTION_DRAG_STARTED is what keeps Android sending the later events,
        // including ACTION_DROP, to this listener.
        return true;
    }

}
