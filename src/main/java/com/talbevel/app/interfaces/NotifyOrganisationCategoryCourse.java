package com.talbevel.app.interfaces;

/**
 * Marks the organisation pager, whose pages show the courses of a category.
 */
public interface NotifyOrganisationCategoryCourse {
}
