/*
 * Pairs an int font identifier with a sample string, and both fields can be read and replaced.
 */
package com.zs.photoeditor.hindipoetry.models;

public class TextFontsModel {
    /**
     * Stored as an int, not as a font name string.
     */
    int fontName;

    public int getFontName() {
        return fontName;
    }

    public void setFontName(int fontName) {
        this.fontName = fontName;
    }

    public String getDemoText() {
        return DemoText;
    }

    public void setDemoText(String demoText) {
        DemoText = demoText;
    }

    String DemoText;

    public TextFontsModel(int fontName, String demoText) {
        this.fontName = fontName;
        DemoText = demoText;
    }
}
