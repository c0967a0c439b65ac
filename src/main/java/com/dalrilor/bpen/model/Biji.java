/*
 * Looks up a page's width and height in millimetres from a fixed table indexed by page type.
 * getPage parses only the first two columns of the chosen row into floats. The third column is not
 * read here. Some sizes appear in more than one row, for example 148 by 210.
 */
package com.dalrilor.bpen.model;

import com.dalrilor.bpen.common.CommonUtils;

public class Biji {

    // Page sizes in millimetres: width, height, and an associated value
    static String[][] bijilist = new String[][]{
            {"210", "297", "308783303943"},//A4
            {"297", "210", "7985667078"},
            {"148", "210", "10659726918"},//A4/2
            {"210", "148", "1065946684"},
            {"420", "297", "5061676620"},//A3
            {"297", "420", "1331993304"},
            {"420", "594", "133166748"},//A2
            {"176", "250", "21880873536"},//B5
            {"250", "176", "754462500"},
            {"250", "353", "752314200"},//B4
            {"353", "250", "7523445468"},
            {"570", "420", "6937001039"},
            {"420", "570", "11099137764"},
            {"420", "285", "13816315751"},
            {"370", "260", "19407996597"},
            {"210", "285", "11090276934"},
            {"285", "210", "20705631520"},
            {"185", "260", "10352717727"},
            {"260", "185", "16987642794"},
            {"170", "230", "13803693750"},
            {"130", "185", "1380283296"},
            {"185", "130", "16987470448"},
            {"115", "170", "1698734160"},
            {"215.9", "279.4", "5508595560"},//letter
            {"215.9", "355.6", "4328148370"},//legal
            {"130", "185", "690046875"},
            {"148", "210", "10659726918"},
    };

    /**
     * pagetype must be a row index from 0 to bijilist.length - 1; any other value throws
     * ArrayIndexOutOfBoundsException. Index 0 reads "210" and "297", and index 23 reads "215.9"
     * and "279.4".
     */
    public static float[] getPage(int pagetype) {
        // A new array on each call, so a caller can change the result without altering the shared
        // table.
        float[] x = new float[2];
        x[0] = CommonUtils.toFloat(bijilist[pagetype][0]);
        x[1] = CommonUtils.toFloat(bijilist[pagetype][1]);
        return x;
    }
}
