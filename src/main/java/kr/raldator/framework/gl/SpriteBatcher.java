/*
 * Packs each sprite as four vertices of x, y, u, v into a float array, copies the filled part into
 * a direct buffer, and draws the batch with one glDrawElements call. Call beginBatch, then
 * drawSprite for each sprite, then endBatch. The index buffer is built once in the constructor for
 * every possible quad, so only vertex data changes between batches. Drawing more than maxSprites
 * sprites in one batch overruns verticesBuffer and throws ArrayIndexOutOfBoundsException.
 */
package kr.raldator.framework.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import kr.raldator.framework.impl.GLGraphics;

/**
 * Collects sprites as textured quads and draws them with the texture given to beginBatch. A
 * sprite is placed by its centre; its angle turns counter-clockwise in degrees.
 */
public class SpriteBatcher {
    final GLGraphics glGraphics;
    final float[] verticesBuffer;
    final FloatBuffer vertices;
    final ShortBuffer indices;
    int bufferIndex;
    int numSprites;
    Texture texture;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        // Four vertices per sprite, four floats each.
        this.verticesBuffer = new float[maxSprites * 4 * 4];
        // Four bytes per float.
        this.vertices = ByteBuffer.allocateDirect(maxSprites * 4 * 4 * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Six indices per sprite at two bytes each; GL reads them as unsigned shorts, so vertex
        // numbers must stay within 65535, which means maxSprites of at most 16384.
        this.indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();

        short[] quads = new short[maxSprites * 6];
        // Each quad is drawn as two triangles, (0,1,2) and (2,3,0); the second sprite, for
        // example, gets 4, 5, 6, 6, 7, 4.
        for (int i = 0, j = 0; i < quads.length; i += 6, j += 4) {
            quads[i] = (short) j;
            quads[i + 1] = (short) (j + 1);
            quads[i + 2] = (short) (j + 2);
            quads[i + 3] = (short) (j + 2);
            quads[i + 4] = (short) (j + 3);
            quads[i + 5] = (short) j;
        }
        // Flipping leaves position at 0 and the limit at the full index count.
        indices.put(quads).flip();
    }

    public void beginBatch(Texture texture) {
        this.texture = texture;
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch() {
        // An empty batch returns here without binding the texture or touching GL state.
        if (numSprites == 0)
            return;
        GL10 gl = glGraphics.getGL();
        texture.bind();
        vertices.clear();
        // Only the bufferIndex floats written in this batch are copied.
        vertices.put(verticesBuffer, 0, bufferIndex).flip();
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertices.position(0);
        // The stride of 16 bytes skips the four floats of each vertex; position 0 reads x, y and
        // position 2 reads u, v.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
        indices.position(0);
        // Draws only the indices of the sprites added, six per sprite.
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        // Draws without rotation.
        drawSprite(x, y, width, height, 0, region);
    }

    public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float rad = (float) Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);

        // corners in the sprite's own frame: lower left, lower right, upper right, upper left
        float[] cx = { -halfWidth, halfWidth, halfWidth, -halfWidth };
        float[] cy = { -halfHeight, -halfHeight, halfHeight, halfHeight };
        float[] u = { region.u1, region.u2, region.u2, region.u1 };
        // The bottom corners take v2, the lower edge of the region, because v grows downward
        // through the image.
        float[] v = { region.v2, region.v2, region.v1, region.v1 };
        for (int i = 0; i < 4; i++) {
            // Rotates each corner about the centre; at -90 degrees cos is 0 and sin is -1, so the
            // lower-left corner (-hw, -hh) lands at (x - hh, y + hw).
            verticesBuffer[bufferIndex++] = x + cx[i] * cos - cy[i] * sin;
            verticesBuffer[bufferIndex++] = y + cx[i] * sin + cy[i] * cos;
            verticesBuffer[bufferIndex++] = u[i];
            verticesBuffer[bufferIndex++] = v[i];
        }
        numSprites++;
    }
}
