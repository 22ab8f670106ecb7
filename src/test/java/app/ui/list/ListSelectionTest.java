package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.talbevel.app.bean.CategoryListProCourseDto;
import com.talbevel.app.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Selection in the lists: the category filter's check boxes and the highlighted row of a picker. */
@RunWith(RobolectricTestRunner.class)
public class ListSelectionTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static CategoryListProCourseDto category(String name, boolean selected) {
        CategoryListProCourseDto dto = new CategoryListProCourseDto();
        dto.setName(name);
        dto.setSelected(selected);
        return dto;
    }

    @Test
    public void aRecycledCategoryRowShowsItsNewCategoryAndReportsOnlyItsOwnTicks() {
        CategoryListProCourseDto art = category("Art", false), music = category("Music", true);
        ArrayList<Object[]> reported = new ArrayList<>();
        CategoryCheckAdapter adapter = new CategoryCheckAdapter();
        adapter.context = activity;
        adapter.categories = new ArrayList<>();
        adapter.categories.add(art);
        adapter.categories.add(music);
        adapter.listener = (category, checked) -> reported.add(new Object[]{category, checked});

        CheckBoxViewHolder holder = (CheckBoxViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);   // the same row reused for the next category

        // binding shows the stored state and reports nothing
        assertEquals("Music", holder.checkBox.getText().toString());
        assertTrue(holder.checkBox.isChecked());
        assertTrue(reported.isEmpty());

        holder.checkBox.performClick();        // untick
        assertFalse(music.isSelected());
        assertFalse(art.isSelected());
        assertEquals(1, reported.size());
        assertSame(music, reported.get(0)[0]);
        assertEquals(false, reported.get(0)[1]);
    }

    @Test
    public void onlyTheSelectedPickerRowIsHighlightedAndAReusedRowLosesTheHighlight() {
        ArrayList<Object> formats = new ArrayList<>();
        formats.add("12 hours");
        formats.add("24 hours");
        SelectableArrayAdapter adapter = new SelectableArrayAdapter(formats, android.R.layout.simple_list_item_1, activity);
        FrameLayout parent = new FrameLayout(activity);
        int grey = ContextCompat.getColor(activity, R.color.mel_grey);

        View selected = adapter.getView(0, null, parent);
        assertEquals(grey, ((ColorDrawable) selected.getBackground()).getColor());

        adapter.setSelectedPosition(1);
        View reused = adapter.getView(0, selected, parent);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) reused.getBackground()).getColor());
        assertEquals(grey, ((ColorDrawable) adapter.getView(1, null, parent).getBackground()).getColor());
    }
}
