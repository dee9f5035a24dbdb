/*
 * Supplies the data binding mapper for this module, and the module declares no binding layouts of
 * its own. The mapper delegates to the base adapters mapper through collectDependencies. Its
 * lookup tables are empty: layout ids resolve to 0, binders resolve to null, and only BR id 0 has
 * a name.
 */
package com.smile.imagepicker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Starts empty with no puts, so get returns the default 0 for every layout id, and the tag
     * checks below never throw.
     */
    private static final SparseIntArray a = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The framework also asks each returned mapper, so bindings from the base adapters library
        // still resolve.
        ArrayList dependencies = new ArrayList(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if(a.get(layoutId) > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before indexing, which avoids reading views[0] when
        // there is no element.
        if(views != null && views.length != 0) {
            if(a.get(layoutId) > 0) {
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0 without touching the map.
        if(tag == null) {
            return 0;
        } else {
            // a_2.a has no entries, so any non-null tag also yields 0.
            Integer layoutId = (Integer)a_2.a.get(tag);
            return layoutId != null?layoutId.intValue():0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for missing keys, so any id other than 0 gives null rather
        // than a name.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private abstract static class a_2 {
        static final HashMap<String, Integer> a;

        static {
            a = new HashMap(0);
        }
    }
}
