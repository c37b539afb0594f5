/*
 * Screen for changing one saved entry. It receives the row id and the four current values as
 * intent extras and shows the values in editable fields. On Update it asks for confirmation, then
 * opens the database, updates that row by id and closes it. Unlike the add screen it does no
 * empty-field checks, so blank values are written as they are. Cancel and a completed update both
 * close the screen.
 */
package com.obsator.passwordmanager.passwordmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obsator.assignmentno12passwordmanager.R;
import com.obsator.passwordmanager.PasswordTable.PasswordTable;

public class EditDetails extends AppCompatActivity implements View.OnClickListener {


    EditText editTextSite;
    EditText editTextUrl;
    EditText  editTextUsername;
    EditText editTextPassword;

    Button buttonCancel;
    Button buttonUpdate;

    Cursor cursor;
    PasswordTable passwordTable;
    /**
     * Kept in a field because the update handler runs after onCreate has returned.
     */
    String rowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_details);

        editTextSite = findViewById(R.id.editTextEditSite);
        editTextUrl = findViewById(R.id.editTextEditUrl);
        editTextUsername = findViewById(R.id.editTextEditUsername);
        editTextPassword = findViewById(R.id.editTextEditPassword);
        buttonCancel = findViewById(R.id.buttonEditCancel);
        buttonUpdate = findViewById(R.id.buttonEditUpdate);

        buttonCancel.setOnClickListener(this);
        buttonUpdate.setOnClickListener(this);

        passwordTable = new PasswordTable(getApplicationContext());

        //Recieving Values


        Intent intent = getIntent();
        // The extra keys are the same strings as the column names defined in the database helper.
        rowId = intent.getStringExtra("RowId");
        String site = intent.getStringExtra("Site");
        String url = intent.getStringExtra("Url");
        String username = intent.getStringExtra("Username");
        String password = intent.getStringExtra("Password");

        editTextSite.setText(site);
        editTextUrl.setText(url);
        editTextUsername.setText(username);
        editTextPassword.setText(password);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buttonEditCancel:
                finish();
                break;
            case R.id.buttonEditUpdate:
                // The values are read at click time, so the edited text is saved rather than the
                // values received in the intent. They are final so the dialog listener can use
                // them.
                final String site = editTextSite.getText().toString();
                final String url = editTextUrl.getText().toString();
                final String username = editTextUsername.getText().toString();
                final String password = editTextPassword.getText().toString();

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Update Details");
                builder.setMessage("Are you sure, You want to change details?");
                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        passwordTable.openDataBase();
                        // The wrapper's update returns nothing, so the screen finishes whether or
                        // not a row matched the id.
                        passwordTable.update(rowId,site,url,username,password);
                        passwordTable.closeDatabase();

                        finish();
                    }
                });
                builder.setNegativeButton("No",null);
                builder.create().show();

                break;
        }
    }
}
