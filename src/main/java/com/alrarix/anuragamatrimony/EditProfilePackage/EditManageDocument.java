/*
 * Shows a screen that only inflates the activityvirifyprofile layout; it reads no intent extras
 * and attaches no listeners or data.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alrarix.anuragamatrimony.R;

public class EditManageDocument extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityvirifyprofile);
    }
}
