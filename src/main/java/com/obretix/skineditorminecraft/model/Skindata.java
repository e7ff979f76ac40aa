/*
 * Plain holder for one row of the SKINDATA table: a nullable id, a text field, and a nullable
 * Boolean that SkindataDao stores in an integer column.
 */
package com.obretix.skineditorminecraft.model;

public class Skindata {
   private String bitmapofskin;
   private Long id;
   /**
    * Tri-state: null stays NULL in the column, while true and false are stored as 1 and 0.
    */
   private Boolean isUndo;

   public Skindata() {
   }

   public Skindata(Long id, String bitmapofskin, Boolean isUndo) {
      this.id = id;
      this.bitmapofskin = bitmapofskin;
      this.isUndo = isUndo;
   }

   /**
    * id stays null until an insert writes back the row id that SQLite chose.
    */
   public Skindata(String bitmapofskin, Boolean isUndo) {
      this.bitmapofskin = bitmapofskin;
      this.isUndo = isUndo;
   }

   public String getBitmapofskin() {
      return this.bitmapofskin;
   }

   public Long getId() {
      return this.id;
   }

   public Boolean getIsUndo() {
      return this.isUndo;
   }

   public void setBitmapofskin(String bitmapofskin) {
      this.bitmapofskin = bitmapofskin;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public void setIsUndo(Boolean isUndo) {
      this.isUndo = isUndo;
   }
}
