/*
 * Server URLs from the reader.host property, read once at class load, plus siteId.
 */
package com.brarirel.pdf.reader;

public final class AppConstants {
    private static String host = System.getProperty("reader.host", "http://203.0.113.1");
    public static final String COVER_URL = host + "/cover/";
    public static final String BASE_URL = host + "/";
    public static String siteId = "452";
}
