/*
 * Reads the window manager's list of root views by reflection on a framework class. It keeps the
 * views currently shown and returns them in ascending order of elevation. Any reflection failure,
 * or a null list, is raised as UnsupportedOperationException, so callers only need to handle that
 * one exception type.
 */
package app.ev;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class WindowViews {

    /**
     * Retrieves the visible root views from the WindowManagerGlobal, and sorts them with a Z-order
     * visibility ordering.
     */
    public static List<View> getSortedRootViews() {
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Method wmginst = wmg.getMethod("getInstance");
            Object global = wmginst.invoke(null);
            Field ml = global.getClass().getDeclaredField("mViews");
            ml.setAccessible(true);
            ArrayList<View> mViews = (ArrayList<View>) ml.get(global);
            if (mViews == null) {
                throw new UnsupportedOperationException("Retrieved null roots for screenshot capture.");
            }
            ArrayList<View> visibleRoots = new ArrayList<View>();
            for (View v: mViews) {
                if (v.isShown()) {
                    visibleRoots.add(v);
                }
            }

            View[] vroot = visibleRoots.toArray(new View[0]);
            // Sort from bottom to top z-order.
            Arrays.sort(vroot, new Comparator<View>() {
                @Override
                public int compare(View view, View t1) {
                    return Float.compare(view.getZ(), t1.getZ());
                }
            });
            // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add
            // or remove roots.
            return Arrays.asList(vroot);

        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException |
                 IllegalAccessException | InvocationTargetException | SecurityException e) {
            throw new UnsupportedOperationException("Failed to retrieve view roots from window manager", e);
        }

    }
}
