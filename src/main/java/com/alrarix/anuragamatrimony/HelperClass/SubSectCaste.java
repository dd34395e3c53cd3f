/*
 * A CheckableItem subtype that adds no fields or behaviour.
 */
package com.alrarix.anuragamatrimony.HelperClass;

public class SubSectCaste extends CheckableItem {

    public SubSectCaste(String name, boolean checked) {
        super(name, checked);
    }
}
