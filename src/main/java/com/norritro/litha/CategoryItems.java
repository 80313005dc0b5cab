/*
 * Holds one category card: a Sinhala name, an English name, an image resource id, and two string
 * ids, cat and catId, each with a plain getter and setter. The category adapter shows the names
 * and picture, and it routes taps on cat alone.
 */
package com.norritro.litha;

public class CategoryItems {

    private String siName;
    private String enName;
    private int pic;
    private String cat;
    private String catId;

    public CategoryItems(String siName, String enName,int pic, String cat, String catId) {
        this.siName = siName;
        this.enName = enName;
        this.pic = pic;
        this.cat = cat;
        this.catId = catId;
    }
    public String getCat() {
        return cat;
    }

    public String getCatId() {
        return catId;
    }




    public String getEnName() {
        return enName;
    }


    public int getPic() {
        return pic;
    }

    public String getSiName() {
        return siName;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }



    public void setEnName(String enName) {
        this.enName = enName;
    }



    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setSiName(String siName) {
        this.siName = siName;
    }


}
