/*
 * Plain record for one patrol row: time, factory name and user as Strings, plus an int state, each
 * read and written only through its getter and setter. The fields are declared after the
 * accessors, which Java allows; state reads 0 until set.
 */
package com.example.tianheng.tianheng.model;

public class PatrolItem {

    private String mTime;

    public String getTime() {
        return mTime;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }

    public String getFactoryName() {
        return mFactoryName;
    }

    public void setFactoryName(String mFactoryName) {
        this.mFactoryName = mFactoryName;
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String mUser) {
        this.mUser = mUser;
    }

    public int getState() {
        return mState;
    }

    public void setState(int mState) {
        this.mState = mState;
    }

    private String mFactoryName;
    private String mUser;
    private int mState;
}
