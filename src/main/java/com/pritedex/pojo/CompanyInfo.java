package com.pritedex.pojo;

/**
 * Plain holder for one company: id, name, host name and raw image bytes.
 */
public class CompanyInfo {

    public int id;
    public String name;
    public String hostName;
    public byte[] image;

    public byte[] getImageOF(String url){
        return image;
    }
}
