/*
 * Plain holder for a topic row with public slots for left, right and close buttons, title,
 * subtitle and body text, a container layout, a ViewSwitcher and a web view. The constructor fills
 * none of them, so each stays null until the code that creates the holder looks it up and stores
 * it.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;

public final class TopicViewHolder extends RecyclerView.ViewHolder {

	public CustomAnimatedImageButton leftButton;
	public CustomAnimatedImageButton rightButton;
	public CustomAnimatedTextView subtitleText;
	public LinearLayout container;
	public CustomAnimatedTextView titleText;
	public CustomAnimatedTextView bodyText;
	public ViewSwitcher contentSwitcher;
	public CustomAnimatedImageButton closeButton;
	public CommonWebView webView;


	public TopicViewHolder(View v) {
		super(v);
	}
}
