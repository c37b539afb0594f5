/*
 * Screen that replaces the stored recovery hint. Save rejects an empty hint and asks for
 * confirmation. On Yes it writes the text under the "Hint" key in the "PasswordManager"
 * preferences, the same file and key that the registration and hint check screens use, and then
 * closes. Cancel closes without writing anything.
 */
package com.obsator.passwordmanager.passwordmanager;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obsator.assignmentno12passwordmanager.R;

public class ChangeHint extends AppCompatActivity implements View.OnClickListener {

    private EditText editTextHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_hint);

        Button buttonSave = findViewById(R.id.buttonChangeHintSave);
        Button buttonCancel = findViewById(R.id.buttonChangeHintCancel);

        buttonSave.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);

        editTextHint = findViewById(R.id.editTextChangeHint);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buttonChangeHintSave:
                // Declared final so the dialog listener can read it when Yes is pressed.
                final String hint = editTextHint.getText().toString();

                if(hint.isEmpty()){
                    editTextHint.setError("Please Enter Hint");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Confirm?");
                    builder.setMessage("Are you sure? You Want to Save this Hint?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Saving Hint in Shared Preference
                            SharedPreferences sharedPreferences = getSharedPreferences("PasswordManager", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("Hint", hint);
                            // commit writes synchronously before finish runs, so the new hint is
                            // stored before the screen closes. It replaces any earlier hint.
                            editor.commit();
                            finish();
                        }
                    });

                    // "No" has a null listener, so it only dismisses the dialog and the stored
                    // hint stays unchanged.
                    builder.setNegativeButton("No", null);
                    builder.create().show();
                }
                break;
            case R.id.buttonChangeHintCancel:
                finish();
                break;
        }
    }
}
