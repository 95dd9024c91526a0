/*
 * Event object carrying a string message and up to three untyped payloads; each constructor fills
 * the leading slots and leaves the rest null, so receivers must null-check and cast what they
 * read.
 */
package com.obterel.mscope.bean;

public class CommonEvent {
    private String message;
    private Object value;
    private Object valueOther;
    private Object valueOther2;

    public CommonEvent(String message) {
        this.message = message;
    }

    public CommonEvent(String message, Object value) {
        this.message = message;
        this.value = value;
    }

    public CommonEvent(String message, Object value ,Object valueOther) {
        this.message = message;
        this.value = value;
        this.valueOther = valueOther;
    }

    public CommonEvent(String message, Object value ,Object valueOther,Object valueOther2) {
        this.message = message;
        this.value = value;
        this.valueOther = valueOther;
        this.valueOther2 = valueOther2;
    }

    public Object getValueOther2() {
        return valueOther2;
    }

    /**
     * The only setter; message, value and valueOther stay fixed once constructed.
     */
    public void setValueOther2(Object valueOther2) {
        this.valueOther2 = valueOther2;
    }

    public Object getValueOther() {
        return valueOther;
    }

    public String getMessage() {
        return message;
    }

    public Object getValue() {
        return value;
    }
}
