package app.ui.list;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Loading-row holder for OrganisationCategoryAdapter. onCreateViewHolder assigns progressBar after
 * construction, and onBindViewHolder makes it indeterminate.
 */
public final class OrganisationLoadingViewHolder extends ProCourseViewHolder {

    public ProgressBar progressBar;

    public OrganisationLoadingViewHolder(final OrganisationCategoryAdapter organisationCategoryAdapter, final View view) {
        super(organisationCategoryAdapter, view);
    }
}
