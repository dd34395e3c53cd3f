/*
 * A CheckableItem subtype that adds no fields or behaviour.
 */
package com.alrarix.anuragamatrimony.HelperClass;

public class Star_list extends CheckableItem {

    public Star_list(String name, boolean checked) {
        super(name, checked);
    }
}
