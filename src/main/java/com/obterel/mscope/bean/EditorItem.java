/*
 * Mutable model of one editor entry holding an integer type code, its text, whether it is a
 * checklist line and whether that line is checked, all given at construction and changeable
 * through setters.
 */
package com.obterel.mscope.bean;

public class EditorItem {
    private int editorType;
    private String content;
    /**
     * The two flags are stored independently; nothing here clears isCheck when isChecklist is
     * false.
     */
    private boolean isChecklist;
    private boolean isCheck;

    public EditorItem(int editorType, String content, boolean isChecklist, boolean isCheck) {
        this.editorType = editorType;
        this.content = content;
        this.isChecklist = isChecklist;
        this.isCheck = isCheck;
    }

    public int getEditorType() {
        return editorType;
    }

    public void setEditorType(int editorType) {
        this.editorType = editorType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecklist() {
        return isChecklist;
    }

    public void setChecklist(boolean checklist) {
        isChecklist = checklist;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Content is wrapped in single quotes, and a null content prints as 'null'.
     */
    @Override
    public String toString() {
        return "EditorItem{" +
                "editorType=" + editorType +
                ", content='" + content + '\'' +
                ", isChecklist=" + isChecklist +
                ", isCheck=" + isCheck +
                '}';
    }
}
