// Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data-binding build generates to name the app's mapper.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evtanor.mdsonlineandroid.MdsDataBinderMapper());
    }
}
