// Stand-in for the pen SDK (a device that can't be had here): paper names by paper type, from the page sizes.
package com.dalrilor.bpen.common;

import com.dalrilor.bpen.model.Biji;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BijiListType {
    public static final String[] __paper_name = new String[27];

    static {
        DecimalFormat mm = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
        for (int i = 0; i < __paper_name.length; i++) {
            float[] size = Biji.getPage(i);
            __paper_name[i] = mm.format(size[0]) + "x" + mm.format(size[1]) + "mm";
        }
    }
}
