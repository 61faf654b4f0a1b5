// Stand-in for the generated androidx.databinding.DataBinderMapperImpl + MergedDataBinderMapper: merges the
// app's mapper ("<package>.DataBinderMapperImpl", found by name at run time) with its dependencies.
package androidx.databinding;

import android.content.Context;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

class DataBinderMapperImpl extends DataBinderMapper {
    private final Set<Class<?>> mExisting = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
    private final List<String> mFeatures = new CopyOnWriteArrayList<>();
    private boolean mAppAdded;

    synchronized DataBinderMapperImpl with(Context context) {
        if (!mAppAdded && context != null) {
            mAppAdded = true;
            mFeatures.add(context.getPackageName() + ".DataBinderMapperImpl");
            loadFeatures();
        }
        return this;
    }

    synchronized void addMapper(DataBinderMapper mapper) {
        if (mExisting.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) addMapper(dependency);
        }
    }

    private synchronized boolean loadFeatures() {
        boolean found = false;
        for (String name : mFeatures) {
            try {
                Class<?> c = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(c)) {
                    addMapper((DataBinderMapper) c.getDeclaredConstructor().newInstance());
                    mFeatures.remove(name);
                    found = true;
                }
            } catch (ClassNotFoundException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("unable to create " + name, e);
            }
        }
        return found;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper m : mMappers) {
            ViewDataBinding result = m.getDataBinder(component, view, layoutId);
            if (result != null) return result;
        }
        return loadFeatures() ? getDataBinder(component, view, layoutId) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper m : mMappers) {
            ViewDataBinding result = m.getDataBinder(component, views, layoutId);
            if (result != null) return result;
        }
        return loadFeatures() ? getDataBinder(component, views, layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper m : mMappers) {
            int result = m.getLayoutId(tag);
            if (result != 0) return result;
        }
        return loadFeatures() ? getLayoutId(tag) : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper m : mMappers) {
            String result = m.convertBrIdToString(id);
            if (result != null) return result;
        }
        return loadFeatures() ? convertBrIdToString(id) : null;
    }
}
