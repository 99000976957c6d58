/*
 * Decodes an asset image, converts it to 4-byte pixels in a direct buffer, and uploads it as a GL
 * texture with linear filtering. load uses the GL object held by GLGraphics, so it must run while
 * a context is current, on the render thread. width and height come from the decoded bitmap, and
 * TextureRegion divides by them to get texture coordinates.
 */
package kr.raldator.framework.gl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kr.raldator.framework.impl.GLGame;
import kr.raldator.framework.impl.GLGraphics;

/**
 * A PNG from the assets folder, uploaded to the current GL context; reload() uploads it again to
 * a new context on the same object.
 */
public class Texture {
    GLGraphics glGraphics;
    GLGame game;
    String fileName;
    int textureId;
    public int width;
    public int height;

    public Texture(GLGame game, String fileName) {
        this.game = game;
        this.glGraphics = game.getGLGraphics();
        this.fileName = fileName;
        load();
    }

    private void load() {
        GL10 gl = glGraphics.getGL();
        int[] textureIds = new int[1];
        // Each load asks for a new texture name, so reload gets a valid id in a fresh context.
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];

        Bitmap bitmap;
        try (InputStream in = game.getAssets().open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Read failures are rethrown unchecked, with the file name in the message.
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }
        // decodeStream returns null for data it cannot decode.
        if (bitmap == null)
            throw new RuntimeException("Couldn't decode texture '" + fileName + "'");
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // ARGB_8888 stores four bytes per pixel, which matches the buffer size below and GL_RGBA
        // with GL_UNSIGNED_BYTE.
        Bitmap rgba = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        rgba.copyPixelsToBuffer(pixels);
        // Rewinds the buffer so GL reads from the first pixel.
        pixels.position(0);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA,
                GL10.GL_UNSIGNED_BYTE, pixels);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Unbinding keeps later texture calls from changing this texture.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        // GL holds its own copy after the upload, so both bitmaps can be freed.
        bitmap.recycle();
        rgba.recycle();
    }

    /**
     * Uploads the image again after the GL context is lost; textureId is replaced by the new name.
     */
    public void reload() {
        load();
    }

    public void bind() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
}
