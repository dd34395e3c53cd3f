/*
 * Lets the member pick an image with the system picker, copies it to the cache, shrinks it with
 * ImageResize and previews it, then uploads it as Base64 to photoupload.php. onActivityResult sets
 * photoPath, and the upload button starts UploadPhoto only once photoPath is set. UploadPhoto
 * keeps the server's message in a field. onPostExecute then shows either a retry hint, or the
 * message followed by a call to uploaded, which closes the screen.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.alrarix.anuragamatrimony.HelperClass.Api;
import com.alrarix.anuragamatrimony.HelperClass.ImageResize;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The member picks an image from the phone; it is shrunk with ImageResize and uploaded as the
 * profile photo, then the screen closes.
 */
public class PhotoUploadActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;
    private ProgressDialog pDialog;
    private ImageView imgphoto;
    /**
     * photoPath stays null until a pick has been copied and resized; message is written by the
     * background task and read in onPostExecute.
     */
    private String uniqID, photoPath, message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photoupload);
        // Empty when no login is stored, and the upload then sends an empty uniqID.
        uniqID = getSharedPreferences("LoginDetails", 0).getString("uniq_ID", "");

        imgphoto = findViewById(R.id.imgphoto);
        findViewById(R.id.button_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Photo"), PICK_IMAGE);
            }
        });
        findViewById(R.id.button_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null means no pick has succeeded yet, including when the copy or resize in
                // onActivityResult threw.
                if (photoPath == null) {
                    Snackbar.make(view, "Plese choose a Photo..!", Snackbar.LENGTH_LONG).show();
                } else {
                    new UploadPhoto().execute();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without a content Uri, leaving any earlier photoPath
        // in place.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // The picked image may have no file path (a content Uri): it is copied to the cache
            // first, then shrunk.
            File picked = new File(getCacheDir(), "picked_photo");
            // Each pick overwrites the same cache file, so only the latest choice is kept there.
            copy(getContentResolver().openInputStream(data.getData()), new FileOutputStream(picked));
            // photoPath is set only if the resize returns without throwing; the preview then
            // decodes the resized file, not the original.
            photoPath = ImageResize.resizeAndCompressImageBeforeSend(this, picked.getPath(), "/upload_photo.jpg");
            imgphoto.setImageBitmap(BitmapFactory.decodeFile(photoPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1, then closes both streams, so callers pass
     * streams they will not use again.
     */
    private static void copy(InputStream in, java.io.OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }

    /** After a successful upload. */
    protected void uploaded() {
        // Override to change what follows an upload the server confirmed; here the screen just
        // closes.
        finish();
    }

    private void showProgressDialog() {
        // Created once and reused by later uploads; it is not cancelable, so the member waits for
        // the reply.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    private class UploadPhoto extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Reset on each run, so a failure cannot reuse the previous upload's message.
            message = "";
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                copy(new FileInputStream(photoPath), bytes);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqID));
                // The whole resized file is read into memory and sent as one Base64 form field.
                params.add(new BasicNameValuePair("image", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)));
                JSONObject json = new JSONParser().makeHttpRequest(Api.App_URL + "photoupload.php", "POST", params);
                message = json.optString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The task may finish after the screen has closed; the dialog and Snackbar are then
            // skipped.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // Empty covers both a failed request and a reply with no message field, since
            // optString returns "" for a missing key.
            if (message.isEmpty()) {
                Snackbar.make(imgphoto, "Photo not uploaded, please try again..!", Snackbar.LENGTH_LONG).show();
            } else {
                Toast.makeText(PhotoUploadActivity.this, message, Toast.LENGTH_LONG).show();
                uploaded();
            }
        }
    }
}
