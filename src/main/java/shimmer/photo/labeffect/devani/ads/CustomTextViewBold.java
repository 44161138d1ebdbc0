/*
 * A TextView whose three constructors each replace its typeface with a font file loaded from the
 * app's assets, so layouts can use it in place of TextView.
 */
package shimmer.photo.labeffect.devani.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewBold extends TextView {
    public CustomTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public CustomTextViewBold(Context context) {
        super(context);
        setType(context);
    }

    private void setType(Context ctx) {
        // The font is loaded again for every view created; no Typeface is cached.
        Typeface type = Typeface.createFromAsset(ctx.getAssets(), "Caviar_Dreams_Bold.ttf");
        // NORMAL keeps the font's own weight without synthetic bolding.
        this.setTypeface(type, Typeface.NORMAL);
    }


}
