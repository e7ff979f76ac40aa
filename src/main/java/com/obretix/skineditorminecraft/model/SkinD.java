/*
 * Plain holder for one row of the SKIN_D table: a nullable id key plus two text fields, which
 * SkinDDao reads and writes field by field.
 */
package com.obretix.skineditorminecraft.model;

public class SkinD {
   private Long id;
   private String imageId;
   private String skinBitMaps;

   public SkinD() {
   }

   public SkinD(Long id, String imageId, String skinBitMaps) {
      this.id = id;
      this.imageId = imageId;
      this.skinBitMaps = skinBitMaps;
   }

   /**
    * Leaves id null, so an insert lets SQLite choose the row id, and SkinDDao writes that id back
    * afterwards.
    */
   public SkinD(String imageId, String skinBitMaps) {
      this.imageId = imageId;
      this.skinBitMaps = skinBitMaps;
   }

   public Long getId() {
      return this.id;
   }

   public String getImageId() {
      return this.imageId;
   }

   public String getSkinBitMaps() {
      return this.skinBitMaps;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public void setImageId(String imageId) {
      this.imageId = imageId;
   }

   public void setSkinBitMaps(String skinBitMaps) {
      this.skinBitMaps = skinBitMaps;
   }
}
