/*
 * Fragment that shows the invitation code and lets the user share it. onCreateView reads the code
 * through SessionManager. When logged in it uses the session map, and otherwise it uses the
 * standalone promo key. Both paths read the same stored value, and a missing value shows as empty
 * text. On each tap the share button checks login again. A logged-in user sends the displayed text
 * as plain text; otherwise a toast appears and SignupActivity opens.
 */
package com.tortabex.goo.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tortabex.goo.R;
import com.tortabex.goo.SignupActivity;
import com.tortabex.goo.util.SessionManager;

import java.util.HashMap;

public class ViewPromoc extends Fragment {

    private SessionManager sessionManager;
    private TextView textViewCode;
    private Button btnSharedCode;

    public static ViewPromoc newInstance() {
        return new ViewPromoc();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assert getActivity() != null;
        // The host activity's title is set when the fragment is created, not when its view is
        // shown.
        getActivity().setTitle(getString(R.string.promo));

        // Opts the fragment into the host's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_promoc,container, false);

        sessionManager = new SessionManager(getContext());
        textViewCode = view.findViewById(R.id.codeInvited);

        // The logged-in branch takes KEY_PROMO from the full session map. The other branch reads
        // that same preference key directly.
        if(sessionManager.checkLogin()) {
            HashMap<String, String> user = sessionManager.getDetailsSession();
            textViewCode.setText(user.get(SessionManager.KEY_PROMO));
        } else {
            textViewCode.setText(sessionManager.getCodePromo());
        }

        btnSharedCode = view.findViewById(R.id.sharedCode);

        btnSharedCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, so signing in after the view was built is noticed
                // without rebuilding it.
                if(sessionManager.checkLogin()) {
                    sharedCode(textViewCode.getText().toString());
                } else {
                    Toast.makeText(getContext(), "Crear cuenta", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getContext(), SignupActivity.class));
                }
            }
        });

        return view;
    }

    public void sharedCode (String code) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The label and code are appended straight after the textShared string with no separator
        // added. For code AB12 the text ends in "Código de invitación : AB12".
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.textShared)+"Código de invitación : " + code);
        sendIntent.setType("text/plain");
        // The send intent is started without a chooser. If no app accepts text/plain sends,
        // startActivity throws ActivityNotFoundException.
        startActivity(sendIntent);
    }


}
