package app.questionview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbevel.app.bean.QuizAnswersListDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Answering a quiz question by dropping answer chips into its gaps or picking them in its lists. */
@RunWith(RobolectricTestRunner.class)
public class DragDropQuestionViewTest {

    private Activity activity;
    private final ArrayList<QuizAnswersListDTO> answers = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        answers.add(answer("red", 1, "11"));
        answers.add(answer("blue", 2, "12"));
    }

    private static QuizAnswersListDTO answer(String text, int group, String id) {
        QuizAnswersListDTO dto = new QuizAnswersListDTO();
        dto.setChoiceanswer(text);
        dto.setChoiceGroup(group);
        dto.setChoiceid(id);
        return dto;
    }

    /** A whole drag of the chip that ends on the target, as the framework delivers it. */
    private static void drop(View target, View chip) {
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            target.dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, chip, null, null, null, null, false));
        }
    }

    @Test
    public void aChipDroppedOnAGapOfItsGroupFillsItAndAnotherGroupsGapRefusesIt() {
        LinearLayout container = new LinearLayout(activity);
        DragDropQuestionView question = new DragDropQuestionView(activity, "Roses are [[1]], the sea is [[2]].", "ddwtos", answers, container);
        // on screen, as in the quiz: a drop reaches only views in a window
        LinearLayout screen = new LinearLayout(activity);
        screen.addView(question);
        screen.addView(container);
        activity.setContentView(screen);

        // one gap a placeholder (ids 0, 1, tagged with the answer's group), one chip an answer
        LinearLayout redGap = question.findViewById(0), blueGap = question.findViewById(1);
        assertEquals("questiontag|1", redGap.getTag());
        assertEquals("questiontag|2", blueGap.getTag());
        assertEquals(2, container.getChildCount());
        TextView redChip = (TextView) ((LinearLayout) container.findViewById(222222)).getChildAt(0);
        assertEquals("answertag|1|11", redChip.getTag());

        drop(blueGap, redChip);
        assertEquals(1, blueGap.getChildCount());
        assertSame(container.findViewById(222222), redChip.getParent());

        drop(redGap, redChip);
        assertEquals(1, redGap.getChildCount());
        assertSame(redChip, redGap.getChildAt(0));
        assertEquals(View.VISIBLE, redChip.getVisibility());
    }

    @Test
    public void aChipDroppedOnAGapThatAnotherChipLeftFillsIt() {
        answers.add(answer("pink", 1, "13"));
        LinearLayout container = new LinearLayout(activity);
        DragDropQuestionView question = new DragDropQuestionView(activity, "Roses are [[1]], tulips are [[3]].", "ddwtos", answers, container);
        LinearLayout screen = new LinearLayout(activity);
        screen.addView(question);
        screen.addView(container);
        activity.setContentView(screen);
        LinearLayout roseGap = question.findViewById(0), tulipGap = question.findViewById(1);
        TextView redChip = (TextView) ((LinearLayout) container.findViewById(222222)).getChildAt(0);
        TextView pinkChip = (TextView) ((LinearLayout) container.findViewById(222224)).getChildAt(0);

        // red goes into the roses' gap, then on into the tulips' gap of the same group
        drop(roseGap, redChip);
        drop(tulipGap, redChip);
        assertEquals(0, roseGap.getChildCount());

        drop(roseGap, pinkChip);
        assertSame(pinkChip, roseGap.getChildAt(0));
    }

    @Test
    public void aChipDroppedOnAFilledGapSendsTheChipThereBackToTheAnswers() {
        answers.add(answer("pink", 1, "13"));
        LinearLayout container = new LinearLayout(activity);
        DragDropQuestionView question = new DragDropQuestionView(activity, "Roses are [[1]].", "ddwtos", answers, container);
        LinearLayout screen = new LinearLayout(activity);
        screen.addView(question);
        screen.addView(container);
        activity.setContentView(screen);
        LinearLayout roseGap = question.findViewById(0);
        TextView redChip = (TextView) ((LinearLayout) container.findViewById(222222)).getChildAt(0);
        TextView pinkChip = (TextView) ((LinearLayout) container.findViewById(222224)).getChildAt(0);

        drop(roseGap, redChip);
        drop(roseGap, pinkChip); // the user changes the answer
        assertSame(pinkChip, roseGap.getChildAt(0));
        assertSame(container.findViewById(222222), redChip.getParent()); // red is offered again
    }

    @Test
    public void aSelectGapOffersEveryAnswerInTextOrder() {
        DragDropQuestionView question = new DragDropQuestionView(activity, "Roses are [[1]], the sea is [[2]].", "gapselect", answers, null);

        // text, gap, text, gap, text: each gap a spinner of all answers, numbered from 111111
        assertEquals(5, question.questionView.getChildCount());
        assertEquals("Roses are ", ((TextView) question.questionView.getChildAt(0)).getText().toString());
        assertEquals(", the sea is ", ((TextView) question.questionView.getChildAt(2)).getText().toString());
        LinearLayout second = question.findViewById(111112);
        Spinner spinner = (Spinner) second.getChildAt(0);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("blue", spinner.getAdapter().getItem(1).toString());
    }
}
