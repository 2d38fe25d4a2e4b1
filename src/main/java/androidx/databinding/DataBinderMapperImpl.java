package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates; it joins the app's mapper, as generated code does.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zs.post.DataBinderMapperImpl());
    }
}
