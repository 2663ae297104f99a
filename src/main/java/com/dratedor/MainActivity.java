package com.dratedor;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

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

        e4.a_2.a(getApplicationContext(), "YOUR_APP_ID");
    }
}
