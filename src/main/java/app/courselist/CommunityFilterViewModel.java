package app.courselist;

/**
 * The community filter drawer's model (talbevel_com_filter binds it); the interests themselves are
 * loaded by the screen into its filter adapter.
 */
public class CommunityFilterViewModel extends BindingModelBase {
}
