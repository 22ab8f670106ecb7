package androidx.databinding;

/**
 * The app-level binder mapper that DataBindingUtil creates: it joins the mappers of the two binding
 * modules, com.talbevel.app.ui and com.talbevel.app.uilib. Each is named by its package (the runtime
 * appends ".DataBinderMapperImpl") and loaded the first time a layout is not found in the mappers
 * loaded so far; their own dependencies (the base adapters and the player SDK's mapper) come in
 * through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.talbevel.app.ui");
    addMapper("com.talbevel.app.uilib");
  }
}
