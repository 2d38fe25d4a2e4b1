/*
 * Holds one poem's text together with a flag telling whether it comes from the sample set, and
 * both can be read and replaced.
 */
package com.zs.photoeditor.hindipoetry.models;

public class HindiPoem {
    String poem;

    public void setPoem(String poem) {
        this.poem = poem;
    }

    public Boolean getFromSample() {
        return isFromSample;
    }

    public void setFromSample(Boolean fromSample) {
        isFromSample = fromSample;
    }

    Boolean isFromSample;
public HindiPoem(String poem, Boolean isFromSample){
this.poem=poem;
this.isFromSample=isFromSample;
   }

    public String getPoem() {
        return poem;
    }
}
