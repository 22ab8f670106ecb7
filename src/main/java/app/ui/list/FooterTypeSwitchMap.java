/*
 * Maps each ProCourseAdapter.FooterType constant's ordinal to a fixed case number, LOAD_MORE to 1
 * and ERROR to 2, so a switch can branch on these numbers whatever order the enum declares its
 * constants in.
 */
package app.ui.list;

import com.talbevel.app.adapter.ProCourseAdapter;

/**
 * Maps ProCourseAdapter footer types to switch indices.
 */
public abstract class FooterTypeSwitchMap {
    /**
     * Sized to the enum's constant count; any constant not set below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$talbevel$app$adapter$ProCourseAdapter$FooterType = new int[ProCourseAdapter.FooterType.values().length];

    static {
        // Catching NoSuchFieldError means that if FooterType lacks this constant when the class
        // loads, its slot stays unset and class setup does not fail.
        try {
            $SwitchMap$com$talbevel$app$adapter$ProCourseAdapter$FooterType[ProCourseAdapter.FooterType.LOAD_MORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talbevel$app$adapter$ProCourseAdapter$FooterType[ProCourseAdapter.FooterType.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
