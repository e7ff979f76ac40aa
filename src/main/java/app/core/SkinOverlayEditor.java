/*
 * Shows one face of a 64x64 skin texture as an enlarged grid and writes edits made on that grid
 * back into the texture. mode picks the face: 1 to 6 select six views of the base regions, and 11
 * to 16 select the same views of the second-layer regions. refreshPreview runs a renderer. The
 * renderer cuts the visible parts out of skinTexture, lays them on a small transparent bitmap,
 * scales that into skinBitmap and hands it to gridImage. Overlay renderers draw the base view
 * first and keep it as the background. commitEdit shrinks skinBitmap back and pastes each visible
 * part into a copy of skinTexture, so it needs the mode and show flags that drew the view.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;

import com.obretix.skineditorminecraft.utils.GridImage;

import java.util.ArrayList;

/**
 * All state is in public fields that both the renderers and the commits read and write, so mode,
 * the show flags and skinBitmap must stay unchanged between a render and the commit that reads it
 * back. The inherited getResources supplies the resources for the background drawables.
 */
public class SkinOverlayEditor extends SkinToolsActivity {
	public Boolean editingOverlay = false;
	/**
	 * Enlarged bitmap shown in gridImage. Every show method replaces it, and commitEdit reads it
	 * back as the edited view; in overlay modes it holds only the second-layer view.
	 */
	public Bitmap skinBitmap;
	/**
	 * Shows skinBitmap as its image. Overlay modes set its background to the base view, so base
	 * pixels appear under transparent overlay pixels; base modes clear the background.
	 */
	public GridImage gridImage;
	/**
	 * Both refreshPreview and commitEdit switch on this value. The overlay mode for a view is the
	 * base mode plus 10, and any value outside 1 to 6 and 11 to 16 makes both methods do nothing.
	 */
	public int mode = 1;
	/**
	 * Each show flag decides whether a body part is drawn into the views and written back by
	 * commitEdit. Where several parts share one view area, such as a side strip or the top centre,
	 * the first visible part in a fixed order takes that area.
	 */
	public Boolean leftLegToggled = true, headToggled = true, bodyToggled = true, rightArmToggled = true,
			leftArmToggled = true, rightLegToggled = true, showHead = true, showBody = true, showRightArm = true,
			showLeftArm = true, showRightLeg = true, showLeftLeg = true;
	public ArrayList<Bitmap> undoStack;
	public int brushColor = 0;
	public ArrayList<Bitmap> redoStack;
	/**
	 * width by height, 16 by 32, is the texel size of the front and back views; top and bottom
	 * views use width by 8, and side views use 8 by height. scale turns each texel into a scale by
	 * scale block, so the front view is 96 by 192 pixels.
	 */
	public int scale = 6, width = 16, height = 32;
	/**
	 * Starts null. The renderers cut parts from it, each commit replaces it with an updated 64x64
	 * copy, and convertLegacyTexture replaces a 64x32 one.
	 */
	public Bitmap skinTexture = null;
	public int[] pixelBuffer = new int[6 * 6];

