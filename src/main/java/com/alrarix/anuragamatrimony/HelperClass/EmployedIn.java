/*
 * A CheckableItem with no additions, giving EmployeinAdapter its own item type.
 */
package com.alrarix.anuragamatrimony.HelperClass;

public class EmployedIn extends CheckableItem {

    public EmployedIn(String name, boolean checked) {
        super(name, checked);
    }
}
