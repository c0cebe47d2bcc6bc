/*
 * Wires the activity's navigation host to the action bar and the bottom navigation view, so both
 * follow the current destination.
 */
package com.zenvotor.mesaail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Hosts the navigation graph; the bottom navigation switches between its four top screens.
 */
public class MainActivity extends AppCompatActivity {
    NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The NavHostFragment comes from the activity_main layout, so setContentView has to run
        // first or findFragmentById finds nothing.
        navController = navHostFragment.getNavController();
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_nav);
        // Building the configuration from the menu makes every menu destination top-level, so the
        // action bar shows no Up arrow on them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(bottomNavigationView.getMenu()).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The NavController pops its own back stack first; only when it has nothing to pop does
        // the activity's default Up handling run.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }
}
