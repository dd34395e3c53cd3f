package com.alrarix.anuragamatrimony.HelperClass;

/**
 * An age in whole years, months and days; toString gives "years-months-days".
 */
public class Age {
    private int days;
    private int months;
    private int years;

    /**
     * Arguments run days, months, years, the reverse of toString; new Age(5, 2, 30) prints
     * "30-2-5".
     */
    public Age(int days, int months, int years) {
        this.days = days;
        this.months = months;
        this.years = years;
    }

    @Override
    public String toString() {
        return years + "-" + months + "-" + days;
    }
}
