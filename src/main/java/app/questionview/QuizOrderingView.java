/*
 * Builds a vertical list of rows, each a LinearLayout holding one TextView, inside the container
 * inflated from content_ordering. When no default order is given, rows come from answers: each
 * text gets its answer object as tag and a touch listener, and its row gets a DragLogListener so
 * rows can be dropped onto each other to reorder. Otherwise rows show the comma-separated default
 * items as plain text with no listeners. The three-argument constructor sets the fields and then
 * builds at once.
 */
package app.questionview;

import app.tasks.TouchListener;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevel.app.bean.QuizAnswersListDTO;
import com.talbevel.app.uilib.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class QuizOrderingView extends RelativeLayout {

    public String defaultOrder_;

    public Context context;

    public ArrayList<QuizAnswersListDTO> answers;

    public LinearLayout answerLayout;

    public LinearLayout orderLayout;

    public ArrayList orderItems;

    public QuizOrderingView(Context context)
    {
        super(context);
    }

    /**
     * defaultOrderItems must not be null; split drops trailing empty pieces, so "a,b," gives two
     * items while "" still gives one empty item.
     */
    public QuizOrderingView(Context context, String defaultOrderItems,String defaultOrder)
    {
        super(context);
        defaultOrder_ = "";
        this.orderItems = new ArrayList(Arrays.asList(defaultOrderItems.split(",")));
        this.context = context;
        this.answers = new ArrayList<QuizAnswersListDTO>();
        defaultOrder_ = defaultOrder;
        // buildViews reads answers, orderItems and defaultOrder_, so all three are set before it
        // runs.
        buildViews();

    }

    public final void buildViews()
    {
        LinearLayout.LayoutParams rowlayoutParams = null;
        int verticalSpacing = 10;
        int horizontalSpacing = 40;
        int reorder_height = 40;
        int reorder_width = 200;
        Context ctx = context;
        int i;

        // A null or empty defaultOrder selects the answer-driven, draggable list; any other value
        // selects the fixed list.
        if(defaultOrder_==null || defaultOrder_.isEmpty()) {

            i = 0;
            View.inflate(getContext(), R.layout.content_ordering, this);
            // Only one of answerLayout and orderLayout is assigned per build, both pointing at the
            // same inflated container; the other stays null.
            answerLayout = (LinearLayout)findViewById(R.id.content_ordering);
            while(i < answers.size())
            {
                LinearLayout rowLayout = new LinearLayout(ctx);
                rowlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The same params object goes to the row and to its text, so each gets 40 px side
                // and 10 px vertical margins; the text thus sits 80 px in from the container's
                // left edge.
                rowlayoutParams.setMargins(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
                rowLayout.setLayoutParams(rowlayoutParams);
                TextView orderText = new TextView(ctx);

                orderText.setText(answers.get(i).getChoiceanswer());
                // setHeight and setWidth take pixels, giving a 200 by 40 px box around 22 sp text
                // with 5 px padding.
                orderText.setHeight(reorder_height);
                orderText.setWidth(reorder_width);
                orderText.setPadding(5, 5, 5, 5);
                orderText.setTextSize(22F);

                orderText.setTag(answers.get(i));
                orderText.setLayoutParams(rowlayoutParams);

                Log.d("RENDERING_ORDER", answers.get(i)+"");

                //add drawable
                orderText.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_background));
                rowLayout.addView(orderText);

                orderText.setOnTouchListener(new TouchListener(6));
                answerLayout.addView(rowLayout);

                //drag and drop code
                DragLogListener mListener = new DragLogListener();
                ctx.getResources().getDrawable(R.drawable.shape_droptarget);
                // The listener sits on the row, not the text, which fits DragLogListener's need
                // for the dragged view's parent to be a row in the same container as the target.
                rowLayout.setOnDragListener(mListener);
                i++;
            }

        } else
            {

            i = 0;

                        View.inflate(getContext(), R.layout.content_ordering, this);
                        orderLayout = (LinearLayout)findViewById(R.id.content_ordering);
                       while(i < orderItems.size())
                       {
                           LinearLayout rowLayout = new LinearLayout(ctx);
                           rowlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                           rowlayoutParams.setMargins(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
                           rowLayout.setLayoutParams(rowlayoutParams);
                           TextView orderText = new TextView(ctx);

                           orderText.setText(orderItems.get(i).toString());
                           orderText.setHeight(reorder_height);
                           orderText.setWidth(reorder_width);
                           orderText.setPadding(5, 5, 5, 5);
                           orderText.setTextSize(22F);

                           orderText.setTag(orderItems.get(i));
                           orderText.setLayoutParams(rowlayoutParams);

                           Log.d("RENDERING_ORDER", "" + orderItems.get(i));

                           //add drawable
                           orderText.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_background));
                           rowLayout.addView(orderText);
                           orderLayout.addView(rowLayout);
                           i++;


            }

        }
    }

    @Override
    public final void addView(View child, int index)
    {
        super.addView(child, index);
    }
}
