/*
 * Turns an int code into text: 1 gives "ERROR", while 0 and every other value give the literal
 * text "null".
 */
package app.di;

public final class ErrorTextMapper {
   public static String errorName(int value) {
      String result;
      switch(value) {
         case 0:
         default:
            result = "null";
            break;
         case 1:
            result = "ERROR";
      }

      return result;
   }
}
