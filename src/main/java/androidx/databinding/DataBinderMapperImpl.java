package androidx.databinding;

/**
 * Written by hand for the class that the data-binding compiler generates: DataBindingUtil loads it
 * by this name, and it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velnotia.dayrecord.DataBinderMapperImpl());
    }
}
