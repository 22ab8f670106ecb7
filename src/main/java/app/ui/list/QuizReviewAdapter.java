/*
 * Binds a list of quiz review entries to RecyclerView rows, using one of two row layouts depending
 * on the question type. getItemViewType turns the entry's type into a code and stores it in the
 * shared viewType field. onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder recomputes the code for the bound position before bindQuizReviewItem reads it.
 * Ordering and drag-and-drop rows get QuizOrderingView or DragDropQuestionView instances, built
 * from the user's encoded answer and the choices fetched through QuizEntity. Every other row gets
 * three HTML pages (question, correct answer, user answer) that load MathJax from the app assets;
 * these are written to a ".temp" folder in internal storage and opened in the holder's WebViews by
 * file URL.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.bean.QuizAnswersListDTO;
import com.talbevel.app.bean.QuizReviewScreenDTO;
import com.talbevel.app.entities.QuizEntity;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import app.questionview.DragDropQuestionView;
import app.questionview.QuizOrderingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Every row is created as a QuizAnswerViewHolder, and binding casts back to that class, so the
 * generic holder type is only a formality of the RecyclerView API.
 */
public final class QuizReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in every method, so it must be non-null before the adapter is attached.
     * getItemViewType treats a null entry as code 0, but binding calls methods on the entry
     * without a check, so entries are expected to be non-null.
     */
    public ArrayList<QuizReviewScreenDTO> items;
    /**
     * Passed to every QuizOrderingView and DragDropQuestionView built during binding. Layout
     * inflation uses ApplicationUtil.context instead, and resource strings come from
     * ApplicationUtil.getApplicatioContext().
     */
    public Context context;
    // Type last computed by getItemViewType; binding relies on it
    public int viewType = 0;

    /**
     * Maps the entry's question type to a row code, ignoring case: "ordering" gives 1, "ddwtos"
     * gives 2 and "ddmatch" gives 3. Any other type, a null type or a null entry gives 0. For
     * example "Ordering" yields 1 and "multichoice" yields 0. As a side effect the code is also
     * written to the viewType field.
     */
    @Override
    public final int getItemViewType(int pos) {
        // Reset first so that a position whose type matches none of the three names does not keep
        // the code left by the previous call.
        viewType = 0;
        ArrayList<QuizReviewScreenDTO> items = this.items;
        // A null entry or null type skips every comparison, so the method returns 0 instead of
        // throwing.
        if (items.get(pos) != null && items.get(pos).getQuizQuestionType() != null) {
            if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("ordering")) {
                viewType = 1;
            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("ddwtos")) {
                viewType = 2;
            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("ddmatch")) {
                viewType = 3;
            }
        }
        return viewType;
    }

    /**
     * Any non-zero code inflates the design-format layout used for interactive answer views. Code
     * 0 inflates the WebView-based review layout. The flag passed to QuizAnswerViewHolder is 0 for
     * the design-format layout and 1 for the review layout, the reverse of the row code's zero
     * test. Rows are inflated against the parent with attachToRoot false because RecyclerView
     * attaches them itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        QuizAnswerViewHolder v2;
        if (viewType != 0) {
            // Inflation uses the application-wide context from ApplicationUtil, not the adapter's
            // context field.
            View view = LayoutInflater.from(ApplicationUtil.context).inflate(R.layout.talbevel_quizreview_design_format, viewGroup, false);
            v2 = new QuizAnswerViewHolder(0, view);
        } else {
            View view = LayoutInflater.from(ApplicationUtil.context).inflate(R.layout.talbevel_quizreview, viewGroup, false);
            v2 = new QuizAnswerViewHolder(1, view);
        }
        return v2;
    }

    /**
     * The row count is the list size; a null items list throws here.
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The cast is always valid, because onCreateViewHolder only ever creates QuizAnswerViewHolder
     * instances.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderX, int pos) {
        QuizAnswerViewHolder holder = (QuizAnswerViewHolder) holderX;
        // RecyclerView may call getItemViewType for other positions between creating and binding
        // rows, so the field could hold another row's code. Recomputing it for this position is
        // what lets bindQuizReviewItem pick the right branch.
        viewType = getItemViewType(pos);
        bindQuizReviewItem(holder, pos);
    }

    /**
     * Walks the children from last to first, so removing one never shifts the index of a child not
     * yet visited. A forward loop would skip the child that moves into a removed slot.
     */
    private static void removeAnswerViews(ViewGroup layout) {
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View child = layout.getChildAt(i);
            // Only the answer views added during binding are removed. Labels or other children
            // from the inflated layout stay, and a recycled row does not pile up views from
            // earlier positions.
            if (child instanceof QuizOrderingView || child instanceof DragDropQuestionView) {
                layout.removeViewAt(i);
            }
        }
    }

    /**
     * Chooses its branch from the viewType field, not from the holder, so any caller other than
     * onBindViewHolder must first call getItemViewType for the same position. Codes 1 to 3 fill
     * the holder's two LinearLayouts with answer views. Code 0 writes three HTML files and loads
     * them into the holder's three WebViews.
     */
    public final void bindQuizReviewItem(QuizAnswerViewHolder holder, int pos) {
        // Interactive rows: clear the views left in both containers by an earlier bind before
        // adding new ones.
        if (viewType != 0) {
            // A recycled holder still has the views from the row it showed before; without this
            // step both the old and the new answer would appear.
            removeAnswerViews(holder.yourAnswerLayout);
            removeAnswerViews(holder.correctAnswerLayout);
            Context layoutContext;
            LinearLayout ll;
            DragDropQuestionView qra;
            int index;
            int choiceIndex;
            // Ordering questions: the user's stored answer carries the submitted order and, after
            // a delimiter, the data the review view draws.
            if (viewType == 1) {

                // The list returned for the quiz server ID is not kept. The list used for the
                // correct order below is fetched again using the question server ID.
                QuizEntity quEn = new QuizEntity();
                quEn.getAllAnswers(items.get(pos).getQuizServerID());
                try {
                    String qans;
                    // A null user answer becomes "", and splitting "" gives a one-element array,
                    // so tempString[0] still exists.
                    if (items.get(pos).getQuizUserAnswer() != null) {
                        qans = items.get(pos).getQuizUserAnswer();
                    } else {
                        qans = "";
                    }
                    // Pattern.quote makes every pipe and ampersand in the delimiter literal. For
                    // example "x#||&&|#|y" splits into "x" and "y". An answer without the
                    // delimiter yields a one-element array, and the review data becomes "".
                    String[] tempString = qans.split(Pattern.quote("#||&&|#|"));
                    String firstanswer = tempString[0];
                    String data_for_review_screen = tempString.length > 1 ? tempString[1] : "";
                    // The match ignores case. A null correct answer makes equalsIgnoreCase return
                    // false, so control falls to the else branch.
                    if (firstanswer != null && firstanswer.equalsIgnoreCase(items.get(pos).getQuizCorrectAnswer())) {

                        String answer = items.get(pos).quizQuestionType;

                        String correctanswer = items.get(pos).getQuizCorrectAnswer();
                        // When the user's order matches, one view in "reviewscreen" mode showing
                        // the correct answer is enough, and the correct-answer container is
                        // hidden.
                        QuizOrderingView quizreviewanswer = new QuizOrderingView(context, correctanswer, "reviewscreen");
                        holder.yourAnswerLayout.addView(quizreviewanswer);
                        holder.correctAnswerLayout.setVisibility(View.GONE);
                    } else {
                        // A null correct answer fails this test as well, so neither container gets
                        // a view. The correct container's visibility then stays as it was.
                        if (items.get(pos).getQuizCorrectAnswer() != null && !items.get(pos).getQuizCorrectAnswer().equalsIgnoreCase(firstanswer)) {
                            String answers2 = "";
                            // Joins every choice's answer text with commas, in the order the list
                            // returns them. For example choices "A", "B" and "C" build "A,B,C,",
                            // and the trailing comma is cut on the next line to give "A,B,C".
                            ArrayList<QuizAnswersListDTO> aansers = quEn.getAllAnswers(items.get(pos).getQuizQuestionServerID());
                            for (int i = 0; i < aansers.size(); i++) {
                                answers2 = answers2 + aansers.get(i).getChoiceanswer() + ",";
                            }
                            // Assumes at least one choice: with an empty list answers2 is "" and
                            // substring(0, -1) throws StringIndexOutOfBoundsException, which the
                            // catch below does not handle.
                            String quizanswer = answers2.substring(0, answers2.length() - 1);

                            holder.correctAnswerLayout.setVisibility(View.VISIBLE);
                            String answer = items.get(pos).quizQuestionType;
                            // The correct container gets the full joined choice list in
                            // "forquestion" mode. The user's container gets the review data split
                            // from the stored answer, in "reviewscreen" mode.
                            QuizOrderingView quizreviewanswer = new QuizOrderingView(context, quizanswer, "forquestion");
                            String answer2 = items.get(pos).quizQuestionType;
                            QuizOrderingView quizreviewanswer2 = new QuizOrderingView(context, data_for_review_screen, "reviewscreen");
                            holder.yourAnswerLayout.addView(quizreviewanswer2);
                            holder.correctAnswerLayout.addView(quizreviewanswer);
                        }

                    }

                } catch (PatternSyntaxException ppe) {

                }

            } else if (viewType == 2) {
                // Drag-and-drop text questions. The list returned here is not kept; every
                // DragDropQuestionView below gets a fresh list from its own getAllAnswers call.
                QuizEntity quizdata = new QuizEntity();
                quizdata.getAllAnswers(items.get(pos).getQuizQuestionServerID());
                try {
                    String str_str;
                    // A null user answer becomes "", which parses to a single empty entry that has
                    // no third field.
                    if (items.get(pos).getQuizUserAnswer() != null) {
                        str_str = items.get(pos).getQuizUserAnswer();
                    } else {
                        str_str = "";
                    }
                    // Entries are separated by three literal pipes and fields within an entry by
                    // one. For example "q1|x|c7|||q2|y|c9" gives entries "q1|x|c7" and "q2|y|c9".
                    String[] splitAnswer = str_str.split(("\\|\\|\\|"));

                    ArrayList<List<String>> questionArray = new ArrayList();
                    for (index = 0; index < splitAnswer.length; index++) {
                        // Arrays.asList returns a fixed-size list backed by the split array. Each
                        // element is one entry's fields, so the first example entry becomes [q1,
                        // x, c7].
                        questionArray.add(Arrays.asList(splitAnswer[index].split("\\|")));
                    }

                    String answers = "";

                    for (index = 0; index < questionArray.size(); index++) {

                        // Only the third field of each entry counts toward the compared answer.
                        // Entries with fewer than three fields are skipped.
                        if (questionArray.get(index).size() > 2)
                            answers += questionArray.get(index).get(2) + "|||";
                    }

                    // Cuts the trailing "|||". With the example entries this gives "c7|||c9". When
                    // no entry had a third field, answers is "" and is kept as is.
                    String user_answer = answers.length() >= 3 ? answers.substring(0, answers.length() - 3) : answers;
                    // The rebuilt answer is compared with the stored correct answer, ignoring
                    // case.
                    if (user_answer != null && user_answer.equalsIgnoreCase(items.get(pos).getQuizCorrectAnswer())) {

                        // A matching answer is shown once, with null options and a null parsed
                        // list, in "QuizReview" mode; the correct container stays hidden.
                        holder.correctAnswerLayout.setVisibility(View.GONE);
                        layoutContext = context;
                        ll = new LinearLayout(layoutContext);
                        qra = new DragDropQuestionView(context, null, null, "QuizReview", items.get(pos).getQuizDescription(), items.get(pos).getQuizQuestionType(), quizdata.getAllAnswers(items.get(pos).getQuizQuestionServerID()));
                        holder.yourAnswerLayout.addView(qra);

                    } else {

                        // Only a non-null correct answer that differs reaches the marking code.
                        // With a null correct answer neither container gets a view.
                        if (items.get(pos).getQuizCorrectAnswer() != null && !items.get(pos).getQuizCorrectAnswer().equalsIgnoreCase(user_answer)) {
                            // Each entry's third field is looked up among the choice IDs, and the
                            // 1-based position of each match is appended. For example IDs [c9, c7,
                            // c3] and entries c7 then c9 give "2,1,". The trailing comma stays.
                            // Duplicate IDs add several positions for one entry, and an entry with
                            // no match adds nothing.
                            ArrayList<QuizAnswersListDTO> answers_id = quizdata.getAllAnswers(items.get(pos).getQuizQuestionServerID());
                            String user_options = "";
                            for (int i = 0; i < questionArray.size(); i++) {
                                for (choiceIndex = 0; choiceIndex < answers_id.size(); choiceIndex++) {
                                    if (questionArray.get(i).size() > 2 && questionArray.get(i).get(2).equalsIgnoreCase(answers_id.get(choiceIndex).getChoiceid())) {
                                        user_options += (choiceIndex + 1) + ",";
                                    }
                                }


                            }

                            holder.correctAnswerLayout.setVisibility(View.GONE);
                            layoutContext = context;
                            ll = new LinearLayout(layoutContext);
                            // The user's view receives both the position list and the parsed
                            // entries, so it can place the user's choices. The correct-answer view
                            // below gets nulls for both.
                            qra = new DragDropQuestionView(context, user_options, questionArray, "QuizReview", items.get(pos).getQuizDescription(), items.get(pos).getQuizQuestionType(), quizdata.getAllAnswers(items.get(pos).getQuizQuestionServerID()));
                            holder.yourAnswerLayout.addView(qra);
                            // The container was hidden just above; after this line it ends up
                            // visible, holding the correct-answer view.
                            holder.correctAnswerLayout.setVisibility(View.VISIBLE);
                            Context answerContext = context;
                            // A second view with null user data, added to the correct container,
                            // shows the question without the user's placements.
                            DragDropQuestionView qra1 = new DragDropQuestionView(answerContext, null, null, "QuizReview", items.get(pos).getQuizDescription(), items.get(pos).getQuizQuestionType(), quizdata.getAllAnswers(items.get(pos).getQuizQuestionServerID()));
                            holder.correctAnswerLayout.addView(qra1);
                        }

                    }

                } catch (PatternSyntaxException ppe) {

                }

            } else if (viewType == 3) {
                // Drag-and-drop matching questions go through the same parsing, comparison and
                // position mapping as the ddwtos branch. Only the entity variable and the name of
                // the second view differ.
                QuizEntity quizEntity = new QuizEntity();
                quizEntity.getAllAnswers(items.get(pos).getQuizQuestionServerID());
                try {
                    String str_str;

                    if (items.get(pos).getQuizUserAnswer() != null) {
                        str_str = items.get(pos).getQuizUserAnswer();
                    } else {
                        str_str = "";
                    }
                    // Same split as the ddwtos branch: entries on three literal pipes, then fields
                    // on one pipe.
                    String[] splitAnswer = str_str.split(("\\|\\|\\|"));

                    ArrayList<List<String>> questionArray = new ArrayList();
                    for (index = 0; index < splitAnswer.length; index++) {
                        questionArray.add(Arrays.asList(splitAnswer[index].split("\\|")));
                    }

                    String answers = "";

                    for (index = 0; index < questionArray.size(); index++) {

                        if (questionArray.get(index).size() > 2)
                            answers += questionArray.get(index).get(2) + "|||";
                    }

                    // As in the ddwtos branch, the trailing separator is cut only when at least
                    // three characters were collected.
                    String user_answer = answers.length() >= 3 ? answers.substring(0, answers.length() - 3) : answers;
                    // The matched case shows a single view and leaves the correct container
                    // hidden.
                    if (user_answer != null && user_answer.equalsIgnoreCase(items.get(pos).getQuizCorrectAnswer())) {

                        holder.correctAnswerLayout.setVisibility(View.GONE);
                        layoutContext = context;
                        ll = new LinearLayout(layoutContext);
                        qra = new DragDropQuestionView(context, null, null, "QuizReview", items.get(pos).getQuizDescription(), items.get(pos).getQuizQuestionType(), quizEntity.getAllAnswers(items.get(pos).getQuizQuestionServerID()));
                        holder.yourAnswerLayout.addView(qra);

                    } else {

                        if (items.get(pos).getQuizCorrectAnswer() != null && !items.get(pos).getQuizCorrectAnswer().equalsIgnoreCase(user_answer)) {
                            // The user's choices become 1-based positions in the fetched choice
                            // list, joined with a trailing comma.
                            ArrayList<QuizAnswersListDTO> answers_id = quizEntity.getAllAnswers(items.get(pos).getQuizQuestionServerID());
                            String user_options = "";
                            for (int i = 0; i < questionArray.size(); i++) {
                                for (choiceIndex = 0; choiceIndex < answers_id.size(); choiceIndex++) {
                                    if (questionArray.get(i).size() > 2 && questionArray.get(i).get(2).equalsIgnoreCase(answers_id.get(choiceIndex).getChoiceid())) {
                                        user_options += (choiceIndex + 1) + ",";
                                    }
                                }


                            }

                            holder.correctAnswerLayout.setVisibility(View.GONE);
                            layoutContext = context;
                            ll = new LinearLayout(layoutContext);
                            // The user's view gets the positions and the parsed entries; the
                            // correct container then becomes visible and gets a view with null
                            // user data.
                            qra = new DragDropQuestionView(context, user_options, questionArray, "QuizReview", items.get(pos).getQuizDescription(), items.get(pos).getQuizQuestionType(), quizEntity.getAllAnswers(items.get(pos).getQuizQuestionServerID()));
                            holder.yourAnswerLayout.addView(qra);
                            holder.correctAnswerLayout.setVisibility(View.VISIBLE);
                            Context answerContext = context;
                            DragDropQuestionView qra2 = new DragDropQuestionView(answerContext, null, null, "QuizReview", items.get(pos).getQuizDescription(), items.get(pos).getQuizQuestionType(), quizEntity.getAllAnswers(items.get(pos).getQuizQuestionServerID()));
                            holder.correctAnswerLayout.addView(qra2);
                        }

                    }

                } catch (PatternSyntaxException ppe) {

                }


            }


        } else {
            // WebView rows: the question, the correct answer and the user's answer are each
            // rendered as a separate HTML file.
            String qq_path;
            String newline = "\n";
            String strTemp = "";
            // A null description becomes "" so the replacements below cannot throw.
            if (items.get(pos).getQuizDescription() != null) {
                qq_path = items.get(pos).getQuizDescription();
            } else {
                qq_path = strTemp;
            }
            // Both tags are matched literally and become newlines. For example "<p>a</p>" becomes
            // "\na\n". Other markup is left for the WebView to render.
            qq_path = qq_path
                    .replaceAll(Pattern.quote("<p>"), newline)
                    .replaceAll(Pattern.quote("</p>"), newline);


            // The label is the localized question string followed by the 1-based row number,
            // passed with ": " and the description to the builder helper. The first row is
            // numbered 1.
            String question = StringHelper.appendTwoToBuilder(new StringBuilder().append(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.quizquestion)).append(pos + 1), ": ", qq_path);


            // The page configures MathJax for TeX input with HTML-CSS output and no preview or
            // status messages. It turns rendering off on browsers below the listed minimum
            // versions and loads MathJax and the stylesheet from the app's assets. The question
            // label goes in the middle, inside a bold tag.
            String qq = StringHelper.concatThreeBuilder(" <script type=\"text/x-mathjax-config\">\n MathJax.HTML.Cookie.Set(\"menu\",{});\n" +
                    "\tMathJax.Hub.Config({\n" +
                    "  messageStyle: \"none\",\n" +
                    "  tex2jax: {preview: \"none\"}," + "    extensions: [\"tex2jax.js\"],\n" +
                    "    jax: [\"input/TeX\",\"output/HTML-CSS\"],\n" +
                    "    \"HTML-CSS\": {\n" +
                    "      availableFonts:[],\n" +
                    "      styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n" +
                    "    }\n" +
                    "  });\n" +
                    "  \n" +
                    "  MathJax.Hub.Register.StartupHook(\"HTML-CSS Jax Ready\",function () {\n" +
                    "    var FONT = MathJax.OutputJax[\"HTML-CSS\"].Font;\n" +
                    "    FONT.loadError = function (font) {\n" +
                    "      MathJax.Message.Set(\"Can't load web font TeX/\"+font.directory,null,2000);\n" +
                    "      document.getElementById(\"noWebFont\").style.display = \"\";\n" +
                    "    };\n" +
                    "    FONT.firefoxFontError = function (font) {\n" +
                    "      MathJax.Message.Set(\"Firefox can't load web fonts from a remote host\",null,3000);\n" +
                    "      document.getElementById(\"ffWebFont\").style.display = \"\";\n" +
                    "    };\n" +
                    "  });\n" +
                    "(function (HUB) {\n" +
                    "  \n" +
                    "  var MINVERSION = {\n" +
                    "    Firefox: 3.0,\n" +
                    "    Opera: 9.52,\n" +
                    "    MSIE: 6.0,\n" +
                    "    Chrome: 0.3,\n" +
                    "    Safari: 2.0,\n" +
                    "    Konqueror: 4.0,\n" +
                    "    Unknown: 10000.0 // always disable unknown browsers\n" +
                    "  };\n" +
                    "  \n" +
                    "  if (!HUB.Browser.versionAtLeast(MINVERSION[HUB.Browser]||0.0)) {\n" +
                    "    HUB.Config({\n" +
                    "      jax: [],                   // don't load any Jax\n" +
                    "      extensions: [],            // don't load any extensions\n" +
                    "      \"v1.0-compatible\": false   // skip warning message due to no jax\n" +
                    "    });\n" +
                    "    setTimeout('document.getElementById(\"badBrowser\").style.display = \"\"',0);\n" +
                    "  }\n" +
                    "  \n" +
                    "})(MathJax.Hub);\n" +
                    "MathJax.Hub.Register.StartupHook(\"End\",function () {\n" +
                    "  var HTMLCSS = MathJax.OutputJax[\"HTML-CSS\"];\n" +
                    "  if (HTMLCSS && HTMLCSS.imgFonts) {document.getElementById(\"imageFonts\").style.display = \"\"}\n" +
                    "});\n" +
                    "    </script>\n" +
                    "    <script type=\"text/javascript\" src='file:///android_asset/MathJax/MathJax.js'></script><LINK href=\"file:///android_asset/style.css\" rel=\"stylesheet\" type=\"text/css\"> </head><body style='margin:0;padding:0;font-family: 'Roboto-Medium', sans-serif, Arial, Helvetica, sans-serif;'><b font-family: 'Roboto-Medium';>", question, "</b></body></html>");


            // All three pages share one directory: internal storage path, then FOLDER_NAME, then
            // "content", then ".temp".
            String separator = File.separator;
            String FILEPATH = new StringBuilder().append(ApplicationUtil.getInternalStoragePath()).append(separator).append(ApplicationConstant.FOLDER_NAME).append(separator).append("content").append(separator).append(".temp").toString();
            File file = new File(FILEPATH);

            // The result of mkdirs is not checked. If the folder still does not exist, the
            // FileOutputStream below throws an IOException, which the catch logs.
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name is built from the 1-based position and the "qq" prefix, so each row
            // has its own question file. Binding the same position again reuses the same name.
            String FILENAME = HtmlFileHelper.buildFileName(pos + 1, "qq", ".html");
            // The URL is built from the same directory and file name that the write below uses.
            String questionUrl = "file:///" + file + separator + FILENAME;

            try {

                File questionFile = new File(file, FILENAME);

                // FileOutputStream truncates an existing file, so each bind replaces the page
                // written for this position before.
                FileOutputStream localFileOutputStream = new FileOutputStream(questionFile);

                // getBytes() with no argument encodes with the platform's default charset.
                localFileOutputStream.write(qq.getBytes());

                // Reached only when the write succeeds. If write throws, control jumps to the
                // catch without closing the stream.
                localFileOutputStream.close();

            } catch (IOException localIOException) {

                // After logging, binding goes on and the WebView still loads the URL, showing
                // whatever file is at that path, if any.
                localIOException.printStackTrace();
                ApplicationUtil.loggerInfo(localIOException);
            }

            // The question WebView is set to render with a software layer.
            holder.questionWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // JavaScript must be on, or the MathJax configuration and loader scripts in the page
            // would not run.
            holder.questionWebView.getSettings().setJavaScriptEnabled(true);

            holder.questionWebView.loadUrl(questionUrl);


            // Selects the correct-answer text by question type, ignoring case. The question
            // variable is reused for it. For a null or unlisted type it keeps the question label,
            // so that label goes into the correct-answer page.
            if (items.get(pos).getQuizQuestionType() == null) {
                // untyped question: no type-specific answer text
            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("truefalse")) {
                String correctAnswer;

                // True/false answers always show the correct-answer view.
                holder.correctWebView.setVisibility(View.VISIBLE);

                // A null correct answer becomes "", giving a label with empty grey text.
                if (items.get(pos).getQuizCorrectAnswer() != null) {
                    correctAnswer = items.get(pos).getQuizCorrectAnswer();
                } else {
                    correctAnswer = strTemp;
                }

                // The localized "correct answer" label is followed by the answer in grey, with
                // paragraph tags replaced by newlines just as in the description.
                question = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.quizcorrectanswer) + " <font color='#6a6a6a'>" + correctAnswer
                        .replaceAll(Pattern.quote("<p>"), newline)
                        .replaceAll(Pattern.quote("</p>"), newline) + "</font>";

            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("multichoice")) {


                // Multiple-choice answers always show the correct-answer view.
                holder.correctWebView.setVisibility(View.VISIBLE);

                // A null correct answer falls back to "" before the paragraph tags are replaced.
                String strTemp2 = (items.get(pos).getQuizCorrectAnswer() != null ? items.get(pos).getQuizCorrectAnswer() : strTemp)
                        .replaceAll(Pattern.quote("<p>"), newline)
                        .replaceAll(Pattern.quote("</p>"), newline);
                question = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.quizcorrectanswer) + " <font color='#6a6a6a'>" + strTemp2 + "</font>";


            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("shortanswer")) {

                // For a practice quiz the correct-answer view is hidden; otherwise it is shown.
                if (items.get(pos).isQuizTypePractice()) {
                    holder.correctWebView.setVisibility(View.GONE);
                } else {
                    holder.correctWebView.setVisibility(View.VISIBLE);
                }
                StringBuilder sb = new StringBuilder(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.quizcorrectanswer) + " <font color='#6a6a6a'>");
                // The label and the opening font tag go to formatWithResource together with the
                // shortanswer_message resource. The stored correct answer is not used for this
                // type.
                question = HtmlFileHelper.formatWithResource(ApplicationUtil.getApplicatioContext().getResources(), R.string.shortanswer_message, sb, "</font>");

            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("essay")) {

                // Essay questions follow the short-answer rules: hidden for practice quizzes,
                // shown otherwise.
                if (items.get(pos).isQuizTypePractice()) {
                    holder.correctWebView.setVisibility(View.GONE);
                } else {
                    holder.correctWebView.setVisibility(View.VISIBLE);
                }
                StringBuilder sb = new StringBuilder(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.quizcorrectanswer) + " <font color='#6a6a6a'>");
                // Essays use the same shortanswer_message resource as short answers.
                question = HtmlFileHelper.formatWithResource(ApplicationUtil.getApplicatioContext().getResources(), R.string.shortanswer_message, sb, "</font>");

            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("singlechoice")) {

                // Single-choice answers always show the correct-answer view, and the page text is
                // built as for true/false.
                holder.correctWebView.setVisibility(View.VISIBLE);

                String correctAnswer;

                // A null correct answer becomes "" before the paragraph tags are replaced.
                if (items.get(pos).getQuizCorrectAnswer() != null) {
                    correctAnswer = items.get(pos).getQuizCorrectAnswer();
                } else {
                    correctAnswer = strTemp;
                }
                question = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.quizcorrectanswer) + " <font color='#6a6a6a'>" + correctAnswer
                        .replaceAll(Pattern.quote("<p>"), newline)
                        .replaceAll(Pattern.quote("</p>"), newline) + "</font>";

            }
            // Same MathJax page as the question, except the body is not bold; its content is the
            // correct-answer text chosen above.
            String corans = StringHelper.concatThreeBuilder(" <script type=\"text/x-mathjax-config\">\n" +
                    " MathJax.HTML.Cookie.Set(\"menu\",{});\n" +
                    "\tMathJax.Hub.Config({\n" +
                    "  messageStyle: \"none\",\n" +
                    "  tex2jax: {preview: \"none\"}," + "    extensions: [\"tex2jax.js\"],\n" +
                    "    jax: [\"input/TeX\",\"output/HTML-CSS\"],\n" +
                    "    \"HTML-CSS\": {\n" +
                    "      availableFonts:[],\n" +
                    "      styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n" +
                    "    }\n" +
                    "  });\n" +
                    "  \n" +
                    "  MathJax.Hub.Register.StartupHook(\"HTML-CSS Jax Ready\",function () {\n" +
                    "    var FONT = MathJax.OutputJax[\"HTML-CSS\"].Font;\n" +
                    "    FONT.loadError = function (font) {\n" +
                    "      MathJax.Message.Set(\"Can't load web font TeX/\"+font.directory,null,2000);\n" +
                    "      document.getElementById(\"noWebFont\").style.display = \"\";\n" +
                    "    };\n" +
                    "    FONT.firefoxFontError = function (font) {\n" +
                    "      MathJax.Message.Set(\"Firefox can't load web fonts from a remote host\",null,3000);\n" +
                    "      document.getElementById(\"ffWebFont\").style.display = \"\";\n" +
                    "    };\n" +
                    "  });\n" +
                    "(function (HUB) {\n" +
                    "  \n" +
                    "  var MINVERSION = {\n" +
                    "    Firefox: 3.0,\n" +
                    "    Opera: 9.52,\n" +
                    "    MSIE: 6.0,\n" +
                    "    Chrome: 0.3,\n" +
                    "    Safari: 2.0,\n" +
                    "    Konqueror: 4.0,\n" +
                    "    Unknown: 10000.0 // always disable unknown browsers\n" +
                    "  };\n" +
                    "  \n" +
                    "  if (!HUB.Browser.versionAtLeast(MINVERSION[HUB.Browser]||0.0)) {\n" +
                    "    HUB.Config({\n" +
                    "      jax: [],                   // don't load any Jax\n" +
                    "      extensions: [],            // don't load any extensions\n" +
                    "      \"v1.0-compatible\": false   // skip warning message due to no jax\n" +
                    "    });\n" +
                    "    setTimeout('document.getElementById(\"badBrowser\").style.display = \"\"',0);\n" +
                    "  }\n" +
                    "  \n" +
                    "})(MathJax.Hub);\n" +
                    "MathJax.Hub.Register.StartupHook(\"End\",function () {\n" +
                    "  var HTMLCSS = MathJax.OutputJax[\"HTML-CSS\"];\n" +
                    "  if (HTMLCSS && HTMLCSS.imgFonts) {document.getElementById(\"imageFonts\").style.display = \"\"}\n" +
                    "});\n" +
                    "    </script>\n" +
                    "    <script type=\"text/javascript\" src='file:///android_asset/MathJax/MathJax.js'></script><LINK href=\"file:///android_asset/style.css\" rel=\"stylesheet\" type=\"text/css\"></head><body style='margin:0;padding:0;font-family: 'Roboto', sans-serif, Arial, Helvetica, sans-serif;'>", question, "</body></html>");


            // "qans" gives the correct-answer page a name distinct from the question file of the
            // same row.
            String FILENAME_2 = HtmlFileHelper.buildFileName(pos + 1, "qans", ".html");


            // This rebuilds the same directory path as the question page.
            String FILEPATH_2 = new StringBuilder().append(ApplicationUtil.getInternalStoragePath()).append(separator).append(ApplicationConstant.FOLDER_NAME).append(separator).append("content").append(separator).append(".temp").toString();
            File file2 = new File(FILEPATH_2);

            // Created only if missing. Unlike the question page, this one usually finds the folder
            // already there.
            if (!file2.exists()) {
                file2.mkdirs();
            }
            // The URL points at the file name written below.
            String correctAnswerUrl = "file:///" + file2 + separator + FILENAME_2;

            try {

                File correctAnswerFile = new File(file2, FILENAME_2);

                // Any earlier correct-answer page for this position is truncated and rewritten.
                FileOutputStream stream = new FileOutputStream(correctAnswerFile);

                // Encoded with the platform default charset, like the question page.
                stream.write(corans.getBytes());

                stream.close();


            } catch (IOException localIOException) {

                // The failure is logged and the correct WebView still loads the URL.
                localIOException.printStackTrace();
                ApplicationUtil.loggerInfo(localIOException);
            }


            // The correct-answer WebView also uses a software layer and JavaScript so MathJax can
            // render.
            holder.correctWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            holder.correctWebView.getSettings().setJavaScriptEnabled(true);


            // Loads the correct-answer page from internal storage by file URL.
            holder.correctWebView.loadUrl(correctAnswerUrl);


            // strTemp held the "" fallback until here; from now on it holds the user's-answer
            // text.
            strTemp = "";

            // An answered question shows the localized "my answer" label, then the answer in grey
            // with paragraph tags turned into newlines.
            if (items.get(pos).getQuizUserAnswer() != null) {
                String temp = items.get(pos).getQuizUserAnswer();
                strTemp = temp
                        .replaceAll(Pattern.quote("<p>"), newline)
                        .replaceAll(Pattern.quote("</p>"), newline);
                // The space after the closing font tag separates the text from the mark image that
                // may be appended below.
                strTemp = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.quizmyanswer) + " <font color='#6a6a6a'>" + strTemp + "</font> ";
            } else {
                // An unanswered question shows the label with the quiz_not_attempted resource
                // instead of an answer.
                StringBuilder sb = new StringBuilder(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.quizmyanswer) + " <font color='#6a6a6a'>");
                strTemp = HtmlFileHelper.formatWithResource(ApplicationUtil.getApplicatioContext().getResources(), R.string.quiz_not_attempted, sb, "</font> ");
            }


            // A null or unlisted type leaves corans unchanged, so the user's-answer view loads the
            // same HTML as the correct-answer view.
            if (items.get(pos).getQuizQuestionType() == null) {
                // untyped question: no type-specific answer text
            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("truefalse")) {
                // Only an attempted true/false answer gets a tick or a cross; an unattempted one
                // keeps the not-attempted text alone.
                if (items.get(pos).getQuizUserAnswer() != null) {

                    // A tick needs the answer texts to match, ignoring case, and also the correct
                    // answer ID to equal the user's answer server ID. The call is made on the
                    // correct answer, so it must be non-null here. The ID is only read when the
                    // texts match.
                    if (items.get(pos).getQuizCorrectAnswer().equalsIgnoreCase(items.get(pos).getQuizUserAnswer()) && items.get(pos).getQuizCorrectAnswerID().equalsIgnoreCase(items.get(pos).getQuizUserAnswerServerID())) {
                        // The asset image is appended after the answer text, aligned to the middle
                        // of the line.
                        strTemp = StringHelper.concatTwo(strTemp, "<img src=file:///android_asset/images/wright_check.png style='vertical-align:middle'>");
                    } else {
                        strTemp = StringHelper.concatTwo(strTemp, "<img src=file:///android_asset/images/delete_btn_forum.png style='vertical-align:middle'>");
                    }
                }

                // The same MathJax page as before, now wrapping the user's answer text and its
                // mark.
                corans = StringHelper.concatThreeBuilder(" <script type=\"text/x-mathjax-config\">\n MathJax.HTML.Cookie.Set(\"menu\",{});\n" +
                        "\tMathJax.Hub.Config({\n" +
                        "  messageStyle: \"none\",\n" +
                        "  tex2jax: {preview: \"none\"}," + "    extensions: [\"tex2jax.js\"],\n" +
                        "    jax: [\"input/TeX\",\"output/HTML-CSS\"],\n" +
                        "    \"HTML-CSS\": {\n" +
                        "      availableFonts:[],\n" +
                        "      styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n" +
                        "    }\n" +
                        "  });\n" +
                        "  \n" +
                        "  MathJax.Hub.Register.StartupHook(\"HTML-CSS Jax Ready\",function () {\n" +
                        "    var FONT = MathJax.OutputJax[\"HTML-CSS\"].Font;\n" +
                        "    FONT.loadError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Can't load web font TeX/\"+font.directory,null,2000);\n" +
                        "      document.getElementById(\"noWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "    FONT.firefoxFontError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Firefox can't load web fonts from a remote host\",null,3000);\n" +
                        "      document.getElementById(\"ffWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "  });\n" +
                        "(function (HUB) {\n" +
                        "  \n" +
                        "  var MINVERSION = {\n" +
                        "    Firefox: 3.0,\n" +
                        "    Opera: 9.52,\n" +
                        "    MSIE: 6.0,\n" +
                        "    Chrome: 0.3,\n" +
                        "    Safari: 2.0,\n" +
                        "    Konqueror: 4.0,\n" +
                        "    Unknown: 10000.0 // always disable unknown browsers\n" +
                        "  };\n" +
                        "  \n" +
                        "  if (!HUB.Browser.versionAtLeast(MINVERSION[HUB.Browser]||0.0)) {\n" +
                        "    HUB.Config({\n" +
                        "      jax: [],                   // don't load any Jax\n" +
                        "      extensions: [],            // don't load any extensions\n" +
                        "      \"v1.0-compatible\": false   // skip warning message due to no jax\n" +
                        "    });\n" +
                        "    setTimeout('document.getElementById(\"badBrowser\").style.display = \"\"',0);\n" +
                        "  }\n" +
                        "  \n" +
                        "})(MathJax.Hub);\n" +
                        "MathJax.Hub.Register.StartupHook(\"End\",function () {\n" +
                        "  var HTMLCSS = MathJax.OutputJax[\"HTML-CSS\"];\n" +
                        "  if (HTMLCSS && HTMLCSS.imgFonts) {document.getElementById(\"imageFonts\").style.display = \"\"}\n" +
                        "});\n" +
                        "    </script>\n" +
                        "    <script type=\"text/javascript\" src='file:///android_asset/MathJax/MathJax.js'></script><LINK href=\"file:///android_asset/style.css\" rel=\"stylesheet\" type=\"text/css\"></head><body style='margin:0;padding:0;font-family: 'Roboto', sans-serif, Arial, Helvetica, sans-serif;'>", strTemp, "</body></html>");
            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("multichoice")) {
                // Here the call is made on the user's answer, so a null correct answer simply
                // fails the text test and a cross is shown.
                if (items.get(pos).getQuizUserAnswer() != null) {

                    // Both the texts and the IDs must match, ignoring case, for the tick image;
                    // otherwise the cross is appended.
                    if (items.get(pos).getQuizUserAnswer().equalsIgnoreCase(items.get(pos).getQuizCorrectAnswer()) && items.get(pos).getQuizCorrectAnswerID().equalsIgnoreCase(items.get(pos).getQuizUserAnswerServerID())) {
                        strTemp = StringHelper.concatTwo(strTemp, "<img src=file:///android_asset/images/wright_check.png style='vertical-align:middle'>");
                    } else {
                        strTemp = StringHelper.concatTwo(strTemp, "<img src=file:///android_asset/images/delete_btn_forum.png style='vertical-align:middle'>");
                    }
                }
                // This page differs from the true/false one only in that its body text is
                // right-aligned.
                corans = StringHelper.concatThreeBuilder(" <script type=\"text/x-mathjax-config\">\n MathJax.HTML.Cookie.Set(\"menu\",{});\n" +
                        "\tMathJax.Hub.Config({\n" +
                        "  messageStyle: \"none\",\n" +
                        "  tex2jax: {preview: \"none\"}," + "    extensions: [\"tex2jax.js\"],\n" +
                        "    jax: [\"input/TeX\",\"output/HTML-CSS\"],\n" +
                        "    \"HTML-CSS\": {\n" +
                        "      availableFonts:[],\n" +
                        "      styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n" +
                        "    }\n" +
                        "  });\n" +
                        "  \n" +
                        "  MathJax.Hub.Register.StartupHook(\"HTML-CSS Jax Ready\",function () {\n" +
                        "    var FONT = MathJax.OutputJax[\"HTML-CSS\"].Font;\n" +
                        "    FONT.loadError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Can't load web font TeX/\"+font.directory,null,2000);\n" +
                        "      document.getElementById(\"noWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "    FONT.firefoxFontError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Firefox can't load web fonts from a remote host\",null,3000);\n" +
                        "      document.getElementById(\"ffWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "  });\n" +
                        "(function (HUB) {\n" +
                        "  \n" +
                        "  var MINVERSION = {\n" +
                        "    Firefox: 3.0,\n" +
                        "    Opera: 9.52,\n" +
                        "    MSIE: 6.0,\n" +
                        "    Chrome: 0.3,\n" +
                        "    Safari: 2.0,\n" +
                        "    Konqueror: 4.0,\n" +
                        "    Unknown: 10000.0 // always disable unknown browsers\n" +
                        "  };\n" +
                        "  \n" +
                        "  if (!HUB.Browser.versionAtLeast(MINVERSION[HUB.Browser]||0.0)) {\n" +
                        "    HUB.Config({\n" +
                        "      jax: [],                   // don't load any Jax\n" +
                        "      extensions: [],            // don't load any extensions\n" +
                        "      \"v1.0-compatible\": false   // skip warning message due to no jax\n" +
                        "    });\n" +
                        "    setTimeout('document.getElementById(\"badBrowser\").style.display = \"\"',0);\n" +
                        "  }\n" +
                        "  \n" +
                        "})(MathJax.Hub);\n" +
                        "MathJax.Hub.Register.StartupHook(\"End\",function () {\n" +
                        "  var HTMLCSS = MathJax.OutputJax[\"HTML-CSS\"];\n" +
                        "  if (HTMLCSS && HTMLCSS.imgFonts) {document.getElementById(\"imageFonts\").style.display = \"\"}\n" +
                        "});\n" +
                        "    </script>\n" +
                        "    <script type=\"text/javascript\" src='file:///android_asset/MathJax/MathJax.js'></script><LINK href=\"file:///android_asset/style.css\" rel=\"stylesheet\" type=\"text/css\"></head><body style='margin:0;padding:0;font-family: 'Roboto', sans-serif, Arial, Helvetica, sans-serif;text-align:right;'>", strTemp, "</body></html>");

            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("shortanswer")) {

                // Short answers get no mark image; the page shows only the label and the answer or
                // not-attempted text.
                corans = StringHelper.concatThreeBuilder(" <script type=\"text/x-mathjax-config\">\n MathJax.HTML.Cookie.Set(\"menu\",{});\n" +
                        "\tMathJax.Hub.Config({\n" +
                        "  messageStyle: \"none\",\n" +
                        "  tex2jax: {preview: \"none\"}," + "    extensions: [\"tex2jax.js\"],\n" +
                        "    jax: [\"input/TeX\",\"output/HTML-CSS\"],\n" +
                        "    \"HTML-CSS\": {\n" +
                        "      availableFonts:[],\n" +
                        "      styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n" +
                        "    }\n" +
                        "  });\n" +
                        "  \n" +
                        "  MathJax.Hub.Register.StartupHook(\"HTML-CSS Jax Ready\",function () {\n" +
                        "    var FONT = MathJax.OutputJax[\"HTML-CSS\"].Font;\n" +
                        "    FONT.loadError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Can't load web font TeX/\"+font.directory,null,2000);\n" +
                        "      document.getElementById(\"noWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "    FONT.firefoxFontError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Firefox can't load web fonts from a remote host\",null,3000);\n" +
                        "      document.getElementById(\"ffWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "  });\n" +
                        "(function (HUB) {\n" +
                        "  \n" +
                        "  var MINVERSION = {\n" +
                        "    Firefox: 3.0,\n" +
                        "    Opera: 9.52,\n" +
                        "    MSIE: 6.0,\n" +
                        "    Chrome: 0.3,\n" +
                        "    Safari: 2.0,\n" +
                        "    Konqueror: 4.0,\n" +
                        "    Unknown: 10000.0 // always disable unknown browsers\n" +
                        "  };\n" +
                        "  \n" +
                        "  if (!HUB.Browser.versionAtLeast(MINVERSION[HUB.Browser]||0.0)) {\n" +
                        "    HUB.Config({\n" +
                        "      jax: [],                   // don't load any Jax\n" +
                        "      extensions: [],            // don't load any extensions\n" +
                        "      \"v1.0-compatible\": false   // skip warning message due to no jax\n" +
                        "    });\n" +
                        "    setTimeout('document.getElementById(\"badBrowser\").style.display = \"\"',0);\n" +
                        "  }\n" +
                        "  \n" +
                        "})(MathJax.Hub);\n" +
                        "MathJax.Hub.Register.StartupHook(\"End\",function () {\n" +
                        "  var HTMLCSS = MathJax.OutputJax[\"HTML-CSS\"];\n" +
                        "  if (HTMLCSS && HTMLCSS.imgFonts) {document.getElementById(\"imageFonts\").style.display = \"\"}\n" +
                        "});\n" +
                        "    </script>\n" +
                        "    <script type=\"text/javascript\" src='file:///android_asset/MathJax/MathJax.js'></script><LINK href=\"file:///android_asset/style.css\" rel=\"stylesheet\" type=\"text/css\"></head><body style='margin:0;padding:0;font-family: 'Roboto', sans-serif, Arial, Helvetica, sans-serif;'>", strTemp, "</body></html>");
            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("essay")) {

                // The essay page body sets only margin and padding and no font family, unlike the
                // other types.
                corans = StringHelper.concatThreeBuilder(" <script type=\"text/x-mathjax-config\">\n MathJax.HTML.Cookie.Set(\"menu\",{});\n" +
                        "\tMathJax.Hub.Config({\n" +
                        "  messageStyle: \"none\",\n" +
                        "  tex2jax: {preview: \"none\"}," + "    extensions: [\"tex2jax.js\"],\n" +
                        "    jax: [\"input/TeX\",\"output/HTML-CSS\"],\n" +
                        "    \"HTML-CSS\": {\n" +
                        "      availableFonts:[],\n" +
                        "      styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n" +
                        "    }\n" +
                        "  });\n" +
                        "  \n" +
                        "  MathJax.Hub.Register.StartupHook(\"HTML-CSS Jax Ready\",function () {\n" +
                        "    var FONT = MathJax.OutputJax[\"HTML-CSS\"].Font;\n" +
                        "    FONT.loadError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Can't load web font TeX/\"+font.directory,null,2000);\n" +
                        "      document.getElementById(\"noWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "    FONT.firefoxFontError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Firefox can't load web fonts from a remote host\",null,3000);\n" +
                        "      document.getElementById(\"ffWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "  });\n" +
                        "(function (HUB) {\n" +
                        "  \n" +
                        "  var MINVERSION = {\n" +
                        "    Firefox: 3.0,\n" +
                        "    Opera: 9.52,\n" +
                        "    MSIE: 6.0,\n" +
                        "    Chrome: 0.3,\n" +
                        "    Safari: 2.0,\n" +
                        "    Konqueror: 4.0,\n" +
                        "    Unknown: 10000.0 // always disable unknown browsers\n" +
                        "  };\n" +
                        "  \n" +
                        "  if (!HUB.Browser.versionAtLeast(MINVERSION[HUB.Browser]||0.0)) {\n" +
                        "    HUB.Config({\n" +
                        "      jax: [],                   // don't load any Jax\n" +
                        "      extensions: [],            // don't load any extensions\n" +
                        "      \"v1.0-compatible\": false   // skip warning message due to no jax\n" +
                        "    });\n" +
                        "    setTimeout('document.getElementById(\"badBrowser\").style.display = \"\"',0);\n" +
                        "  }\n" +
                        "  \n" +
                        "})(MathJax.Hub);\n" +
                        "MathJax.Hub.Register.StartupHook(\"End\",function () {\n" +
                        "  var HTMLCSS = MathJax.OutputJax[\"HTML-CSS\"];\n" +
                        "  if (HTMLCSS && HTMLCSS.imgFonts) {document.getElementById(\"imageFonts\").style.display = \"\"}\n" +
                        "});\n" +
                        "    </script>\n" +
                        "    <script type=\"text/javascript\" src='file:///android_asset/MathJax/MathJax.js'></script><LINK href=\"file:///android_asset/style.css\" rel=\"stylesheet\" type=\"text/css\"></head><body style='margin:0;padding:0;'>", strTemp, "</body></html>");
            } else if (items.get(pos).getQuizQuestionType().equalsIgnoreCase("singlechoice")) {

                // Single-choice marking follows the true/false rules, including the need for a
                // non-null correct answer when the user has answered.
                if (items.get(pos).getQuizUserAnswer() != null) {

                    // The text and ID tests are the same as for true/false: both must pass for the
                    // tick image.
                    if (items.get(pos).getQuizCorrectAnswer().equalsIgnoreCase(items.get(pos).getQuizUserAnswer()) && items.get(pos).getQuizCorrectAnswerID().equalsIgnoreCase(items.get(pos).getQuizUserAnswerServerID())) {
                        strTemp = StringHelper.concatTwo(strTemp, "<img src=file:///android_asset/images/wright_check.png style='vertical-align:middle'>");
                    } else {
                        strTemp = StringHelper.concatTwo(strTemp, "<img src=file:///android_asset/images/delete_btn_forum.png style='vertical-align:middle'>");
                    }
                }
                // Built like the true/false page, wrapping the user's answer text and its mark.
                corans = StringHelper.concatThreeBuilder(" <script type=\"text/x-mathjax-config\">\n MathJax.HTML.Cookie.Set(\"menu\",{});\n" +
                        "\tMathJax.Hub.Config({\n" +
                        "  messageStyle: \"none\",\n" +
                        "  tex2jax: {preview: \"none\"}," + "    extensions: [\"tex2jax.js\"],\n" +
                        "    jax: [\"input/TeX\",\"output/HTML-CSS\"],\n" +
                        "    \"HTML-CSS\": {\n" +
                        "      availableFonts:[],\n" +
                        "      styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n" +
                        "    }\n" +
                        "  });\n" +
                        "  \n" +
                        "  MathJax.Hub.Register.StartupHook(\"HTML-CSS Jax Ready\",function () {\n" +
                        "    var FONT = MathJax.OutputJax[\"HTML-CSS\"].Font;\n" +
                        "    FONT.loadError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Can't load web font TeX/\"+font.directory,null,2000);\n" +
                        "      document.getElementById(\"noWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "    FONT.firefoxFontError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Firefox can't load web fonts from a remote host\",null,3000);\n" +
                        "      document.getElementById(\"ffWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "  });\n" +
                        "(function (HUB) {\n" +
                        "  \n" +
                        "  var MINVERSION = {\n" +
                        "    Firefox: 3.0,\n" +
                        "    Opera: 9.52,\n" +
                        "    MSIE: 6.0,\n" +
                        "    Chrome: 0.3,\n" +
                        "    Safari: 2.0,\n" +
                        "    Konqueror: 4.0,\n" +
                        "    Unknown: 10000.0 // always disable unknown browsers\n" +
                        "  };\n" +
                        "  \n" +
                        "  if (!HUB.Browser.versionAtLeast(MINVERSION[HUB.Browser]||0.0)) {\n" +
                        "    HUB.Config({\n" +
                        "      jax: [],                   // don't load any Jax\n" +
                        "      extensions: [],            // don't load any extensions\n" +
                        "      \"v1.0-compatible\": false   // skip warning message due to no jax\n" +
                        "    });\n" +
                        "    setTimeout('document.getElementById(\"badBrowser\").style.display = \"\"',0);\n" +
                        "  }\n" +
                        "  \n" +
                        "})(MathJax.Hub);\n" +
                        "MathJax.Hub.Register.StartupHook(\"End\",function () {\n" +
                        "  var HTMLCSS = MathJax.OutputJax[\"HTML-CSS\"];\n" +
                        "  if (HTMLCSS && HTMLCSS.imgFonts) {document.getElementById(\"imageFonts\").style.display = \"\"}\n" +
                        "});\n" +
                        "    </script>\n" +
                        "    <script type=\"text/javascript\" src='file:///android_asset/MathJax/MathJax.js'></script><LINK href=\"file:///android_asset/style.css\" rel=\"stylesheet\" type=\"text/css\"></head><body style='margin:0;padding:0;font-family: 'Roboto', sans-serif, Arial, Helvetica, sans-serif;'>", strTemp, "</body></html>");
            }


            // "qmyans" gives the user's-answer page its own name within the shared directory.
            String FILENAME_3 = HtmlFileHelper.buildFileName(pos + 1, "qmyans", ".html");


            // The same directory path is rebuilt a third time.
            String FILEPATH_3 = new StringBuilder().append(ApplicationUtil.getInternalStoragePath()).append(separator).append(ApplicationConstant.FOLDER_NAME).append(separator).append("content").append(separator).append(".temp").toString();
            File file3 = new File(FILEPATH_3);

            // Created only if missing; the result is not checked.
            if (!file3.exists()) {
                file3.mkdirs();
            }
            // The URL points at the file written below.
            String url = "file:///" + file3 + separator + FILENAME_3;

            try {

                File myAnswerFile = new File(file3, FILENAME_3);

                // Any earlier user's-answer page for this position is truncated and rewritten.
                FileOutputStream stream = new FileOutputStream(myAnswerFile);

                // Writes either the page built for this type or, for a null or unlisted type, the
                // correct-answer page carried over in corans.
                stream.write(corans.getBytes());

                stream.close();

            } catch (IOException localIOException2) {

                // The failure is logged and the answer WebView still loads whatever is at the URL.
                localIOException2.printStackTrace();
                ApplicationUtil.loggerInfo(localIOException2);
            }


            // The answer WebView uses a software layer and JavaScript like the other two.
            holder.answerWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            holder.answerWebView.getSettings().setJavaScriptEnabled(true);


            // Loads the user's-answer page; this is the last of the three file-backed pages a
            // WebView row loads.
            holder.answerWebView.loadUrl(url);


        }

    }
}
