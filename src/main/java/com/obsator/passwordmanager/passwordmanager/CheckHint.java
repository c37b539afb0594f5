/*
 * Recovery screen that asks for the hint before allowing a PIN change. When the entry is empty,
 * the proceed handler shakes the field. Otherwise it compares the entry with the "Hint" value in
 * the "PasswordManager" preferences. On an exact match it opens the PIN change screen and closes
 * itself.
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

public class CheckHint extends AppCompatActivity {
    private EditText editTextHint;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_hint);

        editTextHint = findViewById(R.id.editTextHint);
        button = findViewById(R.id.buttonProceed);
    }

    public void buttonProceedOnClick(View view){
        String hintValue = editTextHint.getText().toString();
        if(hintValue.isEmpty()){
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            editTextHint.startAnimation(shake);
        } else {
            // Fetching Hint from shared Preference
            SharedPreferences sharedPreferences = getSharedPreferences("PasswordManager", MODE_PRIVATE);
            String hint = sharedPreferences.getString("Hint", null);

            // Checking if hint matched
            if(hint.equals(hintValue)){
                // If Matched the code goes here
                startActivity(new Intent(this, ChangePin.class));
                finish();
            } else {
                // If not Matched
                editTextHint.setError("Hint Does not Matched");
            }
        }
    }
}
