/*
 * Builds a 64×64 skin texture by stacking one bitmap per part (skin or base, eyes, jacket, hair,
 * pants, glasses, hat) and hands a mirrored copy of it to the renderer. The static categoryIcon
 * selects the part. applyPartTexture loads that part's PNG, stores it in the matching layer field,
 * redraws every layer into a fresh bitmap and then calls composeLayers. updateCountAndPreview
 * shows the current index out of the category total and loads a preview image. The per-category
 * counters are static, so they are shared by all instances until resetCounters runs.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obretix.skineditorminecraft.R;
import com.obretix.skineditorminecraft.render.SkinGLSurfaceView;
import com.obretix.skineditorminecraft.utils.MyPreference;

public class SkinEditorActivity
  extends SkinToolsActivity
{
  /**
   * Selected item index for each category; 0 means no item, which maps to the "empty" preview in
   * updateCountAndPreview.
   */
  public static int countEyes = 0;
  public static int countGirlEyes = 0;
  public static int countGirlHair = 0;
  public static int countGirlHat = 0;
  public static int countGirlJacket = 0;
  public static int countGirlPants = 0;
  public static int countGirlSkin = 0;
  public static int countGlasses = 0;
  public static int countHair = 0;
  public static int countHat = 0;
  public static int countJacket = 0;
  public static int countOtherEyes = 0;
  public static int countPants = 0;
  public static int countSkin = 0;
  public static int countSkinSpecial = 0;
  public static int countSpecialHair = 0;
  public static int countSpecialHat = 0;
  public static int countSpecialJacket = 0;
  public static int countSpecialPants = 0;
  /**
   * Key of the active category, matched against the string literals in the switches below.
   */
  public static String categoryIcon = "ic_skin";
  /**
   * Starts at 10, but resetCounters sets it to 0.
   */
  public static int selectedCount = 10;
  /**
   * Drawn as the bottom layer whenever skinName is "empty".
   */
  public Bitmap baseBitmap;
  public Bitmap composedBitmap;
  public TextView countLabel;
  public String defaultGirlSkinIcon = "ic_girl_skin";
  public String defaultOtherSkinIcon = "ic_other_skin";
  public String defaultSkinIcon = "ic_skin";

  /**
   * Latest composed texture; composeLayers mirrors it into the renderer.
   */
  public Bitmap dressBitmap;
  /**
   * The part names are placed into asset paths as basePath + "skineffect/<folder>/" + name +
   * ".png".
   */
  public String eyesName = "empty";
  public TextView boyEyesLabel;
  public String glassesName = "empty";
  public TextView boyHatLabel;
  public String hairName = "empty";
  public TextView boyGlassesLabel;
  public String hatName = "empty";
  public TextView boyHairLabel;
  public TextView boyJacketLabel;
  public TextView boyPantsLabel;
  public TextView girlSkinLabel;
  public TextView girlEyesLabel;
  public TextView girlHatLabel;
  public TextView girlHairLabel;
  public TextView girlGlassesLabel;
  public TextView girlJacketLabel;
  public TextView girlPantsLabel;
  public TextView specialSkinLabel;
  public TextView specialEyesLabel;
  public TextView specialFaceLabel;
  public TextView specialHatLabel;
  public TextView specialJacketLabel;
  public TextView specialPantsLabel;
  public LinearLayout specialCategoryLayout;
  public LinearLayout boyCategoryLayout;
  public LinearLayout girlCategoryLayout;
  public LinearLayout mainCategoryLayout;
  public Bitmap eyesLayer;
  public Bitmap glassesLayer;
  public Bitmap hairLayer;

  public Bitmap hatLayer;
  public Bitmap jacketLayer;
  public Bitmap pantsLayer;
  public String jacketName = "empty";
  public ProgressBar progressBar;
  public String pantsName = "empty";
  public SkinGLSurfaceView glView;
  public ImageView previewImage;
  public SkinRenderer renderer;
  public TextView boySkinLabel;
  public Bitmap skinLayer;
  public String skinName = "empty";

  /**
   * True until the first composeLayers call has loaded the starting texture and the blank layers.
   */
  public boolean firstLoad = true;
  public String selectedPart = "";


  public final void applyPartTexture() {
    try {
      // Several icons share one part key, for example "ic_girl_hat" and "ic_special_hat" both give
      // "hat"; an unknown icon leaves selectedPart unchanged.
      switch (SkinEditorActivity.categoryIcon) {
        default:
          break;
        case "ic_skin":
        case "ic_girl_skin":
        case "ic_other_skin":
          selectedPart = "skin";
          break;
        case "ic_special_hair":
        case "ic_hair":
        case "ic_girl_hair":
          selectedPart = "hair";
          break;
        case "ic_other_eyes":
        case "ic_girl_eyes":
        case "ic_eyes":
          selectedPart = "eye";
          break;
        case "ic_special_pants":
        case "ic_pants":
        case "ic_girl_pants":
          selectedPart = "pant";
          break;
        case "ic_special_jacket":
        case "ic_jacket":
        case "ic_girl_jacket":
          selectedPart = "jacket";
          break;
        case "ic_special_hat":
        case "ic_hat":
        case "ic_girl_hat":
          selectedPart = "hat";
          break;
        case "ic_glasses":
          selectedPart = "glass";
          break;
      }

      String layerName = "";
      // If selectedPart is still "", layerName and layerPath both stay "".
      switch (selectedPart) {
        case "skin":
          layerName = skinName;
          break;
        case "hair":
          layerName = hairName;
          break;
        case "eye":
          layerName = eyesName;
          break;
        case "pant":
          layerName = pantsName;
          break;
        case "hat":
          layerName = hatName;
          break;
        case "jacket":
          layerName = jacketName;
          break;
        case "glass":
          layerName = glassesName;
          break;
      }

      String layerPath = "";
      switch (selectedPart) {
        case "skin":
          // For example, a skinName of "a1" gives basePath + "skineffect/skin/a1.png".
          layerPath = basePath + "skineffect/skin/" + layerName + ".png";
          break;
        case "hair":
          layerPath = basePath + "skineffect/hair/" + layerName + ".png";
          break;
        case "eye":
          layerPath = basePath + "skineffect/eyes/" + layerName + ".png";
          break;
        case "pant":
          layerPath = basePath + "skineffect/pants/" + layerName + ".png";
          break;
        case "hat":
          layerPath = basePath + "skineffect/hat/" + layerName + ".png";
          break;
        case "jacket":
          layerPath = basePath + "skineffect/jacket/" + layerName + ".png";
          break;
        case "glass":
          layerPath = basePath + "skineffect/glasses/" + layerName + ".png";
          break;
      }

      // Each call starts from a new blank bitmap; the final local keeps the one this request draws
      // into even if composedBitmap is replaced before the callback runs.
      final Bitmap layerComposition = composedBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
      final Canvas composeCanvas = new Canvas(composedBitmap);
      // The part key is captured now, so a later call that changes selectedPart cannot redirect
      // this result to another layer.
      final String loadedPart = selectedPart;

      // The spinner replaces the 3D view until the callback swaps them back.
      progressBar.setVisibility(View.VISIBLE);
      glView.setVisibility(View.GONE);

      // Load layer bitmap
      ImageRequest request = RequestManager.with(this)
          .load(layerPath)
          .build();
      // The signature comes from MyPreference.getUpdateCatch, so a change in that value gives the
      // request a different key than earlier loads of the same path.
      request.signature = new SignatureKey("" + MyPreference.getUpdateCatch());
      request.into(new ResourceCallback<Bitmap>() {
        @Override
        public final void onResourceReady(Object resource, TransitionOptions transition) {
          Bitmap loadedBitmap = (Bitmap) resource;

          // Only the layer for the requested part is replaced; the other layers keep their earlier
          // bitmaps.
          switch (loadedPart) {
            case "skin":
              skinLayer = loadedBitmap;
              break;
            case "hair":
              hairLayer = loadedBitmap;
              break;
            case "eye":
              eyesLayer = loadedBitmap;
              break;
            case "pant":
              pantsLayer = loadedBitmap;
              break;
            case "hat":
              hatLayer = loadedBitmap;
              break;
            case "jacket":
              jacketLayer = loadedBitmap;
              break;
            case "glass":
              glassesLayer = loadedBitmap;
              break;
          }

          // A chosen skin replaces the base texture as the bottom layer; with skinName "empty",
          // baseBitmap is drawn instead.
          if (!skinName.equalsIgnoreCase("empty")) {
            if (skinLayer != null && !skinLayer.isRecycled()) {
              composeCanvas.drawBitmap(skinLayer, 0, 0, null);
            }
          } else if (baseBitmap != null && !baseBitmap.isRecycled()) {
            composeCanvas.drawBitmap(baseBitmap, 0, 0, null);
          }

          // Draw order sets the stacking: each later layer covers the earlier ones, so the hat
          // ends up on top of everything.
          if (eyesLayer != null && !eyesLayer.isRecycled()) {
            composeCanvas.drawBitmap(eyesLayer, 0, 0, null);
          }

          if (jacketLayer != null && !jacketLayer.isRecycled()) {
            composeCanvas.drawBitmap(jacketLayer, 0, 0, null);
          }

          if (hairLayer != null && !hairLayer.isRecycled()) {
            composeCanvas.drawBitmap(hairLayer, 0, 0, null);
          }

          if (pantsLayer != null && !pantsLayer.isRecycled()) {
            composeCanvas.drawBitmap(pantsLayer, 0, 0, null);
          }

          if (glassesLayer != null && !glassesLayer.isRecycled()) {
            composeCanvas.drawBitmap(glassesLayer, 0, 0, null);
          }

          if (hatLayer != null && !hatLayer.isRecycled()) {
            composeCanvas.drawBitmap(hatLayer, 0, 0, null);
          }

          // The finished composite becomes composedBitmap again, which composeLayers then copies
          // into dressBitmap once firstLoad is false.
          dressBitmap = composedBitmap = layerComposition;

          progressBar.setVisibility(View.GONE);
          glView.setVisibility(View.VISIBLE);
          composeLayers();
        }
      });
    } catch (Exception ignored) {
    }
  }


  /**
   * Sets all twenty category labels to white: seven boy, seven girl and six special.
   */
  public final void setLabelsWhite() {
    ColorUtils.setTextColor(this, R.color.white, boySkinLabel);
    ColorUtils.setTextColor(this, R.color.white, boyEyesLabel);
    ColorUtils.setTextColor(this, R.color.white, boyHatLabel);
    ColorUtils.setTextColor(this, R.color.white, boyHairLabel);
    ColorUtils.setTextColor(this, R.color.white, boyGlassesLabel);
    ColorUtils.setTextColor(this, R.color.white, boyJacketLabel);
    ColorUtils.setTextColor(this, R.color.white, boyPantsLabel);

    ColorUtils.setTextColor(this, R.color.white, girlSkinLabel);
    ColorUtils.setTextColor(this, R.color.white, girlEyesLabel);
    ColorUtils.setTextColor(this, R.color.white, girlHatLabel);
    ColorUtils.setTextColor(this, R.color.white, girlHairLabel);
    ColorUtils.setTextColor(this, R.color.white, girlGlassesLabel);
    ColorUtils.setTextColor(this, R.color.white, girlJacketLabel);
    ColorUtils.setTextColor(this, R.color.white, girlPantsLabel);
    ColorUtils.setTextColor(this, R.color.white, specialSkinLabel);
    ColorUtils.setTextColor(this, R.color.white, specialEyesLabel);
    ColorUtils.setTextColor(this, R.color.white, specialFaceLabel);
    ColorUtils.setTextColor(this, R.color.white, specialHatLabel);
    ColorUtils.setTextColor(this, R.color.white, specialJacketLabel);
    ColorUtils.setTextColor(this, R.color.white, specialPantsLabel);
  }

  public final void updateCountAndPreview() {
    // Copies the active category's counter into selectedCount and shows it against that category's
    // total, for example countHair 3 gives "3/12"; an unknown key leaves both unchanged.
    switch (categoryIcon) {
      case "ic_skin":
        selectedCount = countSkin;
        countLabel.setText("" + countSkin + "/" + 45);
        break;
      case "ic_special_hat":
        selectedCount = countSpecialHat;
        countLabel.setText("" + countSpecialHat + "/" + 75);
        break;
      case "ic_special_jacket":
        selectedCount = countSpecialJacket;
        countLabel.setText("" + countSpecialJacket + "/" + 479);
        break;
      case "ic_hat":
        selectedCount = countHat;
        countLabel.setText("" + countHat + "/" + 25);
        break;
      case "ic_pants":
        selectedCount = countPants;
        countLabel.setText("" + countPants + "/" + 45);
        break;
      case "ic_girl_hat":
        selectedCount = countGirlHat;
        countLabel.setText("" + countGirlHat + "/" + 16);
        break;
      case "ic_girl_eyes":
        selectedCount = countGirlEyes;
        countLabel.setText("" + countGirlEyes + "/" + 31);
        break;
      case "ic_girl_hair":
        selectedCount = countGirlHair;
        countLabel.setText("" + countGirlHair + "/" + 58);
        break;
      case "ic_girl_skin":
        selectedCount = countGirlSkin;
        countLabel.setText("" + countGirlSkin + "/" + 27);
        break;
      case "ic_special_pants":
        selectedCount = countSpecialPants;
        countLabel.setText("" + countSpecialPants + "/" + 432);
        break;
      case "ic_other_eyes":
        selectedCount = countOtherEyes;
        countLabel.setText("" + countOtherEyes + "/" + 73);
        break;
      case "ic_other_skin":
        selectedCount = countSkinSpecial;
        countLabel.setText("" + countSkinSpecial + "/" + 185);
        break;
      case "ic_girl_jacket":
        selectedCount = countGirlJacket;
        countLabel.setText("" + countGirlJacket + "/" + 74);
        break;
      case "ic_glasses":
        selectedCount = countGlasses;
        countLabel.setText("" + countGlasses + "/" + 8);
        break;
      case "ic_jacket":
        selectedCount = countJacket;
        countLabel.setText("" + countJacket + "/" + 48);
        break;
      case "ic_eyes":
        selectedCount = countEyes;
        countLabel.setText("" + countEyes + "/" + 35);
        break;
      case "ic_hair":
        selectedCount = countHair;
        countLabel.setText("" + countHair + "/" + 12);
        break;
      case "ic_girl_pants":
        selectedCount = countGirlPants;
        countLabel.setText("" + countGirlPants + "/" + 70);
        break;
      case "ic_special_hair":
        selectedCount = countSpecialHair;
        countLabel.setText("" + countSpecialHair + "/" + 227);
        break;
    }

    // A count of 0 maps to "empty"; otherwise the key and count are joined, so "ic_hat" with 4
    // gives basePath + "preview/ic_hat4.png".
    String targetName = selectedCount == 0 ? "empty" : categoryIcon + selectedCount;
    String assetPath = basePath + "preview/" + targetName + ".png";

    ImageRequest loader = RequestManager.with(getApplicationContext()).load(assetPath).build();
    // The same update-based signature as in applyPartTexture is used here.
    loader.signature = new SignatureKey("" + MyPreference.getUpdateCatch());
    loader.placeholderResId = R.drawable.no_image_preview;
    loader.into(previewImage);
  }

  public final void composeLayers() {
    // On the first call, the starting texture comes from a Base64 "dressIntent" extra or, when
    // that extra is absent, from the asset dress_base.png.
    if (firstLoad) {
      if (getIntent().hasExtra("dressIntent")) {
        String dressIntent = getIntent().getStringExtra("dressIntent");
        // An extra that is present but empty leaves dressBitmap as it was.
        if (dressIntent.length() > 0) {
          dressBitmap = SkinToolsActivity.decodeBase64Bitmap(dressIntent);
        }
      } else {
        dressBitmap = SkinToolsActivity.loadAssetBitmap(this, "dress_base.png");
      }

      // The starting texture becomes both the base layer and the current composite.
      baseBitmap = dressBitmap;
      composedBitmap = baseBitmap;

      // Every layer starts as empty.png, so the first composite after a part load has a bitmap for
      // each slot.
      skinLayer = SkinToolsActivity.loadAssetBitmap(this, "empty.png");
      eyesLayer = SkinToolsActivity.loadAssetBitmap(this, "empty.png");
      jacketLayer = SkinToolsActivity.loadAssetBitmap(this, "empty.png");
      hairLayer = SkinToolsActivity.loadAssetBitmap(this, "empty.png");
      pantsLayer = SkinToolsActivity.loadAssetBitmap(this, "empty.png");
      glassesLayer = SkinToolsActivity.loadAssetBitmap(this, "empty.png");
      hatLayer = SkinToolsActivity.loadAssetBitmap(this, "empty.png");
      Bitmap texture = mirrorBottomFaces(dressBitmap);
      // The renderer is flagged and then given the copy with mirrored bottom faces, not
      // dressBitmap itself.
      renderer.textureDirty = true;
      renderer.textureBitmap = texture;
      // Later calls skip asset loading and only republish composedBitmap.
      firstLoad = false;
    } else {
      // On later calls, the composite built by applyPartTexture becomes the dress texture.
      dressBitmap = composedBitmap;
      Bitmap texture = mirrorBottomFaces(dressBitmap);
      renderer.textureDirty = true;
      renderer.textureBitmap = texture;
    }
  }

  /**
   * Zeroes every category counter, makes "ic_skin" the active category and sets selectedCount to 0
   * rather than its initial 10.
   */
  public static void resetCounters() {
    countSkin = 0;
    countGirlSkin = 0;
    countSkinSpecial = 0;
    countEyes = 0;
    countGirlEyes = 0;
    countOtherEyes = 0;
    countGlasses = 0;
    countHat = 0;
    countGirlHat = 0;
    countSpecialHat = 0;
    countHair = 0;
    countGirlHair = 0;
    countSpecialHair = 0;
    countJacket = 0;
    countGirlJacket = 0;
    countSpecialJacket = 0;
    countPants = 0;
    countGirlPants = 0;
    countSpecialPants = 0;
    categoryIcon = "ic_skin";
    selectedCount = 0;
  }

  /**
   * Hides the main, boy, girl and special category layouts together.
   */
  public final void hideCategoryLayouts() {
    mainCategoryLayout.setVisibility(View.GONE);
    boyCategoryLayout.setVisibility(View.GONE);
    girlCategoryLayout.setVisibility(View.GONE);
    specialCategoryLayout.setVisibility(View.GONE);
  }
}
