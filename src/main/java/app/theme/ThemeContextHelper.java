/*
 * Chooses the context a view should use: when its style attribute names a theme, it wraps the
 * context in that theme and applies a further theme overlay on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeContextHelper {
    /**
     * Index 0 is android:theme, and index 1 is a fallback read by getResourceId(1, 0) below.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, 2130969806};
    public static final int[] styleAttrs = {2130969388};

    /**
     * Returns the context unchanged when the style attribute names no theme, or when the context
     * is already a ContextThemeWrapper for that same theme, so repeated calls do not stack wrappers.
     */
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int[] styleAttrIds = styleAttrs;
        // The default style attribute and resource take part here, so a theme named only by the
        // view's default style also counts; 0 means none.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, styleAttrIds, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean alreadyThemed = context instanceof ContextThemeWrapper;
        if (alreadyThemed) {
            if (((ContextThemeWrapper) context).getThemeResId() == resourceId) {
                alreadyThemed = true;
            } else {
                alreadyThemed = false;
            }
        } else {
            alreadyThemed = false;
        }
        if (resourceId != 0 && !alreadyThemed) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
            int[] themeAttrIds = themeAttrs;
            // Read from the original context and attrs without a default style, so only the layout
            // attributes or their explicit style can supply the overlay.
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attrs, themeAttrIds);
            int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
            int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
            obtainStyledAttributes2.recycle();
            // android:theme wins, and the second attribute is used only when android:theme is
            // unset.
            if (resourceId2 == 0) {
                resourceId2 = resourceId3;
            }
            if (resourceId2 != 0) {
                themedContext.getTheme().applyStyle(resourceId2, true);
            }
            return themedContext;
        }
        return context;
    }
}
