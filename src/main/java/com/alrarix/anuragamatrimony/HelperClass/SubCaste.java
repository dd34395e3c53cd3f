/*
 * A CheckableItem subtype that adds no fields or behaviour.
 */
package com.alrarix.anuragamatrimony.HelperClass;

public class SubCaste extends CheckableItem {

    public SubCaste(String name, boolean checked) {
        super(name, checked);
    }
}
