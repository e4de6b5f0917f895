package com.tortabex.goo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tortabex.goo.util.SessionManager;

import java.util.Random;

/**
 * Collects name, email and phone, stores them in a session together with a generated user code,
 * and then opens the dashboard.
 */
public class SignupActivity extends AppCompatActivity {

    //EditText
    private EditText editTextName;
    private EditText editTextEmail;
    private EditText editTextPhone;
    //Btn
    private Button btnEnviarDatos;
    //Session Manager
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_signup);

        sessionManager = new SessionManager(SignupActivity.this);

        editTextName = findViewById(R.id.editTextName);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextPhone = findViewById(R.id.editTextPhone);

        btnEnviarDatos = findViewById(R.id.btnEnviarDatos);
        btnEnviarDatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = editTextName.getText().toString();
                String email = editTextEmail.getText().toString();
                String phone = editTextPhone.getText().toString();

                // Name and email must be non-empty, but phone may be blank. The text is not
                // trimmed, so spaces alone pass.
                if (name.length() > 0 && email.length() > 0) {
                    // A new code is generated on every accepted click.
                    sessionManager.createSession(name, email, phone, getCodeUser());
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(intent);

                } else {
                    Toast.makeText(SignupActivity.this, R.string.reqName, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Example: a nextDouble of 0.5 gives 0.5*25 = 12.5, which is cast to 12, the letter 'M'. A
     * second 0.5 gives 49.5+1000000, which is cast to 1000049. The result is "JM1000049". The cast
     * truncates toward zero, so the letter index runs from 0 to 24, each letter equally likely.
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
