package app.device;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import app.core.AppCoordinator;

/**
 * A holder whose kind says what owner stands for. Kind 24: owner is the AppCoordinator of a
 * ViewPager2, and this is its page-backward accessibility action (cast.vdoplayer.MultiTypeHolder
 * kind 26 is the forward one).
 */
public final class MenuPresenterHolder implements AccessibilityViewCommand {
    public final Object owner;
    public final int kind;

    public MenuPresenterHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 viewPager = (ViewPager2) ((AppCoordinator) owner).lock;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(previousItem, true);
        }
        return true;
    }
}
