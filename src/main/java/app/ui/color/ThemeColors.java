/*
 * Color helpers for theming: resolve colors from theme attributes through MaterialAttributes,
 * either falling back to a default or throwing, and combine ARGB ints with ColorUtils by scaling
 * alpha and compositing one color over another. blendViewColors chains both halves: it resolves
 * two attributes on a view, then blends them.
 */
package app.ui.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public abstract class ThemeColors {
   // Scales the color's own alpha by givenAlpha / 255.
   public static int applyAlpha(int color, int givenAlpha) {
      int originalAlpha = Color.alpha(color);
      // Integer math truncates: alpha 200 with givenAlpha 128 gives 200 * 128 / 255 = 100. A
      // givenAlpha outside 0 to 255 can push the result out of range, which setAlphaComponent
      // rejects with IllegalArgumentException.
      return ColorUtils.setAlphaComponent(color, originalAlpha * givenAlpha / 255);
   }

   public static int resolveThemeColor(Context context, int attrResId, int defaultColor) {
      TypedValue typedValue = MaterialAttributes.resolve(context, attrResId);
      // resolve returns null when the theme lacks the attribute, which selects defaultColor.
      return typedValue != null ? typedValue.data : defaultColor;
   }

   public static int resolveColorAttr(Context context, int theme, String attrName) {
      return MaterialAttributes.resolveOrThrow(context, theme, attrName);
   }

   public static int resolveViewColor(View view, int attrResId) {
      return MaterialAttributes.resolveOrThrow(view, attrResId);
   }

   public static int resolveViewColorOrDefault(View view, int attrResId, int defaultColor) {
      return resolveThemeColor(view.getContext(), attrResId, defaultColor);
   }

   public static boolean isLightColor(int color) {
      // A color value of 0 is never light. Opaque mid-gray 0xFF808080 has a luminance of about
      // 0.22, so it is not light; white, at 1.0, is.
      return color != 0 && ColorUtils.calculateLuminance(color) > 0.5D;
   }

   // Draws overlayColor on top of baseColor.
   public static int compositeColors(int baseColor, int overlayColor) {
      // ColorUtils takes the foreground first, so the arguments are swapped relative to this
      // method's order.
      return ColorUtils.compositeColors(overlayColor, baseColor);
   }

   public static int blendColors(int baseColor, int topColor, float alpha) {
      // alpha scales the top color's own alpha: 255 at alpha 0.4 becomes round(102.0) = 102. An
      // alpha above 1 can exceed 255 and make setAlphaComponent throw.
      int weightedTopColor = ColorUtils.setAlphaComponent(topColor, Math.round((float) Color.alpha(topColor) * alpha));
      return compositeColors(baseColor, weightedTopColor);
   }

   public static int blendViewColors(View view, int base, int top, float alpha) {
      // Both lookups use resolveOrThrow, so a missing attribute throws instead of blending.
      int baseColor = resolveViewColor(view, base);
      int topColor = resolveViewColor(view, top);
      return blendColors(baseColor, topColor, alpha);
   }
}
