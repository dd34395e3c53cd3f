/*
 * Splits the time from a birth date to now into whole years, months and leftover days, using the
 * default time zone's calendar. The date must not be null.
 */
package com.alrarix.anuragamatrimony.HelperClass;

import java.util.Calendar;
import java.util.Date;

public class AgeCalculator {

    public static Age calculateAge(Date date) {
//calucate age by below function
        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(date.getTime());
        long millis = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(millis);

        int age = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR);


        // A negative difference means this year's birthday month is still ahead, so one year is
        // borrowed.
        int month = (now.get(Calendar.MONTH) + 1) - (dob.get(Calendar.MONTH) + 1);

        if (month < 0) {
            age--;
            // Example: birth month 3 day 20, current month 1 day 10, years 34 apart. Age drops to
            // 33 and month becomes 9 + 1 = 10, then 9 because day 10 comes before day 20.
            month = (12 - (dob.get(Calendar.MONTH) + 1)) + (now.get(Calendar.MONTH) + 1);
            if (now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                month--;
            }
        }
        else if (month == 0) {
            if (now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                age--;
                month = 11;
            }
        }
        else if (now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            // Later month but day not reached: one month less.
            month--;
        }


        int days = 0;
        if (now.get(Calendar.DAY_OF_MONTH) > dob.get(Calendar.DAY_OF_MONTH)) {
            days = now.get(Calendar.DAY_OF_MONTH) - dob.get(Calendar.DAY_OF_MONTH);
        }
        else if (now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            int today = now.get(Calendar.DAY_OF_MONTH);
            now.add(Calendar.MONTH, -1);
            // Borrows the previous month's length. Continuing the example with a 31-day previous
            // month, days = 31 - 20 + 10 = 21, giving 33 years, 9 months and 21 days.
            days = now.getActualMaximum(Calendar.DAY_OF_MONTH) - dob.get(Calendar.DAY_OF_MONTH) + today;
        }
        else {
            days = 0;
            if (month == 12) {
                age++;
                month = 0;
            }
        }

        //create the object for class Age
        Age ageObj = new Age(days, month, age);
        return ageObj;
    }


}
