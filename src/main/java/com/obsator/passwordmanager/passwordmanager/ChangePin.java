/*
 * Screen for setting a new PIN, opened after a correct hint. Save requires both fields to be
 * filled, the first to be 6 to 12 characters long, and the two to match. It then asks for
 * confirmation, writes the PIN under the "Pin" key of the "PasswordManager" preferences and starts
 * the login screen. Cancel closes the screen.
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
import android.widget.Button;
import android.widget.EditText;

import com.obsator.assignmentno12passwordmanager.R;

public class ChangePin extends AppCompatActivity implements View.OnClickListener {

    private EditText editTextPin;
    private EditText editTextRePin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);

        Button buttonSave = findViewById(R.id.buttonChangePinSave);
        Button buttonCancel = findViewById(R.id.buttonChangePinCancel);

        buttonSave.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);

        editTextPin = findViewById(R.id.editTextChangePin1);
        editTextRePin = findViewById(R.id.editTextChangePin2);

    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()){
            case R.id.buttonChangePinSave:
                final String pin = editTextPin.getText().toString();
                String rePin = editTextRePin.getText().toString();

                // The checks stop at the first failure. The length rule is applied only to the
                // first field; the second field is then compared with equals. So a valid-length
                // PIN that does not match shows a snackbar rather than a field error. For example,
                // "123456" and "123457" pass the length check and fail the match.
                if(pin.isEmpty()){
                    editTextPin.setError("Please Enter Pin");
                } else if(rePin.isEmpty()){
                    editTextRePin.setError("Please Enter Pin");
                } else if(pin.length() > 12 || pin.length() < 6){
                    editTextPin.setError("Pin Should 6-12 Character Long");
                } else if(!pin.equals(rePin)){
                    Snackbar.make(view, "Pins are not Matching", Snackbar.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Confirm?");
                    builder.setMessage("Are you sure? You Want to Save this Pin?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Saving Pin in Shared Preference
                            SharedPreferences sharedPreferences = getSharedPreferences("PasswordManager", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("Pin",pin);
                            // commit returns only after the write, so the new PIN is already
                            // stored when the login screen starts.
                            editor.commit();

                            // Login Activity
                            startActivity(new Intent(ChangePin.this, LoginActivity.class));

                        }
                    });

                    builder.setNegativeButton("No", null);
                    builder.create().show();
                }
                break;
            case R.id.buttonChangePinCancel:
                finish();
                break;
        }
    }
}
