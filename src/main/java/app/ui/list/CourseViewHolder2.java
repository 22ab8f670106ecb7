/*
 * Bare ViewHolder that only wraps a row view and keeps no view references of its own.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public  final class CourseViewHolder2 extends RecyclerView.ViewHolder {

	public CourseViewHolder2(View view) {
		super(view);
	}
}
