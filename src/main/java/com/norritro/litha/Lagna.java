/*
 * Holds one sign entry: Sinhala and English names, an image, a position string, date ranges,
 * palapala description and summary texts in both languages, and a type code. LagnaFragment creates
 * the entries, and LagnaAdapter shows the names and image and copies the other fields into
 * fragment arguments when an entry is tapped.
 */
package com.norritro.litha;

public class Lagna {
    //Data members
    private String cat;
    /**
     * Drawable resource id, handed straight to ImageView.setImageResource, so it must name a real
     * drawable.
     */
    private int pic;
    private String descSi;
    private String descEn;
    private String dateRange;
    private String dateRangeEn;
    private String palapalaDesc;
    private String palapalaDescEn;
    private String palapalaSummery;
    private String palapalaSummeryEn;
    /**
     * "Y", "N" or "W" as LagnaFragment sets it from catId; the adapter's tap handler branches on
     * it.
     */
    private String type;

    //Data Constructor
    public Lagna(String descSi, String descEn, int pic, String cat, String dateRange, String dateRangeEn,
                 String palapalaDesc, String palapalaDescEn, String palapalaSummery, String palapalaSummeryEn, String type) {
        // The parameters come in a different order from the fields, with descSi, descEn, pic and
        // cat first; most are Strings, so swapping two at a call site still compiles.
        this.cat = cat;
        this.pic = pic;
        this.descSi = descSi;
        this.descEn = descEn;
        this.dateRange = dateRange;
        this.dateRangeEn = dateRangeEn;
        this.palapalaDesc = palapalaDesc;
        this.palapalaDescEn = palapalaDescEn;
        this.palapalaSummery = palapalaSummery;
        this.palapalaSummeryEn = palapalaSummeryEn;
        this.type = type;
    }

    // Getters

    public String getCat() {
        return cat;
    }
    public String getDateRange() {
        return dateRange;
    }
    public String getDateRangeEn() {
        return dateRangeEn;
    }
    public String getDescEn() {
        return descEn;
    }
    public String getDescSi() {
        return descSi;
    }
    public String getPalapalaDesc() {
        return palapalaDesc;
    }
    public String getPalapalaDescEn() {
        return palapalaDescEn;
    }
    public String getPalapalaSummery() {
        return palapalaSummery;
    }
    public String getPalapalaSummeryEn() {
        return palapalaSummeryEn;
    }
    public int getPic() {
        return pic;
    }
    public String getType() {
        return type;
    }

    // Setters
    public void setCat(String cat) {
        this.cat = cat;
    }
    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }
    public void setDateRangeEn(String dateRangeEn) {
        this.dateRangeEn = dateRangeEn;
    }
    public void setDescEn(String descEn) {
        this.descEn = descEn;
    }
    public void setDescSi(String descSi) {
        this.descSi = descSi;
    }
    public void setPalapalaDesc(String palapalaDesc) {
        this.palapalaDesc = palapalaDesc;
    }
    public void setPalapalaDescEn(String palapalaDescEn) {
        this.palapalaDescEn = palapalaDescEn;
    }
    public void setPalapalaSummery(String palapalaSummery) {
        this.palapalaSummery = palapalaSummery;
    }
    public void setPalapalaSummeryEn(String palapalaSummeryEn) {
        this.palapalaSummeryEn = palapalaSummeryEn;
    }
    public void setPic(int pic) {
        this.pic = pic;
    }
    public void setType(String type) {
        this.type = type;
    }

}
