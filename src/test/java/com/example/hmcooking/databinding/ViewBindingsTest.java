/*
 * Inflates every generated view-binding class of this package and checks each one against its
 * layout. Class names are collected from every class-path directory holding the package, and only
 * files ending in "Binding.class" are kept. For each one, a new onLoginRegRecover screen is
 * launched and the static inflate method attaches the layout to a FrameLayout. Every public,
 * non-static View field must then be non-null and sit inside the binding's root.
 */
package com.example.hmcooking.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import forms.AppTest;
import forms.onLoginRegRecover;

import host.AppHost;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ViewBindingsTest extends AppTest {

    @Test
    public void everyBindingInflatesItsLayoutAndFindsEveryView() throws Exception {
        // the app's classes of this package, wherever the build put them
        Set<String> classes = new TreeSet<>();
        // The package can appear in several class-path directories. The TreeSet merges their file
        // lists without duplicates and in a fixed order. new File(dir.toURI()) only works when the
        // classes lie in plain directories.
        for (URL dir : Collections.list(getClass().getClassLoader().getResources("com/example/hmcooking/databinding"))) {
            classes.addAll(Arrays.asList(new File(dir.toURI()).list()));
        }
        int bindings = 0;
        for (String file : classes) {
            if (!file.endsWith("Binding.class")) continue;
            Class<?> cls = Class.forName(getClass().getPackage().getName() + "." + file.replace(".class", ""));
            // a fresh screen each, as the maps in some layouts are fragments of their activity
            Activity host = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), onLoginRegRecover.class));
            FrameLayout parent = new FrameLayout(host);
            // The parent is passed with attachToParent set to true, so the root's parent must be
            // that FrameLayout.
            ViewBinding binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                    .invoke(null, host.getLayoutInflater(), parent, true);
            View root = binding.getRoot();
            assertEquals(cls.getSimpleName(), parent, root.getParent());
            int views = 0;
            for (Field f : cls.getFields()) {
                // Static fields and fields that are not Views are skipped.
                if (Modifier.isStatic(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())) continue;
                View view = (View) f.get(binding);
                assertNotNull(cls.getSimpleName() + "." + f.getName(), view);
                // The root's own parent is outside the root, so the walk is started only for other
                // views. The root itself passes through the view == root test.
                ViewParent up = view == root ? root.getParent() : view.getParent();
                while (up != null && up != root) up = up.getParent();
                assertTrue(cls.getSimpleName() + "." + f.getName(), view == root || up == root);
                views++;
            }
            // A binding with no View field fails here.
            assertTrue(cls.getSimpleName(), views > 0);
            bindings++;
        }
        // This is the number of binding classes found. Adding or removing a layout that has a
        // binding changes it.
        assertEquals(34, bindings);
    }
}