	/**
	 * Returns a new bitmap with src mirrored left to right: preScale(-1, 1) negates x, and
	 * createBitmap with the matrix gives the result src's width and height. A null src throws on
	 * getWidth.
	 */
	public static Bitmap flipHorizontalCopy(Bitmap src) {
		android.graphics.Matrix flip = new android.graphics.Matrix();
		flip.preScale(-1f, 1f);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), flip, true);
	}

	/**
	 * Returns a 64x64 copy of src in which four areas are mirrored left to right in place: the 8x8
	 * squares at 16,0 and 48,0 and the 8x4 strips at 28,16 and 28,32. These are the head and body
	 * areas that showBottom and showBottomOverlay read. Each step has its own try, so the later
	 * steps still run after one fails, and src is only read.
	 */
	@Override
	public final Bitmap mirrorBottomFaces(Bitmap src) {
		// A Canvas can only draw into a mutable bitmap, so the work is done on this new one rather
		// than on src.
		Bitmap result = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// CLEAR sets the covered pixels to transparent. drawBitmap blends over what is already
		// there, so without this clear, transparent pixels in a mirrored copy would leave the
		// unmirrored pixels visible beneath.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		try {
			// Copies all of src first, so areas that are not mirrored keep their pixels; a 64x32
			// src fills only the top half.
			canvas.drawBitmap(src, 0f, 0f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Example: the pixel in column 16 of the head square ends up in column 23, because the
			// 8-wide slice is mirrored and drawn back at x 16.
			canvas.drawRect(makeRect(16, 0, 8, 8), clearPaint);
			canvas.drawBitmap(flipHorizontalCopy(Bitmap.createBitmap(src, 16, 0, 8, 8)), 16f, 0f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			canvas.drawRect(makeRect(48, 0, 8, 8), clearPaint);
			canvas.drawBitmap(flipHorizontalCopy(Bitmap.createBitmap(src, 48, 0, 8, 8)), 48f, 0f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			canvas.drawRect(makeRect(28, 16, 8, 4), clearPaint);
			canvas.drawBitmap(flipHorizontalCopy(Bitmap.createBitmap(src, 28, 16, 8, 4)), 28f, 16f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			canvas.drawRect(makeRect(28, 32, 8, 4), clearPaint);
			canvas.drawBitmap(flipHorizontalCopy(Bitmap.createBitmap(src, 28, 32, 8, 4)), 28f, 32f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Back view of the second layer, with the same layout as showBack but cut from the
	 * second-layer areas; for example, the head comes from 56,8 instead of 24,8.
	 */
	public final void showBackOverlay() {
		// 16x32 layout: head at 4,0 (8x8), body at 4,8 (8x12), 4-wide arms at x 0 and 12 in rows 8
		// to 19, and legs at x 4 and 8 in rows 20 to 31.
		Bitmap preview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		// The transparent fill leaves uncovered texels, such as the four columns on each side of
		// the head, empty, so the grid background shows through there.
		canvas.drawColor(Color.TRANSPARENT);

		try {
			// A hidden part gives null here, so nothing from it reaches the canvas; any exception
			// from the draw is caught and printed, and the area stays transparent.
			Bitmap headPart = showHead ? Bitmap.createBitmap(skinTexture, 56, 8, 8, 8) : null;
			canvas.drawBitmap(headPart, 4f, 0f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap bodyPart = showBody ? Bitmap.createBitmap(skinTexture, 32, 36, 8, 12) : null;
			canvas.drawBitmap(bodyPart, 4f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// In the back views the right arm sits at x 0 and the left arm at x 12, the reverse of
			// the front views; case 12 of commitEdit reads the arms from these columns.
			Bitmap armPart = showRightArm ? Bitmap.createBitmap(skinTexture, 60, 52, 4, 12) : null;
			canvas.drawBitmap(armPart, 0f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap armPart = showLeftArm ? Bitmap.createBitmap(skinTexture, 52, 36, 4, 12) : null;
			canvas.drawBitmap(armPart, 12f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The right leg is at x 4 and the left leg at x 8, swapped in the same way as the
			// arms.
			Bitmap base = showRightLeg ? Bitmap.createBitmap(skinTexture, 12, 52, 4, 12) : null;
			canvas.drawBitmap(base, 4f, 20f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap base = showLeftLeg ? Bitmap.createBitmap(skinTexture, 12, 36, 4, 12) : null;
			canvas.drawBitmap(base, 8f, 20f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// showBack overwrites skinBitmap, so the base image is read from it before
		// skinBitmap is replaced by the overlay image.
		showBack();
		BitmapDrawable back = new BitmapDrawable(getResources(), skinBitmap);
		gridImage.setBackground(back);
		// Scaling without filtering turns each texel into a block, 16x32 to 96x192 at scale 6. The
		// overlay then replaces the base view in skinBitmap, so the edits that commitEdit reads
		// are overlay edits.
		skinBitmap = Bitmap.createScaledBitmap(preview, width * scale, height * scale,
				false);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Base back view: cuts the back faces of the visible parts into the 16x32 layout and shows the
	 * result with no background. showBackOverlay calls this first to build its background.
	 */
	public final void showBack() {
		Bitmap preview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		try {
			// The head's back face is the 8x8 square at 24,8. Every rectangle here must match case
			// 2 of commitEdit, which writes the same areas back.
			Bitmap headPart = showHead ? Bitmap.createBitmap(skinTexture, 24, 8, 8, 8) : null;
			canvas.drawBitmap(headPart, 4f, 0f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap bodyPart = showBody ? Bitmap.createBitmap(skinTexture, 32, 20, 8, 12) : null;
			canvas.drawBitmap(bodyPart, 4f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap armPart = showRightArm ? Bitmap.createBitmap(skinTexture, 44, 52, 4, 12) : null;
			canvas.drawBitmap(armPart, 0f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap armPart = showLeftArm ? Bitmap.createBitmap(skinTexture, 52, 20, 4, 12) : null;
			canvas.drawBitmap(armPart, 12f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap base = showRightLeg ? Bitmap.createBitmap(skinTexture, 28, 52, 4, 12) : null;
			canvas.drawBitmap(base, 4f, 20f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap base = showLeftLeg ? Bitmap.createBitmap(skinTexture, 12, 20, 4, 12) : null;
			canvas.drawBitmap(base, 8f, 20f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Nearest-neighbour scaling to grid size, for example 16x32 at scale 6 becomes 96x192.
		skinBitmap = Bitmap.createScaledBitmap(preview, width * scale, height * scale,
				false);
		// Removes any overlay background left by an earlier overlay view.
		gridImage.setBackground(null);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Second-layer bottom view, built like showBottom but from the overlay areas: arms from 48,32
	 * and 56,48, legs from 8,32 and 8,48, body from 28,32 and head from 48,0.
	 */
	public final void showBottomOverlay() {
		// Only 8 rows: the arm, leg and body bottoms are 4 texels tall and sit in rows 2 to 5,
		// while the head bottom fills all 8 rows.
		Bitmap preview = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		try {
			Bitmap t = showLeftArm ? Bitmap.createBitmap(skinTexture, 48, 32, 4, 4) : null;
			// flipVertical shows the slice upside down in this view, and commitBottomOverlay flips
			// it back. A null slice throws inside flipVertical and is caught, leaving the area
			// empty.
			canvas.drawBitmap(flipVertical(t), 0f, 2f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap t = showRightArm ? Bitmap.createBitmap(skinTexture, 56, 48, 4, 4) : null;
			canvas.drawBitmap(flipVertical(t), 12f, 2f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only one of legs, body or head fills the centre columns, in this priority order.
		// commitEdit case 6 and commitBottomOverlay must follow the same order.
		if (showLeftLeg || showRightLeg) {
			try {
				Bitmap t = showLeftLeg ? Bitmap.createBitmap(skinTexture, 8, 32, 4, 4) : null;
				canvas.drawBitmap(flipVertical(t), 4f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Bitmap t = showRightLeg ? Bitmap.createBitmap(skinTexture, 8, 48, 4, 4) : null;
				canvas.drawBitmap(flipVertical(t), 8f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showBody) {
			try {
				Bitmap t = showBody ? Bitmap.createBitmap(skinTexture, 28, 32, 8, 4) : null;
				canvas.drawBitmap(flipVertical(t), 4f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showHead) {
			try {
				// Drawn at row 0 because the 8x8 head bottom fills the full height of the view.
				Bitmap t = showHead ? Bitmap.createBitmap(skinTexture, 48, 0, 8, 8) : null;
				canvas.drawBitmap(flipVertical(t), 4f, 0f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The base bottom view is drawn first and becomes the background behind the overlay.
		showBottom();
		BitmapDrawable back = new BitmapDrawable(getResources(), skinBitmap);
		gridImage.setBackground(back);
		skinBitmap = Bitmap.createScaledBitmap(preview, width * scale, 8 * scale,
				false);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Base bottom view: arm bottoms go in the outer columns, and the centre columns 4 to 11 take
	 * the leg bottoms, else the body bottom, else the head bottom. Every slice is flipped
	 * vertically.
	 */
	public final void showBottom() {
		Bitmap preview = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		try {
			// The left arm bottom from 48,16 goes to x 0 and the right arm bottom from 40,48 goes
			// to x 12; case 6 of commitEdit reads the same columns.
			Bitmap t = showLeftArm ? Bitmap.createBitmap(skinTexture, 48, 16, 4, 4) : null;
			canvas.drawBitmap(flipVertical(t), 0f, 2f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap t = showRightArm ? Bitmap.createBitmap(skinTexture, 40, 48, 4, 4) : null;
			canvas.drawBitmap(flipVertical(t), 12f, 2f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The order legs, body, head is the reverse of showTop's head, body, legs. If either leg
		// is shown, both leg slots are tried, and the body and head are skipped even when they are
		// visible.
		if (showLeftLeg || showRightLeg) {
			try {
				Bitmap t = showLeftLeg ? Bitmap.createBitmap(skinTexture, 8, 16, 4, 4) : null;
				canvas.drawBitmap(flipVertical(t), 4f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Bitmap t = showRightLeg ? Bitmap.createBitmap(skinTexture, 24, 48, 4, 4) : null;
				canvas.drawBitmap(flipVertical(t), 8f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showBody) {
			try {
				Bitmap t = showBody ? Bitmap.createBitmap(skinTexture, 28, 16, 8, 4) : null;
				canvas.drawBitmap(flipVertical(t), 4f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showHead) {
			try {
				Bitmap t = showHead ? Bitmap.createBitmap(skinTexture, 16, 0, 8, 8) : null;
				canvas.drawBitmap(flipVertical(t), 4f, 0f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		skinBitmap = Bitmap.createScaledBitmap(preview, width * scale, 8 * scale,
				false);
		gridImage.setBackground(null);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Second-layer front view with showFront's layout, for example the head from 40,8 and the body
	 * from 20,36, drawn over the base front view that becomes gridImage's background.
	 */
	public final void showFrontOverlay() {
		Bitmap preview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		try {
			Bitmap headPart = showHead ? Bitmap.createBitmap(skinTexture, 40, 8, 8, 8) : null;
			canvas.drawBitmap(headPart, 4f, 0f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap bodyPart = showBody ? Bitmap.createBitmap(skinTexture, 20, 36, 8, 12) : null;
			canvas.drawBitmap(bodyPart, 4f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The right arm goes at x 12 and the left arm at x 0, as in showFront; the back views
			// use the opposite columns.
			Bitmap armPart = showRightArm ? Bitmap.createBitmap(skinTexture, 52, 52, 4, 12) : null;
			canvas.drawBitmap(armPart, 12f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap armPart = showLeftArm ? Bitmap.createBitmap(skinTexture, 44, 36, 4, 12) : null;
			canvas.drawBitmap(armPart, 0f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The right leg goes at x 8 and the left leg at x 4; case 11 reads them from these
			// columns.
			Bitmap base = showRightLeg ? Bitmap.createBitmap(skinTexture, 4, 52, 4, 12) : null;
			canvas.drawBitmap(base, 8f, 20f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap base = showLeftLeg ? Bitmap.createBitmap(skinTexture, 4, 36, 4, 12) : null;
			canvas.drawBitmap(base, 4f, 20f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Same sequence as showBackOverlay: the base view is rendered first, then the overlay
		// takes skinBitmap.
		showFront();
		BitmapDrawable back = new BitmapDrawable(getResources(), skinBitmap);
		gridImage.setBackground(back);
		skinBitmap = Bitmap.createScaledBitmap(preview, width * scale, height * scale,
				false);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Base front view, cut from head 8,8, body 20,20, right arm 36,52, left arm 44,20, right leg
	 * 20,52 and left leg 4,20. Case 1 of commitEdit uses the same rectangles in reverse.
	 */
	public final void showFront() {
		Bitmap preview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		try {
			// Head columns start at 4 so the head centres over the 8-wide body in the 16-wide
			// view: (16 - 8) / 2 = 4.
			Bitmap headPart = showHead ? Bitmap.createBitmap(skinTexture, 8, 8, 8, 8) : null;
			canvas.drawBitmap(headPart, 4f, 0f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap bodyPart = showBody ? Bitmap.createBitmap(skinTexture, 20, 20, 8, 12) : null;
			canvas.drawBitmap(bodyPart, 4f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap armPart = showRightArm ? Bitmap.createBitmap(skinTexture, 36, 52, 4, 12) : null;
			canvas.drawBitmap(armPart, 12f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap armPart = showLeftArm ? Bitmap.createBitmap(skinTexture, 44, 20, 4, 12) : null;
			canvas.drawBitmap(armPart, 0f, 8f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap base = showRightLeg ? Bitmap.createBitmap(skinTexture, 20, 52, 4, 12) : null;
			canvas.drawBitmap(base, 8f, 20f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap base = showLeftLeg ? Bitmap.createBitmap(skinTexture, 4, 20, 4, 12) : null;
			canvas.drawBitmap(base, 4f, 20f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		skinBitmap = Bitmap.createScaledBitmap(preview, width * scale, height * scale,
				false);
		gridImage.setBackground(null);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Second-layer left side view, 8 texels wide: head side from 48,8, then the overlay strip of
	 * the right arm, body or left arm, then the overlay leg side of the right or left leg.
	 */
	public final void showLeftSideOverlay() {
		// Head sides fill all 8 columns. Arm, body and leg sides are 4 wide and sit in columns 2
		// to 5, centred as (8 - 4) / 2 = 2, which is where cropArmSlice reads them back.
		Bitmap preview = Bitmap.createBitmap(8, height, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		try {
			Bitmap t = showHead ? Bitmap.createBitmap(skinTexture, 48, 8, 8, 8) : null;
			canvas.drawBitmap(t, 0f, 0f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the first visible part of right arm, body or left arm is shown in the middle strip.
		// Case 3 and commitLeftSideOverlay write back using this same order.
		if (showRightArm) {
			try {
				Bitmap t = showRightArm ? Bitmap.createBitmap(skinTexture, 56, 52, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showBody) {
			try {
				Bitmap t = showBody ? Bitmap.createBitmap(skinTexture, 28, 36, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showLeftArm) {
			try {
				Bitmap t = showLeftArm ? Bitmap.createBitmap(skinTexture, 48, 36, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Both legs share rows 20 to 31: the right leg takes them when it is visible, otherwise
		// the left leg.
		if (showRightLeg) {
			try {
				Bitmap t = showRightLeg ? Bitmap.createBitmap(skinTexture, 8, 52, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 20f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showLeftLeg) {
			try {
				Bitmap t = showLeftLeg ? Bitmap.createBitmap(skinTexture, 8, 36, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 20f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The base left side view becomes the background under this overlay.
		showLeftSide();
		BitmapDrawable back = new BitmapDrawable(getResources(), skinBitmap);
		gridImage.setBackground(back);
		skinBitmap = Bitmap.createScaledBitmap(preview, 8 * scale, height * scale,
				false);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Base left side view: head side 16,8; one of right arm 40,52, body 28,20 or left arm 48,20;
	 * and one of right leg 24,52 or left leg 8,20. Case 3 of commitEdit writes back along the same
	 * choice.
	 */
	public final void showLeftSide() {
		Bitmap preview = Bitmap.createBitmap(8, height, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		try {
			Bitmap t = showHead ? Bitmap.createBitmap(skinTexture, 16, 8, 8, 8) : null;
			canvas.drawBitmap(t, 0f, 0f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The right arm comes first: while it is visible, the body and left arm are not drawn in
		// this view and cannot be edited here.
		if (showRightArm) {
			try {
				Bitmap t = showRightArm ? Bitmap.createBitmap(skinTexture, 40, 52, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showBody) {
			try {
				Bitmap t = showBody ? Bitmap.createBitmap(skinTexture, 28, 20, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showLeftArm) {
			try {
				Bitmap t = showLeftArm ? Bitmap.createBitmap(skinTexture, 48, 20, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (showRightLeg) {
			try {
				Bitmap t = showRightLeg ? Bitmap.createBitmap(skinTexture, 24, 52, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 20f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showLeftLeg) {
			try {
				Bitmap t = showLeftLeg ? Bitmap.createBitmap(skinTexture, 8, 20, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 20f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The view is 8 times scale by height times scale, which is 48x192 with the defaults.
		skinBitmap = Bitmap.createScaledBitmap(preview, 8 * scale, height * scale,
				false);
		gridImage.setBackground(null);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Second-layer right side view: head side from 32,8; then left arm 40,36, body 16,36 or right
	 * arm 48,52; then left leg 0,36 or right leg 0,52; with showRightSide drawn behind it.
	 */
	public final void showRightSideOverlay() {
		Bitmap preview = Bitmap.createBitmap(8, height, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		// The priorities mirror the left side: left arm before body before right arm, and left leg
		// before right leg.
		if (showHead) {
			try {
				Bitmap t = showHead ? Bitmap.createBitmap(skinTexture, 32, 8, 8, 8) : null;
				canvas.drawBitmap(t, 0f, 0f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (showLeftArm) {
			try {
				Bitmap t = showLeftArm ? Bitmap.createBitmap(skinTexture, 40, 36, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showBody) {
			try {
				Bitmap t = showBody ? Bitmap.createBitmap(skinTexture, 16, 36, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showRightArm) {
			try {
				Bitmap t = showRightArm ? Bitmap.createBitmap(skinTexture, 48, 52, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (showLeftLeg) {
			try {
				Bitmap t = showLeftLeg ? Bitmap.createBitmap(skinTexture, 0, 36, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 20f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showRightLeg) {
			try {
				Bitmap t = showRightLeg ? Bitmap.createBitmap(skinTexture, 0, 52, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 20f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// commitRightSideOverlay reads the overlay back with these same priorities and columns.
		showRightSide();
		BitmapDrawable back = new BitmapDrawable(getResources(), skinBitmap);
		gridImage.setBackground(back);
		skinBitmap = Bitmap.createScaledBitmap(preview, 8 * scale, height * scale,
				false);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Base right side view: head 0,8; left arm 40,20, else body 16,20, else right arm 32,52; and
	 * left leg 0,20, else right leg 16,52. This matches case 4 of commitEdit.
	 */
	public final void showRightSide() {
		Bitmap preview = Bitmap.createBitmap(8, height, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		if (showHead) {
			try {
				Bitmap t = showHead ? Bitmap.createBitmap(skinTexture, 0, 8, 8, 8) : null;
				canvas.drawBitmap(t, 0f, 0f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (showLeftArm) {
			try {
				Bitmap t = showLeftArm ? Bitmap.createBitmap(skinTexture, 40, 20, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showBody) {
			try {
				Bitmap t = showBody ? Bitmap.createBitmap(skinTexture, 16, 20, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showRightArm) {
			try {
				Bitmap t = showRightArm ? Bitmap.createBitmap(skinTexture, 32, 52, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 8f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (showLeftLeg) {
			try {
				Bitmap t = showLeftLeg ? Bitmap.createBitmap(skinTexture, 0, 20, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 20f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showRightLeg) {
			try {
				Bitmap t = showRightLeg ? Bitmap.createBitmap(skinTexture, 16, 52, 4, 12) : null;
				canvas.drawBitmap(t, 2f, 20f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		skinBitmap = Bitmap.createScaledBitmap(preview, 8 * scale, height * scale,
				false);
		gridImage.setBackground(null);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Second-layer top view, 16x8. The centre takes the head top from 40,0, else the body top from
	 * 20,32, else the leg tops from 4,48 and 4,32. Arm tops from 44,32 and 52,48 go to columns 0
	 * and 12.
	 */
	public final void showTopOverlay() {
		Bitmap preview = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		// The priority is head, then body, then legs. commitTopOverlay follows the same order, so
		// changing the order in only one of the two methods misplaces edits.
		if (showHead) {
			try {
				Bitmap t = showHead ? Bitmap.createBitmap(skinTexture, 40, 0, 8, 8) : null;
				canvas.drawBitmap(t, 4f, 0f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showBody) {
			try {
				Bitmap t = showBody ? Bitmap.createBitmap(skinTexture, 20, 32, 8, 4) : null;
				canvas.drawBitmap(t, 4f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showRightLeg || showLeftLeg) {
			try {
				Bitmap t = showRightLeg ? Bitmap.createBitmap(skinTexture, 4, 48, 4, 4) : null;
				canvas.drawBitmap(t, 8f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Bitmap t = showLeftLeg ? Bitmap.createBitmap(skinTexture, 4, 32, 4, 4) : null;
				canvas.drawBitmap(t, 4f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Arms are drawn in rows 2 to 5 whatever was chosen for the centre, and they are written
		// back the same way.
		try {
			Bitmap t = showLeftArm ? Bitmap.createBitmap(skinTexture, 44, 32, 4, 4) : null;
			canvas.drawBitmap(t, 0f, 2f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap t = showRightArm ? Bitmap.createBitmap(skinTexture, 52, 48, 4, 4) : null;
			canvas.drawBitmap(t, 12f, 2f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		showTop();
		BitmapDrawable back = new BitmapDrawable(getResources(), skinBitmap);
		gridImage.setBackground(back);
		skinBitmap = Bitmap.createScaledBitmap(preview, width * scale, 8 * scale,
				false);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Base top view: head 8,0, else body 20,16, else right leg 20,48 and left leg 4,16 in the
	 * centre. The left arm from 44,16 goes to x 0 and the right arm from 36,48 to x 12. Nothing is
	 * flipped, and case 5 of commitEdit reverses this view.
	 */
	public final void showTop() {
		Bitmap preview = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_4444);
		preview.setHasAlpha(true);
		Canvas canvas = new Canvas(preview);
		canvas.drawColor(Color.TRANSPARENT);

		if (showHead) {
			try {
				Bitmap t = showHead ? Bitmap.createBitmap(skinTexture, 8, 0, 8, 8) : null;
				canvas.drawBitmap(t, 4f, 0f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showBody) {
			try {
				Bitmap t = showBody ? Bitmap.createBitmap(skinTexture, 20, 16, 8, 4) : null;
				canvas.drawBitmap(t, 4f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (showRightLeg || showLeftLeg) {
			// When both legs are hidden, this branch is skipped and the centre stays empty.
			// Otherwise the right leg goes to x 8 and the left leg to x 4, as in the front view.
			try {
				Bitmap t = showRightLeg ? Bitmap.createBitmap(skinTexture, 20, 48, 4, 4) : null;
				canvas.drawBitmap(t, 8f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Bitmap t = showLeftLeg ? Bitmap.createBitmap(skinTexture, 4, 16, 4, 4) : null;
				canvas.drawBitmap(t, 4f, 2f, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			Bitmap t = showLeftArm ? Bitmap.createBitmap(skinTexture, 44, 16, 4, 4) : null;
			canvas.drawBitmap(t, 0f, 2f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap t = showRightArm ? Bitmap.createBitmap(skinTexture, 36, 48, 4, 4) : null;
			canvas.drawBitmap(t, 12f, 2f, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		skinBitmap = Bitmap.createScaledBitmap(preview, width * scale, 8 * scale,
				false);
		gridImage.setBackground(null);
		gridImage.setImageBitmap(skinBitmap);
	}

	/**
	 * Returns a copy of src turned upside down, because preScale(1, -1) negates y; for example,
	 * row 0 of a 4-row slice becomes row 3. Applying it twice restores the original, which the
	 * bottom commits rely on. A null src throws on getWidth.
	 */
	public static Bitmap flipVertical(Bitmap src) {
		Matrix flip = new Matrix();
		flip.preScale(1f, -1f);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), flip, true);
	}

	/**
	 * Cuts the 4x12 centre strip, columns 2 to 5 and rows 8 to 19, out of an 8-wide side view;
	 * this is where the side renderers draw the arm or body side.
	 */
	public static Bitmap cropArmSlice(Bitmap src) {
		return Bitmap.createBitmap(src, 2, 8, 4, 12);
	}

	/**
	 * Same columns, rows 20 to 31: the leg slot of a side view.
	 */
	public static Bitmap cropArmSliceLower(Bitmap src) {
		return Bitmap.createBitmap(src, 2, 20, 4, 12);
	}

	/**
	 * Redraws the current mode's view from skinTexture. Because skinBitmap is replaced, edits on
	 * the grid that commitEdit has not yet written into skinTexture are lost.
	 */
	public final void refreshPreview() {
		switch (mode) {
			case 1:
				showFront();
				break;
			case 2:
				showBack();
				break;
			case 3:
				showLeftSide();
				break;
			case 4:
				showRightSide();
				break;
			case 5:
				showTop();
				break;
			case 6:
				showBottom();
				break;
			case 11:
				showFrontOverlay();
				break;
			case 12:
				showBackOverlay();
				break;
			case 13:
				showLeftSideOverlay();
				break;
			case 14:
				showRightSideOverlay();
				break;
			case 15:
				showTopOverlay();
				break;
			case 16:
				showBottomOverlay();
				break;
			// Any other mode leaves skinBitmap and gridImage untouched.
			default:
				break;
		}
	}

	// Only 64x32 textures are passed to mirrorLimbs
	public final void convertLegacyTexture() {
		// Any exception, including one from a null skinTexture, is swallowed, and skinTexture
		// keeps its previous value.
		try {
			if (skinTexture.getWidth() == 64 && skinTexture.getHeight() == 32)
				skinTexture = mirrorLimbs(skinTexture);
		} catch (Exception e) {
		}
	}

	// Writes the edited view back into the 64x64 skin texture
	public final void commitEdit() {
		// Every case follows the same steps: shrink skinBitmap to texel size without filtering,
		// copy skinTexture into a new 64x64 ARGB_8888 bitmap, clear and repaint each visible
		// part's target area, then make the copy the new skinTexture.
		Bitmap scaled;
		Bitmap tmp;
		Canvas canvas;
		Paint clearPaint;
		// Each mode here is the inverse of the render method of the same number in refreshPreview.
		// The source rectangles in this method must stay in step with the ones in those renderers,
		// or edits land on the wrong part of the texture.
		switch (mode) {
			case 1:
				// With the defaults this scales back to 16x32: 96x192 divided by scale 6. It
				// assumes skinBitmap still holds the view that showFront drew.
				scaled = Bitmap.createScaledBitmap(skinBitmap, width, height, false);
				// A Canvas needs a mutable bitmap, so the texture is copied into a new one rather
				// than drawn on in place. skinTexture is replaced only after all parts have been
				// tried.
				tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(tmp);
				clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				// Clearing the target first makes the texture take the edited pixels exactly,
				// transparent ones included; drawBitmap alone would blend them over the old
				// pixels.
				clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				try {
					// Starts from the whole current texture, so regions outside this view and
					// hidden parts keep their pixels.
					canvas.drawBitmap(skinTexture, 0, 0, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showHead) {
						// Example: the head texel at view 4,0 lands at texture 8,8, the reverse of
						// the offset showFront used.
						canvas.drawRect(makeRect(8, 8, 8, 8), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 0, 8, 8), 8f, 8f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showBody) {
						canvas.drawRect(makeRect(20, 20, 8, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 8, 8, 12), 20f, 20f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightArm) {
						canvas.drawRect(makeRect(36, 52, 4, 12), clearPaint);
						// The right arm is read from the view's right column (x 12) and the left
						// arm from x 0. showFront places them this way, so the columns must match
						// it.
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 12, 8, 4, 12), 36f, 52f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftArm) {
						canvas.drawRect(makeRect(44, 20, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 0, 8, 4, 12), 44f, 20f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightLeg) {
						canvas.drawRect(makeRect(20, 52, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 8, 20, 4, 12), 20f, 52f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftLeg) {
						canvas.drawRect(makeRect(4, 20, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 20, 4, 12), 4f, 20f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Parts whose show flag is off are skipped, so their texture areas keep their old
				// pixels.
				skinTexture = tmp;
				break;
			// Back view, the inverse of showBack. Arms and legs are read from swapped columns:
			// left arm from x 12, right arm from x 0, left leg from x 8 and right leg from x 4.
			case 2:
				scaled = Bitmap.createScaledBitmap(skinBitmap, width, height, false);
				tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(tmp);
				clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				try {
					canvas.drawBitmap(skinTexture, 0, 0, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showHead) {
						canvas.drawRect(makeRect(24, 8, 8, 8), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 0, 8, 8), 24f, 8f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showBody) {
						canvas.drawRect(makeRect(32, 20, 8, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 8, 8, 12), 32f, 20f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftArm) {
						canvas.drawRect(makeRect(52, 20, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 12, 8, 4, 12), 52f, 20f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightArm) {
						canvas.drawRect(makeRect(44, 52, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 0, 8, 4, 12), 44f, 52f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftLeg) {
						canvas.drawRect(makeRect(12, 20, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 8, 20, 4, 12), 12f, 20f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightLeg) {
						canvas.drawRect(makeRect(28, 52, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 20, 4, 12), 28f, 52f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				skinTexture = tmp;
				break;
			case 3:
				// Side views are 8 pixels wide. cropArmSlice reads the middle 4 columns (x 2..5)
				// at rows 8..19, matching where showLeftSide draws the arm and body strip.
				scaled = Bitmap.createScaledBitmap(skinBitmap, 8, height, false);
				tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(tmp);
				clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				try {
					canvas.drawBitmap(skinTexture, 0, 0, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showHead) {
						canvas.drawRect(makeRect(16, 8, 8, 8), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 0, 0, 8, 8), 16f, 8f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Only one of right arm, body or left arm is written back, in the same
					// priority order showLeftSide uses to choose what it showed. Changing either
					// order alone writes the edit into the wrong part.
					if (showRightArm) {
						canvas.drawRect(makeRect(40, 52, 4, 12), clearPaint);
						canvas.drawBitmap(cropArmSlice(scaled), 40f, 52f, null);
					} else if (showBody) {
						canvas.drawRect(makeRect(28, 20, 4, 12), clearPaint);
						canvas.drawBitmap(cropArmSlice(scaled), 28f, 20f, null);
					} else if (showLeftArm) {
						canvas.drawRect(makeRect(48, 20, 4, 12), clearPaint);
						canvas.drawBitmap(cropArmSlice(scaled), 48f, 20f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightLeg) {
						// Legs are read from rows 20 to 31 of the strip, where showLeftSide draws
						// them.
						canvas.drawRect(makeRect(24, 52, 4, 12), clearPaint);
						canvas.drawBitmap(cropArmSliceLower(scaled), 24f, 52f, null);
					} else if (showLeftLeg) {
						canvas.drawRect(makeRect(8, 20, 4, 12), clearPaint);
						canvas.drawBitmap(cropArmSliceLower(scaled), 8f, 20f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				skinTexture = tmp;
				break;
			case 4:
				// Right side view, the inverse of showRightSide, using the same 8-wide shrink and
				// centre strips as case 3.
				scaled = Bitmap.createScaledBitmap(skinBitmap, 8, height, false);
				tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(tmp);
				clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				try {
					canvas.drawBitmap(skinTexture, 0, 0, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showHead) {
						canvas.drawRect(makeRect(0, 8, 8, 8), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 0, 0, 8, 8), 0f, 8f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftArm) {
						canvas.drawRect(makeRect(40, 20, 4, 12), clearPaint);
						canvas.drawBitmap(cropArmSlice(scaled), 40f, 20f, null);
					} else if (!showBody) {
						if (showRightArm) {
							canvas.drawRect(makeRect(32, 52, 4, 12), clearPaint);
							canvas.drawBitmap(cropArmSlice(scaled), 32f, 52f, null);
						}
					} else {
						canvas.drawRect(makeRect(16, 20, 4, 12), clearPaint);
						canvas.drawBitmap(cropArmSlice(scaled), 16f, 20f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// The left leg takes precedence over the right leg, as in showRightSide.
					if (showLeftLeg) {
						canvas.drawRect(makeRect(0, 20, 4, 12), clearPaint);
						canvas.drawBitmap(cropArmSliceLower(scaled), 0f, 20f, null);
					} else if (showRightLeg) {
						canvas.drawRect(makeRect(16, 52, 4, 12), clearPaint);
						canvas.drawBitmap(cropArmSliceLower(scaled), 16f, 52f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				skinTexture = tmp;
				break;
			case 5:
				// Top view, 16x8. The centre follows showTop's order of head, body, legs, and
				// slices are written unflipped because showTop drew them as cut.
				scaled = Bitmap.createScaledBitmap(skinBitmap, 16, 8, false);
				tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(tmp);
				clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				try {
					canvas.drawBitmap(skinTexture, 0, 0, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showHead) {
						canvas.drawRect(makeRect(8, 0, 8, 8), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 0, 8, 8), 8f, 0f, null);
					} else if (showBody) {
						canvas.drawRect(makeRect(20, 16, 8, 4), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 2, 8, 4), 20f, 16f, null);
					} else {
						if (showLeftLeg) {
							canvas.drawRect(makeRect(4, 16, 4, 4), clearPaint);
							canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 2, 4, 4), 4f, 16f, null);
						}
						if (showRightLeg) {
							canvas.drawRect(makeRect(20, 48, 4, 4), clearPaint);
							canvas.drawBitmap(Bitmap.createBitmap(scaled, 8, 2, 4, 4), 20f, 48f, null);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftArm) {
						canvas.drawRect(makeRect(44, 16, 4, 4), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 0, 2, 4, 4), 44f, 16f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightArm) {
						canvas.drawRect(makeRect(36, 48, 4, 4), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 12, 2, 4, 4), 36f, 48f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				skinTexture = tmp;
				break;
			case 6:
				// Bottom view, the inverse of showBottom. The centre uses the same legs, body,
				// head order that showBottom used.
				scaled = Bitmap.createScaledBitmap(skinBitmap, 16, 8, false);
				tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(tmp);
				clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				try {
					canvas.drawBitmap(skinTexture, 0, 0, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Mode 6 views were drawn flipped vertically by showBottom. Flipping again
					// here restores the texture's own orientation before storing.
					if (showRightLeg || showLeftLeg) {
						if (showRightLeg) {
							canvas.drawRect(makeRect(24, 48, 4, 4), clearPaint);
							canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 8, 2, 4, 4)), 24f, 48f, null);
						}
						if (showLeftLeg) {
							canvas.drawRect(makeRect(8, 16, 4, 4), clearPaint);
							canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 4, 2, 4, 4)), 8f, 16f, null);
						}
					} else if (showBody) {
						canvas.drawRect(makeRect(28, 16, 8, 4), clearPaint);
						canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 4, 2, 8, 4)), 28f, 16f, null);
					} else if (showHead) {
						canvas.drawRect(makeRect(16, 0, 8, 8), clearPaint);
						canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 4, 0, 8, 8)), 16f, 0f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftArm) {
						canvas.drawRect(makeRect(48, 16, 4, 4), clearPaint);
						// Arms sit outside the centre priority, so each is written whenever its
						// flag is on.
						canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 0, 2, 4, 4)), 48f, 16f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightArm) {
						canvas.drawRect(makeRect(40, 48, 4, 4), clearPaint);
						canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 12, 2, 4, 4)), 40f, 48f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				skinTexture = tmp;
				break;
			case 11:
				// Front second layer: the rectangles of case 1 moved to the overlay areas, for
				// example head 40,8 and body 20,36, matching showFrontOverlay.
				scaled = Bitmap.createScaledBitmap(skinBitmap, width, height, false);
				tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(tmp);
				clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				try {
					canvas.drawBitmap(skinTexture, 0, 0, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showHead) {
						canvas.drawRect(makeRect(40, 8, 8, 8), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 0, 8, 8), 40f, 8f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showBody) {
						canvas.drawRect(makeRect(20, 36, 8, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 8, 8, 12), 20f, 36f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightArm) {
						canvas.drawRect(makeRect(52, 52, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 12, 8, 4, 12), 52f, 52f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftArm) {
						canvas.drawRect(makeRect(44, 36, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 0, 8, 4, 12), 44f, 36f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightLeg) {
						canvas.drawRect(makeRect(4, 52, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 8, 20, 4, 12), 4f, 52f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftLeg) {
						canvas.drawRect(makeRect(4, 36, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 20, 4, 12), 4f, 36f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				skinTexture = tmp;
				break;
			case 12:
				// Back second layer, matching showBackOverlay: columns are swapped as in case 2,
				// and the targets are overlay areas such as the head at 56,8.
				scaled = Bitmap.createScaledBitmap(skinBitmap, width, height, false);
				tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(tmp);
				clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				try {
					canvas.drawBitmap(skinTexture, 0, 0, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showHead) {
						canvas.drawRect(makeRect(56, 8, 8, 8), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 0, 8, 8), 56f, 8f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showBody) {
						canvas.drawRect(makeRect(32, 36, 8, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 8, 8, 12), 32f, 36f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftArm) {
						canvas.drawRect(makeRect(52, 36, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 12, 8, 4, 12), 52f, 36f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightArm) {
						canvas.drawRect(makeRect(60, 52, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 0, 8, 4, 12), 60f, 52f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showLeftLeg) {
						canvas.drawRect(makeRect(12, 36, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 8, 20, 4, 12), 12f, 36f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (showRightLeg) {
						canvas.drawRect(makeRect(12, 52, 4, 12), clearPaint);
						canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 20, 4, 12), 12f, 52f, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				skinTexture = tmp;
				break;
			case 13:
				// Side, top and bottom overlay commits are separate methods. Each one reads
				// skinBitmap as the overlay view that its show method left there.
				commitLeftSideOverlay();
				break;
			case 14:
				commitRightSideOverlay();
				break;
			case 15:
				commitTopOverlay();
				break;
			case 16:
				commitBottomOverlay();
				break;
			default:
				// Other modes change nothing.
				break;
		}
	}

	public final void commitBottomOverlay() {
		// This is the inverse of showBottomOverlay, mode 16. It writes to the second-layer regions
		// of the 64x64 texture, for example 8,32 and 48,32, instead of the base-layer regions used
		// by mode 6.
		Bitmap scaled = Bitmap.createScaledBitmap(skinBitmap, 16, 8, false);
		// 16x8 matches the bottom view's texel size; for example, 96x48 shrinks back by scale 6.
		Bitmap tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tmp);
		Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		try {
			canvas.drawBitmap(skinTexture, 0, 0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Same legs, body, head order as showBottomOverlay. Each slice is flipped back because
			// showBottomOverlay drew it flipped.
			if (showRightLeg || showLeftLeg) {
				if (showRightLeg) {
					canvas.drawRect(makeRect(8, 48, 4, 4), clearPaint);
					canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 8, 2, 4, 4)), 8f, 48f, null);
				}
				if (showLeftLeg) {
					canvas.drawRect(makeRect(8, 32, 4, 4), clearPaint);
					canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 4, 2, 4, 4)), 8f, 32f, null);
				}
			} else if (showBody) {
				canvas.drawRect(makeRect(28, 32, 8, 4), clearPaint);
				canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 4, 2, 8, 4)), 28f, 32f, null);
			} else if (showHead) {
				// The head bottom overlay fills all 8 rows, so it is read starting at row 0 of the
				// view.
				canvas.drawRect(makeRect(48, 0, 8, 8), clearPaint);
				canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 4, 0, 8, 8)), 48f, 0f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (showLeftArm) {
				canvas.drawRect(makeRect(48, 32, 4, 4), clearPaint);
				canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 0, 2, 4, 4)), 48f, 32f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (showRightArm) {
				canvas.drawRect(makeRect(56, 48, 4, 4), clearPaint);
				canvas.drawBitmap(flipVertical(Bitmap.createBitmap(scaled, 12, 2, 4, 4)), 56f, 48f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The texture is replaced once, after every part has been tried.
		skinTexture = tmp;
	}

	public final void commitTopOverlay() {
		// This is the inverse of showTopOverlay, mode 15. It writes the same slices as mode
		// 5, but to the second-layer rows 32..51.
		Bitmap scaled = Bitmap.createScaledBitmap(skinBitmap, 16, 8, false);
		Bitmap tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tmp);
		Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		try {
			canvas.drawBitmap(skinTexture, 0, 0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (showHead) {
				// The head top overlay goes from view 4,0 back to 40,0.
				canvas.drawRect(makeRect(40, 0, 8, 8), clearPaint);
				canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 0, 8, 8), 40f, 0f, null);
			} else if (showBody) {
				canvas.drawRect(makeRect(20, 32, 8, 4), clearPaint);
				canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 2, 8, 4), 20f, 32f, null);
			} else {
				if (showLeftLeg) {
					canvas.drawRect(makeRect(4, 32, 4, 4), clearPaint);
					canvas.drawBitmap(Bitmap.createBitmap(scaled, 4, 2, 4, 4), 4f, 32f, null);
				}
				if (showRightLeg) {
					canvas.drawRect(makeRect(4, 48, 4, 4), clearPaint);
					canvas.drawBitmap(Bitmap.createBitmap(scaled, 8, 2, 4, 4), 4f, 48f, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (showLeftArm) {
				canvas.drawRect(makeRect(44, 32, 4, 4), clearPaint);
				canvas.drawBitmap(Bitmap.createBitmap(scaled, 0, 2, 4, 4), 44f, 32f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (showRightArm) {
				canvas.drawRect(makeRect(52, 48, 4, 4), clearPaint);
				canvas.drawBitmap(Bitmap.createBitmap(scaled, 12, 2, 4, 4), 52f, 48f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		skinTexture = tmp;
	}

	public final void commitRightSideOverlay() {
		// This is the inverse of showRightSideOverlay, mode 14. Its priority order and column
		// slices match mode 4, but it writes to the second-layer areas.
		Bitmap scaled = Bitmap.createScaledBitmap(skinBitmap, 8, height, false);
		Bitmap tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tmp);
		Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		try {
			canvas.drawBitmap(skinTexture, 0, 0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (showHead) {
				canvas.drawRect(makeRect(32, 8, 8, 8), clearPaint);
				canvas.drawBitmap(Bitmap.createBitmap(scaled, 0, 0, 8, 8), 32f, 8f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Left arm, body, right arm priority, as in showRightSideOverlay. The chosen part's
			// centre strip goes to its overlay area, for example the left arm to 40,36.
			if (showLeftArm) {
				canvas.drawRect(makeRect(40, 36, 4, 12), clearPaint);
				canvas.drawBitmap(cropArmSlice(scaled), 40f, 36f, null);
			} else if (showBody) {
				canvas.drawRect(makeRect(16, 36, 4, 12), clearPaint);
				canvas.drawBitmap(cropArmSlice(scaled), 16f, 36f, null);
			} else if (showRightArm) {
				canvas.drawRect(makeRect(48, 52, 4, 12), clearPaint);
				canvas.drawBitmap(cropArmSlice(scaled), 48f, 52f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Left leg before right leg, both from rows 20 to 31 of the strip.
			if (showLeftLeg) {
				canvas.drawRect(makeRect(0, 36, 4, 12), clearPaint);
				canvas.drawBitmap(cropArmSliceLower(scaled), 0f, 36f, null);
			} else if (showRightLeg) {
				canvas.drawRect(makeRect(0, 52, 4, 12), clearPaint);
				canvas.drawBitmap(cropArmSliceLower(scaled), 0f, 52f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		skinTexture = tmp;
	}

	public final void commitLeftSideOverlay() {
		// This is the inverse of showLeftSideOverlay, mode 13. It matches mode 3 with the targets
		// moved to the second-layer areas.
		Bitmap scaled = Bitmap.createScaledBitmap(skinBitmap, 8, height, false);
		Bitmap tmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tmp);
		Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		try {
			canvas.drawBitmap(skinTexture, 0, 0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (showHead) {
				canvas.drawRect(makeRect(48, 8, 8, 8), clearPaint);
				canvas.drawBitmap(Bitmap.createBitmap(scaled, 0, 0, 8, 8), 48f, 8f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The right arm strip goes to 56,52 when the arm is shown; otherwise the body goes to
			// 28,36; otherwise the left arm goes to 48,36.
			if (showRightArm) {
				canvas.drawRect(makeRect(56, 52, 4, 12), clearPaint);
				canvas.drawBitmap(cropArmSlice(scaled), 56f, 52f, null);
			} else if (showBody) {
				canvas.drawRect(makeRect(28, 36, 4, 12), clearPaint);
				canvas.drawBitmap(cropArmSlice(scaled), 28f, 36f, null);
			} else if (showLeftArm) {
				canvas.drawRect(makeRect(48, 36, 4, 12), clearPaint);
				canvas.drawBitmap(cropArmSlice(scaled), 48f, 36f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The right leg overlay at 8,52 takes priority over the left leg at 8,36.
			if (showRightLeg) {
				canvas.drawRect(makeRect(8, 52, 4, 12), clearPaint);
				canvas.drawBitmap(cropArmSliceLower(scaled), 8f, 52f, null);
			} else if (showLeftLeg) {
				canvas.drawRect(makeRect(8, 36, 4, 12), clearPaint);
				canvas.drawBitmap(cropArmSliceLower(scaled), 8f, 36f, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		skinTexture = tmp;
	}
}
