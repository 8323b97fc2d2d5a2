/*
 * Holds string constants naming a table called company and four of its columns, for code that
 * refers to them by constant.
 */
package com.pritedex.database;

public class CompanyHelper  {
    // Table Name
    public static final String TABLE_NAME = "company";

    // Table columns
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_IMAGE = "image";
    public static final String COLUMN_HOST_NAME = "host_name";
   }
