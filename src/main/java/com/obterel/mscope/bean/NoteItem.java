/*
 * Read-only pairing of a NoteEntity with a time value, both set only by the constructor.
 */
package com.obterel.mscope.bean;

import com.obterel.mscope.dao.NoteEntity;

public class NoteItem {

    private NoteEntity note;
    private long time;

    public NoteItem(NoteEntity note, long time) {
        this.note = note;
        this.time = time;
    }

    public NoteEntity getNote() {
        return note;
    }

    public long getTime() {
        return time;
    }
}
