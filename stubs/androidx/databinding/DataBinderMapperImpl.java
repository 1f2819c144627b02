// Stands in for the class that the data binding compiler generates into every app that uses data
// binding (this one for com.valmevio.app): the root mapper DataBindingUtil starts from.
package androidx.databinding;

/**
 * The merged mapper of the app: com.valmevio.app.DataBinderMapperImpl and, through its
 * collectDependencies, the mappers of the libraries it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valmevio.app.DataBinderMapperImpl());
    }
}
