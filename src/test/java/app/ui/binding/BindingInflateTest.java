/*
 * Lists the app/ui/binding package directory on the test class path and loads each class that
 * implements ViewBinding. It then calls each class's static inflate(LayoutInflater, ViewGroup,
 * boolean) with a themed context and a throwaway parent. Failures are collected instead of thrown,
 * so one run lists every broken layout before asserting the list is empty. Requiring at least one
 * inflation keeps an empty directory from passing.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Inflates every layout through its binding's inflate (every binding class in the build), so a
 * layout that lacks a view or id its binding looks up, holds a view of another class, or names a
 * resource that is not there fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The app theme is applied so that theme attributes referenced by layouts resolve during
        // inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        Set<String> names = new TreeSet<>();
        // The package can appear under several class path roots. The TreeSet merges their listings
        // and sorts the names.
        for (URL dir : Collections.list(getClass().getClassLoader().getResources("app/ui/binding"))) {
            names.addAll(Arrays.asList(new File(dir.toURI()).list()));
        }
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            // Keeps names such as FooBinding.class and FooBinding2.class, with at most one
            // trailing digit. Inner classes such as FooBinding$1.class are skipped.
            if (!name.endsWith("Binding.class") && !name.matches(".*Binding\\d\\.class")) {
                continue;
            }
            // Strips the six-character ".class" suffix to get the class name.
            Class<?> cls = Class.forName("app.ui.binding." + name.substring(0, name.length() - 6));
            if (!ViewBinding.class.isAssignableFrom(cls)) {
                continue;
            }
            Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            try {
                // inflate is static, so the invoke target is null. Passing attachToParent false
                // leaves the parent unchanged.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
                assertTrue(cls.getSimpleName(), binding.getRoot() != null);
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(cls.getSimpleName() + ": " + e.getCause());
            }
        }
        System.out.println("Inflated " + inflated + " bindings");
        // The message joins every failure line, so one failing run shows all broken bindings.
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue(inflated > 0);
    }
}
