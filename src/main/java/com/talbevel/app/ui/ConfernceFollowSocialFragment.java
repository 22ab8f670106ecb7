package com.talbevel.app.ui;

/**
 * The conference flow's "follow us" step: the social media connect screen, under the name that
 * TalbevelSocialMediaFragment.newInstance gives it.
 */
public class ConfernceFollowSocialFragment extends TalbevelSocialMediaFragment {
}
