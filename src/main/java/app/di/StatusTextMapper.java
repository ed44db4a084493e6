/*
 * Maps an int status to text: 1 to 4 give UNKNOWN, NONE, READY and FIRED. Both 0 and any other
 * value give the literal text "null", not a null reference.
 */
package app.di;

public final class StatusTextMapper {
   public static String statusName(int value) {
      String result;
      switch(value) {
         case 0:
         default:
            result = "null";
            break;
         case 1:
            result = "UNKNOWN";
            break;
         case 2:
            result = "NONE";
            break;
         case 3:
            result = "READY";
            break;
         case 4:
            result = "FIRED";
      }

      return result;
   }
}
