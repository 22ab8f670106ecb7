/*
 * Holds the views of one quiz answer row in one of two layouts, chosen by the constructor's first
 * argument. With 0 it finds the your-answer and correct-answer layouts; with any other value it
 * finds the question, correct and answer web views. The fields of the other layout stay null, so
 * callers must read only the set that matches the value they passed.
 */
package app.ui.list;

import android.view.View;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.uilib.R;

import androidx.recyclerview.widget.RecyclerView;

public final class QuizAnswerViewHolder extends RecyclerView.ViewHolder {
    public CustomAnimatedLinearLayout yourAnswerLayout;
    public CustomAnimatedLinearLayout correctAnswerLayout;
    public CommonWebView questionWebView;
    public CommonWebView correctWebView;
    public CommonWebView answerWebView;

    /**
     * n must match the layout that view was inflated from, otherwise the lookups return null.
     */
    public QuizAnswerViewHolder(final int n, final View view) {
        super(view);
        if (n == 0) {
            yourAnswerLayout = view.findViewById(R.id.your_answer);
            final CustomAnimatedLinearLayout customAnimatedLinearLayout = view.findViewById(R.id.your_answer_drag);
            correctAnswerLayout = view.findViewById(R.id.correct_answer);
        } else {

            questionWebView = (CommonWebView) view.findViewById(R.id.quitionname);
            correctWebView = (CommonWebView) view.findViewById(R.id.correct);
            answerWebView = (CommonWebView) view.findViewById(R.id.answer);
            final CommonWebView mFeedback = (CommonWebView) view.findViewById(R.id.feedbackwebview);
            final CustomAnimatedTextView mFeedbackText = (CustomAnimatedTextView) view.findViewById(R.id.feedbacktext);
            final CustomAnimatedLinearLayout mFeedbackLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.feedback);
        }
    }
}
