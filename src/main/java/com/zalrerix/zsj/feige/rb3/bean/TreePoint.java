/*
 * Holds one flat tree-list node linked to its parent by id, with a display order and a mutable
 * selection flag; no child list is stored, so parents and children relate only through these id
 * strings.
 */
package com.zalrerix.zsj.feige.rb3.bean;

/** A node of the department tree list (ISLEAF "1" = no children). */
public class TreePoint {
    private String ID;
    private String NNAME;
    private String PARENTID;
    /**
     * Set by the constructor but has no getter, so it cannot be read back from outside.
     */
    private String ISLEAF;
    private int DISPLAY_ORDER;
    /**
     * The only field the constructor does not set; false until setSelected is called.
     */
    private boolean selected;

    public TreePoint(String ID, String NNAME, String PARENTID, String ISLEAF, int DISPLAY_ORDER) {
        this.ID = ID;
        this.NNAME = NNAME;
        this.PARENTID = PARENTID;
        this.ISLEAF = ISLEAF;
        this.DISPLAY_ORDER = DISPLAY_ORDER;
    }

    public String getID() {
        return ID;
    }

    public String getNNAME() {
        return NNAME;
    }

    public String getPARENTID() {
        return PARENTID;
    }

    public int getDISPLAY_ORDER() {
        return DISPLAY_ORDER;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
