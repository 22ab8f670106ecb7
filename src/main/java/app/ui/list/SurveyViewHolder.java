/*
 * Holds the views of one survey row. The constructor leaves every field null, so the adapter that
 * creates the holder must assign them. The attempt listener uses webView and switcher to show a
 * lock message in place of the attempt.
 */
package app.ui.list;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;

public final class SurveyViewHolder extends RecyclerView.ViewHolder {

    public CustomAnimatedLinearLayout container;
    public CustomAnimatedImageButton expandButton;
    public CustomAnimatedImageButton collapseButton;
    public CustomAnimatedTextView titleText;
    public CustomAnimatedTextView subtitleText;
    public CustomAnimatedImageButton actionButton;
    public CommonWebView webView;
    /**
     * showNext moves it to its next child view, and the attempt listener uses this to reveal the
     * web view's message.
     */
    public ViewSwitcher switcher;

    public SurveyViewHolder(View view) {
        super(view);
    }
}
