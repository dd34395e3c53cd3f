package com.alrarix.anuragamatrimony.LoginPackage;

import android.content.Intent;

import com.alrarix.anuragamatrimony.EditProfilePackage.PhotoUploadActivity;
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;

/**
 * Registration's last step: the photo upload, after which (or on Back, to skip it) the new member
 * goes to the Dashboard.
 */
public class PhotoUploadActivity10 extends PhotoUploadActivity {

    @Override
    protected void uploaded() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        uploaded();
    }
}
