/*
 * Relative paths of the server scripts used for requests. Entries ending in "=" already hold their
 * query key, so callers append only the value.
 */
package com.alrarix.anuragamatrimony.HelperClass;

public class ApiClass {
    /**
     * The email address is appended right after the equals sign.
     */
    public static final String url_reg01 ="registration.php?emailID=";

    public static final String urlcountry ="country.php";
    /**
     * The same pattern as the other id= paths: the parent id follows directly.
     */
    public static final String url_stateid ="state.php?id=";
    public static final String url_raasi ="rashi.php";
    public static final String url_star ="star.php";
    public static final String url_subsect ="subsect.php?id=";
    public static final String url_mail ="forwordmail.php";

    public static final String url_MotherTounge ="mothertounge.php";
    public static final String url_cityid ="city.php?id=";
    public static final String url_update ="editmemusedata.php";

    public static final String url_searchResult ="advancesearch.php";
    public static final String url_searchByidResult ="searchbyid.php";

    public static final String url_expressIntres ="expressinterest.php";

    public static final String url_family ="family.php";
    public static final String url_partner ="partner.php";
    public static final String url_subcaste ="subcaste.php";



}
