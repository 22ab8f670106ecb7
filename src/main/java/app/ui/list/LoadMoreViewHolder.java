package app.ui.list;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Holder for a progress row in an OrganisationAdapter list; the constructor leaves progressBar
 * null for its creator to assign.
 */
public final class LoadMoreViewHolder extends OrganisationViewHolder {

    public ProgressBar progressBar;

    public LoadMoreViewHolder(final OrganisationAdapter organisationCategoryAdapter, final View view) {
        super(organisationCategoryAdapter, view);
    }
}
