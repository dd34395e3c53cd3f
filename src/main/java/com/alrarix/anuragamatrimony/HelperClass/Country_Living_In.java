/*
 * A CheckableItem with no additions, giving CountryLivingAdapter its own item type.
 */
package com.alrarix.anuragamatrimony.HelperClass;

public class Country_Living_In extends CheckableItem {

    public Country_Living_In(String name, boolean checked) {
        super(name, checked);
    }
}
