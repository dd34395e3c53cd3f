/*
 * A CheckableItem with no additions, giving MaritalStatusAdapter its own item type.
 */
package com.alrarix.anuragamatrimony.HelperClass;

public class MaritalStatus extends CheckableItem {

    public MaritalStatus(String name, boolean checked) {
        super(name, checked);
    }
}
