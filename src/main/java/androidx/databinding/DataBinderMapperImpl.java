package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it merges the app's mapper with the library's, and
 * through their collectDependencies the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quarinia.panoslicepro.DataBinderMapperImpl());
    addMapper(new com.quarinia.obscura.DataBinderMapperImpl());
  }
}
