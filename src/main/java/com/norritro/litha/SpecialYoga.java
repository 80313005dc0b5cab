/*
 * Holds one list entry: an id, two names, an HTML description, a drawable resource id and a
 * picture address, each readable and replaceable through a getter and a setter.
 * SpecialYogaFragment builds these from downloaded JSON, and SpecialYogaAdapter shows them and
 * passes them on.
 */
package com.norritro.litha;

public class SpecialYoga {

    private String sId;
    private String sName;
    private String eName;
    private String sDescription;
    /**
     * Drawable resource id that the adapter hands to setImageResource for the row image; the
     * detail page uses picUrl instead.
     */
    private int sPic;
    private String picUrl;

    /**
     * SpecialYogaFragment passes the JSON id, sName, eName, sDescription, a drawable id and
     * sPicUrl in exactly this order.
     */
    public SpecialYoga(String id, String Sname, String Ename,String Sdescription, int picture, String surl){
        this.sId = id;
        this.sName = Sname;
        this.eName = Ename;
        this.sDescription = Sdescription;
        this.sPic = picture;
        this.picUrl = surl;

    }

    public String getEName(){
        return this.eName;
    }
    public String getPicUrl(){
        return this.picUrl;
    }
    public String getSDescription(){
        return this.sDescription;
    }

    public String getSId(){
        return this.sId;
    }
    public String getSName(){
        return this.sName;
    }

    public int getSPic(){
        return this.sPic;
    }

    public void setEName(String s){
        this.eName = s;
    }
    public void setPicUrl(String s){
        this.picUrl = s;
    }
    public void setSDescription(String s){
        this.sDescription = s;
    }
    public void setSId(String s){
        this.sId = s;
    }
    public void setSName(String s){
        this.sName = s;
    }
    public void setSPic(int n){
        this.sPic = n;
    }

}
