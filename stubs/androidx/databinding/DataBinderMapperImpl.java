// What the Android Gradle Plugin generates for data binding: the app's merged mapper, which
// DataBindingUtil loads by this name; it adds the app module's mapper (which adds the others).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.module_hzd_host.DataBinderMapperImpl());
  }
}
