package app.di;

import nl.obleria.npo.luister.R;

/**
 * The attributes of ReadMoreTextView: accent colour (0), max lines (1) and read-more text (2).
 */
public abstract class StyleableIds {
    public static final int[] ReadMoreTextView = R.styleable.AppReadMoreTextView;
}
