/*
 * Loads a fixed set of typefaces from the app's assets once and serves them from one process-wide
 * instance. The constructor walks the flat tables in steps of three, filling parallel arrays so
 * that index i holds one font's key, display name and Typeface. findTypeface looks a font up by
 * display name, and getNames and getTypefaces expose the parallel arrays for listing.
 */
package com.belnevan.android.commons.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontManager {
    /**
     * Flat triples of key, display name and asset path; the length must stay a multiple of three,
     * or the loader reads past the end at i + 2.
     */
    private final static String[] ROBOTO_FONTS = new String[]{
            "roboto",
            "Roboto",
            "fonts/Roboto-Regular.ttf",
            "roboto-light",
            "Roboto light",
            "fonts/Roboto-Light.ttf",
            "roboto-thin",
            "Roboto thin",
            "fonts/Roboto-Thin.ttf",
            "roboto-medium",
            "Roboto medium",
            "fonts/Roboto-Medium.ttf"

    };
    /**
     * Same triple layout as ROBOTO_FONTS: entry n sits at indices 3n, 3n+1 and 3n+2.
     */
    private final static String[] FONT_TABLE = new String[]{
            "acquest-script",
            "Acquest Script",
            "fonts/Acquest_Script.ttf",
            "adine-kirnberg",
            "Adine Kirnberg",
            "fonts/Adine_Kirnberg.ttf",
            "adventure",
            "Adventure",
            "fonts/Adventure.ttf",
            "agatha-modern",
            "Agatha Modern",
            "fonts/Agatha_Modern.ttf",
            "alexandra-script",
            "Alexandra Script",
            "fonts/Alexandra_Script.ttf",
            "alexandra-zeferino_three",
            "Alexandra Zeferino Three",
            "fonts/Alexandra_Zeferino_Three.ttf",
            "andantino-script",
            "Andantino Script",
            "fonts/Andantino_Script.ttf",
            "angelica",
            "Angelica",
            "fonts/Angelica.ttf",
            "annabelle",
            "Annabelle",
            "fonts/Annabelle.ttf",
            "arbat",
            "Arbat",
            "fonts/Arbat.ttf",
            "ariston",
            "Ariston",
            "fonts/Ariston.ttf",
            "art-script",
            "Art Script",
            "fonts/Art_Script.ttf",
            "baskerville",
            "BASKERVILLE",
            "fonts/BASKERVILLE.ttf",
            "bedrockc",
            "BEDROCKC",
            "fonts/BEDROCKC.ttf",
            "bolero-script",
            "Bolero Script",
            "fonts/Bolero_Script.ttf",
            "calibri-bold",
            "Calibri Bold",
            "fonts/Calibri_Bold.ttf",
            "candara",
            "Candara",
            "fonts/Candara.ttf",
            "carolina",
            "Carolina",
            "fonts/Carolina.ttf",
            "friz_quadrata",
            "Friz Quadrata",
            "fonts/Friz_Quadrata.ttf",
            "georgia-bold",
            "Georgia Bold",
            "fonts/Georgia_Bold.ttf",
            "globus",
            "Globus",
            "fonts/Globus.ttf",
            "mikodacs",
            "Mikodacs",
            "fonts/Mikodacs.otf",
            "molot",
            "Molot",
            "fonts/Molot.otf",
            "nina-c",
            "NINA C",
            "fonts/NINA_C.ttf",
            "officinaserifc-bold",
            "OfficinaSerifC Bold",
            "fonts/OfficinaSerifC-Bold.otf",
            "olga",
            "Olga",
            "fonts/Olga.ttf",
            "palatino",
            "PALATINO",
            "fonts/PALATINO.ttf",
            "pt-serif",
            "PT Serif",
            "fonts/PT_Serif.ttf",
            "rublik",
            "Rublik",
            "fonts/Rublik.ttf",
            "TIMES",
            "TIMES",
            "fonts/TIMES.ttf",
    };

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FontManager instance;
    private final String[] names;
    private final String[] keys;
    private final Typeface[] typefaces;
    private final String[] robotoNames;
    private final String[] robotoKeys;
    private final Typeface[] robotoTypefaces;

    /**
     * Every typeface is created here at once, so the first getInstance call pays the whole cost of
     * loading the assets; a missing asset path makes createFromAsset throw.
     */
    private FontManager(final Context context) {
        this.names = new String[FONT_TABLE.length / 3];
        this.keys = new String[FONT_TABLE.length / 3];
        this.typefaces = new Typeface[FONT_TABLE.length / 3];
        this.robotoNames = new String[ROBOTO_FONTS.length / 3];
        this.robotoKeys = new String[ROBOTO_FONTS.length / 3];
        this.robotoTypefaces = new Typeface[ROBOTO_FONTS.length / 3];
        final AssetManager am = context.getAssets();
        // Example: i = 3 fills slot 1 with key "adine-kirnberg", name "Adine Kirnberg" and the
        // typeface from fonts/Adine_Kirnberg.ttf.
        for (int i = 0; i < FONT_TABLE.length; i+=3) {
            this.keys[i/3] = FONT_TABLE[i];
            this.names[i/3] = FONT_TABLE[i + 1];
            this.typefaces[i/3] = Typeface.createFromAsset(am, FONT_TABLE[i + 2]);
        }
        for (int i = 0; i < ROBOTO_FONTS.length; i+=3) {
            this.robotoKeys[i/3] = ROBOTO_FONTS[i];
            this.robotoNames[i/3] = ROBOTO_FONTS[i + 1];
            this.robotoTypefaces[i/3] = Typeface.createFromAsset(am, ROBOTO_FONTS[i + 2]);
        }
    }

    /**
     * Only the first caller's context is used for loading; later contexts are ignored.
     */
    public static FontManager getInstance(final Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }
        return instance;
    }

    /**
     * Matches display names exactly, with case, and not keys, and searches only the FONT_TABLE
     * fonts: "Arbat" finds a typeface, while "arbat" returns null.
     */
    public Typeface findTypeface(final String name) {
        Typeface result = null;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                result = typefaces[i];
                break;
            }
        }
        return result;
    }

    /**
     * Returns the internal array itself, so a caller's changes show up in later lookups; its order
     * matches getNames.
     */
    public Typeface[] getTypefaces() {
        return typefaces;
    }

    public String[] getNames() {
        return names;
    }
}
