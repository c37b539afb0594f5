/*
 * Screen for entering a new site entry. Save reads the four fields and requires site, username and
 * password to be non-empty; the URL may be blank. It then asks for confirmation in a dialog. Only
 * when the user confirms does it open the database, insert the row and close it again. The screen
 * closes after a successful save or on Cancel; if the insert fails it stays open with no message.
 */
package com.obsator.passwordmanager.passwordmanager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obsator.assignmentno12passwordmanager.R;
import com.obsator.passwordmanager.PasswordTable.PasswordTable;

public class AddDetails extends AppCompatActivity implements View.OnClickListener {


    PasswordTable passwordTable;

    private EditText editTextSite;
    private EditText editTextUrl;
    private EditText editTextUsername;
    private EditText editTextPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_details);

        editTextSite = findViewById(R.id.editTextAddSite);
        editTextUrl = findViewById(R.id.editTextAddUrl);
        editTextUsername = findViewById(R.id.editTextAddUsername);
        editTextPassword = findViewById(R.id.editTextAddPassword);

        Button buttonSave = findViewById(R.id.buttonAddSave);
        Button buttonCancel = findViewById(R.id.buttonAddCancel);

        buttonSave.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);

        // The table object is created here but not opened; the database is opened only inside the
        // confirm handler.
        passwordTable = new PasswordTable(getApplicationContext());

    }

    public void buttonSaveOnClick(View view){

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buttonAddSave:
                // The fields are read into final locals so the dialog's click handler, which runs
                // later, can still use them.
                final String site = editTextSite.getText().toString();
                final String url = editTextUrl.getText().toString();
                final String username = editTextUsername.getText().toString();
                final String password = editTextPassword.getText().toString();

                // The checks run in order and stop at the first empty field, so one click shows at
                // most one error. For example, with site and password both empty, only the site
                // field gets an error.
                if(site.isEmpty()){
                    editTextSite.setError("Please Enter Site");
                }else if(username.isEmpty()){
                    editTextUsername.setError("Please Enter Username");
                } else if(password.isEmpty()){
                    editTextPassword.setError("Please Enter Password");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Confirm save ?");
                    builder.setMessage("Are you sure you want to save?");
                    builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            passwordTable.openDataBase();
                            long returnValue = passwordTable.insertData(site,url,username,password);
                            passwordTable.closeDatabase();

                            // insertData returns -1 on failure, so the toast and finish happen
                            // only for a new row id of 0 or more.
                            if(returnValue >=0){
                                Toast.makeText(AddDetails.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });

                    builder.setNegativeButton("Cancel",null);
                    builder.create().show();
                }
                break;
            case R.id.buttonAddCancel:
                finish();
                break;
        }
    }
}
