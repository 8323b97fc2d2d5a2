package com.pritedex.pojo;

/**
 * All fields are Strings, so min, max and matchScore must be parsed before any numeric use.
 */
public class FaceSettingInfo {
    public int position;
    public String min;
    public String max;
    public String matchScore;
    public String IsConfigured;
    public String name;
}
