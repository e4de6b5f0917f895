/*
 * Entry screen that sends a user whose session passes checkLogin straight to DashboardActivity.
 * Otherwise it offers two ways in: signing up through SignupActivity, or entering through
 * viewDashboard, which first passes a generated code to SessionManager.createCodeInvited.
 */
package com.tortabex.goo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.tortabex.goo.util.SessionManager;

import java.util.Random;

public class StartActivity extends AppCompatActivity {


    private Button btnSignup;

    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_start);

        sessionManager = new SessionManager(getApplicationContext());


        // When this is true the dashboard starts and finish removes this screen, so Back does not
        // return here; the lines below still run before onCreate returns.
        if (sessionManager.checkLogin()) {
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            startActivity(intent);
            this.finish();
        }

        btnSignup = findViewById(R.id.btnSignup);

        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SignupActivity.class);
                startActivity(intent);
            }
        });

    }

    public void viewDashboard(View view) {

        // A fresh code is generated on every tap, before the dashboard starts.
        sessionManager.createCodeInvited(getCodeUser());
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        startActivity(intent);

    }

    /**
     * Example: nextDouble values 0.99 and 0.0 give index 24, 'Z', and number 1000000, so
     * "JZ1000000". The letter set has 25 characters and lacks U.
     */
    public String getCodeUser() {

        String CARACTERES = "ABCDEFGHIJKLMNOPQRSTVWXYZ";
        //INICIALIZAMOS EL RANDOM
        Random rnd = new Random();
        // "J", then a random letter, then a number from 1000000 to 1000098
        return "J" + CARACTERES.charAt((int) (rnd.nextDouble() * CARACTERES.length()))
                + (int) ((rnd.nextDouble() * 99) + 1000000);

    }

}
