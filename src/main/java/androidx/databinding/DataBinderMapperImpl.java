package androidx.databinding;

/**
 * The app-level binder mapper that DataBindingUtil creates: it joins the mappers of the two binding
 * modules, com.talbevel.app.ui and com.talbevel.app.uilib. Their own dependencies (the base
 * adapters and the player SDK's mapper) are added through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talbevel.app.ui.DataBinderMapperImpl());
    addMapper(new com.talbevel.app.uilib.DataBinderMapperImpl());
  }
}
