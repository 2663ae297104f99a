/*
 * Main Android activity that replaces the navigation library's default splash with a plain
 * LinearLayout drawn with the splash_background drawable. It starts Heap analytics with an app ID
 * string once the activity has been created.
 */
package com.dratedor;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.heapanalytics.android.Heap;
import com.reactnativenavigation.NavigationActivity;

public class MainActivity extends NavigationActivity {

    @Override
    protected void addDefaultSplashLayout() {
        LinearLayout view = new LinearLayout(this);
        view.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.splash_background));
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Heap.init(getApplicationContext(), "YOUR_APP_ID");
    }
}
