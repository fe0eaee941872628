/*
 * Holds a text string together with a FreeType-generated bitmap font, its colour and a measured
 * layout, so views can draw the text and centre it by width and height. The constructor loads
 * fonts/<police>.ttf and generates the font. The generator and its parameters are kept so
 * updateFont can build a new font at another size. updateWriting only remeasures text with the
 * current font.
 */
package com.evtera.skullusescape.run.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Ecriture {
    private String text;
    private BitmapFont font;
    private GlyphLayout size;
    private ColorFactory color;
    private String police;

    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameterLoading;

    public Ecriture(String textInput, int sizeInput, String police, String colorPick) {
        this.text = textInput;
        this.color = new ColorFactory(colorPick);
        this.police = police;
        generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + this.police + ".ttf"));
        parameterLoading = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameterLoading.size = sizeInput;
        font = generator.generateFont(parameterLoading);
        // The colour is set on the font itself, so anything drawn with this font uses it unless a
        // caller changes it.
        font.setColor(color.getColor());
        // getSizeWidth and getSizeHeight read this layout, so they reflect the last text passed to
        // the constructor or an update, measured with the current font.
        size = new GlyphLayout(font, text);
    }

    public void updateWriting(String newText) {
        this.text = newText;
        // Reuses the same font, so a size change needs updateFont.
        size.setText(font, newText);
    }

    public void updateFont(String newText, int newSize) {
        parameterLoading.size = newSize;
        // Builds a new BitmapFont at the new size and releases the old one, so a reference returned
        // earlier by getFont must not be drawn with any more.
        font.dispose();
        font = generator.generateFont(parameterLoading);
        font.setColor(color.getColor());
        this.text = newText;
        size.setText(font, newText);
    }

    public String getText() {
        return text;
    }

    public BitmapFont getFont() {
        return font;
    }

    public float getSizeWidth() {
        return size.width;
    }

    public float getSizeHeight() {
        return size.height;
    }

    public Color getColor() {
        return color.getColor();
    }
}
