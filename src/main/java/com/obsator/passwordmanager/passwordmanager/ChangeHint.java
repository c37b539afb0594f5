package com.obsator.passwordmanager.passwordmanager;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obsator.assignmentno12passwordmanager.R;

public class ChangeHint extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_hint);
    }
}
