/*
 * Shared constants: the base address that request paths are appended to, plus two fixed ids.
 */
package com.alrarix.anuragamatrimony.HelperClass;

public class Api {
    public static final String App_URL ="https://www.wedding-portal.example/json/pages/";
    public static final String App_casteID ="1";
    public static final String App_StateID ="101";
}
