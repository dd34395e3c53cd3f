package com.alrarix.anuragamatrimony.HelperClass;

/**
 * One row of a multi-choice list: a name and whether it is ticked.
 */
public class CheckableItem {
    /**
     * Public and mutable, so list code can flip checked in place.
     */
    public String name;
    public boolean checked;

    public CheckableItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
}
