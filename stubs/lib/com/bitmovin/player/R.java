// Stand-in for the R class of the Bitmovin player SDK (not served by any registry here): the
// resources the project's code reads through com.bitmovin.player.R. As with a library's R in an
// app build, each holds the app's id for that name.
package com.bitmovin.player;

public final class R {
    private R() {}

    public static final class attr {
        public static final int colorPrimary = nl.obleria.npo.luister.R.attr.colorPrimary;
    }

    public static final class bool {
        public static final int is_tablet = nl.obleria.npo.luister.R.bool.is_tablet;
    }

    public static final class id {
        public static final int icon = nl.obleria.npo.luister.R.id.icon;
        public static final int image = nl.obleria.npo.luister.R.id.image;
        public static final int scrollView = nl.obleria.npo.luister.R.id.scrollView;
        public static final int seekbar = nl.obleria.npo.luister.R.id.seekbar;
        public static final int spinner = nl.obleria.npo.luister.R.id.spinner;
        public static final int title = nl.obleria.npo.luister.R.id.title;
        public static final int toolbar = nl.obleria.npo.luister.R.id.toolbar;
    }

    public static final class string {
        public static final int app_name = nl.obleria.npo.luister.R.string.app_name;
    }
}
