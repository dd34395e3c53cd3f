/*
 * Wraps a single title string so the search dialog library can list and filter it as a Searchable;
 * setTitle returns the same object so calls can be chained.
 */
package com.alrarix.anuragamatrimony.HelperClass;

import ir.mirrajabi.searchdialog.core.Searchable;

public class SampleModel implements Searchable {
    private String mTitle;
    private String num;


    public SampleModel(String mTitle) {
        this.mTitle = mTitle;
        this.num = num;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public SampleModel setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }


}
