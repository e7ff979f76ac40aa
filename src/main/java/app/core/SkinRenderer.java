/*
 * Renders the skin on the 3D figure for a GLSurfaceView. onSurfaceCreated turns on depth and alpha
 * testing and makes one nearest-filtered texture, and onSurfaceChanged sets a 45-degree
 * perspective. onDrawFrame uploads a newly handed bitmap, then draws the model 50 units away,
 * turned by model.rotation. Other threads hand textures over through the volatile fields, while
 * uploaded is touched only in the GL callbacks.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the skin on the 3D figure (SkinModel), turned by model.rotation. Users hand a new 64x64
 * texture over by setting textureDirty and textureBitmap; nothing is drawn until settings.enabled.
 */
public class SkinRenderer implements GLSurfaceView.Renderer {
    public final SkinModel model = new SkinModel();
    public final Settings settings = new Settings();
    public volatile boolean textureDirty;
    public volatile Bitmap textureBitmap;
    /**
     * This is the bitmap last sent to GL. It is reset on surface creation so the next frame
     * uploads again into the freshly made texture.
     */
    private Bitmap uploaded;

    public SkinRenderer(Context context) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] texture = new int[1];
        gl.glClearColor(0f, 0f, 0f, 0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_ALPHA_TEST);
        // Pixels with alpha of 0.1 or less are discarded, so the overlay box's transparent areas
        // neither hide the base layer nor write depth.
        gl.glAlphaFunc(GL10.GL_GREATER, 0.1f);
        gl.glGenTextures(1, texture, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
        // Nearest filtering keeps each skin pixel a sharp square when it is scaled up.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        uploaded = null;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Math.max keeps a zero height from dividing by zero when the aspect ratio is worked out.
        GLU.gluPerspective(gl, 45f, (float) width / Math.max(height, 1), 1f, 200f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // The volatile field is read once, so the check and the upload use the same bitmap.
        Bitmap bitmap = textureBitmap;
        // Also compares the bitmap, as users set the flag before the bitmap.
        if (bitmap != null && (textureDirty || bitmap != uploaded)) {
            // The flag is cleared before the upload, so a flag set again meanwhile makes the next
            // frame upload once more.
            textureDirty = false;
            uploaded = bitmap;
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        // Until a texture is uploaded, or while settings.enabled is false, the frame is only
        // cleared.
        if (!settings.enabled || uploaded == null) return;
        gl.glLoadIdentity();
        gl.glTranslatef(0f, 0f, -50f);
        gl.glRotatef(model.rotation[0], 1f, 0f, 0f);
        gl.glRotatef(model.rotation[1], 0f, 1f, 0f);
        // The figure has its feet at y 0 and its head top at 32, so shifting it down 16 makes it
        // turn about its middle.
        gl.glTranslatef(0f, -16f, 0f);
        model.draw(gl);
    }

    public static class Settings {
        public boolean enabled;
    }
}
