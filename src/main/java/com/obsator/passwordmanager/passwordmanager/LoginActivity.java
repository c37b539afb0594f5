/*
 * Guards the entry list with a PIN. The typed value is compared with the string saved under "Pin"
 * in the private "PasswordManager" preferences; a match opens HomeActivity and finishes this
 * screen. Empty input shakes the field, a wrong PIN sets an error, and Forgot PIN opens CheckHint.
 */
package com.obsator.passwordmanager.passwordmanager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.obsator.assignmentno12passwordmanager.R;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText editTextPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        editTextPin = findViewById(R.id.editTextLoginPin);

        Button buttonLogin = findViewById(R.id.buttonLogin);
        Button buttonForgotPin = findViewById(R.id.buttonForgotPin);

        buttonLogin.setOnClickListener(this);
        buttonForgotPin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buttonLogin:
                String pinValue = editTextPin.getText().toString();
                // The empty case is handled before reading preferences, so a blank field only
                // shakes and never shows the mismatch error.
                if(pinValue.isEmpty()){
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    editTextPin.startAnimation(shake);
                } else {
                    // Fetching Pin from shared Preference
                    SharedPreferences sharedPreferences = getSharedPreferences("PasswordManager", MODE_PRIVATE);
                    // Null when no PIN has been saved; pinValue is never empty here, so
                    // equals(null) is false and every attempt counts as a mismatch.
                    String pin = sharedPreferences.getString("Pin", null);

                    // Exact, case-sensitive comparison with no trimming, so "123456 " does not
                    // match a saved "123456".
                    if(pinValue.equals(pin)){
                        startActivity(new Intent(this, HomeActivity.class));
                        // Finishing removes the login screen from the back stack, so Back from the
                        // list does not return to it.
                        finish();
                    } else {
                        editTextPin.setError("Pin Does not Matched");
                    }
                }
                break;
            case R.id.buttonForgotPin:
                // This screen stays open, so Back from CheckHint returns here.
                startActivity(new Intent(this, CheckHint.class));
                break;
        }
    }
}
