/*
 * Screen that registers the PIN and hint once. On start it reads the "ThisActivityExecuted" flag
 * from the "PasswordManager" preferences. If the flag is set it forwards to the login screen and
 * closes; otherwise it shows the registration form. Submit checks the entries and asks for
 * confirmation. It then stores the PIN, the hint and the flag together before going to login, so
 * later starts skip registration.
 */
package com.obsator.passwordmanager.passwordmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.obsator.assignmentno12passwordmanager.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences sharedPreferences;
    /**
     * One editor is created in onCreate and reused by the dialog listener; its puts stay pending
     * until commit.
     */
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sharedPreferences = getSharedPreferences("PasswordManager", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        boolean execution = sharedPreferences.getBoolean("ThisActivityExecuted", false);

        // When the flag is set, the submit listener is never attached and the screen finishes at
        // once.
        if(execution){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Button button = findViewById(R.id.buttonSubmitRegistration);
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        EditText editTextPin = findViewById(R.id.editTextPin);
        EditText editTextRePin = findViewById(R.id.editTextRePin);
        EditText editTextHint = findViewById(R.id.editTextHint);

        final String pin = editTextPin.getText().toString();
        String rePin =  editTextRePin.getText().toString();
        final String hint = editTextHint.getText().toString();

        // The checks stop at the first failure. Empty fields shake in turn, then the PIN length of
        // 6 to 12 characters is checked, then the match. For example, PIN "1234" with a matching
        // re-entry and a hint fails the length check.
        if(pin.isEmpty()){
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            editTextPin.startAnimation(shake);
        } else if(rePin.isEmpty()){
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            editTextRePin.startAnimation(shake);
        } else if(hint.isEmpty()){
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            editTextHint.startAnimation(shake);
        } else if(pin.length() > 12 || pin.length() < 6){
            editTextPin.setError("Pin Should 6-12 Character Long");
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            editTextPin.startAnimation(shake);
        } else if(!pin.equals(rePin)){
            Snackbar.make(view, "Pins are not Matching", Snackbar.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Confirm ?");
            builder.setMessage("Are you sure you want to save this pin?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    editor.putString("Pin",pin);
                    editor.putString("Hint",hint);
                    editor.putBoolean("ThisActivityExecuted",true);
                    // All three values go out in one commit, so the flag is never stored without
                    // the PIN and the hint.
                    editor.commit();
                    startActivity(new Intent(MainActivity.this,LoginActivity.class));
                    finish();
                }
            });

            builder.setNegativeButton("No",null);
            builder.create().show();
        }
    }
}
