package com.prisaren.tnguideclass6;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prisaren.tnguideclass6.Fragments.HomeFragment;

/**
 * The launcher activity: shows the home screen.
 */
public class NavigationLayout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }

    /**
     * The home screen starts the update flows from this activity, so their results arrive here:
     * they are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment home = getSupportFragmentManager().findFragmentById(R.id.container);
        if (home != null) {
            home.onActivityResult(requestCode, resultCode, data);
        }
    }
}
