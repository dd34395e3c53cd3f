/*
 * A CheckableItem with no additions, giving OccuptionAdapter its own item type.
 */
package com.alrarix.anuragamatrimony.HelperClass;

public class Occ_Occupational extends CheckableItem {

    public Occ_Occupational(String name, boolean checked) {
        super(name, checked);
    }
}
