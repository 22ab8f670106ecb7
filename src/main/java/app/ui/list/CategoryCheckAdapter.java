/*
 * Shows each category as a checkbox row in a RecyclerView, labelled with the category name and
 * ticked from its selected flag. Each bind wires the box to a CategorySelectionListener that holds
 * that row's item and the shared CourseCategoryCheckListener. The public fields context,
 * categories and listener are not set by any constructor here, so they must be assigned before the
 * list is shown.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.bean.CategoryListProCourseDto;
import com.talbevel.app.interfaces.CourseCategoryCheckListener;
import com.talbevel.app.ui.R;

import java.util.ArrayList;

public final class CategoryCheckAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList categories;
    public CourseCategoryCheckListener listener;

    @Override
    public final int getItemCount() {
        // There is no null guard, so categories must be assigned before the RecyclerView asks for
        // the count.
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) viewHolder;
        CategoryListProCourseDto categoryListProCourseDto = (CategoryListProCourseDto) this.categories.get(i);
        checkBoxViewHolder.getClass();
        String name = categoryListProCourseDto.getName();

        AppCompatCheckBox appCompatCheckBox = checkBoxViewHolder.checkBox;
        appCompatCheckBox.setText(name);
        // Detach the old listener so that setChecked does not report a change
        appCompatCheckBox.setOnCheckedChangeListener(null);
        appCompatCheckBox.setChecked(categoryListProCourseDto.isSelected());
        // It is attached after setChecked, so only later changes reach it and the restored state
        // does not; a new one per bind ties a recycled box to its current item.
        appCompatCheckBox.setOnCheckedChangeListener(new CategorySelectionListener(categoryListProCourseDto, this.listener));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.category_pick_item, viewGroup, false);
        CheckBoxViewHolder checkBoxViewHolder = new CheckBoxViewHolder(inflate);
        checkBoxViewHolder.checkBox = (AppCompatCheckBox) inflate.findViewById(R.id.categoryName);
        return checkBoxViewHolder;
    }
}
