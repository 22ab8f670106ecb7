/*
 * Row holder for a sport list item; its binding is not set in the constructor.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.SportListItemBinding;

/**
 * ViewHolder holding the sport item binding.
 */
public final class SportViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Non-final and null after construction; the code that creates the holder has to assign it
	 * before anything reads it.
	 */
	public SportListItemBinding binding;

	public SportViewHolder(View v) {
		super(v);
	}
}
