/*
 * A CheckableItem with no additions, giving EduAdapter its own item type.
 */
package com.alrarix.anuragamatrimony.HelperClass;

public class Edu_Occupational extends CheckableItem {

    public Edu_Occupational(String name, boolean checked) {
        super(name, checked);
    }
}
