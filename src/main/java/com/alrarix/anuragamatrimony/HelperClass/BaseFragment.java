/*
 * Base class for fragments. It provides a shared indeterminate progress dialog built in onCreate,
 * an alpha flash through Anim on clicks, short toasts, reformatting of yyyy-MM-dd date text and an
 * MD5 hex digest. context and dialog stay null until onCreate runs, so the show and dismiss
 * helpers do nothing before then. Subclasses that register the fragment as a click listener get
 * the flash through onClick.
 */
package com.alrarix.anuragamatrimony.HelperClass;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.alrarix.anuragamatrimony.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context context;
    protected ProgressDialog dialog;
    /**
     * Created when the fragment is constructed, so its posts run on that thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Built from the host activity; it is not cancelable and has no determinate progress.
        dialog = new ProgressDialog(context);
        dialog.setMessage(getString(R.string.loading_msg));
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
    }

    public void onBackClick(View view) {
        Anim.runAlphaAnimation((AppCompatActivity) getActivity(), view);
    }

    /**
     * Posts with zero delay, so show runs on the handler's thread at its next loop pass. The
     * isShowing check keeps a second call from showing the dialog again.
     */
    public void showProgressBar() {
        try {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressBar() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void runOnUiThread(Runnable r) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The click callback flashes the clicked view. Any exception, such as a host that is not an
     * AppCompatActivity, is caught and logged.
     */
    public void onClick(View v) {
        try {
            Anim.runAlphaAnimation((AppCompatActivity) getActivity(), v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String message) {
        // 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(getActivity(), message, 0).show();
    }

    @SuppressLint({"SimpleDateFormat"})
    public String getDateInFormat(String date) throws ParseException {
        String formatedDate = "";
        try {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            formatedDate = new SimpleDateFormat("dd/MM/yyyy").format(spf.parse(date));
            return formatedDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return formatedDate;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public String getDateInFormatYear(String date) throws ParseException {
        String formatedDate = "";
        try {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            formatedDate = new SimpleDateFormat("yyyy").format(spf.parse(date));
            return formatedDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return formatedDate;
        }
    }

    /**
     * Hex-encodes the MD5 digest of the string's bytes in the platform default charset. The result
     * is 32 lowercase hex characters, or an empty string if MD5 is unavailable.
     */
    public static final String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            byte[] bytes = messageDigest;
            int length = bytes.length;
            for (int i = 0; i < length; i++) {
                // The & 255 maps the signed byte to 0–255, so byte -1 gives ff, not ffffffff; the
                // loop then pads values under 16, so 0x0a becomes 0a.
                String h = Integer.toHexString(bytes[i] & 255);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }


}
