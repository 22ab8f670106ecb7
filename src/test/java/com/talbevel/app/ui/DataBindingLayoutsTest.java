package com.talbevel.app.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.talbevel.app.uilib.databinding.TeacherattendanceListItemBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout that the two binding mappers know (their InnerLayoutIdLookup tables) inflates through
 * DataBindingUtil, is bound by the mapper to its binding class, and fills every view field of it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesAndBindsItsViews() throws Exception {
        // Inflated in an activity, as the app does: layouts that hold a fragment need its manager.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                Robolectric.buildActivity(FragmentActivity.class).setup().get(), com.talbevel.app.R.style.AppTheme));
        int checked = 0;
        for (String mapper : new String[] {"com.talbevel.app.ui.DataBinderMapperImpl",
                "com.talbevel.app.uilib.DataBinderMapperImpl"}) {
            Field keysField = Class.forName(mapper + "$InnerLayoutIdLookup").getDeclaredField("sKeys");
            keysField.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, Integer> keys = (Map<String, Integer>) keysField.get(null);
            for (Map.Entry<String, Integer> entry : keys.entrySet()) {
                // Tags of qualified folders (layout-xlarge/, layout-sw564dp/, ...) name variants that
                // this configuration does not load.
                if (!entry.getKey().startsWith("layout/")) {
                    continue;
                }
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getValue(), null, false);
                assertNotNull(entry.getKey(), binding);
                for (Field field : binding.getClass().getFields()) {
                    if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                        assertNotNull(entry.getKey() + " " + field.getName(), field.get(binding));
                    }
                }
                checked++;
            }
        }
        assertTrue(checked > 140);
    }

    @Test
    public void aTeacherAttendanceRowIsBoundWithTheDefaultComponent() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                Robolectric.buildActivity(FragmentActivity.class).setup().get(), com.talbevel.app.R.style.AppTheme));
        DataBindingComponent component = new DataBindingComponent() { };
        Field bindingComponent = ViewDataBinding.class.getDeclaredField("mBindingComponent");
        bindingComponent.setAccessible(true);
        DataBindingUtil.setDefaultComponent(component);
        try {
            assertSame(component, bindingComponent.get(
                    TeacherattendanceListItemBinding.inflate(inflater, new FrameLayout(inflater.getContext()), false)));
            assertSame(component, bindingComponent.get(TeacherattendanceListItemBinding.inflate(inflater)));
            assertSame(component, bindingComponent.get(TeacherattendanceListItemBinding.bind(
                    inflater.inflate(com.talbevel.app.R.layout.teacherattendance_list_item, null))));
        } finally {
            DataBindingUtil.setDefaultComponent(null);
        }
    }
}
