package kr.raldator.framework.gl;

/**
 * Bitmap text drawn at -90 degrees like the rest of the board: the pen runs toward lower y and
 * lines step toward lower x. Glyphs A to Z, '.' and ',' sit on the glyph texture in two rows of
 * fourteen, each row 60 pixels high, placed by the accumulated widths; digits are the 30x60 cells
 * at y 180 of the second texture. '_' and the section markers ! @ # $ % start a new line.
 */
public class Font {
    static final int GLYPHS_PER_ROW = 14;
    static final float GLYPH_HEIGHT = 60;
    static final float SPACE_WIDTH = 20;
    static final float DIGIT_WIDTH = 30;
    static final float LINE_END = 40;

    final Texture glyphTexture;
    final Texture digitTexture;
    final float[] widths;
    final TextureRegion[] glyphs;
    final TextureRegion[] digits = new TextureRegion[10];

    public Font(Texture glyphTexture, Texture digitTexture, float[] widths) {
        this.glyphTexture = glyphTexture;
        this.digitTexture = digitTexture;
        this.widths = widths;
        this.glyphs = new TextureRegion[widths.length];
        float x = 0;
        for (int i = 0; i < widths.length; i++) {
            if (i % GLYPHS_PER_ROW == 0)
                x = 0;
            glyphs[i] = new TextureRegion(glyphTexture, x, (i / GLYPHS_PER_ROW) * GLYPH_HEIGHT, widths[i], GLYPH_HEIGHT);
            x += widths[i];
        }
        for (int d = 0; d < 10; d++)
            digits[d] = new TextureRegion(digitTexture, 160 + DIGIT_WIDTH * d, 180, DIGIT_WIDTH, GLYPH_HEIGHT);
    }

    /**
     * Draws text from (x, y); with centre set, the first line is centred on y + 640. Words that
     * would run past the bottom of the screen go to the next line.
     */
    public void drawText1(SpriteBatcher batcher, String text, float x, float y, boolean centre, float scale) {
        drawPass(batcher, glyphTexture, text, x, y, centre, scale);
        drawPass(batcher, digitTexture, text, x, y, centre, scale);
    }

    private void drawPass(SpriteBatcher batcher, Texture texture, String text, float x, float y, boolean centre, float scale) {
        batcher.beginBatch(texture);
        float lineX = x;
        float pen = centre ? y + 640 + width(text) * scale / 2 : y;
        float lineStart = pen;
        for (String word : text.split("(?<=[ _!@#$%])|(?=[_!@#$%])")) {
            char first = word.isEmpty() ? ' ' : word.charAt(0);
            if ("_!@#$%".indexOf(first) >= 0) {
                if (pen != lineStart)
                    lineX -= GLYPH_HEIGHT * scale;
                pen = lineStart;
                continue;
            }
            if (pen - width(word.trim()) * scale < LINE_END && pen != lineStart) {
                lineX -= GLYPH_HEIGHT * scale;
                pen = lineStart;
            }
            for (int i = 0; i < word.length(); i++) {
                char c = word.charAt(i);
                float w = width(String.valueOf(c)) * scale;
                TextureRegion region = texture == glyphTexture ? glyph(c) : digit(c);
                if (region != null)
                    batcher.drawSprite(lineX, pen - w / 2, w, GLYPH_HEIGHT * scale, -90, region);
                pen -= w;
            }
        }
        batcher.endBatch();
    }

    private TextureRegion glyph(char c) {
        int index = glyphIndex(c);
        return index >= 0 ? glyphs[index] : null;
    }

    private TextureRegion digit(char c) {
        return c >= '0' && c <= '9' ? digits[c - '0'] : null;
    }

    private int glyphIndex(char c) {
        if (c >= 'A' && c <= 'Z')
            return c - 'A';
        if (c == '.' && widths.length > 26)
            return 26;
        if (c == ',' && widths.length > 27)
            return 27;
        return -1;
    }

    private float width(String text) {
        float w = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int index = glyphIndex(c);
            if (index >= 0)
                w += widths[index];
            else if (c >= '0' && c <= '9')
                w += DIGIT_WIDTH;
            else if (c == ' ')
                w += SPACE_WIDTH;
        }
        return w;
    }
}
