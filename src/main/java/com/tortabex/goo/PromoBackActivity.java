/*
 * Shows the user's invitation code and lets a signed-in user share it as plain text through any
 * app that accepts ACTION_SEND. The code shown comes from the session's "promoc" entry when signed
 * in, and otherwise from SessionManager.getCodePromo. Tapping share while signed out shows a toast
 * and opens SignupActivity instead.
 */
package com.tortabex.goo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tortabex.goo.util.SessionManager;

import java.util.HashMap;

public class PromoBackActivity extends AppCompatActivity {

    private TextView textViewCode;
    private Button btnSharedCode;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_back);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        sessionManager = new SessionManager(getApplicationContext());
        textViewCode = findViewById(R.id.codeInvited);
        // Signed-in users see their own code from the session map, and everyone else sees the code
        // SessionManager keeps separately.
        if (sessionManager.checkLogin()) {
//          Tomar informacion del Session
            HashMap<String, String> userDetails = sessionManager.getDetailsSession();
            textViewCode.setText(userDetails.get("promoc"));
        } else {
            textViewCode.setText(sessionManager.getCodePromo());
        }

        btnSharedCode = findViewById(R.id.sharedCode);
        btnSharedCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked again on each tap rather than reused from onCreate, so the
                // share-or-signup choice follows the session state at that moment.
                if (sessionManager.checkLogin()) {
                    sharedCode(textViewCode.getText().toString());
                } else {
                    Toast.makeText(getApplicationContext(), "Crear cuenta", Toast.LENGTH_LONG).show();
                    Intent insignUp = new Intent(getApplicationContext(), SignupActivity.class);
                    startActivity(insignUp);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up starts DashboardActivity through a new Intent rather than calling finish, and
        // returning true marks the event as handled.
        if (id == android.R.id.home) {
            Intent inDash = new Intent(getApplicationContext(), DashboardActivity.class);
            startActivity(inDash);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

//    Compartir codigo por diferentes medios
    public void sharedCode(String mCodePromo){
        Intent inShared = new Intent();
        inShared.setAction(Intent.ACTION_SEND);
        // The message is the textShared resource followed by the label and the code, so a code
        // "ABC" makes the text end in "Código de invitación : ABC".
        inShared.putExtra(Intent.EXTRA_TEXT,getString(R.string.textShared)+"Código de invitación : "+mCodePromo);
        inShared.setType("text/plain");
        startActivity(inShared);
    }
}
