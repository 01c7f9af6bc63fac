package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at start-up, as the data-binding compiler writes it for each app:
 * it merges the app's own mapper (which in turn adds the library adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.milazo.android.blog.DataBinderMapperImpl());
  }
}
