/*
 * Eight int scores, one for each single-letter field, each 0 until set.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class NarenOccupationalCharacterScores implements JsonParseable {
    private static final long serialVersionUID = 1L;


    public int E;
    public int F;
    public int I;
    public int J;
    public int N;
    public int P;
    public int S;
    public int T;

}
