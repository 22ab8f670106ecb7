/*
 * Builds two lookup tables, indexed by ordinal, once at class load, giving each listed PointerType
 * and DismissType constant a case number starting at 1.
 */
package showcase;

import com.talbevel.app.showCase.config.DismissType;
import com.talbevel.app.showCase.config.PointerType;

// Maps enum constants to the case numbers used by switch statements over them.
public abstract class ShowCaseEnumMaps {

    /**
     * Indexed by PointerType ordinal: arrow gives 1, none gives 2, any other constant 0.
     */
    public static final int[] $SwitchMap$com$talbevel$app$showCase$config$PointerType;
    public static final int[] $SwitchMap$com$talbevel$app$showCase$config$DismissType;

    static {
        // Sized from the enum's runtime constant count and keyed by ordinal, so reordering
        // constants keeps lookups correct; unlisted slots stay 0.
        int[] pointerTypes = new int[PointerType.values().length];
        // Each entry is guarded on its own: a constant missing at run time raises
        // NoSuchFieldError, which skips only that slot and leaves it 0.
        try {
            pointerTypes[PointerType.arrow.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            pointerTypes[PointerType.none.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$talbevel$app$showCase$config$PointerType = pointerTypes;
        // DismissType numbering runs 1 to 5; targetView always maps to 3 regardless of its
        // ordinal.
        int[] dismissTypes = new int[DismissType.values().length];
        try {
            dismissTypes[DismissType.outside.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            dismissTypes[DismissType.anywhere.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            dismissTypes[DismissType.targetView.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            dismissTypes[DismissType.selfView.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            dismissTypes[DismissType.outsideTargetAndMessage.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$talbevel$app$showCase$config$DismissType = dismissTypes;
    }

}
