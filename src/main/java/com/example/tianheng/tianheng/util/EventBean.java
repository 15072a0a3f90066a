/*
 * Message carried on EventBus: an int code telling subscribers what happened, a typed payload and
 * three untyped extras, all set only by the constructors and read through getters.
 */
package com.example.tianheng.tianheng.util;

/** EventBus message: a code, its data and up to three more values. */
public class EventBean<T> {
    private int eventCode;
    private T data;
    private Object record;
    private Object source;
    private Object sourceData;

    public EventBean(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventBean(int eventCode, T data) {
        // Each constructor chains to the one with one fewer argument, so values not passed stay
        // null.
        this(eventCode);
        this.data = data;
    }

    public EventBean(int eventCode, T data, Object record) {
        this(eventCode, data);
        this.record = record;
    }

    public EventBean(int eventCode, T data, Object record, Object source) {
        this(eventCode, data, record);
        this.source = source;
    }

    public EventBean(int eventCode, T data, Object record, Object source, Object sourceData) {
        this(eventCode, data, record, source);
        this.sourceData = sourceData;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

    /**
     * The three extras are plain Objects, which subscribers cast themselves.
     */
    public Object getRecord() {
        return record;
    }

    public Object getSource() {
        return source;
    }

    public Object getSourceData() {
        return sourceData;
    }
}
