/*
 * Stand-in for the search-dialog library (ir.mirrajabi.searchdialog), which no registry here
 * serves: the dialog type handed to SearchResultListener, which dismisses it.
 */
package ir.mirrajabi.searchdialog.core;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

public class BaseSearchDialogCompat extends AppCompatDialog {

    public BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
