/*
 * Builds one quiz question from its text and a list of QuizAnswersListDTO. The layout depends on
 * the question type. "gapselect" and "ddwtos" split the text at "[[...]]" markers and put a blank
 * at each one. "ddmatch" shows one label per answer instead, and "gapselect" and "ddmatch" both
 * place a spinner of every answer choice in each blank. When an answer container is given, each
 * answer also becomes a draggable, group-coloured chip there, and AnswerDragListener handles drops
 * onto that container.
 */
package app.questionview;

import app.tasks.TouchListener;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbevel.app.bean.QuizAnswersListDTO;
import com.talbevel.app.dragdropquestion.LayoutWhichAddViewToNewLine;
import com.talbevel.app.interfaces.GetAnswerInteractiveQuiz;
import com.talbevel.app.uilib.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public final class DragDropQuestionView extends RelativeLayout implements GetAnswerInteractiveQuiz {
	/**
	 * Receives every text piece and blank, in order. It is looked up in the inflated layout.
	 */
	public LayoutWhichAddViewToNewLine questionView;
	public final String questionText ;
	public final String questionType ,mode ;
	public final ArrayList quizAnswers ;
	/**
	 * Used only in review mode. Element m is a list whose index 1 holds the group number, as a
	 * string, for the m-th gap.
	 */
	public ArrayList reviewData ;
	public final Context context ;
	/**
	 * The choice-answer strings, in DTO order, that fill every spinner.
	 */
	public ArrayList  answerChoices ;
	/**
	 * Null when the review constructor is used, so no draggable chips are built in that case.
	 */
	public final LinearLayout answerContainer ;
	/**
	 * Used in review mode: comma-separated, 1-based answer numbers, one for each gap in order.
	 */
	public String reviewAnswerOrder ;
	/**
	 * Counts the blanks built so far and is used to derive their ids.
	 */
	public int groupCount =0 ;
	
	
	public final String questionTagPrefix = "questiontag";
	/**
	 * AnswerDragListener tests tags with startsWith("answertag"), so this prefix must keep that
	 * value.
	 */
	public final String answerTagPrefix = "answertag";
	/**
	 * Blanks in "gapselect" and "ddmatch" get ids 111111+n, and answer wrappers get 222222+p. This
	 * keeps the two sets of ids apart.
	 */
	public final int questionIdBase = 111111 ;
	public final int answerIdBase = 222222 ;
	
	
	
	
	
	
	/**
	 * Answering mode. mode is "", so "ddwtos" blanks start empty and read their answer number from
	 * the text.
	 */
	public DragDropQuestionView(Context context ,String questionText ,String questionType ,ArrayList quizAnswers ,LinearLayout answerContainer ) {
		super(context);
		this.questionText=questionText ;
		this.context=context ;
		this.questionType=questionType;
		this.quizAnswers = quizAnswers ;
		this.answerContainer = answerContainer ;
		mode = "";
		buildView();
	}
	
	
	/**
	 * Review mode. No answer container is set, and "ddwtos" blanks show their answers.
	 */
	public DragDropQuestionView(Context context ,String reviewAnswerOrder ,ArrayList reviewData ,String mode ,String questionText ,String questionType ,ArrayList quizAnswers   ) {
		super(context);
		this.questionText=questionText ;
		this.context=context ;
		this.questionType=questionType;
		this.quizAnswers = quizAnswers ;
		this.mode = mode ;
		this.answerContainer = null ;
		this.reviewData = reviewData;
		this.reviewAnswerOrder = reviewAnswerOrder;
		buildView();
	}

	public final void buildView(){
		// Inflating with this as the root attaches the layout directly to this view.
		View view = View.inflate(getContext(), ResourceIds.layout.question_view_for_dd_quiz, this);
		questionView = (LayoutWhichAddViewToNewLine) view.findViewById(ResourceIds.id.main_view_question);
		// Example: for "The [[1]] sat on the [[2]]." the first pass adds "The " (0 to 4). index
		// becomes 9, and the next markers are found at 21 and 24. The second pass adds " sat on
		// the " and leaves index at 26, so only "." is left for the trailing text.
		int firstIndex = this.questionText.indexOf("[[");
		int lastIndex = this.questionText.indexOf("]]");
		int index = 0 ;
		if (questionType.equalsIgnoreCase("gapselect") ) {
			answerChoices = new ArrayList();
			for(int i=0 ;i<quizAnswers.size();i++){
				answerChoices.add(((QuizAnswersListDTO)quizAnswers.get(i)).getChoiceanswer());
			}
			// The loop stops as soon as either marker is missing.
			while (firstIndex >= 0 && lastIndex > 0 && index < this.questionText.length()) {
				int len = 0 ;
				Log.d("QUS", "First string" + firstIndex);

				TextView firstTextView = new TextView(context);
				firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
						ResourceIds.dimen.myText2));
				firstTextView.setText(this.questionText.substring(index, firstIndex));
				questionView.addView(firstTextView);

				
				LinearLayout fillBlankLinearLayout = new LinearLayout(context);
				Spinner  selectSpinner = new Spinner(context) ;
				selectSpinner.setAdapter(new TextSpinnerAdapter(context, answerChoices));
				fillBlankLinearLayout.setId(groupCount + questionIdBase);
				// Tags have the form "questiontag|group|choiceId". Here the group and id come from
				// the first DTO.
				fillBlankLinearLayout.setTag(questionTagPrefix+"|"+((QuizAnswersListDTO)quizAnswers.get(0)).getChoiceGroup()+"|"+((QuizAnswersListDTO)quizAnswers.get(0)).getChoiceid());
				fillBlankLinearLayout.setPadding(
						(int)context.getResources().getDimension(
								ResourceIds.dimen.padding5),
								(int)context.getResources().getDimension(
										ResourceIds.dimen.padding2), 0, 0);
				fillBlankLinearLayout.addView(selectSpinner);
				questionView.addView(fillBlankLinearLayout);

				int len1 = firstIndex + 2;
				Log.d("FIRST_GROUP_VALUE", "" + this.questionText.substring(len1, lastIndex));

				firstIndex = this.questionText.indexOf("[[", len1); // find [[
				// indexof ]]
				len = lastIndex + 2;
				int len2 = len;
				// The next "]]" is searched from just after the current one.
				lastIndex = this.questionText.indexOf("]]", len2);
				index = len2;
				groupCount++;

			}
			addTextAfterLastGap(index);
		}
		else if (questionType.equalsIgnoreCase("ddmatch") ) {
			answerChoices = new ArrayList();
			for(int i=0 ;i<quizAnswers.size();i++){
				answerChoices.add(((QuizAnswersListDTO)quizAnswers.get(i)).getChoiceanswer());
			}
			// Markers in the text are ignored here. Each DTO's question text is followed by a
			// spinner blank.
			for (int k = 0 ;k<quizAnswers.size() ; k++) {
				Log.d("QUS", "First string" + firstIndex);

				TextView firstTextView = new TextView(context);
				firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
						ResourceIds.dimen.myText2));
				firstTextView.setText(((QuizAnswersListDTO)quizAnswers.get(k)).getChoicequestion());
				questionView.addView(firstTextView);

				LinearLayout dropBox = new LinearLayout(context);
				Spinner  selectSpinner = new Spinner(context) ;
				selectSpinner.setAdapter(new TextSpinnerAdapter(context, answerChoices));
				dropBox.setId(groupCount + questionIdBase);
				dropBox.setTag(questionTagPrefix+"|"+((QuizAnswersListDTO)quizAnswers.get(k)).getChoiceGroup()+"|"+((QuizAnswersListDTO)quizAnswers.get(k)).getChoiceid());
				dropBox.setPadding(
						(int)context.getResources().getDimension(ResourceIds.dimen.padding5),
						(int)context.getResources().getDimension(ResourceIds.dimen.padding2), 0, 0);
				dropBox.addView(selectSpinner);
				questionView.addView(dropBox);

				groupCount++;

			}
		}
		else if (questionType.equalsIgnoreCase("ddwtos") ) {
			int len = 0;
			int m = 0 ;
			while (firstIndex >= 0 && lastIndex > 0 && len < this.questionText.length()) {
				Log.d("QUS", "First string" + firstIndex);

				TextView firstTextView = new TextView(context);
				firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
						ResourceIds.dimen.myText2));
				firstTextView.setText(this.questionText.substring(len, firstIndex));
				questionView.addView(firstTextView);

				int group =0 ;
				LinearLayout dropBox = new LinearLayout(context);
				String answerSeq ;
				len=lastIndex+2;
				// In review mode, answers and groups are taken by position m, so reviewAnswerOrder
				// and reviewData need at least one entry per gap.
				if(mode.equalsIgnoreCase("QuizReview") && !mode.isEmpty() && reviewAnswerOrder != null  ){
					String[] answers = reviewAnswerOrder.split(",");
					answerSeq=answers[m] ;
					group = Integer.parseInt((String) ((List) reviewData.get(m)).get(1)) ;
					m=m+1 ;
				}
				else{
					// Outside review mode, the marker holds a 1-based answer number. For example,
					// "[[2]]" gives answerSeq "2", and both the group and the answer text come
					// from quizAnswers.get(1).
					answerSeq = this.questionText.substring(firstIndex+2, lastIndex);	
					group = ((QuizAnswersListDTO)quizAnswers.get(Integer.parseInt(answerSeq)-1)).getChoiceGroup() ;

				}
				TextView answerTxt = new TextView(context);
				// Sizing the blank to the answer's length keeps it about as wide as its answer,
				// even while empty.
				answerTxt.setMinEms(((QuizAnswersListDTO)quizAnswers.get(Integer.parseInt(answerSeq)-1)).getChoiceanswer().length());
				answerTxt.setPadding(5,5,5,5);
				answerTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(ResourceIds.dimen.myText2));
				// The answer text is shown only in review. Otherwise the box starts blank.
				if(mode.equalsIgnoreCase("QuizReview") && !mode.isEmpty()  )
					answerTxt.setText("     "+((QuizAnswersListDTO)quizAnswers.get(Integer.parseInt(answerSeq)-1)).getChoiceanswer()+ "     ");

				// Groups 1 to 8 each have their own drawable. Any other group keeps the default
				// background.
				if (group==1)
					dropBox.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_1_drawable));
				if (group==2)        	
					dropBox.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_2_drawable));
				if (group==3)  
					dropBox.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_3_drawable));
				if (group==4)  
					dropBox.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_4_drawable));
				if (group==5)  
					dropBox.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_5_drawable));
				if (group==6)  
					dropBox.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_6_drawable));
				if (group==7)  
					dropBox.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_7_drawable));
				if (group==8)  
					dropBox.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_8_drawable));


				// In this mode the id is the plain gap count, not offset by questionIdBase.
				dropBox.setId(groupCount);

				// The tag holds the prefix and group but no choice id, for example
				// "questiontag|3".
				String choiceGroup =questionTagPrefix+"|"+group ;
				dropBox.setTag(choiceGroup);

				// Each box gets its own drop listener, given the context and the drop-target
				// highlight drawable.
				GroupDropListener groupDropListener = new GroupDropListener();
				groupDropListener.context = context;
				groupDropListener.highlight = context.getResources().getDrawable(
						ResourceIds.drawable.shape_droptarget);
				context.getResources().getDrawable(ResourceIds.drawable.shape);
				dropBox.setOnDragListener(groupDropListener);

				dropBox.addView(answerTxt);
				questionView.addView(dropBox);





				int len1 = firstIndex + 2;
				Log.d("FIRST_GROUP_VALUE", "" + this.questionText.substring(len1, lastIndex));

				// "[[" is searched from just past the current "[["; "]]" is searched from just
				// past the current "]]".
				firstIndex = this.questionText.indexOf("[[", len1); // find [[
				// indexof ]]
				lastIndex = this.questionText.indexOf("]]", len);
				groupCount++;

			}
			addTextAfterLastGap(len);
		}

		if(answerContainer!=null){
			// Chips are built in DTO order, one per answer.
			for (int p = 0; p < quizAnswers.size() ; p++) {
				LinearLayout draggedView = new LinearLayout(context);
				TextView draggedViewText = new TextView(context);
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				llp.setMargins((int)context.getResources().getDimension(ResourceIds.dimen.padding5), (int)context.getResources().getDimension(ResourceIds.dimen.padding5), (int)context.getResources().getDimension(ResourceIds.dimen.padding5), (int)context.getResources().getDimension(ResourceIds.dimen.padding5));
				draggedView.setLayoutParams(llp);    
				draggedViewText.setText("     "+((QuizAnswersListDTO)quizAnswers.get(p)).getChoiceanswer() + "     ");
				String tvTag = ((QuizAnswersListDTO)quizAnswers.get(p)).getChoiceanswer() + "|"+p+"|"+  ((QuizAnswersListDTO)quizAnswers.get(p)).getChoiceGroup();
				draggedViewText.setTag(tvTag);
				draggedViewText.setTextSize(20.0f);
				draggedViewText.setPadding(50, 0, 50, 0);
				int groupNo = ((QuizAnswersListDTO)quizAnswers.get(p)).getChoiceGroup() ;
				String ChoiceId = ((QuizAnswersListDTO)quizAnswers.get(p)).getChoiceid();
				if(groupNo ==1)
					draggedViewText.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_1_drawable));
				if(groupNo ==2)
					draggedViewText.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_2_drawable));
				if(groupNo ==3)
					draggedViewText.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_3_drawable));
				if(groupNo ==4)
					draggedViewText.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_4_drawable));
				if(groupNo ==5)
					draggedViewText.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_5_drawable));
				if(groupNo ==6)
					draggedViewText.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_6_drawable));
				if(groupNo ==7)
					draggedViewText.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_7_drawable));
				if(groupNo ==8)
					draggedViewText.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.group_8_drawable));

				draggedViewText.setOnTouchListener(new TouchListener(5));

				// The chip and its wrapper get the same "answertag|group|choiceId" tag.
				// AnswerDragListener depends on this to read the group from field 1, to treat
				// chips still inside a wrapper as already placed, and to find a chip's wrapper
				// with findViewWithTag.
				draggedViewText.setTag(answerTagPrefix+"|"+groupNo+"|"+ChoiceId);
				draggedView.setId(answerIdBase + p);

				draggedView.setTag(answerTagPrefix+"|"+groupNo+"|"+ChoiceId);

				draggedView.addView(draggedViewText);
				answerContainer.addView(draggedView);
			}

			// The listener is attached to the container itself, so drops anywhere in it go through
			// AnswerDragListener.
			answerContainer.setOnDragListener(new AnswerDragListener(context));
		}
	}

	/** Shows the question's text after its last "]]", from start on, if any is left. */
	private void addTextAfterLastGap(int start) {
		// When the text ends with "]]", start equals the length and nothing is added. For example,
		// start 26 on a 26-character text adds nothing.
		if (start < this.questionText.length()) {
			TextView lastTextView = new TextView(context);
			lastTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
					ResourceIds.dimen.myText2));
			lastTextView.setText(this.questionText.substring(start));
			questionView.addView(lastTextView);
		}
	}
	@Override
	public void addView(View child, int index) {
		// Only delegates to RelativeLayout.
		super.addView(child, index);
	}

	@Override
	public String getAnswer() {
		return answer;
	}

	public final String answer=""  ;

}
