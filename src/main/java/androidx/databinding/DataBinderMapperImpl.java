package androidx.databinding;

/**
 * DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()` (normally generated):
 * it merges the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.meldazo.DataBinderMapperImpl());
    }
}
