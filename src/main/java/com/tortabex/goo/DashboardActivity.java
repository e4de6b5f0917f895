/*
 * Hosts the app's main screen: a toolbar, a navigation drawer, and a content frame that shows one
 * fragment at a time. Drawer selections and the initial start-up both go through
 * navigationViewStart, which swaps in the chosen fragment or opens an external link. The drawer
 * header shows the signed-in user's name and email from SessionManager. When no one is signed in,
 * the header shows a tappable prompt that opens SignupActivity.
 */
package com.tortabex.goo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.tortabex.goo.util.SessionManager;
import com.tortabex.goo.view.ViewPromoc;
import com.tortabex.goo.view.ViewService;

import java.util.HashMap;

public class DashboardActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's menu icon, and syncState makes the icon
        // match the drawer's current open or closed state once the listener is attached.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //Abrir vista principal
        navigationViewStart(R.id.nav_inicio);

        //Cambiar datos user
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        // Index 0 is the first header view of the drawer, which holds the name and email
        // TextViews.
        View headerView = navigationView.getHeaderView(0);
        // Uso de Id de componentes en cabeceta de navegacion
        TextView name = headerView.findViewById(R.id.name);

        TextView email = headerView.findViewById(R.id.email);
            // A signed-in session fills the header from the "name" and "email" entries, and either
            // may be null if the session map lacks that key.
            if (sessionManager.checkLogin()) {
//              Tomar informacion del Session
                HashMap<String, String> userDetails = sessionManager.getDetailsSession();

                name.setText(userDetails.get("name"));
                email.setText(userDetails.get("email"));
            }else {
                // When signed out, the name field becomes a larger, clickable sign-up prompt, and
                // the email field shows a fixed string resource.
                name.setText(R.string.crearc);
                name.setTextSize(22);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent inSignup = new Intent(getApplicationContext(), SignupActivity.class);
                        startActivity(inSignup);
                    }
                });
                email.setText(R.string.d);
            }

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        //Cambiar proceso
        navigationViewStart(item.getItemId());
        // Returning true marks the tapped item as the selected one in the drawer.
        return true;
    }

    //Vista inicio 01
    public void navigationViewStart(int itemId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment stays null only for the YouTube item, so that branch skips the commit
        // below.
        Fragment fragment = null;

        switch (itemId) {
            case R.id.nav_inicio:
                fragment = ViewService.newInstance();
                break;
            case R.id.nav_promocion:
                fragment = ViewPromoc.newInstance();
                break;
            case R.id.nav_youtube:
                // This opens the channel in whatever app handles the https URL, and the drawer and
                // current fragment are left as they were.
                Intent videoCanal = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/channel/CHANNEL_ID/videos?view_as=subscriber"
                        )
                );
                startActivity(videoCanal);
                break;
            // Any other id, including unknown ones, falls back to the start view.
            default:
                fragment = ViewService.newInstance();
                break;
        }

        // The transaction is committed and the drawer closed only when a fragment was chosen.
        if (fragment != null) {
            transaction.replace(R.id.contentFrame, fragment);
            transaction.commit();
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }

    }
}
