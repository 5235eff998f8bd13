/*
 * One result section with a description, a ptype string and a scores object that is null until
 * set.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class NarenOccupationalCharacter implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public String desp = "";
    public String ptype = "";
    public NarenOccupationalCharacterScores scores;
}
