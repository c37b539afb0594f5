/*
 * Shows the saved site entries and sends the user to the screens that add, edit or delete them or
 * change the hint. Every return to the front reloads the list from PasswordTable in onResume, so
 * changes made on other screens appear without any message passing. Each database row becomes a
 * Bundle in rows, in the same order as the list items, so a tapped position indexes both. Each
 * database use opens the table first and closes it after.
 */
package com.obsator.passwordmanager.passwordmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.obsator.assignmentno12passwordmanager.R;
import com.obsator.passwordmanager.PasswordTable.PasswordTable;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Built once in onCreate from the application context, then opened and closed around each
     * query or delete rather than held open.
     */
    PasswordTable passwordTable;
    ListView listView;
    /**
     * Runs parallel to the adapter's items, so index i in both is the same database row; cleared
     * at the start of every load so rows from an earlier load never linger.
     */
    ArrayList<Bundle> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Button buttonAdd = findViewById(R.id.buttonHomeAdd);
        Button buttonDeleteAll = findViewById(R.id.buttonHomeDeleteAll);
        Button buttonChangeHint = findViewById(R.id.buttonHomeChangeHint);

        buttonAdd.setOnClickListener(this);
        buttonDeleteAll.setOnClickListener(this);
        buttonChangeHint.setOnClickListener(this);

        listView = findViewById(R.id.listViewHome);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // Created here because onResume, which loads the list, always runs after onCreate, so the
        // table exists before the first query.
        passwordTable = new PasswordTable(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means that finishing AddDetails or EditDetails
        // and coming back shows the new or changed entry.
        loadData();
    }

    // Reading every row of the table, each column as an extra that EditDetails reads
    private void loadData() {
        rows.clear();
        ArrayList<String> items = new ArrayList<>();

        passwordTable.openDataBase();
        Cursor cursor = passwordTable.getAllData();
        // The cursor starts before the first row, so an empty table skips the loop and leaves an
        // empty list.
        while(cursor.moveToNext()){
            Bundle row = new Bundle();
            for(int i = 0; i < cursor.getColumnCount(); i++){
                // Every column is stored as a string under its own column name, so a row with Site
                // "mail" gives the extra "Site" = "mail".
                row.putString(cursor.getColumnName(i), cursor.getString(i));
            }
            rows.add(row);
            // Two-line label, for example "mail\nbob"; the keys must match the table's column
            // names or the label shows "null".
            items.add(row.getString("Site") + "\n" + row.getString("Username"));
        }
        cursor.close();
        passwordTable.closeDatabase();

        // A fresh adapter each load replaces the old list wholesale instead of updating it in
        // place.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    // Deleting the row with this id, or all rows when it is null
    private void confirmDelete(String message, final String rowId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm delete ?");
        builder.setMessage(message);
        // The table is touched only when Delete is pressed; Cancel has no listener and just
        // dismisses the dialog.
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                passwordTable.openDataBase();
                if(rowId == null){
                    passwordTable.deleteAll();
                } else {
                    passwordTable.deleteSingleItem(rowId);
                }
                passwordTable.closeDatabase();
                // Reloading is needed here because closing a dialog does not pause the activity,
                // so onResume will not refresh the list.
                loadData();
            }
        });

        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buttonHomeAdd:
                startActivity(new Intent(this, AddDetails.class));
                break;
            case R.id.buttonHomeDeleteAll:
                confirmDelete("Are you sure you want to delete all entries?", null);
                break;
            case R.id.buttonHomeChangeHint:
                startActivity(new Intent(this, ChangeHint.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes rows directly, and the whole row Bundle is passed as extras, so
        // EditDetails receives every column of that entry.
        startActivity(new Intent(this, EditDetails.class).putExtras(rows.get(position)));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The entry's "RowId" column value picks the single row to delete.
        confirmDelete("Are you sure you want to delete this entry?", rows.get(position).getString("RowId"));
        // Returning true consumes the long press, so the normal item click does not also open
        // EditDetails.
        return true;
    }
}
