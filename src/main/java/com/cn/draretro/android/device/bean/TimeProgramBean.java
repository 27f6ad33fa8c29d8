/*
 * Holder for a json string tagged with isTime and isPattern, plus two flags, blType and blModify,
 * that start false and change only through their setters.
 */
package com.cn.draretro.android.device.bean;

public class TimeProgramBean {

    public TimeProgramBean(String json, boolean isTime, boolean isPattern) {
        this.json = json;
        this.isTime = isTime;
        this.isPattern = isPattern;
    }

    private String json;
    private boolean blType = false;
    private boolean isTime;
    private boolean isPattern;
    private boolean blModify = false;

    /**
     * Prints json, isTime and isPattern only; blType and blModify do not appear in the output.
     */
    @Override
    public String toString() {
        return "TimeProgramBean{" +
                "json='" + json + '\'' +
                ", isTime=" + isTime +
                ", isPattern=" + isPattern +
                '}';
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public boolean isBlType() {
        return blType;
    }

    public void setBlType(boolean blType) {
        this.blType = blType;
    }

    public boolean isTime() {
        return isTime;
    }

    /**
     * Named setTime and setPattern to match the bean convention for the boolean getters isTime and
     * isPattern.
     */
    public void setTime(boolean time) {
        isTime = time;
    }

    public boolean isPattern() {
        return isPattern;
    }

    public void setPattern(boolean pattern) {
        isPattern = pattern;
    }

    public boolean isBlModify() {
        return blModify;
    }

    public void setBlModify(boolean blModify) {
        this.blModify = blModify;
    }
}
