/*
 * Plain holder for one row of the WORK_SKIN_D table, whose IMAGE_ID column is UNIQUE, so no two
 * rows share a non-null imageId.
 */
package com.obretix.skineditorminecraft.model;

public class WorkSkinD {
   private String editedSkinBitMap;
   private Long id;
   private String imageId;

   public WorkSkinD() {
   }

   public WorkSkinD(Long id, String imageId, String editedSkinBitMap) {
      this.id = id;
      this.imageId = imageId;
      this.editedSkinBitMap = editedSkinBitMap;
   }

   /**
    * id stays null until an insert writes back the row id that SQLite assigned.
    */
   public WorkSkinD(String imageId, String editedSkinBitMap) {
      this.imageId = imageId;
      this.editedSkinBitMap = editedSkinBitMap;
   }

   public String getEditedSkinBitMap() {
      return this.editedSkinBitMap;
   }

   public Long getId() {
      return this.id;
   }

   public String getImageId() {
      return this.imageId;
   }

   public void setEditedSkinBitMap(String editedSkinBitMap) {
      this.editedSkinBitMap = editedSkinBitMap;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public void setImageId(String imageId) {
      this.imageId = imageId;
   }
}
