package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The player figure in skin pixels, feet at y 0: head, body, arms and legs as boxes (each with its
 * overlay box 0.5 larger) textured from the 64x64 skin. rotation is the turn about x and y in degrees.
 */
public class SkinModel {
    public float[] rotation = {0f, 0f};
    public float[] rotationStep = {1.5f, 1.5f};
    /** Box corners (bit 1 x, 2 y, 4 z) of each face, top-left first: front, back, right, left, top, bottom. */
    private static final int[][] FACES = {{6, 7, 5, 4}, {3, 2, 0, 1}, {2, 6, 4, 0}, {7, 3, 1, 5}, {2, 3, 7, 6}, {5, 4, 0, 1}};
    /** Per part: texture u, v, overlay u, v, size w, h, d, centre x, y. */
    private static final int[][] PARTS = {{0, 0, 32, 0, 8, 8, 8, 0, 28}, {16, 16, 16, 32, 8, 12, 4, 0, 18},
            {40, 16, 40, 32, 4, 12, 4, -6, 18}, {32, 48, 48, 48, 4, 12, 4, 6, 18},
            {0, 16, 0, 32, 4, 12, 4, -2, 6}, {16, 48, 0, 48, 4, 12, 4, 2, 6}};
    /**
     * Each part has two boxes, each of 6 faces with 2 triangles of 3 vertices: 6 * 2 * 36 = 432
     * vertices.
     */
    private static final int VERTICES = PARTS.length * 2 * 36;
    private final FloatBuffer vertices = buffer(VERTICES * 3), texCoords = buffer(VERTICES * 2);

    public SkinModel() {
        for (int[] p : PARTS) {
            box(p[0], p[1], p, 0f);
            box(p[2], p[3], p, 0.5f);
        }
        // Rewound after filling, since draw hands the buffers to GL from their current position.
        vertices.position(0);
        texCoords.position(0);
    }

    private static FloatBuffer buffer(int floats) {
        // Direct and in native order, because GL reads the floats straight from this memory.
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /** Two triangles per face; the skin layout puts right, front, left, back under top, bottom. */
    private void box(int u, int v, int[] p, float grow) {
        int w = p[4], h = p[5], d = p[6];
        // Per face in FACES order: u, v, width, height in skin pixels.
        int[] tex = {u + d, v + d, w, h, u + 2 * d + w, v + d, w, h, u, v + d, d, h,
                u + d + w, v + d, d, h, u + d, v, w, d, u + d + w, v, w, d};
        for (int f = 0; f < 6; f++) {
            // Corners 0,1,2 and 0,2,3 split the face into two triangles that share a diagonal.
            for (int k : new int[]{0, 1, 2, 0, 2, 3}) {
                int c = FACES[f][k];
                // A set corner bit means the positive side; grow pushes the overlay 0.5 out on
                // every side.
                vertices.put(p[7] + ((c & 1) == 0 ? -1 : 1) * (w / 2f + grow));
                vertices.put(p[8] + ((c & 2) == 0 ? -1 : 1) * (h / 2f + grow));
                vertices.put(((c & 4) == 0 ? -1 : 1) * (d / 2f + grow));
                // Corners 1 and 2 take the right edge and 2 and 3 the bottom edge; dividing by 64
                // maps pixels to 0..1. Example: the head front starts at u 8, v 8, which is 0.125.
                texCoords.put((tex[f * 4] + (k == 1 || k == 2 ? tex[f * 4 + 2] : 0)) / 64f);
                texCoords.put((tex[f * 4 + 1] + (k >= 2 ? tex[f * 4 + 3] : 0)) / 64f);
            }
        }
    }

    public void draw(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, VERTICES);
    }
}
