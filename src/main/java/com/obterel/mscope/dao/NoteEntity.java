/*
 * Room row for one note. The note's body isn't kept in the table but in the files its paths point
 * to, written by FileUtil.saveNoteJson and saveNoteImage. Room fills title, createTime and
 * editTime through the constructor and the other fields through the setters. createTime and
 * editTime drive NoteDao's two sort orders, and top puts the note ahead of the rest in both.
 */
package com.obterel.mscope.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A note: its lines are kept as JSON at notePath, its picture at sharePath; image is the first
 * picture line's file. noteId is 0 until inserted.
 */
@Entity
public class NoteEntity implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int noteId;

    /**
     * The field NoteDao's keyed searches match with LIKE.
     */
    private String title;

    private String recorder;

    private long createTime;

    /**
     * The sort key of NoteDao.getOrderByEditTime.
     */
    private long editTime;

    /**
     * Passing this path back to FileUtil.saveNoteJson overwrites the same file. With an empty path
     * a new file is made, and the returned path must be stored here.
     */
    private String notePath;

    /**
     * Kept the same way through FileUtil.saveNoteImage.
     */
    private String sharePath;

    private String image;

    /**
     * Stored as 0 or 1, and 1 sorts first under NoteDao's DESC order.
     */
    private boolean top;

    private boolean collection;

    public NoteEntity(String title, long createTime, long editTime) {
        this.title = title;
        this.createTime = createTime;
        this.editTime = editTime;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEditTime() {
        return editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public String getNotePath() {
        return notePath;
    }

    public void setNotePath(String notePath) {
        this.notePath = notePath;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
